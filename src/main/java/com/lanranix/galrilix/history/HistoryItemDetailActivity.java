/*
 * Shows one purchased deal from the purchase history. onCreate reads the shared DealEntry and
 * fills in store and product text, an image gallery, one row per ticket, one row per branch, a
 * refund note, a date and status footer chosen by deal.type, and a web view for the store
 * introduction. Section headers and the per-row call, map, booking and rating buttons all go
 * through onClick, which dispatches on view id and reads the view tags set in onCreate to find the
 * ticket or branch. Booking and rating open BookingViewActivity for a result; a booking result
 * then starts a background BookingRequestTask whose BookingInfo comes back through the handler,
 * which patches the ticket entry and its row. Ticket row i is kept at child index i of
 * couponNumberLayout, so these later updates find the right row.
 */
package com.lanranix.galrilix.history;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lanranix.galrilix.MainApplication;
import com.lanranix.galrilix.analytics.AnalyticsTracker;
import com.lanranix.galrilix.dailydeals.GalleryActivity;
import com.lanranix.galrilix.api.ApiClient;
import com.lanranix.galrilix.modal.BookingInfo;
import com.lanranix.galrilix.modal.BranchEntry;
import com.lanranix.galrilix.modal.DealEntry;
import com.lanranix.galrilix.modal.TicketEntry;
import com.lanranix.galrilix.modal.UserInfo;
import com.lanranix.galrilix.ui.DialogHelper;
import com.lanranix.galrilix.ui.ImgGallery;
import com.lanranix.galrilix.util.TouchWebView;
import com.lanranix.galrilix.util.ViewUtils;
import com.mirevex.galrilix2.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Builds the detail screen once in onCreate and is the click and item-click listener for its own
 * buttons, the inflated rows and the image gallery.
 */
public class HistoryItemDetailActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Log tag for this class's error and warning messages.
     */
    private static final String			TAG					= HistoryItemDetailActivity.class.getSimpleName();

    /**
     * Deal being shown, taken from DealEntry.getInstance() in onCreate. The click and result
     * handlers read it without a null check; they are only reachable through listeners attached
     * when it was non-null.
     */
    private DealEntry					deal				= null;
    /**
     * Inflater for ticket rows, branch rows, refund items and gallery cells.
     */
    private LayoutInflater				inflater			= null;
    private TextView					storeNameText		= null;
    private ImgGallery					gallery				= null;
    private TextView					productNameText		= null;
    private Button						branchButton		= null;
    private LinearLayout				branchLayout		= null;
    private Button						couponNumberButton	= null;
    private LinearLayout				couponNumberLayout	= null;
    private Button						refundButton		= null;
    private LinearLayout				refundLayout		= null;
    private RelativeLayout				storeIntroContainer	= null;
    private Button						storeIntroButton	= null;
    private LinearLayout				storeIntroLayout	= null;
    private TouchWebView				webView				= null;
    private TextView					fullProductNameText	= null;
    private Button						fullProductNameButton	= null;
    private LinearLayout				fullProductNameLayout	= null;
    private ScrollView					scrollView			= null;

    /**
     * Package-private rating views; onCreate makes both visible once a deal exists.
     */
    ImageView							ratingImage			= null;
    TextView							ratingCountText		= null;

    private Button						useButton			 = null;
    private TextView					dateText			 = null;
    private TextView					dateIndicatorText	 = null;

    /**
     * Shown while a booking request runs; the handler dismisses it when the result arrives, and
     * onDestroy dismisses it if it is still showing.
     */
    private ProgressDialog				progressDialog		 = null;
    /**
     * Footer holding the date views and the use button; hidden entirely for deal type 3.
     */
    private LinearLayout				bottomLayout		 = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before any row inflation below; ImageAdapter uses the same inflater.
        this.inflater = LayoutInflater.from(this);

        // Every findViewById lookup below depends on this layout being set first.
        this.setContentView(R.layout.my_coupons_item_view);
        this.storeNameText = (TextView)findViewById(R.id.item_view_sv_content_tv_store_name);
        this.gallery = (ImgGallery)findViewById(R.id.item_view_sv_content_ig_img);
        this.productNameText = (TextView)findViewById(R.id.item_view_sv_content_tv_product_name);

        this.branchButton = (Button)findViewById(R.id.item_view_sv_content_btn_branch);
        this.branchLayout = (LinearLayout)findViewById(R.id.item_view_sv_content_ll_branch);

        this.couponNumberButton = (Button)findViewById(R.id.item_view_sv_content_btn_my_coupon_number);
        this.couponNumberLayout = (LinearLayout)findViewById(R.id.item_view_sv_content_ll_my_coupon_number);

        this.refundButton = (Button)findViewById(R.id.item_view_sv_content_btn_refund);
        this.refundLayout = (LinearLayout)findViewById(R.id.item_view_sv_content_ll_refund);

        this.storeIntroContainer = (RelativeLayout)findViewById(R.id.item_view_sv_content_rl_store_intro);
        this.storeIntroButton = (Button) findViewById(R.id.item_view_sv_content_btn_store_intro);
        this.storeIntroLayout = (LinearLayout) findViewById(R.id.item_view_sv_content_ll_store_intro);
        this.webView = (TouchWebView) findViewById(R.id.item_view_sv_content_webview_store_intro);

        this.fullProductNameButton = (Button) findViewById(R.id.item_view_sv_content_btn_full_product_name);
        this.fullProductNameLayout = (LinearLayout) findViewById(R.id.item_view_sv_content_ll_full_product_name);
        this.fullProductNameText = (TextView) findViewById(R.id.item_view_sv_content_tv_full_product_name);

        this.ratingImage	 = (ImageView)findViewById(R.id.item_view_sv_content_rating_img);
        this.ratingCountText = (TextView)findViewById(R.id.item_view_sv_content_tv_rating_no);

        this.bottomLayout	= (LinearLayout)findViewById(R.id.my_coupons_item_view_ll_bottom);

        // Default collapsing state
        this.fullProductNameButton.setVisibility(View.VISIBLE);
        // Only the full product name and refund sections are collapsed here; the branch and ticket
        // sections are not set here, and the store intro is collapsed later in onCreate.
        this.fullProductNameLayout.setVisibility(View.GONE);
        this.refundButton.setVisibility(View.VISIBLE);
        this.refundLayout.setVisibility(View.GONE);

        this.scrollView = (ScrollView)findViewById(R.id.item_view_sv);

        this.dateIndicatorText  = (TextView) findViewById(R.id.my_coupons_item_view_tv_date_indicator);
        this.dateText  = (TextView) findViewById(R.id.my_coupons_item_view_tv_date);
        this.useButton = (Button)findViewById(R.id.my_coupons_item_view_btn_use);

        // If getInstance() returns null, the whole body is skipped and the screen keeps the bare
        // layout with no listeners wired.
        this.deal = DealEntry.getInstance();
        if (this.deal != null) {
            // 帳單字號
            if (this.deal.city_id == 7 || this.deal.city_id == 407) {
                // For city_id 7 or 407 the ticket header is relabelled with the bill number string
                // and the branch button is hidden; the same two ids later switch row numbers to
                // bill_no and date labels to shipping wording.
                this.couponNumberButton.setText(this.getString(R.string.my_bill_number));
                this.branchButton.setVisibility(View.GONE);
            }
            // 不顯示憑證
            if (this.deal.is_ticket_display == 0) {
                // The header and the rows container are hidden, but the rows are still built
                // below, so index lookups into couponNumberLayout keep working.
                this.couponNumberButton.setVisibility(View.GONE);
                this.couponNumberLayout.setVisibility(View.GONE);
            }

            this.storeNameText.setText(this.deal.store_name);
            // The adapter reads deal.img directly, so the gallery follows the list's current size
            // whenever it lays out.
            this.gallery.setAdapter(new ImageAdapter(this));
            this.gallery.setOnItemClickListener(this);
            this.productNameText.setText(this.deal.sp_name);

            // fullProductNameText holds product_name while productNameText holds sp_name; the full
            // name is only seen after its section is expanded.
            this.fullProductNameText.setText(this.deal.product_name);

            this.couponNumberButton.setOnClickListener(this);

            // Counts tickets with ticket_status 1; a count of zero later hides the refund section.
            int openTicketCount = 0;
            for (int i = 0 ; i < this.deal.ticket.size() ; i++) {
                // Each ticket gets its own row, appended to couponNumberLayout in list order, so
                // child index equals ticket index; onActivityResult and the handler rely on this
                // through getChildAt.
                View row = this.inflater.inflate(R.layout.item_view_ll_coupon_booking_info, null);
                TextView order = (TextView) row.findViewById(R.id.item_view_ll_coupon_info_tv_order);
                TextView number = (TextView) row.findViewById(R.id.item_view_ll_coupon_info_tv_ticket);

                Button booking = (Button) row.findViewById(R.id.item_view_ll_coupon_info_btn_booking);
                TextView bookingData = (TextView) row.findViewById(R.id.item_view_ll_coupon_info_tv_booking_data);

                Button rating = (Button) row.findViewById(R.id.item_view_ll_coupon_info_btn_rating);

                TicketEntry ticketEntry = deal.ticket.get(i);

                // Order numbers are 1-based for display, while the button tags below keep the
                // 0-based list index.
                order.setText(String.valueOf(i + 1));
                // 帳單編號
                if (this.deal.city_id == 7 || this.deal.city_id == 407) {
                    // For these city ids every row shows the same deal-level bill_no instead of
                    // the ticket's own number.
                    number.setText(String.valueOf(this.deal.bill_no));
                }
                // 憑證編號
                else {
                    number.setText(ticketEntry.ticket_no);
                }
                // 已使用
                if (ticketEntry.ticket_status != 1) {
                    // Any status other than 1 takes this branch: the row is dimmed and struck
                    // through, the booking button gives way to a date line, and a rating button
                    // may be offered.
                    order.setBackgroundResource(R.drawable.ticket_num_background_light);

                    // 中間刪除線
                    number.setPaintFlags(number.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                    bookingData.setVisibility(View.VISIBLE);
                    booking.setVisibility(View.GONE);

                    // A date that fails to parse leaves dateString empty, so the label is shown
                    // without a date.
                    Date date = ApiClient.parseDate(ticketEntry.ticket_used_date);
                    // M and d give unpadded month and day numbers, with a four-digit year first.
                    DateFormat sdf = new SimpleDateFormat("yyyy/M/d");
                    String dateString = date != null ? sdf.format(date) : "";
                    boolean			isVerified = false;
                    // Statuses 2, 7, 8, 9 and 10 count as verified and get the verify or shipping
                    // label. Every other non-1 status gets the invalid label; for example, status
                    // 3 prints invalid_date followed by the used date.
                    switch(ticketEntry.ticket_status) {
                    case 2:
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                        isVerified = true;

                        break;
                    }
                    // 已驗證
                    if (isVerified) {
                        // 實體核銷
                        if (this.deal.city_id == 7 || this.deal.city_id == 407) {
                            bookingData.setText(getResources().getString(R.string.shipping_date) + dateString);
                        }
                        // 一般核銷
                        else {
                            bookingData.setText(getResources().getString(R.string.verify_date) + dateString);
                        }
                    }
                    // 已失效
                    else {
                        bookingData.setText(getResources().getString(R.string.invalid_date) + dateString);
                    }

                    // Rating state
                    if (ticketEntry.rating_type == 0) {
                        // Is judge on
                        rating.setVisibility(View.VISIBLE);

                        // rating_type 0 keeps the button clickable and tags it with the ticket
                        // index so onClick can build this ticket's rating URL; 1 shows a static
                        // judged label; any other value hides the button.
                        rating.setTag(i);
                        rating.setOnClickListener(this);
                    } else if (ticketEntry.rating_type == 1) {
                        // Has been judge
                        rating.setVisibility(View.VISIBLE);

                        rating.setClickable(false);
                        rating.setBackgroundColor(Color.TRANSPARENT);
                        rating.setText(getResources().getString(R.string.judged));
                    } else {
                        // Is judge off
                        rating.setVisibility(View.GONE);
                    }
                }
                // 未使用
                else {
                    // Unused ticket. The booking button is tagged and wired even when booking is
                    // closed; in that case it is simply hidden.
                    openTicketCount ++;

                    booking.setTag(i);
                    booking.setOnClickListener(this);

                    // 是否開放預約
                    if (this.deal.is_open_booking == 1) {
                        booking.setVisibility(View.VISIBLE);

                        // is_booking 1 turns the button into a cancel action and shows the booking
                        // date; reservation 4 swaps the date label to the checked wording.
                        // is_booking 0 shows the reserve action and hides the date.
                        if (ticketEntry.is_booking == 1) {
                            bookingData.setVisibility(View.VISIBLE);

                            booking.setBackgroundResource(R.drawable.shape_btn_off);
                            booking.setText(this.getResources().getString(R.string.cancel));

                            // 已核銷
                            if (this.deal.reservation == 4) {
                                bookingData.setText(this.getResources().getString(R.string.checked_date) + ticketEntry.booking_date);
                            } else {
                                bookingData.setText(this.getResources().getString(R.string.reservation_date) + ticketEntry.booking_date);
                            }
                        } else {
                            bookingData.setVisibility(View.GONE);

                            booking.setBackgroundResource(R.drawable.shape_btn_on);
                            booking.setText(this.getResources().getString(R.string.reservation));
                        }
                    }
                    else {
                        booking.setVisibility(View.GONE);
                        bookingData.setVisibility(View.GONE);
                    }
                }

                // Rows are added even while couponNumberLayout is hidden, which keeps the indices
                // aligned.
                couponNumberLayout.addView(row);
            }

            // The not-open notice is appended after all ticket rows, so it never shifts a ticket
            // row's child index.
            if (this.deal.is_open_booking == 0) {
                TextView msg = new TextView(this);
                msg.setText(R.string.ticket_booking_not_open);
                couponNumberLayout.addView(msg);
            }

            // 顯示分店資訊
            this.branchButton.setOnClickListener(this);
            // One row per branch is appended to branchLayout. The call button's tag holds the
            // phone string and the map button's tag holds the branch index, for onClick.
            for (int i = 0 ; i < this.deal.branch.size() ; i++) {
                View row = this.inflater.inflate(R.layout.item_view_ll_branch_item, null);
                TextView name = (TextView) row.findViewById(R.id.item_view_ll_branch_item_tv_branch_name);
                TextView address = (TextView) row.findViewById(R.id.item_view_ll_branch_item_tv_branch_address);
                TextView phone = (TextView) row.findViewById(R.id.item_view_ll_branch_item_tv_branch_phone);
                TextView businessHours = (TextView) row.findViewById(R.id.item_view_ll_branch_item_tv_branch_business_hours);
                ImageButton phoneButton = (ImageButton) row.findViewById(R.id.item_view_ll_branch_item_btn_call);
                ImageButton mapButton = (ImageButton) row.findViewById(R.id.item_view_ll_branch_item_btn_map);

                phoneButton.setTag(this.deal.branch.get(i).branch_phone);
                phoneButton.setOnClickListener(this);

                mapButton.setTag(i);
                mapButton.setOnClickListener(this);

                name.setText(this.deal.branch.get(i).branch_name);
                // String concatenation turns a null address or phone into the text null rather
                // than passing null to setText.
                address.setText("" + this.deal.branch.get(i).branch_address);
                phone.setText("" + this.deal.branch.get(i).branch_phone);
                businessHours.setText(this.getResources().getString(R.string.business_hours) + this.deal.branch.get(i).branch_business_hours);
                branchLayout.addView(row);
            }

            // 退款說明
            if (!this.deal.isInstantDeal && openTicketCount != 0) {
                this.refundButton.setOnClickListener(this);

                // The loop body runs exactly once and adds a single item holding the fixed refund
                // instruction text.
                for (int i = 0 ; i <= 0 ; i++) {
                    LinearLayout item = (LinearLayout)this.inflater.inflate(R.layout.item_view_ll_item, null);
                    TextView desc = (TextView)this.inflater.inflate(R.layout.item_view_ll_item_desc, null);
                    desc.setText("請您至「客服中心 / 查詢消費記錄」填入您的訂購信箱，系統將發送一封購買記錄給您，再依步驟提出申請即可。");
                    item.addView(desc);

                    this.refundLayout.addView(item);
                }
            } else {
                this.refundButton.setVisibility(View.GONE);
                this.refundLayout.setVisibility(View.GONE);
            }
            // deal.type picks the footer. 0 disables the use button with a delivering label. 1
            // shows the validity period or instant-deal details and enables the ticket view. 2
            // shows the buy date with an unpublished label. 3 hides the footer and fills a verify
            // or shipping date. Other values leave the layout's defaults.
            switch (this.deal.type) {
            case 0:
                this.dateIndicatorText.setText(getResources().getString(R.string.purchase_date));
                this.dateText.setText("tvDate");
                this.useButton.setText(getResources().getString(R.string.coupon_delivering));
                this.useButton.setEnabled(false);
                this.useButton.setBackgroundResource(R.drawable.shape_btn_off);
                break;
            case 1:
                // Non-instant deals show start~end; if either date fails to parse, the range is
                // blank.
                if (!this.deal.isInstantDeal) {
                    // 實體核銷
                    if (this.deal.city_id == 7 || this.deal.city_id == 407) {
                        this.dateIndicatorText.setText(getResources().getString(R.string.shipping_date));
                    }
                    // 一般交易
                    else {
                        this.dateIndicatorText.setText(getResources().getString(R.string.discount_peried));
                    }

                    Date start_date = ApiClient.parseDate(this.deal.ticket_start_date);
                    Date end_date = ApiClient.parseDate(this.deal.ticket_expire_date);
                    if (start_date != null && end_date != null) {
                        DateFormat sdf = new SimpleDateFormat("yyyy/M/d");
                        String start = sdf.format(start_date);
                        String end = sdf.format(end_date);
                        this.dateText.setText(start + "~" + end);
                    } else {
                        this.dateText.setText("");
                    }

                    // Only type 1 wires the use button to onClick, which opens TicketViewActivity.
                    this.useButton.setText("查看兌換券");
                    this.useButton.setOnClickListener(this);

                    // This text view shows ticket_amount in both type 1 branches; the instant
                    // branch also gives it a ticket icon.
                    TextView instantDealsTextView = (TextView)findViewById(R.id.my_coupons_item_view_tv_instant_deals);
                    instantDealsTextView.setVisibility(View.VISIBLE);
                    instantDealsTextView.setText(" 可使用份數" + this.deal.ticket_amount + "份");

                } else {
                    // 即買即用
                    TextView instantTicketTextView = (TextView)findViewById(R.id.my_coupons_item_view_tv_instant_deals);
                    // Instant deals reuse the indicator and date views for a time window and a
                    // distance or promo line, each with a half-size icon in front.
                    instantTicketTextView.setVisibility(View.VISIBLE);

                    Date start_date = ApiClient.parseDate(this.deal.ticket_start_date);
                    Date end_date = ApiClient.parseDate(this.deal.ticket_expire_date);

                    BitmapDrawable clock = ((BitmapDrawable) this.getResources().getDrawable(R.drawable.little_clock));
                    // setCompoundDrawables uses the drawable's own bounds, so the bounds are set
                    // first. Scaling by 0.5 and casting to int truncates; for example, an
                    // intrinsic width of 45 gives 22.
                    clock.setBounds(0, 0, (int) (clock.getIntrinsicWidth() * 0.5), (int) (clock.getIntrinsicHeight() * 0.5));
                    dateIndicatorText.setCompoundDrawables(clock, null, null, null);

                    if (start_date != null && end_date != null) {
                        try {
                            Calendar c = Calendar.getInstance();
                            SimpleDateFormat sdf_date = new SimpleDateFormat("yyyy/M/d");
                            SimpleDateFormat sdf_time = new SimpleDateFormat("HH:mm");
                            // The start day is replaced by the today string when its formatted
                            // value matches the current day's. The comparison is on formatted day
                            // strings, so the time of day plays no part.
                            String now = sdf_date.format(start_date);
                            if (sdf_date.format(c.getTime()).contentEquals(now)) {
                                now = "今天";
                            }
                            String date = now + " " + sdf_time.format(start_date);

                            // When ticket_business_hours is 1, the line shows the day plus
                            // ticket_business_message. Otherwise it shows day, start time and end
                            // time in 24-hour HH:mm; for example, 09:30 and 18:00 read as the day,
                            // then 09:30~18:00.
                            if (this.deal.isInstantDeal && 1 == this.deal.ticket_business_hours ) {
                                dateIndicatorText.setText(now + " " + deal.ticket_business_message);
                            } else {
                                dateIndicatorText.setText(date + "~" + sdf_time.format(end_date));
                            }
                        } catch (Exception e) {
                            // A formatting failure is logged and leaves the indicator text as it
                            // was.
                            Log.e(TAG, "DateFormat failed", e);
                        }
                    } else {
                        dateIndicatorText.setText("");
                    }

                    BitmapDrawable people = ((BitmapDrawable) this.getResources().getDrawable(R.drawable.little_people));
                    people.setBounds(0, 0, (int) (people.getIntrinsicWidth() * 0.5), (int) (people.getIntrinsicHeight() * 0.5));
                    dateText.setCompoundDrawables(people, null, null, null);
                    // promo flag 1 shows promo_text. Otherwise a distance_time of 25 or less shows
                    // minutes, and anything higher shows distance_meter in kilometres to one
                    // decimal; for example, 3456 metres prints 3.5.
                    if (1 == this.deal.is_promo) {
                        dateText.setText(this.deal.promo_text);
                    } else
                    if (25 >= this.deal.distance_time ) {
                        dateText.setText("   約" + this.deal.distance_time + "分鐘");
                    } else {
                        dateText.setText("   距離" + String.format("%.1f", (this.deal.distance_meter/(double)1000)) + "公里");
                    }

                    BitmapDrawable ticket = ((BitmapDrawable) this.getResources().getDrawable(R.drawable.little_ticket));
                    ticket.setBounds(0, 0, (int) (ticket.getIntrinsicWidth() * 0.5), (int) (ticket.getIntrinsicHeight() * 0.5));
                    instantTicketTextView.setCompoundDrawables(ticket, null, null, null);

                    instantTicketTextView.setText(" 可使用份數" + this.deal.ticket_amount + "份");

                    this.useButton.setText("查看兌換券");
                    this.useButton.setOnClickListener(this);
                }
                break;
            case 2:
                this.dateIndicatorText.setText(getResources().getString(R.string.purchase_date));

                try {
                    // The purchase date comes from the first ticket. An empty ticket list throws
                    // IndexOutOfBoundsException, which is caught and leaves the date blank.
                    Date buy_date = ApiClient.parseDate(this.deal.ticket.get(0).ticket_buy_date);
                    if (buy_date != null && buy_date != null) {
                        DateFormat sdf = new SimpleDateFormat("yyyy/M/d");
                        String buy = sdf.format(buy_date);
                        this.dateText.setText(buy);
                    } else {
                        this.dateText.setText("");
                    }
                } catch(IndexOutOfBoundsException e) {
                    this.dateText.setText("");
                }

                this.useButton.setText(R.string.product_unpublished);
                this.useButton.setEnabled(false);
                this.useButton.setBackgroundResource(R.drawable.shape_btn_off);
                break;
            case 3:
                // Type 3 hides the whole footer, but the indicator, date and button inside it are
                // still filled in.
                this.bottomLayout.setVisibility(View.GONE);
                // 實體核銷
                if (this.deal.city_id == 7 || this.deal.city_id == 407) {
                    this.dateIndicatorText.setText(getResources().getString(R.string.shipping_date));
                    this.useButton.setText(getResources().getString(R.string.shipped));
                }
                // 一般交易
                else {
                    this.dateIndicatorText.setText(getResources().getString(R.string.verify_date));
                    this.useButton.setText(getResources().getString(R.string.verified));
                }

                try {
                    // Same first-ticket rule as type 2, using ticket_used_date.
                    Date use_date = ApiClient.parseDate(this.deal.ticket.get(0).ticket_used_date);
                    if (use_date != null && use_date != null) {
                        DateFormat sdf = new SimpleDateFormat("yyyy/M/d");
                        String use = sdf.format(use_date);
                        this.dateText.setText(use);
                    } else {
                        this.dateText.setText("");
                    }
                } catch(IndexOutOfBoundsException e) {
                    this.dateText.setText("");
                }
                this.useButton.setEnabled(false);
                this.useButton.setBackgroundResource(R.drawable.shape_btn_off);
                break;
            }

            // The store intro section always starts collapsed with its header visible.
            this.storeIntroButton.setVisibility(View.VISIBLE);
            this.storeIntroButton.setOnClickListener(this);
            this.storeIntroLayout.setVisibility(View.GONE);

            this.ratingImage.setVisibility(View.VISIBLE);
            this.ratingCountText.setVisibility(View.VISIBLE);

            // setRating is given ratingImage and store_rating_score; the count shows
            // store_rating_people in parentheses, so 12 becomes (12).
            ViewUtils.setRating(ratingImage, deal.store_rating_score);
            this.ratingCountText.setText(String.format("(%d)", deal.store_rating_people));

            // The intro page URL is ApiClient.getUrl(73) plus an ea parameter that
            // ApiClient.encode builds from the product id and a fixed suffix.
            String token = ApiClient.encode(this.deal.product_id + ";;;mapp14");
            String url = ApiClient.getUrl(73) + "?ea=" + token;
            this.webView.getSettings().setJavaScriptEnabled(true);
            this.webView.setVerticalScrollBarEnabled(true);
            this.webView.setScrollBarStyle(ScrollView.SCROLLBARS_OUTSIDE_OVERLAY);
            // A plain WebViewClient keeps link navigation inside this web view instead of handing
            // it to another app.
            this.webView.setWebViewClient(new WebViewClient());
            this.webView.loadUrl(url);

            // The full product name toggle is wired last; every other section header was wired
            // above.
            this.fullProductNameButton.setOnClickListener(this);
        }
    }

    /**
     * Gallery adapter over deal.img. Each cell is a recycled or newly inflated image item whose
     * picture is passed to MainApplication.displayImage.
     */
    private final class ImageAdapter extends BaseAdapter {

        private Context context = null;

        public ImageAdapter(Context context) {
            this.context = context;
        }

        @Override
        public final int getCount() {
            return deal.img.size();
        }

        @Override
        public final Object getItem(int position) {
            return deal.img.get(position);
        }

        @Override
        public final long getItemId(int position) {
            // The position doubles as the item id.
            return position;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            // convertView is reused when the gallery offers one, so only the first cells are
            // inflated.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_view_ig_img_item, null);
            }

            ImageView image = (ImageView)convertView.findViewById(R.id.item_view_ig_img_item_iv_img);

            // A position outside deal.img leaves the reused cell's image as it was and logs a
            // warning.
            if (deal != null && deal.img != null && position < deal.img.size()) {
                MainApplication.getInstance().displayImage(deal.img.get(position), image);
            } else {
                Log.w(TAG, "null...");
            }

            return convertView;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onStop()
    {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // A dialog still showing would outlive the activity's window, so it is dismissed here.
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }

        // After the base teardown, the content root's drawing cache is dropped and the whole view
        // tree is handed to ViewUtils.recycle.
        View view = findViewById(android.R.id.content);
        view.destroyDrawingCache();
        ViewUtils.recycle(view);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the image gallery registers for item clicks. The intent carries no extras, so the
        // tapped position is not passed on.
        if (parent.getId() == R.id.item_view_sv_content_ig_img) {

            Intent intent = new Intent(this, GalleryActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onClick(View v) {
        // Each section header toggles its content, swaps the header background between the
        // expanded and unexpanded drawables, and then scrolls to the header once layout settles.
        if (v.getId() == R.id.item_view_sv_content_btn_my_coupon_number) {
            // top is captured before the toggle, so the scroll target is where the header sat at
            // click time.
            final int top = v.getTop();
            // isShown also requires visible ancestors, so a section under a hidden parent counts
            // as collapsed and gets expanded.
            if (this.couponNumberLayout.isShown()) {
                v.setBackgroundResource(R.drawable.expandable_button_background_unexpanded);
                this.couponNumberLayout.setVisibility(View.GONE);
            }
            else {
                v.setBackgroundResource(R.drawable.expandable_button_background_expanded);
                this.couponNumberLayout.setVisibility(View.VISIBLE);
            }

            // The listener fires after the next layout pass, once the new visibility has been
            // measured, and then removes itself so each click scrolls only once.
            this.scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                @Override
                public final void onGlobalLayout() {
                    // Scroll after finish inflating
                    scrollView.smoothScrollTo(0, top);
                    scrollView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            });
        } else if (v.getId() == R.id.item_view_sv_content_btn_full_product_name) {
            final int top = v.getTop();
            if (this.fullProductNameLayout.isShown()) {
                v.setBackgroundResource(R.drawable.expandable_button_background_unexpanded);
                this.fullProductNameLayout.setVisibility(View.GONE);
            } else {
                v.setBackgroundResource(R.drawable.expandable_button_background_expanded);
                this.fullProductNameLayout.setVisibility(View.VISIBLE);
            }

            this.scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                @Override
                public final void onGlobalLayout() {
                    // Scroll after finish inflating
                    scrollView.smoothScrollTo(0, top);
                    scrollView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            });
        } else if (v.getId() == R.id.item_view_sv_content_btn_store_intro) {
            // The scroll target here is the intro container's top, not the button's.
            final int top = this.storeIntroContainer.getTop();
            if (this.storeIntroLayout.isShown()) {
                v.setBackgroundResource(R.drawable.expandable_button_background_unexpanded);
                this.storeIntroLayout.setVisibility(View.GONE);
            }
            else {
                v.setBackgroundResource(R.drawable.expandable_button_background_expanded);
                this.storeIntroLayout.setVisibility(View.VISIBLE);
            }

            this.scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                @Override
                public final void onGlobalLayout() {
                    // Scroll after finish inflating
                    scrollView.smoothScrollTo(0, top);
                    scrollView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            });
        }
        // 使用, 查看兌換券
        else if (v.getId() == R.id.my_coupons_item_view_btn_use) {
            // Opens TicketViewActivity with no extras; this is wired only for deal type 1.
            Intent intent = new Intent(this, TicketViewActivity.class);
            startActivity(intent);
        }
        // 顯示分店按鈕
        else if (v.getId() == R.id.item_view_sv_content_btn_branch) {
            // The branch and refund sections register the scroll only when expanding; collapsing
            // does not scroll.
            final int top = v.getTop();
            if (this.branchLayout.isShown()) {
                v.setBackgroundResource(R.drawable.expandable_button_background_unexpanded);
                this.branchLayout.setVisibility(View.GONE);
            }
            else {
                v.setBackgroundResource(R.drawable.expandable_button_background_expanded);
                this.branchLayout.setVisibility(View.VISIBLE);

                this.scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public final void onGlobalLayout() {
                        // Scroll after finish inflating
                        scrollView.smoothScrollTo(0, top);
                        scrollView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                });
            }
        }
        // 顯示退款按鈕
        else if (v.getId() == R.id.item_view_sv_content_btn_refund) {
            final int top = v.getTop();
            if (this.refundLayout.isShown()) {
                v.setBackgroundResource(R.drawable.expandable_button_background_unexpanded);
                this.refundLayout.setVisibility(View.GONE);
            }
            else {
                v.setBackgroundResource(R.drawable.expandable_button_background_expanded);
                this.refundLayout.setVisibility(View.VISIBLE);

                this.scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public final void onGlobalLayout() {
                        // Scroll after finish inflating
                        scrollView.smoothScrollTo(0, top);
                        scrollView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                });
            }
        }
        // 分店電話
        else if (v.getId() == R.id.item_view_ll_branch_item_btn_call) {
            // The tag holds branch_phone from onCreate. ACTION_DIAL opens the dialer with the
            // number filled in but does not place the call, and a device with no dialer is logged
            // instead of crashing.
            String phone = (String)v.getTag();
            try {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + phone));
                startActivity(intent);
            } catch(ActivityNotFoundException e) {
                Log.e(TAG, "Phone call failed, phone number = " + phone, e);
            }
        }
        // 分店位置
        else if (v.getId() == R.id.item_view_ll_branch_item_btn_map) {
            // The tag is the branch index. The geo URI uses 0,0 with a query of lat,lng(label), so
            // a map app shows the coordinates labelled with real_branch_address.
            int idx = (Integer) v.getTag();
            BranchEntry branchEntry= this.deal.branch.get(idx);
            Double lat = Double.valueOf(branchEntry.lat);
            Double lng = Double.valueOf(branchEntry.lng);
            String address = branchEntry.real_branch_address;

            Intent mapIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q="+lat+","+lng+"("+address+")"));
            startActivity(mapIntent);
        }
        // 預約
        else if (v.getId() == R.id.item_view_ll_coupon_info_btn_booking) {

            // 已核銷
            if (this.deal.reservation == 4) {
                // With reservation 4, every ticket's booking button only shows the cannot-cancel
                // message and opens nothing.
                DialogHelper.showDialog(this, "", this.getResources().getString(R.string.cannot_cancel_msg));
            } else {
                // The ticket index from the tag is sent as Idx with From 1 and request code 1;
                // onActivityResult reads Idx back to find the ticket.
                int idx = (Integer) v.getTag();
                // The token input joins ticket_no, a fixed site marker and the deal's mobile_phone
                // with ;;; separators before ApiClient.encode.
                String token = ApiClient.encode(this.deal.ticket.get(idx).ticket_no + ";;;mapp14;;;" + this.deal.mobile_phone);
                String mybooking_url = ApiClient.getUrl(75) + "?site=mapp14&ea="+token;
                Bundle b = new Bundle();
                b.putInt("Idx", idx);
                b.putInt("From", 1);
                b.putString("Url", mybooking_url);
                Log.d("Booking Url", mybooking_url);
                Intent intent = new Intent(this, BookingViewActivity.class);
                intent.putExtras(b);
                startActivityForResult(intent, 1);
            }
        }
        // 評分
        else if (v.getId() == R.id.item_view_ll_coupon_info_btn_rating) {
            // Rating uses From 2 and request code 2; its token joins ticket_no, mobile_phone, the
            // account email and bill_no with ::: separators.
            int idx = (Integer) v.getTag();

            String token = ApiClient.encode(this.deal.ticket.get(idx).ticket_no + ":::" +
                    this.deal.mobile_phone + ":::" + UserInfo.getAccountEmail() + ":::" +
                    String.valueOf(this.deal.bill_no));

            String mybooking_url = ApiClient.getUrl(81) + "?site=mapp14&c="+token;

            Bundle b = new Bundle();
            b.putInt("Idx", idx);
            b.putInt("From", 2);
            b.putString("Url", mybooking_url);
            Log.d("Rating Url", mybooking_url);
            Intent intent = new Intent(this, BookingViewActivity.class);
            intent.putExtras(b);
            startActivityForResult(intent, 2);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 1 (booking) starts the background booking request; request 2 (rating) stores the
        // returned Res as the ticket's rating_type. Other codes are ignored.
        switch(requestCode) {
            case 1:
                // Booking
                int bookingIdx = data.getExtras().getInt("Idx");
                // bookingIdx is the Idx sent in onClick and returned by BookingViewActivity.
                TicketEntry booking = this.deal.ticket.get(bookingIdx);

                // The non-cancelable dialog blocks further taps until the handler dismisses it.
                this.progressDialog = ProgressDialog.show(this, getResources().getString(R.string.handling), getResources().getString(R.string.booking_handling));
                this.progressDialog.setCancelable(false);
                // The task runs on a new thread and posts its result through handler, so views are
                // only touched on the main thread.
                BookingRequestTask task = new BookingRequestTask(this, String.valueOf(deal.product_id), booking.ticket_no);
                new Thread(task).start();
                break;
            case 2:
                // Rating
                int commentIdx = data.getExtras().getInt("Idx");
                // Res becomes the new rating_type; only a value of 1 changes the button, and any
                // other value leaves the row as drawn.
                int result = data.getExtras().getInt("Res");
                TicketEntry comment = this.deal.ticket.get(commentIdx);
                comment.rating_type = result;
                // set writes the same object back at the same index.
                this.deal.ticket.set(commentIdx, comment);

                // The lookup relies on ticket rows being the first children of couponNumberLayout,
                // in ticket order; a null row skips the update.
                View row = this.couponNumberLayout.getChildAt(commentIdx);
                if (row != null) {
                    Button rating = (Button) row.findViewById(R.id.item_view_ll_coupon_info_btn_rating);
                    if (comment.rating_type == 1) {
                        rating.setClickable(false);
                        rating.setBackgroundColor(Color.TRANSPARENT);
                        rating.setText(getResources().getString(R.string.judged));
                    }
                }
                break;
        }
    }

    /**
     * Runs off the main thread: fetches a BookingInfo through BookingInfo.getInstance and posts it
     * to handler with what 1, even when the result is null.
     */
    private final class BookingRequestTask implements Runnable {

        public BookingRequestTask(Context context, String product_id, String ticket_no) {
            this.context = context;
            this.product_id = product_id;
            this.ticket_no = ticket_no;
        }

        @Override
        public final void run() {
            // isbooking keeps its initial 0, since nothing in this class assigns it.
            BookingInfo bookingInfo = BookingInfo.getInstance(this.context, this.product_id, this.isbooking, this.ticket_no);

            // what 1 is the only code the handler acts on.
            Message msg = new Message();
            msg.what = 1;
            msg.obj = bookingInfo;
            handler.sendMessage(msg);
        }

        private Context context = null;
        private String product_id = null;
        private String ticket_no = null;
        private int isbooking = 0;
    }

    /**
     * Created when the activity is constructed on the main thread, so the handler is bound to that
     * thread's looper and handleMessage runs there.
     */
    private Handler handler = new Handler() {

        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
            case 1:
                // The dialog is dismissed before the null check, so a failed request still
                // unblocks the screen.
                progressDialog.dismiss();

                BookingInfo info = (BookingInfo)msg.obj;
                if (info != null) {
                    // m_Idx from the BookingInfo selects both the ticket entry and the row at the
                    // same child index.
                    TicketEntry ticketEntry = deal.ticket.get(info.m_Idx);
                    ticketEntry.is_booking = info.m_nIs_booking;
                    ticketEntry.booking_date = info.m_strBookingDate;
                    deal.ticket.set(info.m_Idx, ticketEntry);

                    View row = couponNumberLayout.getChildAt(info.m_Idx);
                    if (row != null) {
                        Button booking = (Button) row.findViewById(R.id.item_view_ll_coupon_info_btn_booking);
                        TextView bookingData = (TextView) row.findViewById(R.id.item_view_ll_coupon_info_tv_booking_data);

                        // Redraws the row the same way onCreate draws an unused ticket while
                        // booking is open.
                        if (ticketEntry.is_booking == 1) {
                            bookingData.setVisibility(View.VISIBLE);

                            booking.setBackgroundResource(R.drawable.shape_btn_off);
                            booking.setText(getResources().getString(R.string.cancel));
                            bookingData.setText(getResources().getString(R.string.reservation_date) + ticketEntry.booking_date);
                        } else {
                            bookingData.setVisibility(View.GONE);

                            booking.setText(getResources().getString(R.string.reservation));
                            booking.setBackgroundResource(R.drawable.shape_btn_on);
                        }
                    }
                }
                break;
            }
        }
    };

    @Override
    protected void onPause() {
        super.onPause();

        // onPause and onResume report to AnalyticsTracker as a pair for this activity.
        AnalyticsTracker.trackPause(this, this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        AnalyticsTracker.trackResume(this, this);
    }
}
