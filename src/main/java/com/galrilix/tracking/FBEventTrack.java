/*
 * Sends analytics events to the Facebook App Events SDK for area, banner and channel taps, product
 * views, multi-case choices, quantity confirms, add-to-cart and purchases. Each track method maps
 * the customer type id to a business-unit code with Utils.serviceTypeCode, builds a Bundle of
 * named parameters and logs it through a new AppEventsLogger. Exceptions inside each body are
 * caught and written to KLog under TAG instead of reaching the caller. Most events fall back to
 * "Other" when no code is found, but banner and channel events are skipped. getPaymentTypeTitle is
 * a separate helper that returns a localized payment label.
 */
package com.galrilix.tracking;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.appevents.AppEventsLogger;
import com.galrilix.util.Utils;
import com.socks.library.KLog;
import com.mirevex.galrilix2.R;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.Locale;

public class FBEventTrack {
    public static final String TAG = "FBEventTrack";

    /**
     * A positive bonus wins over the type, so (ctx, "cuatm", 5) gives the bonus label. Otherwise
     * "cuatm" gives the ATM label and any other type, null included, gives the card label. A null
     * context returns "".
     */
    public static String getPaymentTypeTitle(Context context, String type, int bonus) {
        if (context != null) {
            if (bonus > 0) {
                return context.getString(R.string.store_order_checkout_bonus);
            }

            if ("cuatm".equals(type)) {
                return context.getString(R.string.store_order_payment_type_title_atm);
            } else {
                return context.getString(R.string.store_order_payment_type_title_card);
            }
        } else {
            return "";
        }
    }

    public static void trackAreaClick(Context context, int customerTypeId, String area, String categoryName) {
        try {
            // A null code means no business unit matched; the event is still sent, labelled
            // "Other".
            String bu = Utils.serviceTypeCode(customerTypeId);
            if (bu == null) {
                bu = "Other";
            }

            Bundle params = new Bundle();

            // add customs params
            params.putString("BU", bu);
            params.putString("Area", area);
            params.putString("Category", categoryName);

            // log event
            if (context != null) {
                // Unlike the other track methods, this one skips the event when context is null.
                AppEventsLogger.newLogger(context).logEvent("Area Click", params);
            }
        } catch (Exception ex) {
            KLog.e(TAG, ex.toString());
        }
    }

    public static void trackBannerClickByUrl(Context context, int customerTypeId, String url, String title, int bannerType) {
        // If this parse fails, the error is logged and no event is sent. Missing query
        // parameters become "". For example, "?pid=123" gives pid "123" and category "". The
        // category is passed both as category and as title.
        String pid;
        String category;
        try {
            Uri uri = Uri.parse(url);
            pid = uri.getQueryParameter("pid");
            category = uri.getQueryParameter("category");
        } catch (Exception ex) {
            KLog.e(TAG, ex.toString());
            return;
        }

        pid = (pid != null) ? pid : "";
        category = (category != null) ? category : "";

        trackBannerClick(context, customerTypeId, pid, category, category, bannerType);
    }

    public static void trackBannerClick(Context context, int customerTypeId, String productCode, String category, String title, int bannerType) {
        // Nulls are mapped to "" before the Bundle is built, so both values are put as strings;
        // title gets no default and is put as given.
        productCode = (productCode != null) ? productCode : "";
        category = (category != null) ? category : "";

        try {
            String bu = Utils.serviceTypeCode(customerTypeId);
            // Unlike the area, cart and purchase events, an unknown customer type sends no banner
            // event at all.
            if (bu != null) {
                Bundle params = new Bundle();

                params.putString("BU", bu);
                params.putString("fb_content_id", TextUtils.isEmpty(productCode) ? "" : productCode);
                params.putString("Category", TextUtils.isEmpty(category) ? "" : category);
                params.putString("Title", title);
                // Banner Type is put as an int, while the other values here are strings.
                params.putInt("Banner Type", bannerType);

                AppEventsLogger.newLogger(context).logEvent("Banner Click", params);
            }
        } catch (Exception ex) {
            KLog.e(TAG, ex.toString());
        }
    }

    public static void trackAddToCart(Context context, int customerTypeId, int productCode, String productTitle, boolean isMulti, String productTag, int sid) {
        try {
            String bu = Utils.serviceTypeCode(customerTypeId);
            if (bu == null) {
                bu = "Other";
            }

            // A null or empty tag becomes "", so product_tag is always a string.
            productTag = TextUtils.isEmpty(productTag) ? "" : productTag;

            Bundle params = new Bundle();

            // add customs params
            params.putString("BU", bu);
            // The product code goes in twice, as fb_content_id and content_ids, both as ints.
            // isMulti is sent as the text "true" or "false".
            params.putInt("fb_content_id", productCode);
            params.putString("Title", productTitle);
            params.putString("isMulti", Boolean.toString(isMulti));
            params.putString("fb_content_type", "product");

            params.putInt("content_ids", productCode);
            params.putInt("sid", sid);
            params.putString("product_tag", productTag);

            // log event
            AppEventsLogger.newLogger(context).logEvent("fb_mobile_add_to_cart", params);


        } catch (Exception ex) {
            KLog.e(TAG, ex.toString());
        }
    }

    public static void trackChannelClick(Context context, int customerTypeId) {
        try {
            String bu = Utils.serviceTypeCode(customerTypeId);

            // There is no "Other" fallback here, so unknown customer types send nothing.
            if (bu != null) {
                Bundle params = new Bundle();

                // add customs params
                params.putString("BU", bu);

                // log event
                AppEventsLogger.newLogger(context).logEvent("Channel Click", params);
            }
        } catch (Exception ex) {
            KLog.e(TAG, ex.toString());
        }
    }

    public static void trackMultiCaseSelect(Context context, int customerTypeId, int productCode, String productTitle) {
        try {
            String bu = Utils.serviceTypeCode(customerTypeId);
            if (bu == null) {
                bu = "Other";
            }

            Bundle params = new Bundle();

            // add customs params
            params.putString("BU", bu);
            params.putInt("fb_content_id", productCode);
            params.putString("Title", productTitle);
            params.putString("fb_content_type", "product");

            // log event
            AppEventsLogger.newLogger(context).logEvent("MulitCase Select", params);
        } catch (Exception ex) {
            KLog.e(TAG, ex.toString());
        }
    }

    public static void trackContentView(Context context, int customerTypeId, int productCode, String productTitle, String productTag, int sid) {
        try {
            String bu = Utils.serviceTypeCode(customerTypeId);
            if (bu == null) {
                bu = "Other";
            }

            Bundle params = new Bundle();

            // add customs params
            params.putString("BU", bu);
            params.putInt("fb_content_id", productCode);
            params.putString("Title", productTitle);
            params.putString("fb_content_type", "product");

            params.putInt("content_ids", productCode);
            params.putInt("sid", sid);
            // productTag is put as given, while trackAddToCart defaults it to "".
            params.putString("product_tag", productTag);

            // log event
            AppEventsLogger.newLogger(context).logEvent("fb_mobile_content_view", params);
        } catch (Exception ex) {
            KLog.e(TAG, ex.toString());
        }
    }

    public static void trackPurchase(Context context, int customerTypeId, int productCode, String productTitle, int quantity, int price, boolean hasCoupon, String payment, String productTag, int sid) {
        try {
            String bu = Utils.serviceTypeCode(customerTypeId);
            if (bu == null) {
                bu = "Other";
            }

            Bundle params = new Bundle();

            // add customs params
            params.putString("BU", bu);
            params.putInt("fb_content_id", productCode);
            params.putString("Title", productTitle);
            params.putInt("Number of Items", quantity);
            // The coupon flag is sent as the text "true" or "false", like isMulti in
            // trackAddToCart.
            params.putString("Coupon Used", Boolean.toString(hasCoupon));
            params.putString("Payment", payment);
            params.putString("fb_content_type", "product");

            params.putInt("content_ids", productCode);
            params.putInt("sid", sid);
            params.putString("product_tag", productTag);

            // log event
            AppEventsLogger.newLogger(context).logPurchase(new BigDecimal(price), Currency.getInstance(Locale.TAIWAN), params);
        } catch (Exception ex) {
            KLog.e(TAG, ex.toString());
        }
    }

    public static void trackQuantityConfirm(Context context, int customerTypeId, int productCode, String productTitle) {
        try {
            String bu = Utils.serviceTypeCode(customerTypeId);
            if (bu == null) {
                bu = "Other";
            }

            Bundle params = new Bundle();

            // add customs params
            params.putString("BU", bu);
            // Sends only BU, product id and title, with no content type.
            params.putInt("fb_content_id", productCode);
            params.putString("Title", productTitle);

            // log event
            AppEventsLogger.newLogger(context).logEvent("Quantity Confirm", params);
        } catch (Exception ex) {
            KLog.e(TAG, ex.toString());
        }
    }

}
