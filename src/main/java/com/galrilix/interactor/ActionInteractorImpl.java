/*
 * Turns custom-scheme URIs whose scheme matches "galrilix" in any letter case into in-app
 * navigation. handleUriAsync picks an action from the URI host, reads ids and text from query
 * parameters, and then replaces the current fragment through FragmentNavigation, starts an
 * Activity, opens a dialog or calls a share helper. Actions that need a logged-in user show
 * SignUpFragment first and finish the navigation when its subject emits true. The three
 * co-branding hosts return a Flowable that checks a whitelist, and their screens open only when
 * that Flowable is subscribed. The instance keeps shared state between calls: signUpResult and
 * webViewResult, which observeResult and observeUrls expose, the preferences field, and the
 * systemInteractor used for preferences and city lists.
 */
package com.galrilix.interactor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.galrilix.BridgeActivity;
import com.galrilix.Henson;
import com.galrilix.MainActivity;
import com.galrilix.base.fragment.FragmentNavigation;
import com.galrilix.base.fragment.mvp.BaseFragment;
import com.galrilix.brand.brandwall.BrandHotelFragment;
import com.galrilix.brand.brandwall.BrandWallFragment;
import com.galrilix.brand.coffeebrandwall.CoffeeBrandWallFragment;
import com.galrilix.categorylist.RsStoreContract;
import com.galrilix.categorylist.RsStoreListFragment;
import com.galrilix.categorylist.RsStoreListPresenter;
import com.galrilix.categorylist.brand.BrandListFragment;
import com.galrilix.cobranding.gotour.GoTourCoBrandingPresenter;
import com.galrilix.cobranding.life.LifeCoBrandingPresenter;
import com.galrilix.cobranding.life.LifePolicyWebViewFragment;
import com.galrilix.cobranding.newsh.NewShCoBrandingPresenter;
import com.galrilix.cobranding.view.CoBrandingWebContract;
import com.galrilix.constant.API;
import com.galrilix.cobranding.view.CoBrandingWebFragment;
import com.galrilix.db.schema.Channel;
import com.galrilix.earnpoint.EarnPointManageFragment;
import com.galrilix.model.CityList;
import com.galrilix.model.SimpleCityList;
import com.galrilix.model.payment.PCode;
import com.galrilix.model.rsdetail.SimpleStoreInfo;
import com.galrilix.my.arpu.detail.VerifyDetailFragment;
import com.galrilix.my.arpu.list.VerifyListManagerFragment;
import com.galrilix.my.coupon.CouponContract;
import com.galrilix.my.coupon.CouponFragment;
import com.galrilix.my.coupon.CouponPresenter;
import com.galrilix.my.coupon.CouponSelectFragment;
import com.galrilix.my.coupon.CouponSelectPresenter;
import com.galrilix.my.coupon.product.CouponProductContract;
import com.galrilix.my.coupon.product.CouponProductFragment;
import com.galrilix.my.coupon.product.CouponProductPresenter;
import com.galrilix.omnichat.OmnichatWebViewFragment;
import com.galrilix.order.checkout.CheckoutContract;
import com.galrilix.order.checkout.ProcessCheckoutFragment;
import com.galrilix.order.checkout.ProcessCheckoutPresenter;
import com.galrilix.orderquery.OrderQueryFragment;
import com.galrilix.orderquerydetail.HistoryRatingFragment;
import com.galrilix.orderquerydetail.RecommendDetailFragment;
import com.galrilix.orderquerydetail.RsShQueryDetailFragment;
import com.galrilix.rankinglist.RankingDetailListFragment;
import com.galrilix.search.list.SearchResultFragment;
import com.galrilix.setting.creditcard.list.SetCardListFragment;
import com.galrilix.signup.SignUpFragment;
import com.galrilix.store.StoreFragment;
import com.galrilix.storedetail.StoreDetailFragment;
import com.galrilix.storedetail.StoreDetailFragmentPresenter;
import com.galrilix.tracking.Tracking;
import com.galrilix.tracking.TrackingWrapperManager;
import com.galrilix.ui.AlertDialogFactory;
import com.galrilix.ui.MgmShareDialogFragment;
import com.galrilix.ui.live.LiveStreamingTask;
import com.galrilix.ui.live.livecategory.LiveCategoryFragment;
import com.galrilix.util.CityUtils;
import com.galrilix.util.ShareUtil;
import com.galrilix.util.User;
import com.galrilix.util.WhiteListUtil;
import com.galrilix.util.extensions.ContextExtensionsKt;
import com.galrilix.util.rxutils.SwitchSchedulers;
import com.galrilix.view.web_browser.BrowserActivity;
import com.galrilix.view.web_browser.WebViewFragment;
import com.google.gson.Gson;
import com.ncapdevi.fragnav.FragNavController;
import com.socks.library.KLog;
import com.mirevex.galrilix2.R;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import kotlin.Pair;

import org.reactivestreams.Publisher;

/**
 * One instance can serve many URIs. signUpResult and webViewResult always hold whatever the most
 * recent sign or default-webpage action stored, so a caller of observeResult or observeUrls sees
 * only the latest one, not one per request.
 */
public class ActionInteractorImpl implements ActionInteractor {
    /**
     * Host names. The switch in handleUriAsync matches uri.getHost() against these with
     * String.equals, which is case-sensitive, so a host such as "Home" matches no case and the
     * call just emits true.
     */
    private static final String ACTION_SH_BRAND = "sh_brand";
    private static final String ACTION_SH_BRAND_WALL = "sh_brand_wall";
    private static final String ACTION_RS_TICKET = "rs_ticket";
    private static final String ACTION_RS_TICKET_LIST = "rs_ticket_list";
    /**
     * This one uses a hyphen where most others use underscores, and the URI host must match it
     * exactly.
     */
    private static final String ACTION_COFFEE_LIST = "coffee-list";
    private static final String ACTION_WEBPAGE = "webpage";
    private static final String ACTION_COUPON = "coupon_list";
    private static final String ACTION_CARD = "card";
    private static final String ACTION_COUPON_CHOOSER = "coupon_chooser";
    private static final String ACTION_HOT_CATEGORY = "hot_cat_list";
    private static final String ACTION_HOT_TAG = "estimate_fav";
    private static final String ACTION_CHANGE_CATEGORY = "change_category";
    private static final String ACTION_COUPON_PRODUCT_LIST = "coupon_product_list";
    private static final String ACTION_EVENT_LIST = "event_list";
    /**
     * Both relay hosts deal with payment return URIs in different ways: this one loads its url
     * into an already open co-branding web fragment, while linepay_relay hands the whole query
     * string to the checkout presenter.
     */
    private static final String ACTION_BUY_123_LINEPAY = "buy123_linepay_relay";
    private static final String ACTION_LINEPAY_RELAY = "linepay_relay";
    private static final String ACTION_CHANNEL_HOME = "channel_home";
    private static final String ACTION_RANKING_LIST = "ranking_list";

    private static final String ACTION_COFFEE = "coffee";
    /**
     * golife, gotour and new_sh are the hosts whose branches return a whitelist-checking Flowable
     * instead of an immediate true, so their navigation happens only when that Flowable is
     * subscribed.
     */
    private static final String ACTION_LIFE = "golife";
    private static final String ACTION_GO_TOUR = "gotour";
    private static final String ACTION_NEW_SH = "new_sh";
    private static final String ACTION_SPECIAL_LIST = "special_list";
    private static final String ACTION_TRENDING_LIST = "trending_list";
    private static final String ACTION_TREND = "trending";
    private static final String ACTION_HOME = "home";
    /**
     * mine starts MainActivity on its fifth tab and then falls through into the user_points_query
     * handling.
     */
    private static final String ACTION_MINE = "mine";
    private static final String ACTION_FAV = "favorites";
    private static final String ACTION_CHANNEL_LIVE_STREAMING = "channel_live_streaming";
    private static final String ACTION_WATCH_VIDEO = "watch_video";

    private static final String ACTION_PURCHASE_HISTORY = "purchase_history";
    private static final String ACTION_SH_PURCHASE_HISTORY = "sh_purchase_history";
    private static final String ACTION_PURCHASE_HISTORY_DETAIL = "purchase_history_detail";
    private static final String ACTION_SH_PURCHASE = "sh_purchase";

    private static final String ACTION_COMMENT_HISTORY = "comment_history";

    /**
     * Reached directly and also by fall-through from mine; in both cases it needs a url parameter
     * before anything is shown.
     */
    private static final String ACTION_POINT_SUMMARY = "user_points_query";
    private static final String ACTION_RS_PRODUCT = "rs_product";
    private static final String ACTION_PRODUCT = "product";

    private static final String ACTION_SEARCH = "search";

    /**
     * Reads a 1-based tab parameter, which is turned into a 0-based index before the earn-point
     * screen is created.
     */
    private static final String ACTION_PROMOTION_CODE = "promotion_code";

    private static final String ACTION_SHARE_FB = "share_fb";
    private static final String ACTION_SHARE_LINE= "share_line";
    private static final String ACTION_SHARE_FB_MESSAGE = "share_fb_message";
    private static final String ACTION_SHARE_EMAIL = "share_email";

    private static final String ACTION_CROSS_SELLING = "cross_selling";

    private static final String ACTION_STORE_DETAIL = "store_info";

    private static final String ACTION_TEXT_MESSAGE = "text_message";

    private static final String ACTION_WEB_LOGIN = "weblogin";

    private static final String ACTION_SIGN = "sign";

    private static final String ACTION_VERIFICATION_PHONE = "verification_phone";

    private static final String ACTION_OTA_LIST = "ota_list";

    private static final String ACTION_VERIFICATION_LIST = "verify_list";

    private static final String ACTION_VERIFY_DETAIL = "verify_detail";

    private static final String ACTION_SHARE_DIALOG = "share_dialog";

    /**
     * The generic "action" host does not name a destination; its branch picks one from which query
     * keys are present (pid, event_id, ch_id, url).
     */
    private static final String ACTION_ACTION = "action";

    private static final String ACTION_OMNICHAT = "omnichat";


    private static final String ACTION_STORE_MAP = "store_map";

    /**
     * Query parameter keys, read through Uri.getQueryParameter, which returns null when the key is
     * absent. Most numeric ones go through parseIntOrZero, so absent or non-numeric values become
     * 0.
     */
    private static final String QUERY_CHANNEL_ID = "ch_id";

    private static final String QUERY_PRODUCT_ID = "pid";
    private static final String QUERY_GROUP_ID = "gid";
    private static final String QUERY_STORE_ID = "sid";
    private static final String QUERY_CITY_ID = "city_id";
    private static final String QUERY_REGION_ID = "region_id";
    private static final String QUERY_CATEGORY_ID = "category_id";
    /**
     * cat_id is read only by change_category; every other category-aware host reads category_id.
     */
    private static final String QUERY_CATEGORY_ID_INNER = "cat_id";
    private static final String QUERY_TAG_ID = "tag_id";
    private static final String QUERY_EVENT_ID = "event_id";
    private static final String QUERY_TYPE = "type";

    private static final String QUERY_ACTION_URL = "url";
    private static final String QUERY_OPEN_TYPE = "open_type";
    private static final String QUERY_TITLE = "title";
    private static final String QUERY_SUBJECT = "subject";
    private static final String QUERY_COUPON_ID = "coupon_id";
    private static final String QUERY_HEADER_IMG = "header_img";
    /**
     * ref and agent are saved to preferences before the host switch, so every galrilix URI that
     * carries them records them, whatever its host.
     */
    private static final String QUERY_REF = "ref";
    /**
     * ea is passed on as an "ea" entry in the params map of the in-app WebViewFragment that
     * openWebPage creates.
     */
    private static final String QUERY_EA = "ea";
    private static final String QUERY_ACTION_EVENT_BANNER_IMG_URL = "event_banner_img";
    private static final String QUERY_ACTION_EVENT_DETAIL_URL = "event_detail_url";
    private static final String QUERY_ACTION_KEYWORD = "keyword";
    private static final String QUERY_SHARE_CODE = "share_code";
    /**
     * paid is parsed as an int and must come out non-zero, together with a title and header_img,
     * before the brand list opens.
     */
    private static final String QUERY_HEADER_PAID = "paid";
    private static final String QUERY_STORE_NAME = "store_name";
    private static final String QUERY_PRODUCT_NAME = "product_name";

    private static final String QUERY_EMAIL = "email";
    private static final String QUERY_MOBILE_PHONE = "mobile_phone";
    private static final String QUERY_HOTEL_ID = "hotel_id";
    private static final String QUERY_MONEY = "money";
    /**
     * ch is a separate key from ch_id: coupon_chooser and share_dialog read ch, while the listing
     * hosts read ch_id.
     */
    private static final String QUERY_CHANNEL = "ch";
    private static final String QUERY_CONTENT = "content";

    private static final String QUERY_AGENT = "agent";

    private static final String QUERY_EARN_POINT_CODE = "code";

    private static final String QUERY_PURCHASE_ID = "purchase_id";
    private static final String QUERY_ID = "id";
    private static final String QUERY_HOTEL_NAME = "hotel_name";
    private static final String QUERY_TICKET_NUMBER = "ticket_number";
    /**
     * When buyagain is absent the purchase detail treats the order as buy-again; when it is
     * present only the value 1 gives true, so buyagain=0 or buyagain=yes both give false.
     */
    private static final String QUERY_BUY_AGAIN = "buyagain";
    private static final String QUERY_USER_ID = "uid";
    private static final String QUERY_PHONE = "phone";
    private static final String QUERY_VERIFICATION_DATE = "verification_date";
    private static final String QUERY_TAB = "tab";
    private static final String QUERY_IMG_URL = "img_url";
    private static final String QUERY_MAIN_ID = "main_id";
    private static final String QUERY_DIST_GROUP_ID = "dist_group_id";
    private static final String QUERY_LIVE_STREAMING_ID = "live_id";

    /**
     * group_id is read only by coupon_chooser, while gid is the group key for product and store
     * URIs.
     */
    private static final String QUERE_MEMBER_MODULE_GROUPID = "group_id";
    /**
     * nexttime_btn equal to "1" asks SignUpFragment for its next-time variant; absent or any other
     * value gives false.
     */
    private static final String QUERE_NEXTTIME_BTN = "nexttime_btn";
    private static final String QUERE_GOTO = "goto";


    public final String TAG = ActionInteractorImpl.class.getSimpleName();

    /**
     * Created with each instance and used for saved preferences (PREF_CITY, PREF_POPULAR_CITY),
     * the city list, the location permission check and saveVersionCode.
     */
    public SystemInteractor systemInteractor = new InteractorImpl();

    /**
     * Set only by the sign host to the subject of the SignUpFragment it shows; stays null until
     * then, and observeResult turns null into an empty Observable.
     */
    public Observable<Boolean> signUpResult;

    /**
     * Set only by the default branch of openWebPage to the new WebViewFragment's URL observable;
     * opening in an external or internal browser leaves it unchanged.
     */
    public Observable<String> webViewResult;

    /**
     * Replaced with a new SharedPreferencesInteractor each time a URI carries ref or agent;
     * otherwise it keeps the earlier one or stays null.
     */
    public SharedPreferencesInteractor preferences;

    public ActionInteractorImpl() {
    }

    /**
     * Dispatches one URI and returns a Flowable of Boolean. Every path returns
     * Flowable.just(true), or, for golife, gotour, new_sh and sometimes buy123 linepay relay, a
     * whitelist Flowable whose items are all mapped to true, so the value carries no outcome.
     * Navigation is done as a side effect, synchronously for most hosts and at subscription time
     * for the whitelist ones. The context must be usable for toasts, resources and startActivity;
     * some branches need more (see openShareDialog).
     */
    @Override
    public Flowable<Boolean> handleUriAsync(Context context, Uri uri, FragmentNavigation fm, Tracking.Builder trackingBuilder) {
        // A null URI or a URI without a scheme has nothing to dispatch, so it completes with true
        // and no side effects.
        if (uri == null || uri.getScheme() == null) {
            return Flowable.just(true);
        }

        if (uri.getScheme().equalsIgnoreCase("GALRILIX")) {
            KLog.d(TAG, "onActionIntent:" + uri);
            // collapse a doubled "galrilix://" prefix
            if(uri.toString().startsWith("galrilix://galrilix://")){
                uri = Uri.parse(uri.toString().replace("galrilix://galrilix://", "galrilix://"));
            }
            final String host = uri.getHost();
            // Without a host or a FragmentNavigation nothing is dispatched, even for hosts that
            // only start an Activity such as favorites; the call then falls to the final true.
            if (host != null && fm != null) {

                if (uri.getQueryParameter(QUERY_REF) != null) {
                    preferences = new SharedPreferencesInteractor();
                    preferences.setRefFlag(context, uri.getQueryParameter(QUERY_REF));
                    // The ref value is stored together with the current wall-clock time in
                    // milliseconds, so each new ref URI resets that time.
                    preferences.setRefTime(context, System.currentTimeMillis());
                }

                if (uri.getQueryParameter(QUERY_AGENT) != null) {
                    preferences = new SharedPreferencesInteractor();
                    preferences.setAgent(context, uri.getQueryParameter(QUERY_AGENT));
                }

                // uri may have been reassigned by the doubled-prefix rewrite, so it is not
                // effectively final; this copy lets the share_dialog sign-in lambda capture it.
                Uri finalUri = uri;
                switch (host) {
                    case ACTION_PROMOTION_CODE: {
                        String code = uri.getQueryParameter(QUERY_EARN_POINT_CODE);
                        String tab = uri.getQueryParameter(QUERY_TAB);
                        // A missing or empty tab falls back to "1"; tab=3 becomes index 2 after
                        // the minus one below.
                        tab = TextUtils.isEmpty(tab) ? "1" : tab;
                        fm.replaceFragment(EarnPointManageFragment.Companion.newInstanceAt(Integer.parseInt(tab) - 1, code));
                        break;
                    }
                    case ACTION_CROSS_SELLING: {
                        String groupId = uri.getQueryParameter(QUERY_GROUP_ID);
                        String productId = uri.getQueryParameter(QUERY_PRODUCT_ID);
                        String title = uri.getQueryParameter(QUERY_TITLE);
                        // gid, pid and title are passed as raw strings, so any of them may be null
                        // when its key is missing.
                        fm.replaceFragment(RecommendDetailFragment.Companion.newInstance(groupId, productId, title));
                        break;
                    }
                    case ACTION_ACTION: {
                        // Every numeric id is parsed up front; a missing or non-numeric key gives
                        // 0. The branches below test key presence with hasQueryParams, not these
                        // values, so pid=abc still counts as "has pid" and navigates with product
                        // id 0.
                        int productIdB = parseIntOrZero(uri.getQueryParameter(QUERY_PRODUCT_ID));
                        int groupIdB = parseIntOrZero(uri.getQueryParameter(QUERY_GROUP_ID));
                        int channelIdB = parseIntOrZero(uri.getQueryParameter(QUERY_CHANNEL_ID));
                        int cityIdB = parseIntOrZero(uri.getQueryParameter(QUERY_CITY_ID));
                        int categoryIdB = parseIntOrZero(uri.getQueryParameter(QUERY_CATEGORY_ID));
                        // subject is read three times on purpose: trendingSubTitleB stays raw (may
                        // be null) for the ranking-title fallback, webTitleB is the web page
                        // title, and trendingSubTitleC is normalised to "" for the event list.
                        String trendingSubTitleB = uri.getQueryParameter(QUERY_SUBJECT);
                        int regionIdB = parseIntOrZero(uri.getQueryParameter(QUERY_REGION_ID));
                        int tagIdB = parseIntOrZero(uri.getQueryParameter(QUERY_TAG_ID));

                        String eventUrlB = uri.getQueryParameter(QUERY_ACTION_URL);
                        String openTypeB = uri.getQueryParameter(QUERY_OPEN_TYPE);
                        String webTitleB = uri.getQueryParameter(QUERY_SUBJECT);
                        int eventIdB = parseIntOrZero(uri.getQueryParameter(QUERY_EVENT_ID));
                        String trendingSubTitleC = uri.getQueryParameter(QUERY_SUBJECT);
                        String bannerUrlB = uri.getQueryParameter(QUERY_ACTION_EVENT_BANNER_IMG_URL);
                        String eventDetailUrlB = uri.getQueryParameter(QUERY_ACTION_EVENT_DETAIL_URL);
                        String origin = uri.getQueryParameter(QUERY_EA);

                        String trendingTitleB = uri.getQueryParameter(QUERY_TITLE);
                        if (!TextUtils.isEmpty(trendingTitleB)) {
                            try {
                                // The title is decoded again with URLDecoder on top of
                                // getQueryParameter's own decoding; if that fails, the error is
                                // logged and the title keeps its first-decoded value.
                                trendingTitleB = URLDecoder.decode(trendingTitleB, "UTF-8");
                            } catch (Exception e) {
                                KLog.e(TAG, e.getMessage());
                            }
                        }

                        if (TextUtils.isEmpty(trendingSubTitleC)) {
                            trendingSubTitleC = "";
                        }

                        // tag_id stands in for the category only when category_id is zero. For
                        // example, tag_id=9 with no category_id gives 9, and category_id=5 with
                        // tag_id=9 gives 5.
                        int ctgIdB = tagIdB != 0 && categoryIdB == 0 ? tagIdB : categoryIdB;

                        String shareCodeB = uri.getQueryParameter(QUERY_SHARE_CODE);
                        // Branches are tried in this order: pid and gid, then pid alone (group 0),
                        // then event_id, city_id and ch_id together as an event list, then ch_id
                        // alone for channel routing, then url for a web page. A URI matching none
                        // of them navigates nowhere.
                        if (hasQueryParams(uri, QUERY_PRODUCT_ID, QUERY_GROUP_ID)) {
                            gotoStoreDetail(context, fm, productIdB, groupIdB, shareCodeB, trackingBuilder);
                        } else if (hasQueryParams(uri, QUERY_PRODUCT_ID)) {
                            gotoStoreDetail(context, fm, productIdB, 0, shareCodeB, trackingBuilder);
                        } else if(hasQueryParams(uri, QUERY_EVENT_ID, QUERY_CITY_ID, QUERY_CHANNEL_ID)) {
                            // The event list is created with list type 5, the same value the
                            // event_list host passes, so both routes build the same screen.
                            fm.replaceFragment(RankingDetailListFragment.Companion.newEventInstance(
                                    trendingSubTitleC,
                                    bannerUrlB,
                                    5,
                                    cityIdB,
                                    channelIdB,
                                    eventIdB,
                                    eventDetailUrlB
                            ));
                        } else if (hasQueryParams(uri, QUERY_CHANNEL_ID)) {
                            String regionStr = "";
                            if (channelIdB == 2) {
                                // For channel 2 the region becomes a "region_id=N" string; with no
                                // region_id key, regionIdB is 0 and the string is "region_id=0".
                                regionStr = QUERY_REGION_ID + "=" + regionIdB;
                            }
                            if (channelIdB == 2) {
                                // Channel 2 always uses city 18 and channel 4 always uses city 7,
                                // whatever city_id says. For example, ch_id=4&city_id=1 ends up
                                // with city 7.
                                cityIdB = 18;
                            }
                            if (channelIdB == 4) {
                                cityIdB = 7;
                            }

                            // A ch_id key whose value parses to 0 (empty or non-numeric) returns
                            // true without navigating, so the url fallback below is not tried
                            // either.
                            if (channelIdB != 0) {
                                switch (channelIdB) {
                                    case 2:
                                    case 4:
                                    case 7:
                                    case 8:
                                    case 17:
                                    case 20:
                                    case 22:
                                    case 24:
                                        // These channels go to the store list; gotoRsStoreList can
                                        // still refuse and only log if Channel.isSpecialChannel
                                        // rejects the id.
                                        gotoRsStoreList(context, fm, channelIdB, ctgIdB, cityIdB, regionIdB, trendingTitleB);
                                        break;
                                    case 13:
                                        // Channel 13 only shows a fixed long toast and returns at
                                        // once.
                                        Toast.makeText(context, "暫不提供此服務.", Toast.LENGTH_LONG).show();
                                        return Flowable.just(true);
                                    case 15:
                                        // Channel 15 opens the brand list titled by the decoded
                                        // title parameter, which may be null.
                                        fm.replaceFragment(BrandListFragment.Companion.newBrandInstance(trendingTitleB, trackingBuilder));
                                        return Flowable.just(true);
                                    default: {
                                        // without a city id, fall back to the saved city
                                        int rankingCityId = cityIdB == 0
                                                ? systemInteractor.loadPreference(context, CityList.CityListBean.class, "PREF_CITY")
                                                .blockingFirst(new CityList.CityListBean(1, "大台北", "Taipei", "大台北", null)).getCity_id()
                                                : cityIdB;
                                        // The subject parameter wins as the list title; without it
                                        // the channel's display name for this context is used.
                                        String title = TextUtils.isEmpty(trendingSubTitleB) ? ContextExtensionsKt.getChannelName(context, channelIdB) : trendingSubTitleB;
                                        fm.replaceFragment(RankingDetailListFragment.Companion.newCategoryInstance(title, 4, rankingCityId, regionStr, channelIdB, ctgIdB));
                                        break;
                                    }
                                }
                            } else {
                                return Flowable.just(true);
                            }
                        } else if (hasQueryParams(uri, QUERY_ACTION_URL)) {
                            openWebPage(context, fm, openTypeB, eventUrlB, webTitleB, origin);
                        }

                        break;
                    }

                    // Requires a non-zero ch_id and a non-empty title, otherwise it returns true.
                    // dist_group_id is passed as the tag id and type as the type, both 0 when
                    // missing.
                    case ACTION_CHANNEL_HOME: {
                        int defaultChannelId = parseIntOrZero(uri.getQueryParameter(QUERY_CHANNEL_ID));
                        int defaultCityId = parseIntOrZero(uri.getQueryParameter(QUERY_CITY_ID));
                        int defaultType = parseIntOrZero(uri.getQueryParameter(QUERY_TYPE));
                        String defaultRegionId = uri.getQueryParameter(QUERY_REGION_ID);
                        String defaultRegionStr = "";
                        // An explicit region_id always gives "region_id=X". Without one, only
                        // channel 2 gets "region_id=0"; every other channel gets an empty string.
                        if (!TextUtils.isEmpty(defaultRegionId)) {
                            defaultRegionStr = QUERY_REGION_ID + "=" + defaultRegionId;
                        } else {
                            if (2 == defaultChannelId) {
                                defaultRegionStr = QUERY_REGION_ID + "=" + "0";
                            }
                        }
                        int defaultTagId = parseIntOrZero(uri.getQueryParameter(QUERY_DIST_GROUP_ID));
                        // List type is 6 unless the channel picks another: channel 2 gives 7,
                        // channel 8 gives 10, channel 4 gives 11. For example, ch_id=8&title=A
                        // opens type 10 with region string "".
                        int defaultListType = 6;
                        if (2 == defaultChannelId) {
                            defaultListType = 7;
                        }
                        else if (8 == defaultChannelId) {
                            defaultListType = 10;
                        }
                        else if (4 == defaultChannelId) {
                            defaultListType = 11;
                        }
                        String defaultTitle = uri.getQueryParameter(QUERY_TITLE);
                        if (defaultChannelId == 0 || TextUtils.isEmpty(defaultTitle)) {
                            return Flowable.just(true);
                        }

                        fm.replaceFragment(RankingDetailListFragment.Companion.newChannelHomeInstance(
                                defaultChannelId,
                                defaultTitle,
                                defaultCityId,
                                defaultType,
                                defaultTagId,
                                defaultRegionStr,
                                defaultListType,
                                trackingBuilder
                        ));
                        break;
                    }

                    case ACTION_CHANGE_CATEGORY: {
                        KLog.d(TAG, "change_category.");

                        String channelId = uri.getQueryParameter(QUERY_CHANNEL_ID);
                        String categoryId = uri.getQueryParameter(QUERY_CATEGORY_ID_INNER);

                        // Both ch_id and cat_id must be non-empty. City and region are passed as
                        // 0, so if the current screen already lists this channel,
                        // changeChannelCategory only slides to the category.
                        if (!TextUtils.isEmpty(channelId)
                                && !TextUtils.isEmpty(categoryId)) {
                            gotoRsStoreList(context, fm, parseIntOrZero(channelId), parseIntOrZero(categoryId), 0, 0, "");
                        }
                        break;
                    }

                    case ACTION_TRENDING_LIST: {
                        int trendingId = parseIntOrZero(uri.getQueryParameter(QUERY_ID));
                        int trendingCityId = parseIntOrZero(uri.getQueryParameter(QUERY_CITY_ID));
                        String trendingTitle = uri.getQueryParameter(QUERY_TITLE);

                        // Trending lists use list type 3 with no banner; a missing city_id stays 0
                        // here.
                        fm.replaceFragment(RankingDetailListFragment.Companion.newListInstance(
                                trendingId,
                                trendingTitle,
                                "",
                                3,
                                trendingCityId
                        ));
                        break;
                    }

                    case ACTION_RANKING_LIST: {
                        int rankingId = parseIntOrZero(uri.getQueryParameter(QUERY_ID));
                        int rankingCityId = parseIntOrZero(uri.getQueryParameter(QUERY_CITY_ID));
                        String rankingBannerUrl = uri.getQueryParameter(QUERY_HEADER_IMG);
                        String rankingTitle = uri.getQueryParameter(QUERY_TITLE);

                        // A missing or zero city_id becomes 1 before the list is opened with type
                        // 2.
                        if (rankingCityId == 0) {
                            rankingCityId = 1;
                        }
                        fm.replaceFragment(RankingDetailListFragment.Companion.newListInstance(
                                rankingId,
                                rankingTitle,
                                rankingBannerUrl,
                                2,
                                rankingCityId
                        ));
                        // The ranking open is reported with tracking code 99973 and the full URI
                        // string, after the fragment replace has been requested.
                        TrackingWrapperManager.trackChannelWithAction(context, 99973, uri.toString());
                        break;
                    }

                    case ACTION_TREND: {
                        int trendId = parseIntOrZero(uri.getQueryParameter(QUERY_CITY_ID));

                        // With no city_id, the saved popular-city preference is read
                        // synchronously; if none is saved, defaultIfEmpty makes the id 1.
                        if (trendId == 0) {
                            trendId = systemInteractor.loadPreference(context, CityList.TrendingRegionListBean.class, "PREF_POPULAR_CITY")
                                    .map(t -> t.getCity_id())
                                    .defaultIfEmpty(1)
                                    .blockingFirst();
                        }

                        // openTrendingCity runs asynchronously, so this case has already emitted
                        // true before the trending tab opens.
                        openTrendingCity(context, trendId);
                        break;
                    }

                    case ACTION_HOME: {
                        int newCityId = parseIntOrZero(uri.getQueryParameter(QUERY_CITY_ID));
                        // The city_id key must be present; its value is used even if it parses to
                        // 0, and openHomeCity then opens nothing unless the city list holds an
                        // entry with that id.
                        if (hasQueryParams(uri, QUERY_CITY_ID)) {
                            openHomeCity(context, newCityId);
                        }
                        break;
                    }

                    case ACTION_SPECIAL_LIST: {
                        int specialId = parseIntOrZero(uri.getQueryParameter(QUERY_ID));
                        int specialCityId = parseIntOrZero(uri.getQueryParameter(QUERY_CITY_ID));
                        String specialBannerUrl = uri.getQueryParameter(QUERY_HEADER_IMG);
                        String specialTitle = uri.getQueryParameter(QUERY_TITLE);

                        // Special lists use list type 1. Unlike ranking_list, a missing city_id is
                        // not replaced and stays 0.
                        fm.replaceFragment(RankingDetailListFragment.Companion.newListInstance(
                                specialId,
                                specialTitle,
                                specialBannerUrl,
                                1,
                                specialCityId
                        ));
                        // Reported with tracking code 99972 and the full URI string.
                        TrackingWrapperManager.trackChannelWithAction(context, 99972, uri.toString());

                        break;
                    }

                    case ACTION_COFFEE_LIST:
                        KLog.d(TAG, "coffee-list action.");
                        fm.replaceFragment(CoffeeBrandWallFragment.Companion.newInstance(trackingBuilder));
                        break;

                    case ACTION_RS_TICKET_LIST: {
                        String ticketTitle = uri.getQueryParameter(QUERY_TITLE);
                        if (TextUtils.isEmpty(ticketTitle)) {
                            // With no title, the resource string title_rs_paper_ticket is used,
                            // and it also becomes the tracking tag when a builder was given.
                            ticketTitle = context.getString(R.string.title_rs_paper_ticket);
                        }
                        if (trackingBuilder != null) {
                            trackingBuilder.setTag(ticketTitle);
                        }
                        fm.replaceFragment(BrandHotelFragment.Companion.newInstance(ticketTitle, trackingBuilder));
                    }
                    // no break: continues into the brand list below
                    case ACTION_RS_TICKET:
                    // When entered by fall-through from rs_ticket_list, the host is not rs_ticket,
                    // so brandChannel is 4, and if title, header_img and a non-zero paid are
                    // present a second replaceFragment follows the hotel one.
                    case ACTION_SH_BRAND: {
                        String headerTitle = uri.getQueryParameter(QUERY_TITLE);
                        String headerImgUrl = uri.getQueryParameter(QUERY_HEADER_IMG);
                        String headerPaid = uri.getQueryParameter(QUERY_HEADER_PAID);
                        // Only the exact rs_ticket host gets channel 7; sh_brand and
                        // rs_ticket_list get 4.
                        int brandChannel = uri.getHost().equals(ACTION_RS_TICKET) ? 7 : 4;
                        int paidOrder = parseIntOrZero(headerPaid);
                        // All three header values are needed; paid=0, a non-numeric paid or a
                        // missing header_img skips the brand list without any message.
                        if (!TextUtils.isEmpty(headerTitle)
                                && !TextUtils.isEmpty(headerImgUrl)
                                && paidOrder != 0) {
                            fm.replaceFragment(BrandListFragment.Companion.newChannelInstance(brandChannel, headerTitle, headerImgUrl, paidOrder, trackingBuilder));
                        }
                        break;
                    }

                    case ACTION_SH_BRAND_WALL:

                        if (trackingBuilder != null) {
                            trackingBuilder.setTag(context.getString(R.string.title_famous_store_food));
                        }
                        // The brand wall is opened with the fixed argument 2 and tagged with the
                        // title_famous_store_food string when tracking is on.
                        fm.replaceFragment(BrandWallFragment.Companion.newInstance(2, trackingBuilder));
                        break;

                    case ACTION_SHARE_FB_MESSAGE: {
                        // Any exception from the share helper is logged and dropped, so the
                        // dispatch still ends with true.
                        try {
                            String content = uri.getQueryParameter(QUERY_CONTENT);
                            String url = uri.getQueryParameter(QUERY_ACTION_URL);

                            ShareUtil.Companion.shareToMessenger(context, content, url);
                        } catch (Exception e) {
                            KLog.e(TAG, e);
                        }
                        break;
                    }

                    case ACTION_SHARE_EMAIL: {
                        String title = uri.getQueryParameter(QUERY_TITLE);
                        String content = uri.getQueryParameter(QUERY_CONTENT);
                        String url = uri.getQueryParameter(QUERY_ACTION_URL);

                        // Unlike the other share hosts this call is not wrapped in try/catch, and
                        // title, content and url are passed on even when null.
                        ShareUtil.Companion.shareByEmail(context, title, content, url);
                        break;
                    }

                    case ACTION_SHARE_FB: {
                        String title = uri.getQueryParameter(QUERY_TITLE);
                        String content = uri.getQueryParameter(QUERY_CONTENT);
                        String url = uri.getQueryParameter(QUERY_ACTION_URL);
                        String imgUrl = uri.getQueryParameter(QUERY_IMG_URL);

                        // The Facebook-link share needs the Activity of the fragment currently on
                        // screen; when that fragment has no Activity, nothing is shared.
                        Fragment fragment = fm.getCurrentFragment();
                        FragmentActivity activity = fragment.getActivity();
                        if (activity != null) {
                            ShareUtil.Companion.shareFacebookLink(activity, title, content, url, imgUrl);
                        }
                        break;
                    }
                    case ACTION_SHARE_LINE: {
                        try {
                            String content = uri.getQueryParameter(QUERY_CONTENT);
                            String url = uri.getQueryParameter(QUERY_ACTION_URL);

                            ShareUtil.Companion.shareToLine(context, content, url);
                        } catch (Exception e) {
                            KLog.e(TAG, e);
                        }
                        break;
                    }

                    case ACTION_SHARE_DIALOG: {
                        // All four keys ch, pid, gid and sid must be present, though their values
                        // may be empty; otherwise the case ends with no dialog.
                        if (!hasQueryParams(uri, QUERY_CHANNEL, QUERY_PRODUCT_ID, QUERY_GROUP_ID, QUERY_STORE_ID)) {
                            break;
                        }
                        boolean isSignedIn = User.getInstance().isSignedIn();
                        if (isSignedIn) {
                            openShareDialog(context, fm, uri);
                        } else {
                            // Not signed in: the sign-up screen is shown, and its subject reopens
                            // the share dialog with finalUri only when it emits true; errors are
                            // logged.
                            SignUpFragment signUpFragment = SignUpFragment.Companion.newInstance();
                            signUpFragment.getSubject()
                                    .subscribe(
                                            isSigned -> {
                                                openShareDialogOnLogin(context, fm, finalUri, isSigned);
                                            },
                                            throwable -> {
                                                KLog.e(TAG, throwable);
                                            }
                                    );
                            fm.replaceFragment(signUpFragment);
                        }
                    }
                    break;

                    case ACTION_COUPON_PRODUCT_LIST:
                        KLog.d(TAG, ACTION_COUPON_PRODUCT_LIST);
                        // Both main_id and ch_id must be present. The presenter gets main_id as a
                        // string and ch_id parsed with Integer.parseInt.
                        if (hasQueryParams(uri, QUERY_MAIN_ID, QUERY_CHANNEL_ID)) {
                            String mainId = uri.getQueryParameter(QUERY_MAIN_ID);
                            String channelId = uri.getQueryParameter(QUERY_CHANNEL_ID);

                            CouponProductPresenter presenter = new CouponProductPresenter(mainId, Integer.parseInt(channelId));
                            BaseFragment<CouponProductContract.View, CouponProductContract.Presenter> couponProductFragment = new CouponProductFragment();
                            couponProductFragment.setPresenter(presenter);
                            fm.replaceFragment(couponProductFragment);
                        }
                        break;

                    case ACTION_LIFE: {
                        String lifeUrl = uri.getQueryParameter(QUERY_ACTION_URL);
                        String lifeTitle = hasQueryParams(uri, QUERY_TITLE) ? uri.getQueryParameter(QUERY_TITLE) : "";
                        if (!TextUtils.isEmpty(lifeUrl)) {
                            // The url must be non-empty. saveVersionCode with 18 runs before the
                            // whitelist Flowable is built, so it happens even if the caller never
                            // subscribes.
                            systemInteractor.saveVersionCode(context, 18);
                            return openGolifeWhiteList(context, fm, lifeUrl, lifeTitle);
                        }
                        break;
                    }

                    case ACTION_GO_TOUR: {
                        String goTourUrl = uri.getQueryParameter(QUERY_ACTION_URL);
                        String goTourTitle = hasQueryParams(uri, QUERY_TITLE) ? uri.getQueryParameter(QUERY_TITLE) : "";
                        if (!TextUtils.isEmpty(goTourUrl)) {
                            systemInteractor.saveVersionCode(context, 25);
                            // The returned chain checks the url against the GOTOUR whitelist,
                            // moves threads through SwitchSchedulers, opens the GoTour co-branding
                            // page for each item in doOnNext and maps each item to true.
                            return WhiteListUtil.INSTANCE.checkWhiteList(context, "GOTOUR", goTourUrl)
                                    .compose(SwitchSchedulers.flowableTransformer())
                                    .doOnNext(isWhiteList -> openGoTourCoBranding(goTourUrl, goTourTitle, fm, isWhiteList))
                                    .map(mIsWhiteList -> passThroughString(mIsWhiteList));
                        }
                        break;
                    }

                    case ACTION_NEW_SH:
                        // Only the presence of the url key is checked here, not that it is
                        // non-empty, unlike golife and gotour; the version code saved is 27.
                        if (hasQueryParams(uri, QUERY_ACTION_URL)) {
                            String newShUrl = uri.getQueryParameter(QUERY_ACTION_URL);
                            String newShTitle = hasQueryParams(uri, QUERY_TITLE) ? uri.getQueryParameter(QUERY_TITLE) : "";
                            systemInteractor.saveVersionCode(context, 27);
                            return WhiteListUtil.INSTANCE.checkWhiteList(context, "NEW_SH", newShUrl)
                                    .compose(SwitchSchedulers.flowableTransformer())
                                    .doOnNext(isWhiteList -> openNewShCoBranding(newShUrl, newShTitle, fm, isWhiteList))
                                    .map(mIsWhiteList -> alwaysTrue(mIsWhiteList));
                        }
                        break;

                    case ACTION_COFFEE:
                        // Needs all four keys, and ch_id must parse to exactly 15; any other
                        // channel ignores the coffee host.
                        if (hasQueryParams(uri, QUERY_CHANNEL_ID, QUERY_HEADER_IMG, QUERY_TITLE, QUERY_GROUP_ID)
                                && parseIntOrZero(uri.getQueryParameter(QUERY_CHANNEL_ID)) == 15) {
                            String bannerImgUrl = uri.getQueryParameter(QUERY_HEADER_IMG);
                            String mGroupName = uri.getQueryParameter(QUERY_TITLE);
                            int mGroupId = parseIntOrZero(uri.getQueryParameter(QUERY_GROUP_ID));
                            fm.replaceFragment(BrandListFragment.Companion.newGroupInstance(
                                    mGroupId,
                                    mGroupName,
                                    bannerImgUrl,
                                    trackingBuilder
                            ));
                        }
                        break;

                    case ACTION_COUPON_CHOOSER: {
                        String email = uri.getQueryParameter(QUERY_EMAIL);
                        String mobilePhone = uri.getQueryParameter(QUERY_MOBILE_PHONE);
                        String hotelId = uri.getQueryParameter(QUERY_HOTEL_ID);
                        String groupId = uri.getQueryParameter(QUERE_MEMBER_MODULE_GROUPID);
                        String money = uri.getQueryParameter(QUERY_MONEY);
                        String channel = uri.getQueryParameter(QUERY_CHANNEL);

                        BaseFragment<CouponContract.View, CouponContract.SelectPresenter> mCouponSelectFragment = new CouponSelectFragment();
                        // The select model gets the URI's email, phone, money, hotel, group and
                        // channel, plus an empty string and three zeros for the remaining fields.
                        CouponSelectPresenter.CouponSelectModel couponSelectModel = new CouponSelectPresenter.CouponSelectModel(email, mobilePhone,
                                money, "", hotelId, groupId, channel, 0, 0, 0);
                        CouponSelectPresenter mCouponSelectPresenter = new CouponSelectPresenter(couponSelectModel);
                        // The PCode stream is subscribed before the fragment is shown; each pair
                        // it emits goes to onBrowserPCodeResult, which acts only when the context
                        // is a BridgeActivity.
                        mCouponSelectPresenter.getPcodeStream().subscribe(pair -> onBrowserPCodeResult(context, pair));
                        mCouponSelectFragment.setPresenter(mCouponSelectPresenter);
                        fm.replaceFragment(mCouponSelectFragment);
                        break;
                    }

                    case ACTION_COUPON: {
                        BaseFragment<CouponContract.View, CouponContract.Presenter> couponFragment = new CouponFragment();
                        // The coupon list needs no parameters; the fragment gets a new
                        // CouponPresenter each time.
                        couponFragment.setPresenter(new CouponPresenter());
                        fm.replaceFragment(couponFragment);
                        break;
                    }

                    case ACTION_CARD:
                        fm.replaceFragment(SetCardListFragment.Companion.newInstance());
                        break;

                    case ACTION_HOT_CATEGORY: {
                        int hotChannelId = parseIntOrZero(uri.getQueryParameter(QUERY_CHANNEL_ID));
                        int hotCityId = parseIntOrZero(uri.getQueryParameter(QUERY_CITY_ID));
                        String hotCategoryStr = uri.getQueryParameter(QUERY_CATEGORY_ID);
                        int hotCategoryId = parseIntOrZero(hotCategoryStr);
                        String hotTitle = uri.getQueryParameter(QUERY_TITLE);
                        String hotRegionId = uri.getQueryParameter(QUERY_REGION_ID);
                        String hotRegionStr = hotRegionId;
                        String hotTagStr = uri.getQueryParameter(QUERY_TAG_ID);
                        int hotTagId = parseIntOrZero(hotTagStr);
                        // Same tag fallback as the action host: tag_id replaces category_id only
                        // when category_id is zero.
                        hotCategoryId = hotTagId != 0 && hotCategoryId == 0 ? hotTagId : hotCategoryId;

                        if (hotChannelId != 0) {
                            // With no city, channel 2 gets 18, channel 4 gets 7, and other
                            // channels read the saved city synchronously, or 1 when nothing is
                            // saved. For example, ch_id=8&tag_id=12&title=A with no city opens
                            // category 12 in the saved city.
                            if (hotCityId == 0) {
                                if (2 == hotChannelId) {
                                    hotCityId = 18;
                                } else if (4 == hotChannelId) {
                                    hotCityId = 7;
                                } else {
                                    CityList.CityListBean cityListBean = systemInteractor.loadPreference(context, CityList.CityListBean.class, "PREF_CITY").blockingFirst(
                                            new CityList.CityListBean(1, "大台北", "Taipei", "大台北", null));
                                    hotCityId = cityListBean.getCity_id();
                                }
                            }
                            // The region string is rebuilt only for non-zero channels; with
                            // channel 0 hotRegionStr keeps the raw region_id value, possibly null.
                            if (TextUtils.isEmpty(hotRegionId)) {
                                hotRegionStr = 2 == hotChannelId ? QUERY_REGION_ID + "=" + "0" : "";
                            } else {
                                hotRegionStr = QUERY_REGION_ID + "=" + hotRegionId;
                            }
                        }

                        // Navigation needs a title, a channel and a category, each non-empty or
                        // non-zero. The tracking call below runs in every case, even when nothing
                        // opened.
                        if (!TextUtils.isEmpty(hotTitle)
                                && hotChannelId != 0
                                && hotCategoryId != 0) {
                            fm.replaceFragment(RankingDetailListFragment.Companion
                                    .newCategoryInstance(
                                            hotTitle,
                                            4,
                                            hotCityId,
                                            hotRegionStr,
                                            hotChannelId,
                                            hotCategoryId
                                    ));
                        }
                        CityUtils cityUtils = CityUtils.getInstance();
                        // The search filter is reported with the resolved city and region string,
                        // the raw category and tag strings, and the label of the city saved for
                        // this channel.
                        TrackingWrapperManager.trackSearchFilter(
                                context,
                                hotChannelId,
                                hotCityId,
                                "",
                                hotCategoryStr,
                                hotTagStr,
                                "",
                                hotRegionStr,
                                "",
                                "",
                                cityUtils.getLabelName(cityUtils.loadSavedCity(context, hotChannelId)),
                                "",
                                hotCategoryStr
                        );

                        break;
                    }

                    case ACTION_HOT_TAG: {
                        String hottagTitle = uri.getQueryParameter(QUERY_TITLE);
                        // Always opens list type 8 with id 0 and city 1; only the title comes from
                        // the URI.
                        fm.replaceFragment(RankingDetailListFragment.Companion.newListInstance(
                                0,
                                hottagTitle,
                                "",
                                8,
                                1
                        ));
                        break;
                    }

                    case ACTION_VERIFICATION_PHONE: {
                        // uid is parsed to an int (0 when missing) and phone is passed raw,
                        // possibly null.
                        SignUpFragment signUpFragment = SignUpFragment.Companion.newVerifyPhoneInstance(parseIntOrZero(uri.getQueryParameter(QUERY_USER_ID)),
                                uri.getQueryParameter(QUERY_PHONE));
                        fm.replaceFragment(signUpFragment);
                        break;
                    }

                    case ACTION_COMMENT_HISTORY: {

                        long purchaseId = parseLongOrZero(uri.getQueryParameter(QUERY_PURCHASE_ID));
                        String hotelName = uri.getQueryParameter(QUERY_HOTEL_NAME);
                        String ticketNumber = uri.getQueryParameter(QUERY_TICKET_NUMBER);

                        // All three keys are needed; the purchase id is parsed as a long, so a
                        // non-numeric value becomes 0 but still opens the rating screen with
                        // source "sh".
                        if (hasQueryParams(uri, QUERY_PURCHASE_ID, QUERY_HOTEL_NAME, QUERY_TICKET_NUMBER)) {
                            fm.replaceFragment(HistoryRatingFragment.newInstance(purchaseId, hotelName, ticketNumber, "sh"));
                        }
                    }
                    break;

                    case ACTION_PURCHASE_HISTORY:
                        // Signed in, the order list opens directly. Otherwise the sign-up screen
                        // is shown, and its subject opens the same list through openOrderQueryAll
                        // only on a true emission.
                        if (User.getInstance().isSignedIn()) {
                            fm.replaceFragment(OrderQueryFragment.Companion.newInstance());
                        } else {
                            SignUpFragment fmg = SignUpFragment.Companion.newInstance();
                            fmg.getSubject().subscribe(
                                    e -> {
                                        openOrderQueryAll(fm, e);
                                    },
                                    throwable -> {
                                        KLog.e(TAG, throwable);
                                    }
                            );
                            fm.replaceFragment(fmg);
                        }
                        break;

                    case ACTION_SH_PURCHASE_HISTORY:
                        if (User.getInstance().isSignedIn()) {
                            // Same pattern as purchase_history, but the order list opens at
                            // position 1.
                            fm.replaceFragment(OrderQueryFragment.Companion.newInstanceWithPosition(1));
                        } else {
                            SignUpFragment fmg = SignUpFragment.Companion.newInstance();
                            fmg.getSubject().subscribe(
                                    e -> {
                                        openShOrderQuery(fm, e);
                                    },
                                    throwable -> {
                                        logShHistoryError(throwable);
                                    }
                            );
                            fm.replaceFragment(fmg);
                        }
                        break;

                    case ACTION_SH_PURCHASE: {
                        String urlType = uri.getQueryParameter(QUERY_TYPE);
                        String purchaseId = uri.getQueryParameter(QUERY_PURCHASE_ID);
                        // buyagain is optional: absent gives true, and present gives true only for
                        // the value 1.
                        boolean isBuyAgain = false;
                        if (hasQueryParams(uri, QUERY_BUY_AGAIN)) {
                            int intBuyAgain = parseIntOrZero(uri.getQueryParameter(QUERY_BUY_AGAIN));
                            isBuyAgain = intBuyAgain == 1;
                        } else {
                            isBuyAgain = true;
                        }

                        if (User.getInstance().isSignedIn()) {
                            // The purchase id goes through Long.parseLong directly, not through
                            // parseLongOrZero, and the detail is opened with source "sh".
                            fm.replaceFragment(RsShQueryDetailFragment.newInstance(urlType, "sh", Long.parseLong(purchaseId), isBuyAgain));
                        } else {
                            SignUpFragment fmg = SignUpFragment.Companion.newInstance();
                            boolean finalIsBuyAgain = isBuyAgain;
                            fmg.getSubject().subscribe(
                                    e -> {
                                        openShQueryDetail(fm, urlType, purchaseId, finalIsBuyAgain, e);
                                    },
                                    throwable -> {
                                        logShPurchaseError(throwable);
                                    }
                            );
                            fm.replaceFragment(fmg);
                        }
                        break;
                    }

                    case ACTION_PURCHASE_HISTORY_DETAIL: {
                        String qType = uri.getQueryParameter(QUERY_TYPE);
                        String qPurchaseId = uri.getQueryParameter(QUERY_PURCHASE_ID);
                        boolean qIsBuyAgain = false;

                        if (hasQueryParams(uri, QUERY_BUY_AGAIN)) {
                            int intBuyAgain = parseIntOrZero(uri.getQueryParameter(QUERY_BUY_AGAIN));
                            qIsBuyAgain = intBuyAgain == 1;
                        } else {
                            qIsBuyAgain = true;
                        }

                        // Without both type and purchase_id nothing opens, and the call returns
                        // true at once.
                        if (TextUtils.isEmpty(qType) || TextUtils.isEmpty(qPurchaseId)) {
                            return Flowable.just(true);
                        }
                        if (User.getInstance().isSignedIn()) {
                            //判斷型別是否相同且ID是否一致
                            Fragment currentFm = fm.getCurrentFragment();
                            if (currentFm instanceof RsShQueryDetailFragment) {
                                // If the detail on screen already shows this purchase and type,
                                // the call returns true without pushing a duplicate.
                                if (((RsShQueryDetailFragment) currentFm).checkActionParam(qPurchaseId, qType)) {
                                    return Flowable.just(true);
                                }
                            }
                            // This host opens the detail with source "rs", while sh_purchase uses
                            // "sh"; both read buyagain the same way.
                            fm.replaceFragment(RsShQueryDetailFragment.newInstance(qType, "rs", Long.parseLong(qPurchaseId), qIsBuyAgain));
                        } else {
                            SignUpFragment fmg = SignUpFragment.Companion.newInstance();
                            boolean finalIsBuyAgain = qIsBuyAgain;
                            fmg.getSubject().subscribe(
                                    e -> {
                                        openRsShQueryDetail(fm, qType, qPurchaseId, finalIsBuyAgain, e);
                                    },
                                    throwable -> {
                                        logHistoryDetailError(throwable);
                                    }
                            );
                            fm.replaceFragment(fmg);
                        }
                        break;
                    }

                    case ACTION_STORE_DETAIL: {
                        String stroeId = uri.getQueryParameter(QUERY_STORE_ID);
                        // gid is optional and becomes "" when absent; both ids go through
                        // Integer.parseInt.
                        String storeGroupId = hasQueryParams(uri, QUERY_GROUP_ID) ? uri.getQueryParameter(QUERY_GROUP_ID) : "";

                        fm.replaceFragment(StoreFragment.Companion.newInstance(Integer.parseInt(stroeId), Integer.parseInt(storeGroupId)));
                        break;
                    }

                    case ACTION_SEARCH: {
                        String keyword = uri.getQueryParameter(QUERY_ACTION_KEYWORD);
                        int searchCityID = parseIntOrZero(uri.getQueryParameter(QUERY_CITY_ID));
                        int searchChannelID = parseIntOrZero(uri.getQueryParameter(QUERY_CHANNEL_ID));
                        SimpleCityList mSimpleCityList = new SimpleCityList();
                        mSimpleCityList.setCityID(searchCityID);

                        // An empty or missing keyword opens nothing. The search is started with
                        // latitude and longitude 0.0, and the city id is wrapped in a
                        // SimpleCityList.
                        if (!TextUtils.isEmpty(keyword)) {
                            fm.replaceFragment(SearchResultFragment.Companion.newInstance(
                                    keyword,
                                    mSimpleCityList,
                                    searchChannelID,
                                    0.0,
                                    0.0
                            ));
                        }
                        break;
                    }

                    case ACTION_TEXT_MESSAGE: {
                        String contentStr = uri.getQueryParameter(QUERY_CONTENT);
                        if (!TextUtils.isEmpty(contentStr)) {
                            // Shows the content in a confirm dialog with an empty title; empty
                            // content shows nothing.
                            AlertDialogFactory.createConfirmDialog(context, "", contentStr).show();
                        }
                        break;
                    }

                    case ACTION_WEB_LOGIN: {
                        String nextTimeBtn = uri.getQueryParameter(QUERE_NEXTTIME_BTN);
                        String gotoUrl = uri.getQueryParameter(QUERE_GOTO);

                        processWebLogin(context, fm, nextTimeBtn, gotoUrl);
                        break;
                    }

                    case ACTION_SIGN: {
                        SignUpFragment signFragment = SignUpFragment.Companion.newInstance();
                        // The sign-up subject is kept in signUpResult so observeResult can hand it
                        // to the caller; this is the only place that field is set.
                        signUpResult = signFragment.getSubject();
                        fm.replaceFragment(signFragment);
                        break;
                    }

                    case ACTION_BUY_123_LINEPAY: {
                        String url = uri.getQueryParameter(QUERY_ACTION_URL);
                        Fragment fragment = fm.getCurrentFragment();
                        // An empty url does nothing. When a co-branding web page is on screen it
                        // loads the url in place and clears its history; otherwise the golife
                        // whitelist flow opens a new page with an empty title.
                        if (!TextUtils.isEmpty(url)) {
                            if (fragment instanceof CoBrandingWebFragment) {
                                ((CoBrandingWebFragment) fragment).loadUrlAndClearHistory(url);
                            } else {
                                return openGolifeWhiteList(context, fm, url, "");
                            }
                        }
                        break;
                    }


                    case ACTION_OTA_LIST:
                        // Shows the same fixed long toast as channel 13 and opens nothing.
                        Toast.makeText(context, "暫不提供此服務.", Toast.LENGTH_LONG).show();
                        break;

                    case ACTION_LINEPAY_RELAY: {
                        String query = uri.getQuery();
                        // The whole query string is passed on as the payment payload; an empty
                        // query is logged and the case ends.
                        if (TextUtils.isEmpty(query)) {
                            KLog.e(TAG, "ERROR signature is empty.");
                            break;
                        }
                        Fragment currentFragment = fm.getCurrentFragment();
                        // An open checkout screen with a presenter gets the query through
                        // processPayment, and the call returns true without opening another
                        // checkout.
                        if (currentFragment instanceof ProcessCheckoutFragment) {
                            CheckoutContract.ProcessCheckoutPresenter presenter = ((ProcessCheckoutFragment) currentFragment).getPresenter();
                            if (presenter != null) {
                                presenter.processPayment(query);
                                return Flowable.just(true);
                            }
                        }
                        //當沒有ProcessCheckoutFragment時, 建立該Fragment
                        BaseFragment<CheckoutContract.ProcessCheckoutView, CheckoutContract.ProcessCheckoutPresenter> processCheckoutFragment = new ProcessCheckoutFragment();
                        ProcessCheckoutPresenter processCheckoutPresenter = new ProcessCheckoutPresenter(query);
                        processCheckoutFragment.setPresenter(processCheckoutPresenter);
                        fm.replaceFragment(processCheckoutFragment);
                        break;
                    }

                    case ACTION_EVENT_LIST: {
                        int event_event_id = parseIntOrZero(uri.getQueryParameter(QUERY_EVENT_ID));
                        int eventChannelId = parseIntOrZero(uri.getQueryParameter(QUERY_CHANNEL_ID));
                        int eventCityId = parseIntOrZero(uri.getQueryParameter(QUERY_CITY_ID));
                        String event_subject = uri.getQueryParameter(QUERY_SUBJECT);
                        String event_bannerUrl = uri.getQueryParameter(QUERY_ACTION_EVENT_BANNER_IMG_URL);
                        String event_eventDetailUrl = uri.getQueryParameter(QUERY_ACTION_EVENT_DETAIL_URL);
                        // Needs subject, event_id, city_id and ch_id all present; the event list
                        // uses type 5 and the raw subject, possibly empty.
                        if (hasQueryParams(uri, QUERY_SUBJECT, QUERY_EVENT_ID, QUERY_CITY_ID, QUERY_CHANNEL_ID)) {
                            fm.replaceFragment(RankingDetailListFragment.Companion.newEventInstance(
                                    event_subject,
                                    event_bannerUrl,
                                    5,
                                    eventCityId,
                                    eventChannelId,
                                    event_event_id,
                                    event_eventDetailUrl
                            ));
                        }
                        break;
                    }

                    case ACTION_CHANNEL_LIVE_STREAMING: {
                        KLog.d(TAG, "channel_live_steaming");
                        // tab is 1-based and defaults to 1, so the default opens index 0; tab=abc
                        // parses to 0 and gives index -1.
                        int liveTab = hasQueryParams(uri, QUERY_TAB) ? parseIntOrZero(uri.getQueryParameter(QUERY_TAB)) : 1;
                        fm.replaceFragment(LiveCategoryFragment.Companion.newInstance(liveTab - 1));
                        break;
                    }
                    case ACTION_WATCH_VIDEO:
                        KLog.d(TAG, "watch_video");
                        if (hasQueryParams(uri, QUERY_LIVE_STREAMING_ID)) {
                            String liveStreamingId = uri.getQueryParameter(QUERY_LIVE_STREAMING_ID);
                            // The live id must be set on the LiveStreamingTask singleton before
                            // launchLivePlayer, which is called with the same context.
                            LiveStreamingTask.INSTANCE.setLiveId(liveStreamingId);
                            LiveStreamingTask.INSTANCE.launchLivePlayer(context);
                        }
                        break;

                    case ACTION_WEBPAGE:
                        if (hasQueryParams(uri, QUERY_ACTION_URL)) {
                            String openType = uri.getQueryParameter(QUERY_OPEN_TYPE);
                            String url = uri.getQueryParameter(QUERY_ACTION_URL);
                            String title = uri.getQueryParameter(QUERY_TITLE);
                            String origin = uri.getQueryParameter(QUERY_EA);

                            // A ch_id key, with any value, also saves version code 16 before the
                            // page opens.
                            if (hasQueryParams(uri, QUERY_CHANNEL_ID)) {
                                systemInteractor.saveVersionCode(context, 16);
                            }

                            openWebPage(context, fm, openType, url, title, origin);
                        }
                        break;

                    case ACTION_FAV: {
                        // NEW_TASK with CLEAR_TOP brings MainActivity up from any context and
                        // clears activities above it; the default_tab extra TAB3 picks its tab.
                        Intent intent = new Intent(context, MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("default_tab", FragNavController.TAB3);
                        context.startActivity(intent);

                        break;
                    }

                    case ACTION_STORE_MAP: {
                        Intent intent = new Intent(context, MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        // Same MainActivity launch as favorites, but it opens TAB4.
                        intent.putExtra("default_tab", FragNavController.TAB4);
                        context.startActivity(intent);
                        break;
                    }

                    case ACTION_MINE: {
                        Intent intent = new Intent(context, MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        // Opens TAB5 and then, with no break, goes into the point-summary logic
                        // with the same URI.
                        intent.putExtra("default_tab", FragNavController.TAB5);
                        context.startActivity(intent);
                    }
                    // no break: continues into ACTION_POINT_SUMMARY
                    case ACTION_POINT_SUMMARY: {
                        String summaryUrl = uri.getQueryParameter(QUERY_ACTION_URL);

                        // Without a url the call returns true; for mine, MainActivity has already
                        // been started by then.
                        if (TextUtils.isEmpty(summaryUrl)) {
                            return Flowable.just(true);
                        } else if (User.getInstance().isSignedIn()) {
                            // The point page is an in-app WebViewFragment titled with the
                            // point_detail string.
                            fm.replaceFragment(WebViewFragment.newInstance(
                                    summaryUrl,
                                    context.getString(R.string.point_detail)
                            ));

                        } else {
                            SignUpFragment signUpFragment = SignUpFragment.Companion.newInstance();
                            signUpFragment.getSubject()
                                    .subscribe(
                                            isSigned -> {
                                                openPointDetail(fm, summaryUrl, context, isSigned);
                                            },
                                            throwable -> {
                                                logPointDetailError(throwable);
                                            }
                                    );
                            fm.replaceFragment(signUpFragment);
                        }
                        break;
                    }

                    case ACTION_VERIFICATION_LIST: {
                        KLog.d(TAG, "verify_list");
                        // The fragment is created before the sign-in check, so the same instance
                        // is shown either at once or after the subject emits true.
                        VerifyListManagerFragment verifyListManagerFragment = VerifyListManagerFragment.Companion.newInstance();
                        if (User.getInstance().isSignedIn()) {
                            fm.replaceFragment(verifyListManagerFragment);
                        } else {
                            SignUpFragment signUpFragment = SignUpFragment.Companion.newInstance();
                            signUpFragment.getSubject()
                                    .subscribe(
                                            isSigned -> {
                                                openVerifyListOnLogin(fm, verifyListManagerFragment, isSigned);
                                            },
                                            throwable -> {
                                                KLog.e(TAG, throwable);
                                            }
                                    );
                            fm.replaceFragment(signUpFragment);
                        }
                        break;
                    }

                    case ACTION_VERIFY_DETAIL:
                        KLog.d(TAG, "verify_detail");
                        // Needs purchase_id and verification_date; the purchase id goes through
                        // Integer.parseInt and the date is passed raw.
                        if (hasQueryParams(uri, QUERY_PURCHASE_ID, QUERY_VERIFICATION_DATE)) {
                            String verifyPurchaseId = uri.getQueryParameter(QUERY_PURCHASE_ID);
                            String verificationDate = uri.getQueryParameter(QUERY_VERIFICATION_DATE);
                            VerifyDetailFragment verifyDetailFragment = VerifyDetailFragment.Companion.newInstance(Integer.parseInt(verifyPurchaseId), verificationDate);
                            if (User.getInstance().isSignedIn()) {
                                fm.replaceFragment(verifyDetailFragment);
                            } else {
                                SignUpFragment signUpFragment = SignUpFragment.Companion.newInstance();
                                signUpFragment.getSubject()
                                        .subscribe(
                                                isSigned -> {
                                                    openVerifyDetailOnLogin(fm, verifyDetailFragment, isSigned);
                                                },
                                                throwable -> {
                                                    KLog.e(TAG, throwable);
                                                }
                                        );
                                fm.replaceFragment(signUpFragment);
                            }
                        }
                        break;

                    case ACTION_RS_PRODUCT:
                    case ACTION_PRODUCT: {
                        int productPid = parseIntOrZero(uri.getQueryParameter(QUERY_PRODUCT_ID));
                        int productGid = parseIntOrZero(uri.getQueryParameter(QUERY_GROUP_ID));
                        String productShareCode = uri.getQueryParameter(QUERY_SHARE_CODE);
                        // Unlike the action host, this checks the parsed values: pid must be
                        // non-zero, and gid is used only when it is also non-zero, so pid=abc
                        // opens nothing here.
                        if (productPid != 0 && productGid != 0) {
                            gotoStoreDetail(context, fm, productPid, productGid, productShareCode, trackingBuilder);
                        } else if (productPid != 0) {
                            gotoStoreDetail(context, fm, productPid, 0, productShareCode, trackingBuilder);
                        }
                        break;
                    }

                    case ACTION_OMNICHAT: {
                        // Opens the chat web page with the title, or "" when the key is absent.
                        String title = hasQueryParams(uri, QUERY_TITLE) ? uri.getQueryParameter(QUERY_TITLE) : "";
                        fm.replaceFragment(OmnichatWebViewFragment.Companion.newInstance(title));
                        break;
                    }
                }
            }
        }
        // Unknown hosts, wrong schemes and every branch that ended with break all finish here with
        // true.
        return Flowable.just(true);

    }

    @Override
    public void handleUri(final Context context, Uri uri, FragmentNavigation fm, Tracking.Builder trackingBuilder) {
        // Subscribes to handleUriAsync and ignores its result. The whitelist paths do their
        // navigation in doOnNext, so this subscription is what opens their pages.
        this.handleUriAsync(context, uri, fm, trackingBuilder).subscribe();
    }

    @Override
    public void handleRelay(Context context, Uri uri, FragmentNavigation fm) {
        // Runs the URI with no tracking builder, so branches that tag or pass tracking get null.
        handleUri(context, uri, fm, null);
    }

    @Override
    public Observable<Boolean> observeResult() {
        // Returns the sign-up subject from the last sign action, or an empty Observable when no
        // sign URI has been handled by this instance.
        return (signUpResult != null) ? signUpResult : Observable.empty();
    }

    @Override
    public Observable<String> observeUrls() {
        // Returns the URL observable from the last in-app web page, or null when openWebPage has
        // not created one yet.
        return (webViewResult != null) ? webViewResult : null;
    }

    /**
     * Called from the share_dialog sign-up subscriber; a false emission leaves the dialog closed.
     */
    private void openShareDialogOnLogin(Context context, FragmentNavigation fm, Uri uri, Boolean isSigned) throws Exception {
        if (isSigned) {
            openShareDialog(context, fm, uri);
        }
    }

    /**
     * Builds the store info from ch, pid, gid and sid (0 when not numeric) plus the raw names, and
     * shows the share dialog with the fixed argument 2. The context is cast to FragmentActivity to
     * reach its fragment manager, so callers must pass one.
     */
    public final void openShareDialog(Context context, FragmentNavigation fm, Uri uri) {
        int channelId = parseIntOrZero(uri.getQueryParameter(QUERY_CHANNEL));
        int productId = parseIntOrZero(uri.getQueryParameter(QUERY_PRODUCT_ID));
        int groupId = parseIntOrZero(uri.getQueryParameter(QUERY_GROUP_ID));
        int storeId = parseIntOrZero(uri.getQueryParameter(QUERY_STORE_ID));
        String storeName = uri.getQueryParameter(QUERY_STORE_NAME);
        String productName = uri.getQueryParameter(QUERY_PRODUCT_NAME);
        SimpleStoreInfo mSimpleStoreInfo = new SimpleStoreInfo(channelId, productId, groupId, storeId, storeName, productName);
        // A missing coupon_id gives 0; a present but non-numeric one also gives 0 through
        // parseIntOrZero.
        int couponId = uri.getQueryParameter(QUERY_COUPON_ID) != null
                ? parseIntOrZero(uri.getQueryParameter(QUERY_COUPON_ID)) : 0;
        // Any URL the dialog sends back goes through openSharedUri into handleRelay, so only
        // galrilix-scheme URLs lead anywhere.
        MgmShareDialogFragment.Companion.newInstance(mSimpleStoreInfo, url ->
                        openSharedUri(context, fm, url),
                2, couponId)
                .show(((FragmentActivity) context).getSupportFragmentManager(), "SHARE_DIALOG");
    }

    /**
     * Parses the dialog's URL and runs it through the dispatcher again, without tracking.
     */
    private void openSharedUri(Context context, FragmentNavigation fm, String url) {
        Uri uri = Uri.parse(url);
        handleRelay(context, uri, fm);
    }

    public final void onBrowserPCodeResult(Context context, Pair<String, PCode> pair) {
        KLog.d(TAG, "browserActivityPCodeCallback");
        // Acts only when the context is a BridgeActivity. It finishes that Activity and then
        // starts BrowserActivity from the same context with SINGLE_TOP, the PCode key as
        // ARGS_PCODE and the PCode object as Gson JSON in ARGS_PCODE_INFO.
        if (context instanceof BridgeActivity) {
            ((BridgeActivity) context).finish();
            Intent intent = new Intent(context, BrowserActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("ARGS_PCODE", pair.getFirst());
            PCode code = pair.getSecond();
            intent.putExtra("ARGS_PCODE_INFO", new Gson().toJson(code));
            context.startActivity(intent);
        }
    }

    /**
     * Returns the golife co-branding flow. A null context, a null navigator or an empty url gives
     * just true. Signed-in users get the whitelist check followed by a location-permission fetch,
     * and the permission value decides the page; other users get the co-branding page for each
     * whitelist item. All items are mapped to true.
     */
    public final Flowable<Boolean> openGolifeWhiteList(Context context, FragmentNavigation fm, String accessUrl, String title) {
        if(context == null
                || fm == null
                || TextUtils.isEmpty(accessUrl)) {
            return Flowable.just(Boolean.TRUE);
        }

        Flowable<String> checkFlowable = WhiteListUtil.INSTANCE.checkWhiteList(context, "GOLIFE", accessUrl);
        if(User.getInstance().isSignedIn()) {
            // The whitelist item is replaced by fetchLocationPermission's result, so in
            // openLifeCoBranding the parameter named isSigned holds that permission value.
            return checkFlowable
                    .flatMap(
                            isWhiteList -> systemInteractor.fetchLocationPermission(context)
                    )
                    .compose(
                            SwitchSchedulers.flowableTransformer()
                    )
                    .doOnNext(
                            isSigned -> openLifeCoBranding(accessUrl, title, fm, context, isSigned)
                    )
                    .map(
                            isSigned -> passThroughBoolean(isSigned)
                    );
        } else {
            return checkFlowable
                    .compose(
                            SwitchSchedulers.flowableTransformer()
                    ).doOnNext(
                            isWhiteList -> openLifeCoBrandingPage(accessUrl, title, fm, isWhiteList)
                    ).map(
                            isWhiteList -> alwaysTrueString(isWhiteList)
                    );
        }
    }

    /**
     * Emits each trending region of the fetched city list one by one, so the filter below can look
     * at each.
     */
    public static Publisher<CityList.TrendingRegionListBean> trendingRegionsFlow(CityList list) throws Exception {
        return Flowable.fromIterable(list.getTrending_region_list());
    }

    public static boolean isTrendingCityMatch(int trendingCityId, CityList.TrendingRegionListBean bean) throws Exception {
        return bean.getCity_id() == trendingCityId;
    }

    private void saveTrendingCity(Context context, CityList.TrendingRegionListBean bean) throws Exception {
        systemInteractor.savePreference(context, bean, "PREF_POPULAR_CITY");
    }

    /**
     * Fetches the city list on the io scheduler, keeps trending regions whose city id equals
     * trendingCityId, saves each match as PREF_POPULAR_CITY and opens the trending tab on the main
     * thread once per match. When nothing matches, nothing is saved or opened; errors are only
     * logged.
     */
    @SuppressLint("CheckResult")
    public final void openTrendingCity(Context context, int trendingCityId) {
        KLog.i(TAG, "trendingCityAction : " + trendingCityId);
        systemInteractor.fetchCityList(context)
                .flatMap(list -> trendingRegionsFlow(list))
                .filter(bean -> isTrendingCityMatch(trendingCityId, bean))
                .doOnNext(bean -> saveTrendingCity(context, bean))
                .subscribeOn(
                        Schedulers.io()
                )
                .onBackpressureBuffer()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        (bean) -> openMainTrendingTab(context, bean),
                        this::logTrendingError
                );
    }

    private void logTrendingError(Throwable error) throws Exception {
        KLog.e(TAG, error);
    }

    /**
     * Brings MainActivity to the front on TAB2 with NEW_TASK and CLEAR_TOP; the bean is not added
     * to the Intent.
     */
    public static void openMainTrendingTab(Context context, CityList.TrendingRegionListBean bean) throws Exception {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("default_tab", FragNavController.TAB2);
        context.startActivity(intent);
    }

    public final void processWebLogin(Context context, FragmentNavigation fm, String nexttime_btn, String goto_url) {
        KLog.d(TAG, "webLoginProcess:"  + nexttime_btn + ", " + goto_url);

        // A missing button flag becomes "0", so only the exact string "1" turns on the next-time
        // variant.
        nexttime_btn = TextUtils.isEmpty(nexttime_btn) ? "0" : nexttime_btn;

        boolean isNextTime = nexttime_btn.equals("1");
        SignUpFragment signUpFragment = SignUpFragment.Companion.newInstance(isNextTime);
        // A true emission from the sign-up subject opens goto_url in BrowserActivity, and
        // completion of the subject opens it as well, whatever was emitted. Errors are only
        // logged.
        signUpFragment.getSubject()
                .subscribe(
                        isSignup -> {
                            openBrowserOnLogin(context, goto_url, isSignup);
                        },
                        throwable -> {
                            logWebLoginError(throwable);
                        },
                        () -> {
                            openWebLoginUrl(context, goto_url);
                        }
                );
        fm.replaceFragment(signUpFragment);
    }

    private void logWebLoginError(Throwable throwable) throws Exception {
        KLog.e(TAG, throwable);
    }

    private void openWebLoginUrl(Context context, String goto_url) throws Exception {
        openBrowserActivity(context, goto_url);
    }

    private void openBrowserOnLogin(Context context, String goto_url, Boolean isSignup) throws Exception {
        if (isSignup) {
            openBrowserActivity(context, goto_url);
        }
    }

    public final void openBrowserActivity(Context context, String url) {
        // A BridgeActivity context is finished before the browser is started from it; other
        // contexts are used as they are.
        if (context instanceof BridgeActivity) {
            ((BridgeActivity) context).finish();
        }

        Intent intent = new Intent(context, BrowserActivity.class);
        // SINGLE_TOP reuses a BrowserActivity already at the top of the task instead of stacking
        // another; the url goes in ARGS_URL.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("ARGS_URL", url);
        context.startActivity(intent);
    }

    public final void gotoStoreDetail(final Context context,
                                 FragmentNavigation fm,
                                 int productId,
                                 int groupId,
                                 String couponCode,
                                 Tracking.Builder trackingBuilder) {
        KLog.d(TAG, "gotoStoreDetailFragment: pid=" + productId + ", gid=" + groupId + ", shareCode=" + couponCode);
        // Without a context the Henson builder cannot run, so the call logs and returns without
        // navigating.
        if (context == null) {
            KLog.e(TAG, "action.gotoStoreDetailFragment miss context");
            return;
        }
        BaseFragment storeFragment = StoreDetailFragment.newInstance();
        // The ids, share code and tracking builder are packed into the Henson intent builder's
        // extras, and the presenter reads its arguments from that Bundle; groupId 0 stands for no
        // group.
        Bundle extras = Henson.with(context).gotoStoreDetailFragment().group_id(groupId).product_id(productId).shareCode(couponCode).tracking(trackingBuilder).build().getExtras();
        StoreDetailFragmentPresenter mStoreDetailFragmentPresenter = new StoreDetailFragmentPresenter(extras);
        storeFragment.setPresenter(mStoreDetailFragmentPresenter);
        fm.replaceFragment(storeFragment);
    }

    public final void gotoRsStoreList(Context context, FragmentNavigation fm, int channelId, int categoryId, int cityId, int regionId, String title) {

        KLog.d(TAG, "gotoRsStoreListFragment.");

        // Channels that Channel.isSpecialChannel rejects are logged and ignored, so the callers'
        // channel lists alone do not guarantee a store list.
        if (!Channel.isSpecialChannel(channelId)) {
            KLog.e(TAG, "Can't go to RsStoreListFragment because No channel find out");
            return;
        }

        // An empty title falls back to the channel's display name; this resolved title becomes the
        // presenter keyword.
        title = TextUtils.isEmpty(title) ? ContextExtensionsKt.getChannelName(context, channelId) : title;

        Fragment currentFm = fm.getCurrentFragment();
        if (currentFm instanceof RsStoreListFragment) {
            RsStoreListFragment mFragment = (RsStoreListFragment) currentFm;
            RsStoreContract.Presenter presenter = mFragment.getPresenter();
            if (presenter != null) {
                // The presenter's page value is compared with the channel id. On a match the open
                // store list is changed in place through changeChannelCategory instead of a new
                // one being pushed.
                int mChannelId = presenter.getPage();
                if (mChannelId == channelId) {
                    changeChannelCategory(fm, channelId, categoryId, cityId, regionId, title);
                    return;
                }
            }
        }

        BaseFragment mFragment = RsStoreListFragment.Companion.newInstance();
        RsStoreListPresenter rsStoreListPresenter = new RsStoreListPresenter(channelId);
        // Only non-zero category, city and region ids are set, so 0 leaves the presenter's own
        // defaults in place.
        if (categoryId != 0) {
            rsStoreListPresenter.setCategoryID(categoryId);
        }
        if (cityId != 0) {
            rsStoreListPresenter.setCityID(cityId);
        }
        if (regionId != 0) {
            rsStoreListPresenter.setRegionID(regionId);
        }
        rsStoreListPresenter.setKeyword(title);
        mFragment.setPresenter(rsStoreListPresenter);
        fm.replaceFragment(mFragment);
    }

    /**
     * 如果已經在RsStoreListFragment, 則修改Category, 避免重複Push相同的Fragment
     */
    public final void changeChannelCategory(FragmentNavigation fm, int channelId, int categoryId, int cityId, int regionId, String title) {
        KLog.d(TAG, "changeChannelCategory:" + channelId + " , " + categoryId + " , " + cityId);
        // Does anything only when the current fragment is a store list for the same channel;
        // otherwise it returns quietly.
        Fragment currentFragment = fm.getCurrentFragment();
        if(currentFragment instanceof RsStoreListFragment) {
            RsStoreListFragment rsStoreListFragment = (RsStoreListFragment) currentFragment;
            RsStoreContract.Presenter presenter = rsStoreListFragment.getPresenter();
            if(presenter != null) {
                int actChannelId = presenter.getPage();
                if(actChannelId == channelId) {
                    // City has priority over region, and region over category. For example, city
                    // 0, region 3, category 5 sets category 5 and region 3 and refreshes; city 0,
                    // region 0, category 5 only slides to category 5; all zero changes just the
                    // keyword.
                    if(cityId != 0) {
                        presenter.setCategoryID(categoryId);
                        presenter.setCityID(cityId);
                        presenter.refreshPage(true);
                    } else if(regionId != 0) {                 //區域Region
                        presenter.setCategoryID(categoryId);
                        presenter.setRegionID(regionId);
                        presenter.refreshPage(true);
                    } else if(categoryId != 0) {
                        presenter.slideToCategory(categoryId);
                    }
                    //設定目前頁面Key
                    presenter.setKeyword(title);
                }
            }
        }
    }

    public final void openWebPage(Context context, FragmentNavigation fm, String openType, String url, String title, String origin) {
        // An empty or null url does nothing. A null openType becomes "", which goes to the in-app
        // web view.
        if (!TextUtils.isEmpty(url)) {
            if (openType == null) {
                openType = "";
            }

            HashMap<String, String> params = new HashMap<>();
            // The params map gets an ea entry only when origin is non-empty, and only the in-app
            // web view receives the map.
            if (!TextUtils.isEmpty(origin)) {
                params.put(QUERY_EA, origin);
            }

            switch (openType) {
                //外部瀏覽器(不帶任何參數)
                case "6": {
                    // open_type 6 hands the url to any Activity that accepts ACTION_VIEW, outside
                    // this app.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    context.startActivity(intent);
                    break;
                }
                //內部瀏覽器
                case "7":
                    // open_type 7 opens BrowserActivity with just the url and title.
                    BrowserActivity.launchWithoutParams(context, url, title);
                    break;
                default: {
                    WebViewFragment webViewFragment = WebViewFragment.newInstanceWithParams(url, title, params);
                    // Any other open type shows the in-app web view and replaces webViewResult
                    // with its URL observable, so observeUrls follows the newest page.
                    webViewResult = webViewFragment.getUrlObservable();
                    fm.replaceFragment(webViewFragment);
                    break;
                }
            }

        }
    }

    /**
     * Sign-up continuation for the point summary: opens the point_detail web page only on a true
     * emission.
     */
    public static void openPointDetail(FragmentNavigation fm, String url, Context context, Boolean isSigned) throws Exception {
        if (isSigned) {
            fm.replaceFragment(WebViewFragment.newInstance(
                    url,
                    context.getString(R.string.point_detail)
            ));
        }
    }

    private void logPointDetailError(Throwable error) throws Exception {
        KLog.e(TAG, error);
    }

    /**
     * Sign-up continuation for sh_purchase_history; opens the order list at position 1 only after
     * a true emission.
     */
    public static void openShOrderQuery(FragmentNavigation fm, Boolean isSignIn) throws Exception {
        if (isSignIn) {
            fm.replaceFragment(OrderQueryFragment.Companion.newInstanceWithPosition(1));
        }
    }

    /**
     * Sign-up continuation for purchase_history; opens the full order list only after a true
     * emission.
     */
    public static void openOrderQueryAll(FragmentNavigation fm, Boolean isSignIn) throws Exception {
        if (isSignIn) {
            fm.replaceFragment(OrderQueryFragment.Companion.newInstance());
        }
    }

    /**
     * Continuation for purchase_history_detail; the purchase id string was checked as non-empty
     * before sign-up and is parsed here with Long.parseLong, using source "rs".
     */
    public static void openRsShQueryDetail(FragmentNavigation fm, String qType, String qPurchaseId, boolean qIsBuyAgain, Boolean isSignIn) throws Exception {
        if (isSignIn) {
            fm.replaceFragment(RsShQueryDetailFragment.newInstance(qType, "rs", Long.parseLong(qPurchaseId), qIsBuyAgain));
        }
    }

    /**
     * Continuation for sh_purchase with source "sh"; the purchase id is parsed only once sign-in
     * succeeds.
     */
    public static void openShQueryDetail(FragmentNavigation fm, String urlType, String purchaseId, boolean isBuyAgain, Boolean isSignIn) throws Exception {
        if (isSignIn) {
            fm.replaceFragment(RsShQueryDetailFragment.newInstance(urlType, "sh", Long.parseLong(purchaseId), isBuyAgain));
        }
    }

    /**
     * Shows the verify list instance created before sign-up, and only when the subject emits true.
     */
    public static void openVerifyListOnLogin(FragmentNavigation fm, VerifyListManagerFragment fragment, Boolean isSigned) throws Exception {
        if (isSigned) {
            fm.replaceFragment(fragment);
        }
    }

    /**
     * Shows the verify detail instance built from the URI before sign-up, and only when the
     * subject emits true.
     */
    public static void openVerifyDetailOnLogin(FragmentNavigation fm, VerifyDetailFragment fragment, Boolean isSigned) throws Exception {
        if (isSigned) {
            fm.replaceFragment(fragment);
        }
    }

    private void logHistoryDetailError(Throwable error) throws Exception {
        KLog.e(TAG, error);
    }

    private void logShPurchaseError(Throwable error) throws Exception {
        KLog.e(TAG, error);
    }

    private void logShHistoryError(Throwable error) throws Exception {
        KLog.e(TAG, error);
    }

    /**
     * Brings MainActivity to the front on TAB1 with NEW_TASK and CLEAR_TOP; the bean only marks
     * that a match was found.
     */
    public static void openHomeTab(Context context, CityList.HomeCityBean bean) throws Exception {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("default_tab", FragNavController.TAB1);
        context.startActivity(intent);
    }

    /**
     * Emits each home city of the fetched list so openHomeCity can filter them by id.
     */
    public static Publisher<CityList.HomeCityBean> homeCityFlow(CityList list) throws Exception {
        return Flowable.fromIterable(list.getHome_city_list());
    }

    private void saveHomeCity(Context context, CityList.HomeCityBean bean) throws Exception {
        systemInteractor.savePreference(context, bean, "PREF_CITY");
    }

    public static boolean isHomeCityMatch(int cityId, CityList.HomeCityBean bean) throws Exception {
        return bean.getCity_id() == cityId;
    }

    private void logHomeCityError(Throwable error) throws Exception {
        KLog.e(TAG, error);
    }

    /**
     * Same pipeline as openTrendingCity but over the home-city list: a match is saved as PREF_CITY
     * on the io scheduler and TAB1 opens on the main thread. Because PREF_CITY is the preference
     * other branches read for their default city, a successful home URI changes later defaults
     * too.
     */
    @SuppressLint("CheckResult")
    public final void openHomeCity(final Context context, int newCityId) {
        systemInteractor.fetchCityList(context)
                .flatMap(list -> homeCityFlow(list))
                .filter(bean -> isHomeCityMatch(newCityId, bean))
                .doOnNext(bean -> saveHomeCity(context, bean))
                .subscribeOn(
                        Schedulers.io()
                )
                .onBackpressureBuffer()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        (bean) -> openHomeTab(context, bean),
                        this::logHomeCityError
                );
    }

    /**
     * Mappers that ignore their input and return TRUE, so the whitelist and permission chains fit
     * the Flowable<Boolean> that handleUriAsync returns.
     */
    public static Boolean passThroughBoolean(Boolean isSignin) throws Exception {
        return Boolean.TRUE;
    }

    public static Boolean alwaysTrue(String url) throws Exception {
        return Boolean.TRUE;
    }

    public static Boolean alwaysTrueString(String isWhiteList) throws Exception {
        return Boolean.TRUE;
    }

    public static Boolean passThroughString(String isWhiteList) throws Exception {
        return Boolean.TRUE;
    }

    /**
     * Pushes a new co-branding web fragment with a NewShCoBrandingPresenter for the url and title;
     * the whitelist value passed in is not read.
     */
    public static void openNewShCoBranding(String newShUrl, String newShTitle, FragmentNavigation fm,  String isWhiteList) throws Exception {
        BaseFragment<CoBrandingWebContract.View, CoBrandingWebContract.Presenter<CoBrandingWebContract.View>> newShFragment = new CoBrandingWebFragment();
        NewShCoBrandingPresenter newShPresenter = new NewShCoBrandingPresenter(newShUrl, newShTitle);
        newShFragment.setPresenter(newShPresenter);
        fm.replaceFragment(newShFragment);
    }

    /**
     * Same as openNewShCoBranding but with a GoTourCoBrandingPresenter.
     */
    public static void openGoTourCoBranding(String goTourUrl, String goTourTitle, FragmentNavigation fm, String isWhiteList) throws Exception {
        BaseFragment<CoBrandingWebContract.View, CoBrandingWebContract.Presenter<CoBrandingWebContract.View>> goTourCoBrandingFragment = new CoBrandingWebFragment();
        GoTourCoBrandingPresenter goTourCoBrandingPresenter = new GoTourCoBrandingPresenter(goTourUrl, goTourTitle);
        goTourCoBrandingFragment.setPresenter(goTourCoBrandingPresenter);
        fm.replaceFragment(goTourCoBrandingFragment);
    }

    public static void openLifeCoBranding(String url, String title, FragmentNavigation fm, Context context, Boolean isSigned) throws Exception {
        // True opens the golife co-branding page. False opens LifePolicyWebViewFragment for the
        // host made by API.hostOf from the life_policy_url string, passing the title and the
        // requested url along with it.
        if (isSigned) {
            BaseFragment<CoBrandingWebContract.View, CoBrandingWebContract.Presenter<CoBrandingWebContract.View>> lifeCoBrandingFragment = new CoBrandingWebFragment();
            LifeCoBrandingPresenter lifeCoBrandingPresenter = new LifeCoBrandingPresenter(url, title);
            lifeCoBrandingFragment.setPresenter(lifeCoBrandingPresenter);
            fm.replaceFragment(lifeCoBrandingFragment);
        } else {
            fm.replaceFragment(LifePolicyWebViewFragment.Companion.newInstance(
                    API.hostOf(context.getString(R.string.life_policy_url)),
                    title,
                    url));
        }

    }

    /**
     * Used on the signed-out path: always opens the golife co-branding page for the url and title,
     * whatever the whitelist string says.
     */
    public static void openLifeCoBrandingPage(String url, String title, FragmentNavigation fm, String isSigned) throws Exception {
        BaseFragment<CoBrandingWebContract.View, CoBrandingWebContract.Presenter<CoBrandingWebContract.View>> lifeCoBrandingFragment = new CoBrandingWebFragment();
        LifeCoBrandingPresenter lifePresenter = new LifeCoBrandingPresenter(url, title);
        lifeCoBrandingFragment.setPresenter(lifePresenter);
        fm.replaceFragment(lifeCoBrandingFragment);
    }

    /**
     * Tests key presence only, so "?pid=" counts as having pid. An empty params list returns true.
     * Any exception, such as getQueryParameterNames throwing on a non-hierarchical URI, gives
     * false.
     */
    public final boolean hasQueryParams(Uri uri, String... params) {
        try {
            Set<String> keySet = uri.getQueryParameterNames();
            List<String> keys = new ArrayList<>();
            keys.addAll(keySet);

            return keys.containsAll(Arrays.asList(params));

        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Null or empty input gives 0, and so do non-numeric text and overflow: "42" gives 42, "-5"
     * gives -5, "abc" and "3000000000" give 0.
     */
    public final int parseIntOrZero(String source) {
        int num = 0;
        try {
            if (!TextUtils.isEmpty(source)) {
                num = Integer.parseInt(source);
            }
        } catch (Exception ignore) {
        }
        return num;
    }

    /**
     * Long counterpart of parseIntOrZero: null, empty, non-numeric or out-of-range input gives 0,
     * so "3000000000" parses here but would not as an int.
     */
    public final long parseLongOrZero(String source) {
        long num = 0;
        try {
            if (!TextUtils.isEmpty(source)) {
                num = Long.parseLong(source);
            }
        } catch (Exception ignore) {
        }
        return num;
    }
}
