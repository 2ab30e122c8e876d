/*
 * Shows the screen that follows a completed payment. It reads checkout details from the launching
 * intent's extras, may clear stored keychain data, offers to add the current product to favorites,
 * lists recommended products in a gallery and loads a checkout banner. Nearly all setup runs
 * inside one try block in onCreate, so an exception there is only logged and leaves the screen
 * partly built. The recommendation list and the title suffix reach the views through two Handlers
 * that onCreate posts to, so they are applied after onCreate returns. Favorites live in the shared
 * UserDataManager, capped at 200 entries.
 */
package com.lanranix.galrilix.checkout;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanranix.galrilix.MainApplication;
import com.lanranix.galrilix.analytics.AnalyticsTracker;
import com.lanranix.galrilix.checkout.banner.CheckoutBannerController;
import com.lanranix.galrilix.checkout.banner.CheckoutParams;
import com.lanranix.galrilix.config.AppConfigInitializer;
import com.lanranix.galrilix.dailydeals.details.DetailItemInfoFragmentActivity;
import com.lanranix.galrilix.dailydeals.list.DailyDealListActivity;
import com.lanranix.galrilix.favorite.UserChoice;
import com.lanranix.galrilix.favorite.UserDataManager;
import com.lanranix.galrilix.modal.ProductEntry;
import com.lanranix.galrilix.modal.UserInfo;
import com.lanranix.galrilix.recommender.RecommenderAdapter;
import com.lanranix.galrilix.recommender.RecommenderProductEntry;
import com.lanranix.galrilix.settings.AppSettings;
import com.lanranix.galrilix.task.ProductUpdateTask;
import com.lanranix.galrilix.ui.AlertHelper;
import com.lanranix.galrilix.util.IntroPopup;
import com.lanranix.galrilix.util.KeychainManager;
import com.mirevex.galrilix2.R;

import java.util.ArrayList;

/**
 * Handles clicks for the add-to-favorite row and the back image itself; the heart icons inside
 * gallery items use favoriteClickListener instead.
 */
public class SuccessWithSignInActivity extends Activity implements View.OnClickListener
{
	// Layout
	private Gallery alsoBuyGallery;
	private ImageView backButton;
	private TextView alsoBuyTitle;

	// Banner
	private ViewGroup bannerContainer;
	private ProgressBar bannerProgressBar;
	private CheckoutBannerController checkoutBanner;

	// Data
	private RecommenderAdapter recommenderAdapter;
	private final String logTag = SuccessWithSignInActivity.class.getSimpleName();
	private SharedPreferences prefs;
	private KeychainManager keychainManager;
	/**
	 * Overwritten in onCreate, where a missing preference yields "" rather than this default, so a
	 * missing value counts as not "true".
	 */
	private String storeToPhone = "true";
	private String mobile;
	private String email;
	private String fullName;
	private String cityId;
	private String productId;
	private int curTabChannelId;
	/**
	 * Starts true, so onCreate adds the current product to favorites unless its exchange_flag is
	 * 1.
	 */
	private boolean favoriteChecked = true;
	/**
	 * Set in onCreate before the automatic add, so it records whether the product was already a
	 * favorite before this screen opened.
	 */
	private boolean isFavorite = false;

	@Override
	public void onClick(View v)
	{
		if (v.getId() == R.id.success_with_sign_in_rl_add_favority) {
			// Toggles the row. Example: the first tap sets false, which removes the product only
			// if isFavorite is false, so a favorite saved earlier survives the uncheck.
			favoriteChecked = !favoriteChecked;
			updateFavoriteState(Boolean.valueOf(favoriteChecked));
			if (favoriteChecked) {
				v.setBackgroundResource(R.drawable.multi_choice_list_item_background_on);
			}
			else {
				v.setBackgroundResource(R.drawable.multi_choice_list_item_background_off);
			}
		}
		else if (v.getId() == R.id.back_btn) {
			int promotePeen = AppSettings.getPromotePeen(this);
			Intent intent = new Intent(this, DetailItemInfoFragmentActivity.class);
			// This path also finishes this activity after starting the details screen. The
			// promote_peen extra is only added when the setting equals 1, so the receiver sees it
			// absent for any other value.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			Bundle bundle = new Bundle();
			if (promotePeen == 1) {
				bundle.putInt("promote_peen", promotePeen);
			}
			intent.putExtras(bundle);
			startActivity(intent);
			finish();
		}
	}

	/**
	 * The clicked view's tag must be the heart ImageView, and that ImageView's tag must be the
	 * adapter position as a numeric String; Integer.valueOf throws on anything else.
	 */
	View.OnClickListener favoriteClickListener = new View.OnClickListener()
	{

		@Override
		public void onClick(View v)
		{
			final ImageView iv = (ImageView) v.getTag();
			if (iv != null) {
				final int position = Integer.valueOf((String) iv.getTag());
				RecommenderProductEntry product = recommenderAdapter.getItem(position);
				boolean isOn;

				String productID = String.valueOf(product.product_id);
				MainApplication.getInstance().getUserDataManager();
				UserChoice userChoice = UserDataManager.findByProductId(productID);
				// An existing entry means the product is already a favorite, so this click removes
				// it.
				if (userChoice != null) {

					MainApplication.getInstance().getUserDataManager().remove(userChoice);
					iv.setImageResource(R.drawable.favorite_off_main);
					isOn = false;
				}
				else {
					// At 200 or more entries the message shows 200 formatted into
					// favorite_max_record_msg, and the return skips both the add and the analytics
					// call.
					if (MainApplication.getInstance().getUserDataManager().getCount() >= 200) {
						AlertHelper.showMessage(SuccessWithSignInActivity.this, "訊息通知",
								String.format(getResources().getString(R.string.favorite_max_record_msg), Integer.valueOf(200)));
						return;
					}
					UserChoice uc = UserChoice.fromRecommender(product);
					MainApplication.getInstance().getUserDataManager().add(uc);
					iv.setImageResource(R.drawable.favorite_on_main);
					isOn = true;
				}

				// isOn is true when the product was added and false when it was removed.
				AnalyticsTracker.trackFavorite(SuccessWithSignInActivity.this, product.product_id, isOn);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Read before the try block, so the launcher must supply extras or getExtras returns null
		// and onCreate fails uncaught.
		Bundle bundle = getIntent().getExtras();
		curTabChannelId = bundle.getInt("Cur_Tab_Channel_ID");
		mobile = bundle.getString("mobile");
		email = bundle.getString("Email");
		cityId = bundle.getString("City_ID");
		productId = bundle.getString("Product_ID");
		fullName = bundle.getString("Full_Name");

		try
		{
			keychainManager = KeychainManager.getInstance(this);
			prefs = getSharedPreferences("SignedInUser", MODE_PRIVATE);
			// A missing key gives "", so the keychain is cleared whenever the user is also not
			// signed in.
			storeToPhone = prefs.getString("Store_To_Phone", "");

			if (!storeToPhone.equals("true") && !UserInfo.getInstance(getApplicationContext()).isSingIn()) {
				// Selects the general namespace before clearing.
				keychainManager.setNamespace("KeychainManagerGeneralNamespace");
				keychainManager.clear(getApplicationContext());
			}

			setContentView(R.layout.success_with_sign_in);

			TextView textSign = (TextView) findViewById(R.id.text_success_sign_in_display);
			bundle.getString("PaymentType");
			String description = bundle.getString("Description");

			// A null or empty description falls back to the default success message.
			if (description != null && description.length() > 0) {
				textSign.setText(description);
			}
			else {
				textSign.setText(getResources().getString(R.string.payment_success_default_msg));
			}

			RelativeLayout rl = (RelativeLayout) findViewById(R.id.success_with_sign_in_rl_add_favority);
			rl.setOnClickListener(this);

			String pid = String.valueOf(ProductEntry.getInstance().product_id);
			MainApplication.getInstance().getUserDataManager();
			// Captured before updateFavoriteState may add the product, so it reflects the state
			// before this screen.
			isFavorite = (UserDataManager.findByProductId(pid) != null);

			// Products with exchange_flag 1 hide the favorite row and skip the automatic add.
			if (ProductEntry.getInstance().exchange_flag == 1) {
				rl.setVisibility(View.GONE);
			}
			else {
				updateFavoriteState(Boolean.valueOf(favoriteChecked));
			}

			backButton = (ImageView) findViewById(R.id.back_btn);
			backButton.setOnClickListener(this);

			alsoBuyTitle = (TextView) findViewById(R.id.also_buy_title);
			alsoBuyGallery = (Gallery) findViewById(R.id.also_buy_gallery);

			alsoBuyGallery.setOnItemClickListener(new AdapterView.OnItemClickListener()
			{
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id)
				{
					RecommenderProductEntry item = (RecommenderProductEntry) alsoBuyGallery.getItemAtPosition(position);

					// Analytics
					int deviceOrientation = MainApplication.getUiModeFlag(SuccessWithSignInActivity.this,
							DailyDealListActivity.fromTab);
					// The three boolean arguments come from bit 0 of icon_display_state, bit 1 of
					// display, and tk_type not being 2. Example: display 6 (binary 110) gives 6 &
					// 2 = 2, so true.
					AnalyticsTracker.trackProductClick(SuccessWithSignInActivity.this, item.ch, MainApplication.getInstance()
							.getChannelTag(), item.product_id, item.org_price, item.price, (float) item.store_rating_score,
							item.store_rating_people, item.order_no,
							(item.icon_display_state & 1) == 1,
							(item.display & 2) == 2,
							item.tk_type != 2, deviceOrientation);

					AnalyticsTracker.trackProductClick(SuccessWithSignInActivity.this, item.ch, item.product_id, item.product_name);

					AppConfigInitializer.trackProductSelected(item.product_id, item.price);

					// The product is refreshed before leaving. Only the success callback
					// navigates; on error nothing happens and the user stays here.
					ProductUpdateTask mUpdateProductTask = new ProductUpdateTask(SuccessWithSignInActivity.this, item.ch,
							item.product_id);
					mUpdateProductTask.setOnUpdateProductListener(new ProductUpdateTask.ProductUpdateListener()
					{
						@Override
						public void onUpdateProductSuccess()
						{
							Intent intent = new Intent(SuccessWithSignInActivity.this, DailyDealListActivity.class);
							// CLEAR_TOP brings an existing list activity to the top, and the
							// alsoBuy extras tell it which tab the click came from.
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
							intent.putExtra(DailyDealListActivity.alsoBuyKey, true);
							intent.putExtra(DailyDealListActivity.alsoBuyChannelKey,
									DailyDealListActivity.fromTab);
							startActivity(intent);
							finish();
						}

						@Override
						public void onUpdateProductError(Exception exception)
						{}
					});
					mUpdateProductTask.execute();
				}
			});

			recommenderAdapter = new RecommenderAdapter(this, favoriteClickListener);

			ArrayList<RecommenderProductEntry> list = bundle.getParcelableArrayList("BUNDLE_RECOMMENDER_KEY");
			// A null or empty list leaves the gallery empty and the title unchanged, and also
			// hides the banner divider below.
			Boolean searchDataIsDisplay = (list != null && list.size() > 0);
			if (searchDataIsDisplay) {
				if (AppSettings.showRecommenderType) {
					// Only the first entry's view_type picks the title suffix, and values other
					// than 1 to 3 add none.
					if (list.get(0).getView_type() == 1) {
						tagHandler.sendEmptyMessage(1);
					}
					else if (list.get(0).getView_type() == 2) {
						tagHandler.sendEmptyMessage(2);
					}
					else if (list.get(0).getView_type() == 3) {
						tagHandler.sendEmptyMessage(3);
					}
				}

				// The list goes through listHandler, so the adapter is attached after onCreate
				// returns.
				Message msg = new Message();
				msg.obj = list;
				listHandler.sendMessage(msg);
			}

			// Banner
			View divider = findViewById(R.id.checkout_banner_top_divider);
			if (divider != null && !searchDataIsDisplay) {
				divider.setVisibility(View.GONE);
			}

			bannerContainer = (ViewGroup) findViewById(R.id.checkout_banner_container);
			bannerProgressBar = (ProgressBar) findViewById(R.id.checkout_banner_progressbar);
			// Integer.parseInt throws on a null or non-numeric City_ID. That skips banner creation
			// and leaves checkoutBanner null, which onDestroy checks for.
			CheckoutParams params = new CheckoutParams(curTabChannelId, Integer.parseInt(cityId), fullName, mobile, email);
			checkoutBanner = new CheckoutBannerController(this, params, bannerContainer, bannerProgressBar);

			checkoutBanner.load();
		}
		catch (Exception e)
		{
			Log.e("SuccessWithSignin", "onCreate() Exception:", e);
		}
	}

	/**
	 * Shows the favorite intro popup at most twice across launches. The count is stored in an app
	 * preference, so a third call does nothing.
	 */
	public void showFavorityIntroView(View view)
	{
		int showTimes = MainApplication.getInstance().getIntPref("alert_favority_intro_num", 0);
		if (showTimes < 2) {
			showTimes++;
			MainApplication.getInstance().setIntPref("alert_favority_intro_num", showTimes);
			IntroPopup mPopupView = new IntroPopup(this);
			String imgName = "new_favorite_alert.png";
			mPopupView.setImage(imgName);
			mPopupView.showAtLocation(view, Gravity.CENTER, 0, 0);
		}
	}

	@Override
	protected void onStart()
	{
		super.onStart();
	}

	@Override
	public void onStop()
	{
		super.onStop();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		AnalyticsTracker.onActivityPause(this, this);
	}

	@Override
	protected void onResume()
	{
		super.onResume();

		AnalyticsTracker.onActivityResume(this, this);

		// Cleared on every resume.
		ProductEntry.getInstance().is_alert_add_to_fav = 0;
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();

		// Null when onCreate failed before the controller was created.
		if (checkoutBanner != null) {
			checkoutBanner.release();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		switch (keyCode)
		{
			// Starts the details screen with CLEAR_TOP and finishes this activity, like the back
			// button. Returning true consumes the key.
			case KeyEvent.KEYCODE_BACK:
				int promotePeen = AppSettings.getPromotePeen(this);
				Intent intent = new Intent(this, DetailItemInfoFragmentActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				Bundle bundle = new Bundle();
				if (promotePeen == 1) {
					bundle.putInt("promote_peen", promotePeen);
				}
				intent.putExtras(bundle);
				startActivity(intent);
				finish();
				break;
			default:
				return super.onKeyDown(keyCode, event);
		}
		return true;
	}

	Handler tagHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			// Each message appends to the title's current text, so a repeated message would add
			// the suffix twice.
			switch (msg.what)
			{
				case 1:
					alsoBuyTitle.append(" (推薦)");
					break;
				case 2:
					alsoBuyTitle.append(" (熱銷)");
					break;
				case 3:
					alsoBuyTitle.append(" (推薦v2)");
					break;
			}
		}
	};

	Handler listHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);

			@SuppressWarnings("unchecked")
			ArrayList<RecommenderProductEntry> mListItems = (ArrayList<RecommenderProductEntry>) msg.obj;
			// A null list is ignored, and the title becomes visible only when data arrives.
			if (mListItems != null) {
				alsoBuyTitle.setVisibility(View.VISIBLE);
				recommenderAdapter.setData(mListItems);
				alsoBuyGallery.setAdapter(recommenderAdapter);
			}
		}
	};

	/**
	 * When checked, adds the current product if it is absent and there are fewer than 200 entries;
	 * at the cap the add is skipped with no message, unlike the gallery path. When unchecked,
	 * removes the product only if it was not a favorite before this screen.
	 */
	public final void updateFavoriteState(Boolean isCheck)
	{
		ProductEntry currentPe = ProductEntry.getInstance();
		if (isCheck) {
			MainApplication.getInstance().getUserDataManager();
			if ((UserDataManager.findByProductId(currentPe.product_id) == null) && (MainApplication.getInstance().getUserDataManager().getCount() < 200)) {
				UserChoice uc = UserChoice.fromProduct(currentPe);
				MainApplication.getInstance().getUserDataManager().add(uc);
			}
		}
		else {
			if (!isFavorite) {
				MainApplication.getInstance().getUserDataManager().removeByProductId(currentPe.product_id);
			}
		}
	}

}
