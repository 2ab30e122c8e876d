/*
 * Shows one deal's details, taken from the shared ProductEntry singleton, and lets the user buy,
 * share, call or map it. onCreate fills the header, the tag icons, the branch rows, the
 * highlights, the fine print and the rating, and loads a store intro page into a web view.
 * onResume sets the buy button's state and label and runs a countdown to expiry, which onPause
 * cancels along with the image task manager. Sharing is a two-step exchange: the menu starts
 * FacebookHandler with method 1 under request 1. When that returns with a stored access token,
 * onActivityResult starts it again with method 2 and the product's details.
 */
package com.lanranix.galrilix.dailydeals;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lanranix.galrilix.checkout.StoreAndQuantityActivity;
import com.lanranix.galrilix.common.ApiHelper;
import com.lanranix.galrilix.common.NetworkUtil;
import com.lanranix.galrilix.facebook.FacebookHandler;
import com.lanranix.galrilix.modal.BranchEntry;
import com.lanranix.galrilix.modal.ProductEntry;
import com.lanranix.galrilix.modal.UserInfo;
import com.lanranix.galrilix.ui.ImgGallery;
import com.lanranix.galrilix.ui.MessageDialog;
import com.lanranix.galrilix.analytics.AnalyticsTracker;
import com.lanranix.galrilix.util.ImageTaskManager;
import com.lanranix.galrilix.util.TouchWebView;
import com.lanranix.galrilix.util.ViewHelper;
import com.mirevex.galrilix2.R;

import java.util.Date;

/**
 * One listener serves the buy button, the four section toggles and every branch row's call and map
 * buttons, and each handler branches on the view id.
 */
public class DetailedItemInfoActivity extends Activity implements OnClickListener,
OnItemClickListener {

	private static final String TAG = DetailedItemInfoActivity.class.getSimpleName();

	private TextView storeNameText;
	private TextView productNameText;
	private TextView originalPriceText;
	private TextView orderCountText;
	/**
	 * Rewritten on every tick of the countdown timer created in onResume.
	 */
	TextView expiryText;

	private Button branchButton;
	private Button highlightsButton;
	private Button finePrintButton;

	Button buyButton;

	private ImgGallery gallery;
	private LinearLayout branchLayout;
	private LinearLayout highlightsLayout;
	private LinearLayout finePrintLayout;
	private ImageView ratingImage;
	private TextView ratingCountText;

	private ImageView dealTagEsImage;
	private ImageView dealTagLbsImage;
	private ImageView dealTagShImage;

	LayoutInflater inflater;

	ScrollView scrollView;

	/**
	 * The ProductEntry singleton captured in onCreate; onCreate iterates its branch, highlights
	 * and fine_print_labels, so these must be non-null before the activity starts.
	 */
	ProductEntry p;

	/**
	 * Created in onResume only while time remains, then cancelled and nulled in onPause, so each
	 * foreground period runs at most one timer.
	 */
	private CountDownTimer countDownTimer;
	private long expiryMillis;

	private Button storeIntroButton;
	private RelativeLayout storeIntroLayout;
	private LinearLayout storeIntroContentLayout;
	private TouchWebView webView;

	/**
	 * Built in onCreate, cancelled and dropped in onPause, and rebuilt in onResume when null.
	 */
	ImageTaskManager taskManager;
	/**
	 * Read from the "from_tab" extra, defaulting to 1, and passed to AnalyticsTracker.onPageStart
	 * on each resume.
	 */
	public int fromTab = 1;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request 1, the share started from the menu, is handled, and resultCode and data are
		// ignored. A stored Facebook token is the only condition for going on.
		switch (requestCode) {
		case 1:
			String fbAccessToken = UserInfo.getFacebookAccessToken(this);

			if (null != fbAccessToken) {

				int productId = ProductEntry.getInstance().product_id;
				Intent intent = new Intent();
				intent.putExtra("method", 2);
				intent.putExtra("name", ProductEntry.getInstance().store_name);
				intent.putExtra("caption", "www.galrilix.com");
				intent.putExtra("description", ProductEntry.getInstance().product_name);
				// Needs at least one product image; an empty img list would throw here.
				intent.putExtra("img", ProductEntry.getInstance().img.get(0));
				intent.putExtra("link", "http://www.galrilix.com/index-sub.php?pid=" + productId);
				intent.setClass(DetailedItemInfoActivity.this, FacebookHandler.class);
				// Request 2 has no case in this switch, so nothing more happens when the post step
				// returns.
				startActivityForResult(intent, 2);
			}
			break;

		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.daily_deals_item_view_btn_buy:
			// A promo with promote_type 3 opens promote_url in an external viewer, and every other
			// deal goes to StoreAndQuantityActivity. This listener is attached only in onResume
			// when time remains, so clicks arrive only for an open deal.
			if(1 == p.is_promo && null != p.promo_data && 3 == p.promo_data.promote_type){
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(p.promo_data.promote_url)));
			} else {
				Intent intent = new Intent(DetailedItemInfoActivity.this,
								StoreAndQuantityActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.item_view_sv_content_btn_store_intro:
			if (storeIntroContentLayout.isShown()) {
				v.setBackgroundResource(R.drawable.expandable_button_background_unexpanded);
				storeIntroContentLayout.setVisibility(View.GONE);
			} else {
				v.setBackgroundResource(R.drawable.expandable_button_background_expanded);
				storeIntroContentLayout.setVisibility(View.VISIBLE);
			}

			// The top is read before the relayout. The listener then scrolls once the next layout
			// pass has sized the toggled content, and removes itself so it fires once per click.
			// This section scrolls to its enclosing layout's top, while the other sections scroll
			// to their button's top.
			final int top4 = storeIntroLayout.getTop();

			scrollView.getViewTreeObserver().addOnGlobalLayoutListener(
					new OnGlobalLayoutListener() {
						@Override
						public final void onGlobalLayout() {
							scrollView.smoothScrollTo(0, top4);
							scrollView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
						}
					});

			break;
		case R.id.item_view_sv_content_btn_branch:
			if (branchLayout.isShown()) {
				v.setBackgroundResource(R.drawable.expandable_button_background_unexpanded);
				branchLayout.setVisibility(View.GONE);
			} else {
				v.setBackgroundResource(R.drawable.expandable_button_background_expanded);
				branchLayout.setVisibility(View.VISIBLE);
			}

			final int top = v.getTop();

			scrollView.getViewTreeObserver().addOnGlobalLayoutListener(
					new OnGlobalLayoutListener() {
						@Override
						public final void onGlobalLayout() {
							scrollView.smoothScrollTo(0, top);
							scrollView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
						}
					});

			break;
		case R.id.item_view_sv_content_btn_fine_print:
			if (finePrintLayout.isShown()) {
				v.setBackgroundResource(R.drawable.expandable_button_background_unexpanded);
				finePrintLayout.setVisibility(View.GONE);
			} else {
				v.setBackgroundResource(R.drawable.expandable_button_background_expanded);
				finePrintLayout.setVisibility(View.VISIBLE);
			}

			final int top2 = v.getTop();

			scrollView.getViewTreeObserver().addOnGlobalLayoutListener(
					new OnGlobalLayoutListener() {
						@Override
						public final void onGlobalLayout() {
							scrollView.smoothScrollTo(0, top2);
							scrollView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
						}
					});

			break;
		case R.id.item_view_sv_content_btn_highlights:
			if (highlightsLayout.isShown()) {
				v.setBackgroundResource(R.drawable.expandable_button_background_unexpanded);
				highlightsLayout.setVisibility(View.GONE);
			} else {
				v.setBackgroundResource(R.drawable.expandable_button_background_expanded);
				highlightsLayout.setVisibility(View.VISIBLE);
			}

			final int top3 = v.getTop();

			scrollView.getViewTreeObserver().addOnGlobalLayoutListener(
					new OnGlobalLayoutListener() {
						@Override
						public final void onGlobalLayout() {
							scrollView.smoothScrollTo(0, top3);
							scrollView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
						}
					});

			break;
		case R.id.item_view_ll_branch_item_btn_call:
			// The tag holds the branch's phone string set in onCreate. ACTION_DIAL only opens the
			// dialer pre-filled, and if no app can handle it the exception is logged and the click
			// does nothing.
			String phoneNumber = (String) v.getTag();
			try {
				Intent intentCall = new Intent(Intent.ACTION_DIAL);
				intentCall.setData(Uri.parse("tel:" + phoneNumber));
				startActivity(intentCall);
			} catch (ActivityNotFoundException ex) {
				Log.e(TAG, "Phone call failed, phone number = " + phoneNumber, ex);
			}				
			break;
		case R.id.item_view_ll_branch_item_btn_map:
			// The tag is the branch's index in p.branch, boxed as an Integer in onCreate.
			int branch = (Integer)v.getTag();
			BranchEntry b = p.branch.get(branch);
			try{
				// Unparsable coordinates throw NumberFormatException, and the catch shows an alert
				// instead of a map. For example, lat "25.03", lng "121.56" and address "A" give
				// geo:0,0?q=25.03,121.56(A).
				Double lat = Double.valueOf(b.lat);
				Double lng = Double.valueOf(b.lng);
				String address = b.real_branch_address;

				// The network check runs only after both coordinates parse, so the
				// missing-coordinates alert takes priority.
				if(!NetworkUtil.isNetworkAvailable(this)) {
					MessageDialog.createNoNetworkDialog(this).show();
				} else {
					Intent intent1 = new Intent(Intent.ACTION_VIEW, 
							Uri.parse("geo:0,0?q=" + lat + "," + lng + "(" + address + ")"));
					startActivity(intent1);	
				}


			}catch(NumberFormatException e){
				MessageDialog.createAlertDialog(this, "打開地圖失敗", "此商家未提供地址").show();
			}
			break;
		default:
			break;
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		inflater = LayoutInflater.from(this);
		p = ProductEntry.getInstance();

		setContentView(R.layout.daily_deals_item_view);

		// The launching intent must carry extras, or getInt is called on null.
		Bundle b = getIntent().getExtras();
		fromTab = b.getInt("from_tab", 1);

		storeNameText = (TextView) findViewById(R.id.item_view_sv_content_tv_store_name);
		gallery = (ImgGallery) findViewById(R.id.item_view_sv_content_ig_img);
		productNameText = (TextView) findViewById(R.id.item_view_sv_content_tv_product_name);
		branchButton = (Button) findViewById(R.id.item_view_sv_content_btn_branch);
		branchLayout = (LinearLayout) findViewById(R.id.item_view_sv_content_ll_branch);
		highlightsButton = (Button) findViewById(R.id.item_view_sv_content_btn_highlights);
		highlightsLayout = (LinearLayout) findViewById(R.id.item_view_sv_content_ll_highlights);
		finePrintButton = (Button) findViewById(R.id.item_view_sv_content_btn_fine_print);
		finePrintLayout = (LinearLayout) findViewById(R.id.item_view_sv_content_ll_fine_print);
		storeIntroButton = (Button) findViewById(R.id.item_view_sv_content_btn_store_intro);
		storeIntroLayout = (RelativeLayout) findViewById(R.id.item_view_sv_content_rl_store_intro);
		storeIntroContentLayout = (LinearLayout) findViewById(R.id.item_view_sv_content_ll_store_intro);

		ratingImage = (ImageView) findViewById(R.id.item_view_sv_content_rating_img);
		ratingCountText = (TextView) findViewById(R.id.item_view_sv_content_tv_rating_no);

		webView = (TouchWebView) findViewById(R.id.item_view_sv_content_webview_store_intro);

		originalPriceText = (TextView) findViewById(R.id.daily_deals_item_view_tv_org_price);
		orderCountText = (TextView) findViewById(R.id.daily_deals_item_view_tv_order_no);
		expiryText = (TextView) findViewById(R.id.daily_deals_item_view_tv_expiry_date);
		buyButton = (Button) findViewById(R.id.daily_deals_item_view_btn_buy);

		scrollView = (ScrollView) findViewById(R.id.item_view_sv);

		dealTagEsImage = (ImageView) findViewById(R.id.item_view_sv_content_tv_img_dealtag_es);
		dealTagLbsImage = (ImageView) findViewById(R.id.item_view_sv_content_tv_img_dealtag_lbs);
		dealTagShImage = (ImageView) findViewById(R.id.item_view_sv_content_tv_img_dealtag_sh);

		taskManager = new ImageTaskManager(this);

		storeNameText.setText(p.store_name);
		gallery.setAdapter(new ImageGalleryAdapter(this, this));
		// Clicks on any gallery image are routed to onItemClick.
		gallery.setOnItemClickListener(this);
		// pictureIconWidth is the left margin for the next tag icon. It is 20 dp when no earlier
		// icon is shown and moves one icon step (90 dp minus 20 dp) further after each icon shown.
		int pictureIconWidth = ViewHelper.dpToPx(this, 20f);


		// Leading ideographic spaces leave room for the deal tag icons drawn over the product name
		String deal_tag = "";
		// Worked example with all three tags: the travel icon sets the margin to 90 dp, the
		// local-services icon goes at 90 dp and moves it to 160 dp, and the shipment icon goes at
		// 160 dp. With only shipments set, that icon sits at 20 dp.
		if(p.travel == 1) {
			deal_tag = deal_tag + "\u3000\u3000\u3000\u3000\u3000 ";
			dealTagEsImage.setVisibility(View.VISIBLE);
			pictureIconWidth = ViewHelper.dpToPx(this, 90f);
		}

		/* Local Services */
		if((p.extra & 1) == 1){				

			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);

			layoutParams = 
					(RelativeLayout.LayoutParams) dealTagLbsImage.getLayoutParams(); //取得 ImageView 物件裡的排版設定

			layoutParams.leftMargin = pictureIconWidth;
			dealTagLbsImage.setLayoutParams(layoutParams);

			dealTagLbsImage.setVisibility(View.VISIBLE);

			// Only the first tag's padding ends in an ASCII space; a later tag adds five
			// ideographic spaces without it.
			if(deal_tag != "") {
				deal_tag = deal_tag + "\u3000\u3000\u3000\u3000\u3000";
			}
			else {
				deal_tag = deal_tag + "\u3000\u3000\u3000\u3000\u3000 ";
			}

			pictureIconWidth += ViewHelper.dpToPx(this, 90f) - ViewHelper.dpToPx(this, 20f);
		}

		/* Shipment */
		if((p.shipments & 1) == 1) {

			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);

			layoutParams =
					(RelativeLayout.LayoutParams)dealTagShImage.getLayoutParams(); //取得 ImageView 物件裡的排版設定

			layoutParams.leftMargin = pictureIconWidth;
			dealTagShImage.setLayoutParams(layoutParams);

			dealTagShImage.setVisibility(View.VISIBLE);

			if(deal_tag != "") {
				// The shipment tag adds four ideographic spaces and leaves pictureIconWidth alone,
				// since no icon follows it.
				deal_tag = deal_tag + "\u3000\u3000\u3000\u3000";
			}
			else {
				deal_tag = deal_tag + "\u3000\u3000\u3000\u3000 ";
			}
		}

		// For example, local services plus shipment gives nine ideographic spaces and one ASCII
		// space before the name.
		productNameText.setText(deal_tag + p.product_name);
		branchButton.setOnClickListener(this);

		originalPriceText.setText("原價 $" + p.org_price);
		orderCountText.setText(p.order_no + " 份已販售");

		// Adds one inflated row per branch, in list order; the button tags tie each row's buttons
		// back to its branch.
		for (int i = 0; i < p.branch.size(); i++) {
			View itemView = inflater.inflate(R.layout.item_view_ll_branch_item, null);

			TextView tvName = (TextView) itemView.findViewById(R.id.item_view_ll_branch_item_tv_branch_name);
			TextView tvAddress = (TextView) itemView.findViewById(R.id.item_view_ll_branch_item_tv_branch_address);
			TextView tvPhone = (TextView) itemView.findViewById(R.id.item_view_ll_branch_item_tv_branch_phone);
			TextView tvHours = (TextView) itemView.findViewById(R.id.item_view_ll_branch_item_tv_branch_business_hours);
			ImageButton bCall = (ImageButton) itemView.findViewById(R.id.item_view_ll_branch_item_btn_call);
			ImageButton bMap = (ImageButton) itemView.findViewById(R.id.item_view_ll_branch_item_btn_map);
			bCall.setTag(p.branch.get(i).branch_phone);
			bCall.setOnClickListener(this);
			bMap.setTag(new Integer(i));
			bMap.setOnClickListener(this);

			tvName.setText(p.branch.get(i).branch_name);

			String address = p.branch.get(i).branch_address;
			// The whole address row is hidden when the address is null or empty. An empty phone
			// hides only the phone text, and the call button stays visible.
			if ((null == address) || (address.length() == 0)) {
				LinearLayout ll = (LinearLayout) itemView.findViewById(R.id.item_view_ll_branch_item_ll_branch_address);
				ll.setVisibility(View.GONE);
			} else {
				tvAddress.setText("" + address);
			}

			String phone = p.branch.get(i).branch_phone;
			if ((null == phone) || (phone.length() == 0)) {
				tvPhone.setVisibility(View.GONE);
			} else {
				tvPhone.setText("" + phone);
			}

			tvHours.setText("營業時間：" + p.branch.get(i).branch_business_hours);

			branchLayout.addView(itemView);
		}

		highlightsButton.setOnClickListener(this);
		for (int i = 0; i < p.highlights.size(); i++) {
			LinearLayout ll = (LinearLayout) inflater.inflate(R.layout.item_view_ll_item, null);
			TextView tv = (TextView) inflater.inflate(R.layout.item_view_ll_item_desc, null);
			tv.setText(p.highlights.get(i));
			ll.addView(tv);
			highlightsLayout.addView(ll);
		}

		finePrintButton.setOnClickListener(this);
		// fine_print_labels is an array, unlike the highlights list, so it is walked by length.
		for (int i = 0; i < p.fine_print_labels.length; i++) {
			LinearLayout ll = (LinearLayout) inflater.inflate(R.layout.item_view_ll_item, null);
			TextView tv = (TextView) inflater.inflate(R.layout.item_view_ll_item_desc, null);
			tv.setText(p.fine_print_labels[i]);
			ll.addView(tv);
			finePrintLayout.addView(ll);
		}

		ViewHelper.setRatingImage(ratingImage, p.store_rating_score);
		// For example, 12 raters shows "(12)".
		ratingCountText.setText(String.format("(%d)", p.store_rating_people));

		storeIntroButton.setVisibility(View.VISIBLE);
		ratingImage.setVisibility(View.VISIBLE);
		ratingCountText.setVisibility(View.VISIBLE);
		// The store intro starts collapsed, so the first click on its button expands it.
		storeIntroContentLayout.setVisibility(View.GONE);

		storeIntroButton.setOnClickListener(this);

		String productId = String.valueOf(p.product_id);
		// The product id and a fixed suffix are joined with ";;;", passed through
		// ApiHelper.encrypt, and sent as the "ea" query parameter.
		String queryStr = ApiHelper.encrypt(productId + ";;;" + "mapp6");
		String url = ApiHelper.getUrl(73) + "?" + "ea=" + queryStr;

		webView.getSettings().setJavaScriptEnabled(true);
		webView.setVerticalScrollBarEnabled(true);
		webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		// A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
		// a browser.
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(url);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without inflating anything, because onPrepareOptionsMenu fills the menu
		// each time it is shown.
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the drawing cache of the whole content tree and passes it to
		// ViewHelper.unbindDrawables after the activity is destroyed.
		View v = findViewById(android.R.id.content);
		v.destroyDrawingCache();
		ViewHelper.unbindDrawables(v);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		// Only gallery clicks are handled, and any position opens GalleryActivity without passing
		// the clicked index.
		switch (parent.getId()) {
		case R.id.item_view_sv_content_ig_img:
			startActivity(new Intent(this, GalleryActivity.class));
			break;
		default:
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.menu_share:
			Intent intent = new Intent();
			intent.putExtra("method", 1);
			intent.setClass(this, FacebookHandler.class);

			// Request code 1 is what onActivityResult waits for to start the second share step.
			startActivityForResult(intent, 1);

			return true;
		}

		return false;
	}

	@Override
	protected void onPause() {
		super.onPause();

		// Pairs with the onPageStart call in onResume.
		AnalyticsTracker.onPageEnd(this);

		if (null != taskManager) {
			taskManager.cancel();
		}
		taskManager = null;

		if (null != countDownTimer) {
			countDownTimer.cancel();
		}
		countDownTimer = null;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Clearing first keeps repeated prepare calls from adding the share item twice.
		menu.clear();

		MenuInflater menuInflater = getMenuInflater();
		menuInflater.inflate(R.menu.share, menu);

		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();

		if (null == taskManager) {
			taskManager = new ImageTaskManager(this);
		}

		AnalyticsTracker.onPageStart(this, fromTab);

		// The "END" status is checked first, so a sold-out deal is shown as sold out even when its
		// expiry date cannot be parsed. order_status must be non-null.
		Date expiryDate = ApiHelper.parseDate(p.expiry_date);
		if (p.order_status.equals("END")) {

			buyButton.setText("搶購一空");
			buyButton.setEnabled(false);
			buyButton.setBackgroundResource(R.drawable.button_dark);

		} else if (null == expiryDate) {

			// With an unparsable expiry date the button keeps its layout text and gets no click
			// listener, so tapping it does nothing.
			Log.e(TAG, "onCreate(), expiryDate is null");

		} else {

			expiryMillis = expiryDate.getTime();

			long currentMillis = System.currentTimeMillis();
			// A positive remainder starts a one-second countdown and sets the price label; zero or
			// less disables the button at once and starts no timer.
			long timeRemainingMillis = expiryMillis - currentMillis;

			if (timeRemainingMillis > 0) {
				countDownTimer = new CountDownTimer(timeRemainingMillis, 1000) {
					@Override
					public void onFinish() {
						buyButton.setText("已過期");
						buyButton.setEnabled(false);
						buyButton.setBackgroundResource(R.drawable.button_dark);
					}
					@Override
					public void onTick(long millisUntilFinished) {
						// Hours are not capped at a day. For example, 3,725,000 ms left is 3725 s,
						// which shows 1 hour, 2 minutes and 5 seconds; 50 hours left shows as 50.
						expiryText.setText("剩餘" + ((millisUntilFinished / 1000) / 60) / 60 + " 小時"
								+ ((millisUntilFinished / 1000) / 60) % 60 + " 分 "
								+ (millisUntilFinished / 1000) % 60 + " 秒");
					}
				};
				countDownTimer.start();
			}
			if (timeRemainingMillis <= 0) {
				buyButton.setText("已過期");
				buyButton.setEnabled(false);
				buyButton.setBackgroundResource(R.drawable.button_dark);
			} else {
				// Labels are chosen in this order: promo with promote_type 2, then city_id 19,
				// then sp_flag 1 with a starting-from price, then the plain buy label.
				if(1 == p.is_promo && null != p.promo_data && 2 == p.promo_data.promote_type) {
					buyButton.setText("$" + p.price + " 取得優惠券");
				} else {
					if (p.city_id == 19) {
						buyButton.setText("$" + p.price + " 立刻幫助");
					} else {
						if (1 == p.sp_flag) {
							buyButton.setText("$" + p.price + "起 馬上購買");
						} else {
							buyButton.setText("$" + p.price + " 馬上購買");
						}
					}
				}
				// Only this branch attaches the listener, so sold-out, expired and undated deals
				// never respond to taps.
				buyButton.setOnClickListener(this);
			}
		}
	}

}
