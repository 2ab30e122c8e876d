/*
 * Shows one deal's detail screen from the shared ProductEntry singleton. onCreate copies that
 * entry into productSnapshot, builds a tabbed ViewPager of fragments and sets the buy button's
 * text, style and click handling from order_status, expiry_date and the promo fields. Sharing runs
 * from the share popup through shareOptionListener to shareTo. When no signed-in account email is
 * available, it first asks for an email and runs GmUidTask on a worker thread, which posts message
 * 2001 back to messageHandler to finish the share. onResume copies productSnapshot back into the
 * singleton, and onSaveInstanceState stores it as JSON so a recreated activity restores the same
 * deal.
 */
package com.lanranix.galrilix.dailydeals.details;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.lanranix.galrilix.MainApplication;
import com.lanranix.galrilix.api.ApiClient;
import com.lanranix.galrilix.api.ApiRequest;
import com.lanranix.galrilix.checkout.StoreAndQuantityActivity;
import com.lanranix.galrilix.dailydeals.list.DailyDealListActivity;
import com.lanranix.galrilix.favorite.BadgeCounter;
import com.lanranix.galrilix.favorite.FavoriteProduct;
import com.lanranix.galrilix.modal.OnlineSupportMgr;
import com.lanranix.galrilix.modal.ProductEntry;
import com.lanranix.galrilix.modal.Token;
import com.lanranix.galrilix.modal.UserInfo;
import com.lanranix.galrilix.analytics.AnalyticsTracker;
import com.lanranix.galrilix.ui.DialogHelper;
import com.lanranix.galrilix.ui.WebviewActivity;
import com.lanranix.galrilix.util.AppInfo;
import com.lanranix.galrilix.util.FavorityIntroPopup;
import com.lanranix.galrilix.util.Logger;
import com.lanranix.galrilix.util.SharePopup;
import com.lanranix.galrilix.util.ViewUtils;
import com.viewpagerindicator.TabPageIndicator;
import com.mirevex.galrilix2.R;

import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Date;
import java.util.HashMap;

public class DetailItemInfoFragmentActivity extends FragmentActivity implements View.OnClickListener, FavorityIntroPopup.FavoriteIconListener {

	/**
	 * Used as the log tag in the Logger.error calls of the favourite popup methods.
	 */
	public static final String TAG = DetailItemInfoFragmentActivity.class.getSimpleName();

	ViewPager viewPager;
	TabPageIndicator tabIndicator;
	private Button buyButton;

	/**
	 * Expiry moment in epoch milliseconds; set only when the order is not "END" and expiry_date
	 * parses to a date.
	 */
	private long expiryTime;
	/**
	 * Created only when the expiry is still in the future; onDestroy cancels it.
	 */
	private CountDownTimer countDownTimer;

	private LinearLayout backButtonLayout;
	private ImageView supportIcon;
	private LinearLayout shareLayout;
	private TextView productNameView;
	private TextView attentionCountView;
	private View attentionContainer;
	/**
	 * True until the first onResume runs; that first pass handles the sold-out popup and rating
	 * prompt, and later passes show the favourite intro instead.
	 */
	private Boolean firstResume = true;
	/**
	 * Copied from the "promote_peen" intent extra in onStart; a value of 1 makes the first
	 * onResume show the rating dialog, which then resets it to 0.
	 */
	public int promotePeen = 0;
	private SharePopup sharePopup;

	/**
	 * Private copy of the deal taken in onCreate; it refills the shared singleton on each resume
	 * and is what onSaveInstanceState writes out.
	 */
	private ProductEntry productSnapshot = ProductEntry.getEmptyInstance();
	/**
	 * Last share link built by shareTo; it is reset to an empty string at the start of every call.
	 */
	private String shareUrl;

	/**
	 * Handles taps on the four share targets. It dismisses the popup first, so sharePopup must
	 * already be set by showShareMenu. A signed-in user with a non-empty account email shares at
	 * once with the account uid; everyone else gets the email dialog.
	 */
	private View.OnClickListener shareOptionListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			sharePopup.dismiss();

			switch (v.getId()) {
				case R.id.shareto_view_ll_facebook:
				case R.id.shareto_view_ll_facebook_messenger:
				case R.id.shareto_view_ll_line:
				case R.id.shareto_view_ll_email:
					if (UserInfo.checkSingIn(DetailItemInfoFragmentActivity.this)) {
						UserInfo.getInstance(v.getContext());
						if (!TextUtils.isEmpty(UserInfo.getAccountEmail())) {
							shareTo(v.getId(), String.valueOf(UserInfo.getAccountUid()));
							return;
						}
					}
					AlertDialog.Builder builder = new AlertDialog.Builder(DetailItemInfoFragmentActivity.this);
					// Prefills the dialog with the last email the user confirmed, which is stored
					// under the preference key "share_to_email".
					final String email = MainApplication.getInstance().getStringPref("share_to_email", "");
					builder.setTitle("請輸入 Email");
					builder.setMessage("好友首購成功，麻吉券將寄到此信箱");
					final EditText text = new EditText(DetailItemInfoFragmentActivity.this);
					// Stores the tapped view id on the EditText so the positive button can tell
					// which share target to resume.
					text.setTag(v.getId());
					text.setText(email);
					// TYPE_TEXT_VARIATION_EMAIL_ADDRESS makes the keyboard offer email input.
					text.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
					// Puts the cursor after the prefilled text.
					text.setSelection(email.length());
					builder.setView(text);
					builder.setPositiveButton("確定", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							int id = (Integer) text.getTag();
							String emailStr = text.getText().toString();
							// The only validation is non-empty text containing "@". Failing input
							// shows a message; the dialog still closes and nothing is shared.
							if (TextUtils.isEmpty(emailStr) || emailStr.indexOf("@") == -1) {
								DialogHelper
										.showMessage(DetailItemInfoFragmentActivity.this, "訊息通知", "請輸入您的 Email。");
							} else {
								MainApplication.getInstance().setStringPref("share_to_email", emailStr);
								// Must be set before the worker thread starts, because the 2001
								// handler reads pendingShareId to pick the share target.
								pendingShareId = id;
								HashMap<String, String> params = new HashMap<String, String>();
								params.put("account", emailStr);
								params.put("cmd", "android");
								params.put("version", "dealapp-android-" + AppInfo.versionName);
								// Signed-in users with a positive uid also send gm_uid plus "ea",
								// the encrypted string "uid:::mobilePhone".
								if (UserInfo.checkSingIn(DetailItemInfoFragmentActivity.this)) {
									int accountId = UserInfo.getAccountUid();
									if (accountId > 0) {
										params.put("gm_uid", String.valueOf(accountId));
										params.put(
												"ea",
												ApiClient.encrypt(String.valueOf(accountId) + ":::" + UserInfo
														.getSignInMobilePhone(DetailItemInfoFragmentActivity.this)));
									}
								}
								// The network call runs off the main thread; its result returns
								// only through messageHandler message 2001.
								new Thread(new GmUidTask(params)).start();
							}
						}
					});
					// The negative button only lets the dialog dismiss itself.
					builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {

						}
					});
					builder.show();
					break;
			}
		}
	};

	/**
	 * Share target view id waiting for GmUidTask to finish; written on the main thread before the
	 * task starts.
	 */
	protected int pendingShareId;
	/**
	 * Created without a Looper argument during activity construction, so it runs on the main
	 * thread. That lets GmUidTask and the delayed posts touch views safely.
	 */
	private Handler messageHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				// sold out: thank-you dialog or favourite prompt
				case 2002:
					if (ProductEntry.getInstance().city_id == 19) {
						DialogHelper.showMessage(DetailItemInfoFragmentActivity.this, "謝謝您", "本檔募集大成功");
					}
					else {
						showSoldoutFavorityIntroView(backButtonLayout);
					}
					break;
				// gm_uid received for a pending share
				case 2001:
					shareTo(pendingShareId, String.valueOf(msg.obj));
					break;
				// hide the attention counter
				case 2004:
					if (attentionContainer != null) {
						attentionContainer.setVisibility(View.GONE);
					}
					break;
				default:
					break;
			}
		}

	};

	/**
	 * Builds a tracking link for the chosen target and hands it to Facebook, Messenger, LINE or
	 * email. An empty uid does nothing and leaves shareUrl empty; an unknown view id keeps ref at
	 * 0.
	 */
	private void shareTo(int id, String uid) {
		shareUrl = "";
		if (!TextUtils.isEmpty(uid)) {
			int ref = 0;
			if (id == R.id.shareto_view_ll_facebook) {
				ref = 243;
			}
			else if (id == R.id.shareto_view_ll_facebook_messenger) {
				ref = 310;
			}
			else if (id == R.id.shareto_view_ll_line) {
				ref = 244;
			}
			else if (id == R.id.shareto_view_ll_email) {
				ref = 242;
			}

			// Example: tab index 2, uid "123", product 456 and Facebook ref 243 produce
			// "...ch_id=2&agent=123&pid=456&ref=243&pts=" followed by the current milliseconds.
			String url = String.format(
					"http://www.deals.example/deal.php?ch_id=%d&agent=%s&pid=%d&ref=%s&pts=%s",
					MainApplication.getInstance().getTabIndex(), uid, ProductEntry.getInstance().product_id,
					ref, System.currentTimeMillis());
			// du_id is appended only when the "DataCache" preferences hold a non-empty "Du_Id".
			SharedPreferences p1 = getSharedPreferences("DataCache", MODE_PRIVATE);
			String duId = p1.getString("Du_Id", "");
			if (!TextUtils.isEmpty(duId)) {
				url += "&du_id=" + duId;
			}
			shareUrl = url;

			// Logs the share with the same ref value that the link carries.
			AnalyticsTracker.trackShare(this,
					ProductEntry.getInstance().product_id, ref);

			String shareTitle = buildShareTitle();

			if (id == R.id.shareto_view_ll_facebook) {
				// Facebook uses the SDK ShareDialog with the link, shortened title, product name
				// and first product image.
				ShareDialog.show(this,
						new ShareLinkContent.Builder()
								.setContentUrl(Uri.parse(shareUrl))
								.setContentTitle(buildShareTitle())
								.setContentDescription(ProductEntry.getInstance().product_name)
								.setImageUrl(Uri.parse(ProductEntry.getInstance().img.get(0)))
								.build());
			}
			else if (id == R.id.shareto_view_ll_facebook_messenger) {
				// The Messenger package must be installed; otherwise only a toast is shown.
				if (ViewUtils.isAppInstalled(this, "com.facebook.orca")) {
					ViewUtils.shareToMessenger(this, shareTitle + "\r\n " + shareUrl);
				}
				else {
					Toast.makeText(this, "請先安裝 Facebook Messenger。 ", Toast.LENGTH_SHORT).show();
				}
			}
			else if (id == R.id.shareto_view_ll_line) {
				// An installed LINE app receives the title and link directly. Without it, the
				// URL-encoded text is opened through LINE's web message URL with ACTION_VIEW.
				if (ViewUtils.isAppInstalled(this, "jp.naver.line.android")) {
					ViewUtils.shareToLine(this, shareTitle + "\n" + url);
				}
				else {
					String urlEncodedString = null;
					try {
						urlEncodedString = URLEncoder.encode(shareTitle + " " + url, "utf-8");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
						// UTF-8 is always supported by Java, so this fallback to unencoded text
						// should never run.
						urlEncodedString = shareTitle + " " + url;
					}

					String line = "http://line.naver.jp/R/msg/text/" + urlEncodedString;

					Intent line_intent = new Intent(Intent.ACTION_VIEW);
					line_intent.setData(Uri.parse(line));
					startActivity(line_intent);
				}
			}
			else if (id == R.id.shareto_view_ll_email) {
				// The HTML body goes through Html.fromHtml. ACTION_SENDTO with "mailto:" limits
				// handlers to email apps, and if none exists the exception is swallowed without
				// notice.
				String content = String.format("這個還不錯！可以買<p>%s<p><a href='%s'>%s</a>",
						ProductEntry.getInstance().product_name, url, url);
				Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
				intent.putExtra(Intent.EXTRA_SUBJECT, shareTitle);
				intent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(content));
				try {
					startActivity(intent);
				} catch (ActivityNotFoundException e) {
				}
			}
		}
	}

	/**
	 * When recreated, this rebuilds the singleton from the "product_data" JSON saved by
	 * onSaveInstanceState before anything reads it.
	 */
	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			if (savedInstanceState.containsKey("product_data")) {
				String localProductData = savedInstanceState.getString("product_data");
				if (localProductData != null && localProductData.length() > 0) {
					ProductEntry product = ViewUtils.fromJson(localProductData, ProductEntry.class);
					if (product != null) {
						ProductEntry.getInstance().fillData(product);
					}
				}
			}
		}
		// The snapshot is taken after the restore, so it holds either the restored deal or the one
		// the caller left in the singleton.
		productSnapshot.fillData(ProductEntry.getInstance());

		setContentView(R.layout.simple_tabs);

		backButtonLayout = (LinearLayout) findViewById(R.id.my_back_btn);
		shareLayout = (LinearLayout) findViewById(R.id.daily_deals_item_ll_share);
		productNameView = (TextView) findViewById(R.id.daily_deals_item_view_product_name);
		tabIndicator = (TabPageIndicator) findViewById(R.id.indicator);
		viewPager = (ViewPager) findViewById(R.id.pager);

		buyButton = (Button) findViewById(R.id.daily_deals_item_view_btn_buy);

		attentionCountView = (TextView) findViewById(R.id.attention_count);
		attentionContainer = findViewById(R.id.attention_container);
		// An empty looking_cnt is shown as "0".
		String attentionCount = TextUtils.isEmpty(ProductEntry.getInstance().looking_cnt) ? "0" : ProductEntry
				.getInstance().looking_cnt;
		attentionCountView.setText(getString(R.string.attention_count, attentionCount));

		if (!ProductEntry.getInstance().isCouponDisount()) {
			((TextView) findViewById(R.id.coupon_discount_warning)).setVisibility(View.VISIBLE);
		}

		String[] xItems;
		// The exchange style only recolours the button; its text is chosen further down.
		if (ProductEntry.getInstance().exchange_flag == 1) {
			buyButton.setBackgroundResource(R.color.maji_coin_button_background);
			buyButton.setTextColor(this.getResources().getColorStateList(R.color.maji_coin_button_text_color));
		}

		// Only the extra's presence matters, not its value: share is hidden and the product name
		// is limited to 12 ems.
		if (getIntent().hasExtra("time_sharp_discount_rate")) {
			shareLayout.setClickable(false);
			shareLayout.setVisibility(View.GONE);
			productNameView.setMaxEms(12);
		}
		else {
			shareLayout.setClickable(true);
			shareLayout.setOnClickListener(new View.OnClickListener() {
				@Override public void onClick(View v) {
					showShareMenu();
				}
			});
		}

		backButtonLayout.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				DetailItemInfoFragmentActivity.this.onBackPressed();
			}
		});

		productNameView.setText(ProductEntry.getInstance().store_name);

		// City ids 7 and 407 use a different tab title array, and that array's length sets the
		// number of pages.
		if (ProductEntry.getInstance().city_id == 7 || ProductEntry.getInstance().city_id == 407) {
			xItems = getResources().getStringArray(R.array.shproductarray);
		}
		else {
			xItems = getResources().getStringArray(R.array.lbproductarray);
		}
		DealPagerAdapter adapter = new DealPagerAdapter(getSupportFragmentManager(), xItems);

		viewPager.setAdapter(adapter);
		tabIndicator.setViewPager(viewPager);

		// Button state: "END" disables it with a finished label. Otherwise, a parsed future expiry
		// gets a timer, a price label and the click listener, and a past expiry is disabled. If
		// the date does not parse, the button keeps its layout text and gets no listener.
		Date date = ApiClient.parseDate(ProductEntry.getInstance().expiry_date);
		if (ProductEntry.getInstance().order_status.equals("END")) {
			if (ProductEntry.getInstance().city_id == 19) {
				buyButton.setText("募集大成功");
			}
			else {
				buyButton.setText("搶購一空");
			}
			buyButton.setTextColor(Color.WHITE);
			buyButton.setEnabled(false);
			buyButton.setBackgroundResource(R.drawable.shape_btn_off);
		} else if (date != null) {
			expiryTime = date.getTime();
			long timeNow = System.currentTimeMillis();
			long diffence = expiryTime - timeNow;
			if (diffence > 0) {
				// The 1000 ms tick does nothing; only onFinish matters, disabling the button if
				// the deal expires while the screen is open.
				countDownTimer = new CountDownTimer(diffence, 1000) {
					@Override public void onTick(long millisUntilFinished) {

					}

					@Override public void onFinish() {
						buyButton.setText("已結束");
						buyButton.setEnabled(false);
						buyButton.setBackgroundResource(R.drawable.shape_btn_off);
					}
				};
				countDownTimer.start();
			}
			if (diffence <= 0) {
				buyButton.setText("已結束");
				buyButton.setEnabled(false);
				buyButton.setBackgroundResource(R.drawable.shape_btn_off);
			}
			else {
				// Label order: exchange deals first, then promos that have promo_data, then city
				// 19, then ordinary prices. "起" is appended whenever multi_price is not 1; for
				// example, price 299 with multi_price 0 gives "$299起 馬上購買".
				if (ProductEntry.getInstance().exchange_flag == 1) {
					if (1 == ProductEntry.getInstance().multi_price) {
						buyButton.setText("$" + ProductEntry.getInstance().price + " 麻吉幣兌換");
					}
					else {
						buyButton.setText("$" + ProductEntry.getInstance().price + "起 麻吉幣兌換");
					}

				}
				else {

					// A promo with an empty promote_text gets a label only for promote_type 2;
					// other types keep the layout text.
					if (1 == ProductEntry.getInstance().is_promo && null != ProductEntry.getInstance().promo_data) {
						if (null != ProductEntry.getInstance().promo_data.promote_text
								&& !ProductEntry.getInstance().promo_data.promote_text.equals("")) {
							buyButton.setText(ProductEntry.getInstance().promo_data.promote_text);
						}
						else {
							if (2 == ProductEntry.getInstance().promo_data.promote_type) {
								buyButton.setText("$" + ProductEntry.getInstance().price + " 取得優惠券");
							}
						}

					}
					else {
						if (ProductEntry.getInstance().city_id == 19) {
							buyButton.setText("$" + ProductEntry.getInstance().price + " 立刻幫助");
						}
						else {
							if (1 == ProductEntry.getInstance().multi_price) {
								buyButton.setText("$" + ProductEntry.getInstance().price + " 馬上購買");
							}
							else {
								buyButton.setText("$" + ProductEntry.getInstance().price + "起 馬上購買");
							}
						}
					}
				}
				// The click listener is attached only on this live-deal path, so ended or unparsed
				// deals never open checkout.
				buyButton.setOnClickListener(this);
			}
		}

		if (ProductEntry.getInstance() != null) {
			MainApplication.getInstance().getUserDataManager();
			// If this deal is already a favourite, the stored favourite is rebuilt from current
			// data, keeping its favourite id, so the saved copy stays current.
			FavoriteProduct oldFavoriteProduct = BadgeCounter.findFavorite(ProductEntry.getInstance().product_id);
			if (oldFavoriteProduct != null) {
				FavoriteProduct newFavoriteProduct = FavoriteProduct.fromProduct(ProductEntry.getInstance());
				newFavoriteProduct.setFavoriteId(oldFavoriteProduct.getFavoriteId());
				MainApplication.getInstance().getUserDataManager().updateFavorite(newFavoriteProduct);
			}
		}

		supportIcon = (ImageView) findViewById(R.id.iv_support);
		supportIcon.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				Intent intent = new Intent(DetailItemInfoFragmentActivity.this, WebviewActivity.class);
				intent.putExtra("Url", OnlineSupportMgr.getInstance().getUrl());
				startActivity(intent);
			}
		});

		// Schedules message 2004, which hides the attention counter.
		messageHandler.sendEmptyMessageDelayed(2004, 5000);
	}

	@Override protected void onStart() {
		super.onStart();
		StringBuilder sbAfterStart = new StringBuilder();
		sbAfterStart.append("promote_peen: ").append(getIntent().getIntExtra("promote_peen", 0));
		// The extra is removed after reading so a later onStart, such as returning from another
		// app, does not show the rating prompt again.
		promotePeen = getIntent().getIntExtra("promote_peen", 0);
		getIntent().removeExtra("promote_peen");
	}

	@Override public void onStop() {
		super.onStop();
	}

	@Override protected void onResume() {
		// The singleton is refilled from the snapshot through a fresh empty entry before
		// super.onResume, so the fragments see this screen's deal again.
		if (productSnapshot != null) {
			ProductEntry product = ProductEntry.getEmptyInstance();
			product.fillData(productSnapshot);
			ProductEntry.getInstance().fillData(product);
		}
		super.onResume();
		AnalyticsTracker.trackResume(this, this);

		// Only the first resume shows the sold-out popup or rating prompt; every later resume may
		// show the favourite intro instead.
		if (firstResume) {
			firstResume = false;
			if (ProductEntry.getInstance().order_status.equals("END")) {
				messageHandler.sendEmptyMessageDelayed(2002, 500);
			}
			else {
				if (promotePeen == 1) {
					promotePeen = 0;
					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setMessage(ApiClient.ratingPrompt.sMSg)
							.setTitle(ApiClient.ratingPrompt.sTitle)
							.setCancelable(true)
							.setPositiveButton(getResources().getString(R.string.gojudgement),
									new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog, int id) {
											Intent intent = new Intent(Intent.ACTION_VIEW);
											// The market: URI opens the store listing for this
											// app's own package name.
											intent.setData(Uri.parse("market://details?id="
													+ DetailItemInfoFragmentActivity.this.getPackageName()));
											startActivity(intent);
										}
									})
							.setNegativeButton(getResources().getString(R.string.no_thanks),
									new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog, int id) {
											dialog.cancel();
										}
									});
					AlertDialog alert = builder.create();
					alert.show();
				}
			}
		}
		else {
			if (ProductEntry.getInstance().city_id != 19) {
				showFavorityIntroView(backButtonLayout);
			}
		}

		// Support icon visibility is refreshed on every resume.
		OnlineSupportMgr.getInstance().toggleOnlineSupportIcon(supportIcon);
	}

	@Override public void onPause() {
		super.onPause();
		AnalyticsTracker.trackPause(this, this);
	}

	/**
	 * Writes the JSON that onCreate reads back under "product_data", using the singleton only if
	 * no snapshot exists.
	 */
	@Override public void onSaveInstanceState(Bundle outState) {
		if (productSnapshot != null) {
			outState.putString("product_data", ViewUtils.toJson(productSnapshot));
		}
		else {
			outState.putString("product_data", ViewUtils.toJson(ProductEntry.getInstance()));
		}
		super.onSaveInstanceState(outState);
	}

	@Override public void onRestoreInstanceState(Bundle state) {
		super.onRestoreInstanceState(state);
	}

	@Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Caches one fragment per position. Positions 1, 2 and 3 have their own fragments, and every
	 * other position, including 0, reuses ProductInfoFragment. updateFavoriteIcon reaches into the
	 * cached productInfoFragment.
	 */
	final class DealPagerAdapter extends FragmentPagerAdapter {

		private String[] titles = new String[0];
		private ProductInfoFragment productInfoFragment = null;
		private ProductDetailFragment productDetailFragment = null;
		private TabOneFragment tabOneFragment = null;
		private TabThreeFragment tabThreeFragment = null;

		public DealPagerAdapter(FragmentManager fm, String[] xItems) {
			super(fm);
			this.titles = xItems;
		}

		/**
		 * Titles are upper-cased, which changes only cased letters such as Latin ones.
		 */
		@Override public CharSequence getPageTitle(int position) {
			return titles[position].toUpperCase();
		}

		/**
		 * The page count comes from the title array chosen in onCreate, so positions above 3 only
		 * occur if that array is longer than four.
		 */
		@Override public int getCount() {
			return titles.length;
		}

		@Override public Fragment getItem(int position) {
			Fragment result = null;
			switch (position) {
				case 1:
					if (tabOneFragment == null) {
						tabOneFragment = new TabOneFragment();
					}
					result = tabOneFragment;
					break;
				case 2:
					if (productDetailFragment == null) {
						productDetailFragment = new ProductDetailFragment();
					}
					result = productDetailFragment;
					break;
				case 3:
					if (tabThreeFragment == null) {
						tabThreeFragment = new TabThreeFragment();
					}
					result = tabThreeFragment;
					break;
				default:
					if (productInfoFragment == null) {
						productInfoFragment = new ProductInfoFragment();
					}
					result = productInfoFragment;
					break;
			}
			return result;
		}
	}

	/**
	 * Buy handling logs the purchase click twice through AnalyticsTracker. It then opens a promo
	 * URL or the checkout activity.
	 */
	@Override public void onClick(View v) {
		if (v.getId() == R.id.daily_deals_item_ll_share) {
			showShareMenu();
		}
		else if (v.getId() == R.id.daily_deals_item_view_btn_buy) {
			StringBuilder sb = new StringBuilder();
			sb.append("GoToNext() ch_id = ").append(String.valueOf(ProductEntry.getInstance().cur_tab_channel_id));

			// The UI mode flag comes from the tab recorded in DailyDealListActivity.fromTab and is
			// passed to trackBuy.
			int mode = MainApplication.getUiModeFlag(this, DailyDealListActivity.fromTab);

			AnalyticsTracker.trackBuy(this, ProductEntry.getInstance().cur_tab_channel_id, MainApplication
					.getInstance().getChannelTag(), ProductEntry.getInstance().product_id, mode);

			// Reported as a multi-buy only when sub_products is non-null and non-empty.
			boolean haveMultiBuy = false;
			if (ProductEntry.getInstance().sub_products != null) {
				if (ProductEntry.getInstance().sub_products.size() > 0) {
					haveMultiBuy = true;
				}
			}

			com.lanranix.galrilix.analytics.AnalyticsTracker.logBuyClick(this,
					ProductEntry.getInstance().cur_tab_channel_id, ProductEntry.getInstance().product_id,
					ProductEntry.getInstance().store_name, haveMultiBuy);

			// A promo without promo_data goes to checkout. Type 3 opens the promo URL
			// outside the app instead of checkout.
			if (1 == ProductEntry.getInstance().is_promo && null != ProductEntry.getInstance().promo_data
					&& 3 == ProductEntry.getInstance().promo_data.promote_type) {
				Intent venderIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(ProductEntry
						.getInstance().promo_data.promote_url));
				startActivity(venderIntent);
			}
			else {
				Intent intent = new Intent(this, StoreAndQuantityActivity.class);
				startActivity(intent);
			}
		}
	}

	/**
	 * Shortens product_name for sharing. For cities 7 and 407 it cuts from just after the first
	 * "有" to the first "〈"; for other cities it cuts from "【" to "〈". For example, "【A】B〈C〉" gives
	 * "【A】B". A start without an end keeps everything after the start, while a missing start or an
	 * end before the start keeps the full name. The result is then capped at 100 characters plus
	 * "...".
	 */
	private static String buildShareTitle() {
		String prefix = ProductEntry.getInstance().product_name;
		int iStart = -1;
		int iEnd = -1;
		if (ProductEntry.getInstance().city_id == 7 || ProductEntry.getInstance().city_id == 407) {
			iStart = prefix.indexOf("有");
			iEnd = prefix.indexOf("〈");
			if (iStart >= 0) {
				iStart += 1;
			}
		}
		else {
			int nChannelId = ProductEntry.getInstance().channel_id;
			iStart = prefix.indexOf("【");
			iEnd = prefix.indexOf("〈");
		}

		if (iStart >= 0 && iEnd >= iStart) {
			prefix = prefix.substring(iStart, iEnd);
		}
		else if (iStart >= 0 && iEnd == -1) {
			prefix = prefix.substring(iStart);
		}

		if (prefix.length() > 100) {
			prefix = prefix.substring(0, 100) + "...";
		}
		return prefix;
	}

	/**
	 * Creates a new popup on every call and stores it in sharePopup so shareOptionListener can
	 * dismiss it.
	 */
	private void showShareMenu() {
		sharePopup = new SharePopup(this, shareOptionListener);
		sharePopup.showAtLocation(findViewById(R.id.daily_deals_item_ll_share), Gravity.CENTER, 0, 0);
	}

	/**
	 * Cancelling the timer and clearing every queued message stops a late 2001, 2002 or 2004 from
	 * touching views after the activity is gone.
	 */
	@Override protected void onDestroy() {
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		if (messageHandler != null) {
			messageHandler.removeCallbacksAndMessages(null);
		}
		super.onDestroy();
	}

	/**
	 * The popup appears only when is_alert_add_to_fav is 1 and the deal is not yet a favourite.
	 * The flag is then cleared either way, so it shows at most once per entry; exceptions are only
	 * logged.
	 */
	public void showFavorityIntroView(View contentView) {
		try {
			if (ProductEntry.getInstance().is_alert_add_to_fav == 1) {
				MainApplication.getInstance().getUserDataManager();
				if (!BadgeCounter.isFavorite(ProductEntry.getInstance().product_id)) {
					FavorityIntroPopup popup = new FavorityIntroPopup(this, this, "alert_to_add_favority.png",
							ProductEntry.getInstance());
					popup.showAtLocation(contentView, Gravity.CENTER, 0, 0);
				}
			}
			ProductEntry.getInstance().is_alert_add_to_fav = 0;

		} catch (Exception e) {
			Logger.error(TAG, "showFavorityIntroView()" + " Exception", e);
		}
	}

	/**
	 * Same as the favourite intro but uses the sold-out image and ignores is_alert_add_to_fav; it
	 * is reached from message 2002.
	 */
	public void showSoldoutFavorityIntroView(View contentView) {
		try {
			MainApplication.getInstance().getUserDataManager();
			if (!BadgeCounter.isFavorite(ProductEntry.getInstance().product_id)) {
				FavorityIntroPopup popup = new FavorityIntroPopup(this, this, "alert_to_add_favority_soldout.png",
						ProductEntry.getInstance());
				popup.showAtLocation(contentView, Gravity.CENTER, 0, 0);
			}

		} catch (Exception e) {
			Logger.error(TAG, "showSoldoutFavorityIntroView()" + " Exception", e);
		}
	}

	/**
	 * Popup callback that switches the info tab's favourite icon on, if that fragment has been
	 * created.
	 */
	@Override
	public final void updateFavoriteIcon() {
		if (viewPager.getAdapter() != null) {
			DealPagerAdapter adapter = (DealPagerAdapter) viewPager.getAdapter();
			if (adapter.productInfoFragment != null) {
				adapter.productInfoFragment.favoriteIcon.setImageResource(R.drawable.favorite_on_main);
			}
		}
	}

	/**
	 * Looks up a gm_uid for the entered email on a worker thread. When the uid is positive and a
	 * long-lived token is stored, it signs in again with the stored credentials. Any exception
	 * leaves uid at 0.
	 */
	private final class GmUidTask implements Runnable {
		HashMap<String, String> requestParams;

		public GmUidTask(HashMap<String, String> p) {
			requestParams = p;
		}

		@Override
		public void run() {
			int uid = 0;
			try {
				// Request code 50 is sent as a POST; the uid is read from the "data" object, and
				// optInt yields 0 when gm_uid is missing.
				JSONObject response = ApiClient.request(50, requestParams, ApiRequest.HttpMethod.POST);
				JSONObject jsonObject = response.getJSONObject("data");
				uid = jsonObject.optInt("gm_uid");
				if (uid > 0) {
					int activeIndex = UserInfo.getSignInAccountActive(DetailItemInfoFragmentActivity.this);
					String longTimeToken = Token.getToken(DetailItemInfoFragmentActivity.this);
					String account = UserInfo.getSiginAccount(DetailItemInfoFragmentActivity.this);
					String password = UserInfo.getSiginPass(DetailItemInfoFragmentActivity.this);
					String mobilePhone = UserInfo.getSignInMobilePhone(DetailItemInfoFragmentActivity.this);
					if (!TextUtils.isEmpty(longTimeToken)) {
						UserInfo.signIn(DetailItemInfoFragmentActivity.this,
								account, password, mobilePhone, String.valueOf(activeIndex), longTimeToken);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			// This message is posted on both success and failure, so the pending share always
			// reaches shareTo on the main thread.
			Message msg = messageHandler.obtainMessage(2001, Integer.valueOf(uid));
			messageHandler.sendMessage(msg);
		}
	}
}
