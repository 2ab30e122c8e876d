/*
 * Shows the payment-success screen for a user who is not signed in. It displays a description,
 * adds or removes the purchased product from favorites, fills a gallery of recommended products,
 * loads a checkout banner and, when the intent asks, embeds a phone sign-up flow. Favorite state
 * is shared through the ProductEntry singleton and the application's user data manager, and
 * favorites are capped at 200. Sign-up fragments call back into the activity, which forwards most
 * calls to a SignUpController. That controller is given a WeakActivityHandler whose message codes
 * swap fragments and show dialogs. The back key, the back button and a return from the sign-in
 * screen all lead to the product detail screen.
 */
package com.lanranix.galrilix.checkout;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.FragmentActivity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrilix.card.network.ApiCallbacks;
import com.galrilix.card.signup.EmailChooserFragment;
import com.galrilix.card.signup.EmailFragment;
import com.galrilix.card.signup.EmailPickerFragment;
import com.galrilix.card.signup.EmailVerifyCallbacks;
import com.galrilix.card.signup.PhoneSignUpFragment;
import com.galrilix.card.signup.SignUpController;
import com.galrilix.card.signup.SignUpSuccessFragment;
import com.galrilix.card.signup.VerifyPhoneFragment;
import com.galrilix.card.util.tools.ConnectivityChecker;
import com.lanranix.galrilix.MainApplication;
import com.lanranix.galrilix.analytics.AnalyticsTracker;
import com.lanranix.galrilix.api.ApiClient;
import com.lanranix.galrilix.checkout.banner.CheckoutBannerController;
import com.lanranix.galrilix.checkout.banner.CheckoutParams;
import com.lanranix.galrilix.config.AppConfigInitializer;
import com.lanranix.galrilix.dailydeals.details.DetailItemInfoFragmentActivity;
import com.lanranix.galrilix.dailydeals.list.DailyDealListActivity;
import com.lanranix.galrilix.favorite.FavoriteProduct;
import com.lanranix.galrilix.modal.ProductEntry;
import com.lanranix.galrilix.modal.UserInfo;
import com.lanranix.galrilix.recommender.RecommenderAdapter;
import com.lanranix.galrilix.recommender.RecommenderProductEntry;
import com.lanranix.galrilix.signin.ChooseSignInWayActivity;
import com.lanranix.galrilix.task.ProductUpdateTask;
import com.lanranix.galrilix.ui.DialogHelper;
import com.lanranix.galrilix.util.IntroPopup;
import com.lanranix.galrilix.util.KeychainManager;
import com.lanranix.galrilix.util.Logger;
import com.mirevex.galrilix2.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Listens for clicks on its own views and receives callbacks from the sign-up fragments and the
 * API layer, forwarding most of those callbacks to signUpController.
 */
public class SuccessWithNotSignInActivity extends FragmentActivity implements OnClickListener, ApiCallbacks.ApiListener,
		EmailChooserFragment.EmailSelectListener, EmailFragment.EmailFragmentListener,
		EmailVerifyCallbacks.EmailVerifyListener
{
	private final String TAG = SuccessWithNotSignInActivity.class
			.getSimpleName();

	private ImageView backButton;
	private KeychainManager keychainManager;
	private SharedPreferences prefs;
	/**
	 * Overwritten in onCreate by the stored "Store_To_Phone" preference, which yields an empty
	 * string when the preference is absent.
	 */
	private String storeToPhone = "true";
	/**
	 * Checkbox state for keeping the purchased product in favorites. It starts checked, so
	 * onCreate adds the product unless it is an exchange item.
	 */
	private boolean favoriteChecked = true;
	/**
	 * Records whether the purchased product was already a favorite when the screen opened, so
	 * syncFavorite never removes a favorite that existed before.
	 */
	private boolean initiallyFavorited = false;

	private RecommenderAdapter recommenderAdapter;
	private Gallery alsoBuyGallery;
	private TextView alsoBuyTitle;

	private ViewGroup bannerContainer;
	private ProgressBar bannerProgress;
	private CheckoutBannerController bannerController;

	/**
	 * Read from the launching intent extras in onCreate; cityId must parse as an int for the
	 * banner parameters.
	 */
	private String email, cityId, mobile, productId, fullName;
	private int channelId;

	/**
	 * Created only when the intent sets "appear_signup" and null otherwise, yet the forwarding
	 * callbacks below dereference it.
	 */
	private SignUpController signUpController;
	/**
	 * Shown only when sign-up is embedded and a connection is available; hideSignUpProgress,
	 * onSignUpFinished or onDestroy dismisses it.
	 */
	private ProgressDialog progressDialog;

	/**
	 * The favorite row toggles and syncs favorite state, the back button returns to the product
	 * detail screen, and the sign-up button opens the sign-in chooser with request code 1.
	 */
	@Override
	public void onClick(View v)
	{
		if (v.getId() == R.id.success_with_not_sign_in_rl_add_favority)
		{
			// Flips the state before syncing so the store and the background agree. For example,
			// true becomes false, the product is removed only if it was not initially a favorite,
			// and the off background is set.
			favoriteChecked = !favoriteChecked;
			syncFavorite(favoriteChecked);
			if (favoriteChecked)
			{

				v.setBackgroundResource(R.drawable.multi_choice_list_item_background_on);

			}
			else
			{
				v.setBackgroundResource(R.drawable.multi_choice_list_item_background_off);
			}
		}
		else if (v.getId() == R.id.back_btn)
		{
			int promotePeen = ApiClient.getPromotePeen(this);
			Intent intent1 = new Intent(this,DetailItemInfoFragmentActivity.class);
			// CLEAR_TOP returns to an existing detail activity in the stack instead of stacking a
			// new one above this screen.
			intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	
			final Bundle extras = new Bundle();
			// The extra is added only when the value is 1, so in every other case the receiver
			// finds it absent.
			if (promotePeen == 1)
			{
				extras.putInt("promote_peen", promotePeen);
			}
	
			intent1.putExtras(extras);
			startActivity(intent1);
			finish();
			
		}
		else if (v.getId() == R.id.success_with_not_sign_in_btn_signup)
		{
			int promotePeen = ApiClient.getPromotePeen(this);

			Bundle bundle = new Bundle();
			// Passes the last tab index from app preferences, defaulting to 1.
			bundle.putInt("from_tab",MainApplication.getInstance()
					.getIntPref("last_tab_index", 1) );

			if (promotePeen == 1)
			{
				bundle.putInt("promote_peen", promotePeen);
			}

			final Intent intent = new Intent(this, ChooseSignInWayActivity.class);
			intent.putExtras(bundle);

			// onActivityResult matches request code 1 and then acts as if back was pressed,
			// whatever the result code.
			startActivityForResult(intent, 1);
		}
	}

	/**
	 * Reads the checkout extras, prepares the layout and favorite state, and fills the
	 * recommendation gallery and banner. When asked, it also embeds the phone sign-up fragment.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		boolean appearSignUp = getIntent().getBooleanExtra("appear_signup", false);
		// The theme must be set before setContentView so the sign-up fragments are inflated with
		// it.
		if (appearSignUp)
		{
			setTheme(com.galrilix.card.R.style.GalrilixCard_Theme_Activity);
		}

		Bundle extras = getIntent().getExtras();

		// Missing keys yield null, or 0 for the channel id.
		email = extras.getString("Email");
		cityId = extras.getString("City_ID");
		channelId = extras.getInt("Cur_Tab_Channel_ID");
		mobile = extras.getString("mobile");
		productId = extras.getString("Product_ID");
		fullName = extras.getString("Full_Name");

		try
		{
			keychainManager = KeychainManager.getInstance(this);
			prefs = getSharedPreferences("SignedInUser", Context.MODE_PRIVATE);
			// A missing preference yields "", which is treated like any value other than "true".
			storeToPhone = prefs.getString("Store_To_Phone", "");
			// If credentials are not to be stored on the phone and no user is signed in, the
			// general keychain namespace is cleared and committed.
			if (!storeToPhone.equals("true")
					&& !UserInfo.getInstance(getApplicationContext())
							.isSingIn())
			{

				keychainManager
						.clearNamespace("KeychainManagerGeneralNamespace");
				keychainManager.commit(getApplicationContext());
				
			}

			setContentView(R.layout.success_with_not_sign_in);

			TextView txtDisplay = (TextView) findViewById(R.id.text_success_not_sign_in_display);

			extras.getString("PaymentType");
			String description = extras.getString("Description");
			// A null or empty description falls back to the default payment-success string.
			if (description != null && description.length() > 0)
			{
				txtDisplay.setText(description);
			}
			else
			{
				txtDisplay.setText(getResources().getString(R.string.payment_success_default_msg));
			}

			RelativeLayout relativeLyFavorite = (RelativeLayout) findViewById(R.id.success_with_not_sign_in_rl_add_favority);
			ImageView btnSignUp = (ImageView) findViewById(R.id.success_with_not_sign_in_btn_signup);
			relativeLyFavorite.setOnClickListener(this);
			btnSignUp.setOnClickListener(this);

			// check product is add to favorite or not
			initiallyFavorited = MainApplication.getInstance()
					.getUserDataManager()
					.findFavorite(ProductEntry.getInstance().product_id) != null;
			
			// Exchange items hide the favorite row entirely. Otherwise the checked default adds
			// the purchased product to favorites at once, up to the 200 cap.
			if(ProductEntry.getInstance().exchange_flag==1)
			{
				relativeLyFavorite.setVisibility(View.GONE);
			}
			else
			{
				syncFavorite(favoriteChecked);
			}
			backButton = (ImageView) findViewById(R.id.back_btn);
			backButton.setOnClickListener(this);

			// add recommender products
			alsoBuyTitle = (TextView) findViewById(R.id.also_buy_title);
			alsoBuyGallery = (Gallery) findViewById(R.id.also_buy_gallery);
			// Tapping a recommended product logs analytics and then refreshes that product in the
			// background. On success it opens the daily deal list in also-buy mode and closes this
			// screen.
			alsoBuyGallery.setOnItemClickListener(new OnItemClickListener()
			{
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id)
				{
					RecommenderProductEntry entry = (RecommenderProductEntry) alsoBuyGallery
							.getItemAtPosition(position);

					int uiMode = MainApplication.getUiModeFlag(
							SuccessWithNotSignInActivity.this,
							DailyDealListActivity.fromTab);

					// Three flags are derived here: bit 1 of icon_display_state, bit 2 of display,
					// and whether tk_type differs from 2. For example, icon_display_state 3 gives
					// true and display 1 gives false.
					AnalyticsTracker.trackProductClick(SuccessWithNotSignInActivity.this,
							entry.ch, MainApplication.getInstance()
									.getChannelTag(), entry.product_id,
							entry.org_price, entry.price,
							(float) entry.store_rating_score,
							entry.store_rating_people, entry.order_no,
							(entry.icon_display_state
									& 1) == 1,
							(entry.display
									& 2) == 2,
							entry.tk_type != 2,
							uiMode);

					AnalyticsTracker.logProductClick(
							SuccessWithNotSignInActivity.this, entry.ch,
							entry.product_id, entry.product_name);
					AppConfigInitializer.logProduct(entry.product_id, entry.price);

					ProductUpdateTask task = new ProductUpdateTask(
							SuccessWithNotSignInActivity.this, entry.ch,
							entry.product_id);
					task.setListener(new ProductUpdateTask.ProductUpdateListener()
					{
						@Override
						public void onUpdateProductSuccess()
						{
							Intent intent = new Intent(
									SuccessWithNotSignInActivity.this,
									DailyDealListActivity.class);
							// CLEAR_TOP with NEW_TASK reuses an existing list activity instead of
							// adding another copy.
							intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
									| Intent.FLAG_ACTIVITY_NEW_TASK);
							intent.putExtra(DailyDealListActivity.alsoBuyKey, true);
							intent.putExtra(DailyDealListActivity.alsoBuyChannelKey,
									DailyDealListActivity.fromTab);
							startActivity(intent);
							finish();
						}

						// A failed update leaves the user on this screen with no message.
						@Override
						public void onUpdateProductError(Exception error)
						{
							// nothing to do
						}
					});
					task.execute();
				}
			});
			// Each gallery item's favorite icon is toggled through favoriteClickListener.
			recommenderAdapter = new RecommenderAdapter(this,
					favoriteClickListener);
			ArrayList<RecommenderProductEntry> recommenderProductList = extras
					.getParcelableArrayList("BUNDLE_RECOMMENDER_KEY");

			// A null or empty list counts as no recommendations: the gallery is not filled and the
			// banner's top divider is hidden.
			boolean hasRecommender = recommenderProductList != null
					&& recommenderProductList.size() > 0;
			if (hasRecommender)
			{
				// Only the first entry's view type decides the label appended to the title; types
				// other than 1, 2 or 3 append nothing.
				if (ApiClient.showRecommenderType)
				{
					if (recommenderProductList.get(0).getView_type() == 1)
					{
						recommendLabelHandler.sendEmptyMessage(1);
					}
					else if (recommenderProductList.get(0).getView_type() == 2)
					{
						recommendLabelHandler.sendEmptyMessage(2);
					}
					else if (recommenderProductList.get(0).getView_type() == 3)
					{
						recommendLabelHandler.sendEmptyMessage(3);
					}
				}

				// Both handlers run on the main looper in the order messages were sent, so the
				// label is appended before the list is bound, after onCreate returns.
				Message msg = new Message();
				msg.obj = recommenderProductList;
				recommendListHandler.sendMessage(msg);
			}

			View topDivider = findViewById(R.id.checkout_banner_top_divider);
			if (topDivider != null && !hasRecommender)
			{
				topDivider.setVisibility(View.GONE);
			}

			bannerContainer = (ViewGroup) findViewById(
					R.id.checkout_banner_container);
			bannerProgress = (ProgressBar) findViewById(
					R.id.checkout_banner_progressbar);

			// Integer.parseInt throws on a null or non-numeric cityId. The catch below logs it,
			// and the banner and sign-up setup are skipped.
			CheckoutParams params = new CheckoutParams(channelId,
					Integer.parseInt(cityId), fullName, mobile, email);
			bannerController = new CheckoutBannerController(this, params,
					bannerContainer, bannerProgress);
			bannerController.load();

			// Builds the controller with a weakly held handler and places the phone sign-up
			// fragment, prefilled with the mobile number, into its container.
			if (appearSignUp)
			{
				signUpController = new SignUpController(
						SuccessWithNotSignInActivity.this,
						new WeakActivityHandler(
								SuccessWithNotSignInActivity.this));

				Bundle phoneBundle = new Bundle();
				phoneBundle.putString("mobile_phone", mobile);

				PhoneSignUpFragment signUpByPhone = new PhoneSignUpFragment();
				signUpByPhone.setArguments(phoneBundle);

				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.sign_up_by_phone_container,
								signUpByPhone)
						.commit();

				// With a connection, a modal progress dialog stays up until hideSignUpProgress or
				// onSignUpFinished dismisses it. Offline, the container is shown at once.
				if (ConnectivityChecker.check(this))
				{
					progressDialog = ProgressDialog.show(this, "",
							getString(R.string.gomajicard_processing_wait),
							true);
				}
				else
				{
					View signUpContainer = findViewById(
							R.id.sign_up_by_phone_container);
					if (signUpContainer != null)
					{
						signUpContainer.setVisibility(View.VISIBLE);
					}
				}

				// Keeps the soft keyboard hidden when the screen opens, even with the sign-up
				// fragment's input fields present.
				getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
			}
		}
		catch (Exception ex)
		{
			// The activity stays open with whatever setup finished before the exception.
			Logger.error(TAG, "onCreate() Exception:", ex);
		}

	}

	/**
	 * Shows the favorite intro popup at most twice, counting shows in an app preference. For
	 * example, counts 0 and 1 each show it and become 1 and 2, while a count of 2 shows nothing.
	 */
	public void showFavorityIntroView(View view)
	{
		int typeImg = MainApplication.getInstance().getIntPref(
				"alert_favority_intro_num", 0);

		if (typeImg < 2)
		{
			typeImg += 1;
			MainApplication.getInstance().setIntPref(
					"alert_favority_intro_num", typeImg);

			IntroPopup introPopup = new IntroPopup(SuccessWithNotSignInActivity.this);
			introPopup.setImage("new_favorite_alert.png");

			// The popup is centered over the given view.
			introPopup.showAtLocation(view, Gravity.CENTER, 0, 0);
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
		AnalyticsTracker.onPause(this, this);

	}

	@Override
	protected void onResume()
	{
		super.onResume();
		AnalyticsTracker.onResume(this, this);

		// Resets the shared product's flag every time the screen returns to the foreground.
		ProductEntry.getInstance().is_alert_add_to_fav = 0;

	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();

		// Dismissing here keeps the dialog window from outliving the activity; the banner
		// controller is then released.
		if (progressDialog != null && progressDialog.isShowing())
		{
			progressDialog.dismiss();
		}

		if (bannerController != null)
		{
			bannerController.destroy();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Only the sign-in request is handled, and it reuses the back button's click path, so the
		// user lands on the product detail screen.
		if (requestCode == 1)
		{
			backButton.performClick();
		}
	}

	/**
	 * The back key repeats the back button's navigation and consumes the event; other keys get
	 * default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean result = false;
		Intent intent;
		switch (keyCode)
		{
		case KeyEvent.KEYCODE_BACK:
			int promotePeen = ApiClient.getPromotePeen(this);
			intent = new Intent(this,DetailItemInfoFragmentActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			final Bundle extras = new Bundle();
			if (promotePeen == 1)
			{
				extras.putInt("promote_peen", promotePeen);
			}
			intent.putExtras(extras);
			startActivity(intent);
			finish();
			result = true;
			break;
			
		default:
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	/**
	 * Toggles a recommended product's favorite state. The clicked view's tag holds the item's
	 * ImageView, and that ImageView's own tag holds the adapter position as a string.
	 */
	OnClickListener favoriteClickListener = new OnClickListener()
	{

		@Override
		public void onClick(View v)
		{
			@SuppressWarnings("unchecked")
			ImageView image = (ImageView) v.getTag();
			boolean addFavoriute;
			if (image != null)
			{
				// For example, a tag of "3" selects the adapter item at index 3.
				int index = Integer.valueOf((String) image.getTag());
				RecommenderProductEntry entry = recommenderAdapter.getItem(index);

				FavoriteProduct favoriteProduct = MainApplication.getInstance()
						.getUserDataManager()
						.findFavorite(entry.product_id);

				if (favoriteProduct != null)
				{
					// remove
					MainApplication.getInstance().getUserDataManager()
							.removeFavorite(favoriteProduct);
					image.setImageResource(R.drawable.favorite_off_main);

					addFavoriute = false;

				}
				else
				{
					// Adding stops at 200 favorites. At the cap, a dialog states the limit and the
					// method returns before analytics.
					if (MainApplication.getInstance().getUserDataManager()
							.getFavoriteCount() < 200)
					{
						// add
						favoriteProduct = FavoriteProduct.fromRecommender(entry);
						MainApplication.getInstance().getUserDataManager()
								.addFavorite(favoriteProduct);

						image.setImageResource(R.drawable.favorite_on_main);
						addFavoriute = true;

					}
					else
					{
						String title = "訊息通知";
						String message = String.format(
								getResources().getString(
										R.string.favorite_max_record_msg),
								200);
						DialogHelper.showMessageDialog(SuccessWithNotSignInActivity.this,
								title, message);

						return;

					}
				}

				// Only actual adds and removes reach analytics.
				AnalyticsTracker.trackFavorite(SuccessWithNotSignInActivity.this,
						entry.product_id, addFavoriute);
			}

		}
	};

	/**
	 * Appends a label to the also-buy title for message code 1, 2 or 3 sent from onCreate.
	 */
	Handler recommendLabelHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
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
			default:
				break;
			}
		}
	};

	/**
	 * Binds the list in msg.obj to the gallery and shows the title; a null list leaves both
	 * untouched.
	 */
	Handler recommendListHandler = new Handler()
	{
		@SuppressWarnings("unchecked")
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			ArrayList<RecommenderProductEntry> recommenderProductList = (ArrayList<RecommenderProductEntry>) msg.obj;
			if (recommenderProductList != null)
			{
				alsoBuyTitle.setVisibility(View.VISIBLE);
				recommenderAdapter.setData(recommenderProductList);
				alsoBuyGallery.setAdapter(recommenderAdapter);
			}
		}
	};

	/**
	 * Makes the favorites store match the checkbox for the purchased product in ProductEntry.
	 * Checking adds the product only when it is absent and the count is under 200. Unchecking
	 * removes it only if it was not a favorite when the screen opened.
	 */
	public final void syncFavorite(Boolean isCheck)
	{
		ProductEntry entry = ProductEntry.getInstance();
		if (isCheck)
		{
			FavoriteProduct favoriteProduct = MainApplication.getInstance()
					.getUserDataManager()
					.findFavorite(entry.product_id);

			if (favoriteProduct == null
					&& MainApplication.getInstance().getUserDataManager()
							.getFavoriteCount() < 200)
			{
				// add
				favoriteProduct = FavoriteProduct.fromProduct(entry);
				MainApplication.getInstance().getUserDataManager()
						.addFavorite(favoriteProduct);

			}
		}
		else
		{
			// not check, remove
			if (!initiallyFavorited)
			{
				MainApplication.getInstance().getUserDataManager()
						.removeFavoriteById(entry.product_id);
			}
		}
	}

	@Override
	public final void onSignUpStep(String step, boolean success)
	{
		signUpController.onSignUpStep(step, success);
	}

	/**
	 * Called when sign-up needs user input. It reveals the container, and the finally block
	 * dismisses the progress dialog even if finding the view throws.
	 */
	@Override
	public final void hideSignUpProgress()
	{
		try
		{
			View signUpContainer = findViewById(
					R.id.sign_up_by_phone_container);
			if (signUpContainer != null)
			{
				signUpContainer.setVisibility(View.VISIBLE);
			}
		}
		finally
		{
			try
			{
				if (progressDialog != null && progressDialog.isShowing())
				{
					progressDialog.dismiss();
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * On completion, hides the sign-up container and dismisses the progress dialog, guarded the
	 * same way as hideSignUpProgress.
	 */
	@Override
	public final void onSignUpFinished(String registeredEmail, String ssoId,
			String phoneNumber)
	{
		try
		{
			View signUpContainer = findViewById(
					R.id.sign_up_by_phone_container);
			if (signUpContainer != null)
			{
				signUpContainer.setVisibility(View.GONE);
			}
		}
		finally
		{
			try
			{
				if (progressDialog != null && progressDialog.isShowing())
				{
					progressDialog.dismiss();
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	@Override
	public final void onSignUpFailed(String message)
	{
		signUpController.onSignUpFailed(message);
	}

	@Override
	public final void onSignUpCancelled()
	{
		signUpController.onSignUpCancelled();
	}

	/**
	 * Static and holding only a weak reference, so queued messages do not keep the activity alive.
	 * Each message code maps to a dialog or a fragment swap in the sign-up container.
	 */
	static final class WeakActivityHandler extends Handler
	{
		private WeakReference<FragmentActivity> activityRef;

		public WeakActivityHandler(FragmentActivity activity)
		{
			this.activityRef = new WeakReference<>(activity);
		}

		@Override
		public void handleMessage(Message msg)
		{
			if (msg.what == 301)
			{
				DialogHelper.showDialog(activityRef.get(), "");
			}
			else if (msg.what == 303)
			{
				Bundle bundle = msg.getData();
				DialogHelper.showMessageDialog(activityRef.get(), "",
						bundle.getString("error_msg"));
			}
			else if (msg.what == 305)
			{
				DialogHelper.showMessageDialog(activityRef.get(), "",
						activityRef.get().getString(R.string.gomajicard_resend_verification_code_success));
			}
			else if (msg.what == 302)
			{
				VerifyPhoneFragment verifyPhoneFragment = new VerifyPhoneFragment();
				// commitAllowingStateLoss lets the swap proceed after the activity state is saved,
				// at the cost of the swap being lost on restore.
				activityRef.get()
						.getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.sign_up_by_phone_container,
								verifyPhoneFragment)
						.commitAllowingStateLoss();
			}
			else if (msg.what == 304)
			{
				SignUpSuccessFragment successPage = new SignUpSuccessFragment();
				activityRef.get()
						.getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.sign_up_by_phone_container,
								successPage)
						.commitAllowingStateLoss();

				// After success, user data is reloaded and credentials stored. The view then
				// hidden is the sign-up button, whatever the variable name says.
				UserInfo.loadData(activityRef.get());
				KeychainManager.storeCredentials(activityRef.get());

				View signUpContainer = activityRef.get()
						.findViewById(R.id.success_with_not_sign_in_btn_signup);
				if (signUpContainer != null)
				{
					signUpContainer.setVisibility(View.GONE);
				}
			}
			else if (msg.what == 306)
			{
				// msg.obj must be a String[] of candidate emails; it reaches the picker under the
				// "mails" key.
				String[] emails = (String[]) msg.obj;

				EmailPickerFragment pickEmailFragment = new EmailPickerFragment();
				Bundle args = new Bundle();
				args.putStringArray("mails", emails);
				pickEmailFragment.setArguments(args);
				activityRef.get()
						.getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.sign_up_by_phone_container,
								pickEmailFragment)
						.commitAllowingStateLoss();
			}
			else if (msg.what == 307
					|| msg.what == 308)
			{
				String errorMessage;
				Bundle bundle = msg.getData();
				// A missing bundle or key falls back to the generic server error string.
				if (bundle != null && bundle.containsKey("error_msg"))
				{
					errorMessage = bundle.getString("error_msg");
				}
				else
				{
					errorMessage = activityRef.get()
							.getString(R.string.gomajicard_error_server);
				}

				DialogHelper.showMessageDialog(activityRef.get(), "", errorMessage);
			}
		}
	}

	@Override
	public final void onSignUpMessage(String message)
	{
		signUpController.onSignUpMessage(message);
	}

	@Override
	public final void verifyEmail(String email)
	{
		signUpController.verifyEmail(email);
	}

	@Override
	public final void onEmailChanged(String email)
	{
		signUpController.onEmailChanged(email);
	}

	@Override
	public final void onAuthResult(String code, boolean resend)
	{
		signUpController.onAuthResult(code, resend);
	}

	@Override
	public final void onFinish()
	{
		signUpController.onFinish();
	}

}
