/*
 * Builds the detail screen for the deal in the InstantDealEntry singleton: store name, image
 * strip, rating, an expandable list of branches and an expandable store introduction shown in a
 * web view. Each branch row gets a static map image, an address, a tappable phone text and a call
 * button. Clicks from all of these go through one onClick that dispatches on view id. The phone
 * views carry the phone string as their tag and the map image carries the branch index; onClick
 * reads these tags back. Tapping an image opens GalleryActivity, which reads the same singleton.
 */
package com.lanranix.galrilix.instantdeals;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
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

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.lanranix.galrilix.MainApplication;
import com.lanranix.galrilix.analytics.AnalyticsTracker;
import com.lanranix.galrilix.api.ApiClient;
import com.lanranix.galrilix.checkout.StoreAndQuantityActivity;
import com.lanranix.galrilix.modal.BranchEntry;
import com.lanranix.galrilix.modal.InstantDealEntry;
import com.lanranix.galrilix.modal.ProductEntry;
import com.lanranix.galrilix.ui.ImgGallery;
import com.lanranix.galrilix.util.TouchWebView;
import com.lanranix.galrilix.util.ViewUtils;
import com.mirevex.galrilix2.R;

import java.util.Locale;

public class InstantDealDetailActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener
{
	private static final String TAG			= InstantDealDetailActivity.class.getSimpleName();

	ImageView ratingImage;

	TextView ratingCount;

	/**
	 * Created once in onCreate and shared by the branch-row loop and DetailImageAdapter.getView,
	 * so neither may run before onCreate sets it.
	 */
	private LayoutInflater inflater;

	// UI Elements Declaring
	private ImageView backButton;
	private Button branchButton, storeIntroButton;
	private ScrollView scrollView;
	private TextView storeNameView;
	private LinearLayout branchLayout, storeIntroLayout;
	private RelativeLayout storeIntroContainer;
	private TouchWebView storeIntroWebView;
	private ImgGallery imageGallery;
	private InstantDealEntry deal;

	@Override
	public void onClick(View view)
	{
		int id = view.getId();

		if (id == R.id.item_view_sv_content_btn_store_intro)
		{
			// isShown is true only when the layout and all of its ancestors are visible, so the
			// first tap on a hidden section expands it and the next tap collapses it.
			if (storeIntroLayout.isShown())
			{
				view.setBackgroundResource(R.drawable.expandable_button_background_unexpanded);
				storeIntroLayout.setVisibility(View.GONE);
			} else
			{
				view.setBackgroundResource(R.drawable.expandable_button_background_expanded);
				storeIntroLayout.setVisibility(View.VISIBLE);
			}

			// The container's top is captured now, but the scroll waits for the next layout pass
			// so the new height is already measured. The listener removes itself after its first
			// call so it scrolls only once.
			final int top = storeIntroContainer.getTop();
			scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
			{
				@Override
				public final void onGlobalLayout()
				{
					scrollView.smoothScrollTo(0, top);
					scrollView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				}
			});
		}

		else if (id == R.id.instant_deal_item_view_btn_buy)
		{
			// A promo deal of type 3 opens its promote_url in an external viewer. The return keeps
			// the checkout path below from running.
			if(deal.is_promo == 1 && deal.promo_data.promote_type==3) {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(deal.promo_data.promote_url));
				startActivity(intent);
				return;
			}
			// ProductEntry is filled from the deal before StoreAndQuantityActivity is started.
			ProductEntry.getInstance().fillData(deal);
			
			Intent intent = new Intent(this, StoreAndQuantityActivity.class);
			startActivity(intent);

		}

		else if (id == R.id.item_view_sv_content_btn_branch)
		{
			if (branchLayout.isShown())
			{
				view.setBackgroundResource(R.drawable.expandable_button_background_unexpanded);
				branchLayout.setVisibility(View.GONE);
			} else
			{
				view.setBackgroundResource(R.drawable.expandable_button_background_expanded);
				branchLayout.setVisibility(View.VISIBLE);

				// Unlike the store intro, this uses the button's own top and scrolls only when the
				// section is expanding.
				final int top = view.getTop();
				scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
				{
					@Override
					public final void onGlobalLayout()
					{
						scrollView.smoothScrollTo(0, top);
						scrollView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
					}
				});
			}
		}

		// These are plain ifs, but the ids are distinct, so at most one branch of this method runs
		// per click.
		if (id == R.id.item_view_ll_branch_item_tv_branch_phone)
		{
			String phoneNumber = (String) view.getTag();

			// ACTION_DIAL opens the dialer with the number filled in and does not place the call.
			// If no app handles it, the error is logged and the tap has no other effect.
			try
			{
				Intent intent = new Intent(Intent.ACTION_DIAL);
				intent.setData(Uri.parse("tel:" + phoneNumber));
				startActivity(intent);

			} catch (ActivityNotFoundException e)
			{
				Log.e(TAG, "Phone call failed, phone number = " + phoneNumber, e);
			}
		}

		if (id == R.id.item_view_ll_branch_item_iv_static_map)
		{
			// The tag is the boxed branch index set in onCreate's loop, so it indexes deal.branch
			// directly.
			int position = (Integer) view.getTag();

			BranchEntry branch = deal.branch.get(position);

			Double lat = Double.valueOf(branch.lat);
			Double lng = Double.valueOf(branch.lng);
			String branch_address = branch.real_branch_address;

			// geo:0,0?q=lat,lng(label) asks a maps app to drop a pin at the coordinates with the
			// address as its label, for example q=25.0,121.5(address text).
			Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + lat + "," + lng + "(" + branch_address + ")"));
			this.startActivity(intent);
		}

		if (id == R.id.item_view_ll_branch_item_btn_call)
		{
			String phoneNumber = (String) view.getTag();

			try
			{
				Intent intent = new Intent(Intent.ACTION_DIAL);
				intent.setData(Uri.parse("tel:" + phoneNumber));
				startActivity(intent);

			} catch (ActivityNotFoundException e)
			{
				Log.e(TAG, "Phone call failed, phone number = " + phoneNumber, e);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		inflater = LayoutInflater.from(this);

		setContentView(R.layout.instant_deal_item_view);

		backButton = (ImageView) findViewById(R.id.daily_deals_item_view_back_btn);
		storeNameView = (TextView) findViewById(R.id.item_view_sv_content_tv_store_name);
		imageGallery = (ImgGallery) findViewById(R.id.item_view_sv_content_ig_img);
		branchButton = (Button) findViewById(R.id.item_view_sv_content_btn_branch);
		branchLayout = (LinearLayout) findViewById(R.id.item_view_sv_content_ll_branch);

		scrollView = (ScrollView) findViewById(R.id.item_view_sv);
		storeIntroContainer = (RelativeLayout) findViewById(R.id.item_view_sv_content_rl_store_intro);
		storeIntroButton = (Button) findViewById(R.id.item_view_sv_content_btn_store_intro);
		storeIntroLayout = (LinearLayout) findViewById(R.id.item_view_sv_content_ll_store_intro);
		storeIntroWebView = (TouchWebView) findViewById(R.id.item_view_sv_content_webview_store_intro);

		ratingImage = (ImageView) findViewById(R.id.item_view_sv_content_rating_img);
		ratingCount = (TextView) findViewById(R.id.item_view_sv_content_tv_rating_no);

		backButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public final void onClick(View v)
			{
				onBackPressed();

			}
		});

		// When deal is null, every branch setup below is skipped and only the scroll reset runs.
		deal = InstantDealEntry.getInstance();

		if (deal != null)
		{
			storeNameView.setText(deal.store_name);
			imageGallery.setAdapter(new DetailImageAdapter(this));
			imageGallery.setOnItemClickListener(this);

			branchLayout.setVisibility(View.VISIBLE);
			branchButton.setOnClickListener(this);

			// One row is inflated per branch and appended to branchLayout in list order.
			for (int i = 0; i < deal.branch.size(); i++)
			{
				// Locale.US keeps a dot as the decimal separator, so the URL stays valid on
				// comma-decimal locales. %f prints six decimals, for example 25.03 becomes
				// 25.030000.
				String lat = String.format(Locale.US, "%f", Double.valueOf(deal.branch.get(i).lat));
				String lng = String.format(Locale.US, "%f", Double.valueOf(deal.branch.get(i).lng));
				String mapUrl = "http://maps.google.com/maps/api/staticmap?center=\"" +
						lat + "," + lng + "\"&zoom=16&size=400x160&maptype=roadmap&markers=color:red|color:red|label:A|" + lat + "," + lng + "&sensor=true";

				View branchView = inflater.inflate(R.layout.item_view_ll_branch_item_static_map, null);

				ImageView branchImageView = (ImageView) branchView.findViewById(R.id.item_view_ll_branch_item_iv_static_map);
				LinearLayout.LayoutParams layoutParmas = (LinearLayout.LayoutParams) branchImageView.getLayoutParams();
				// The map is sized from the screen: on a 1080 by 1920 screen it is 1920/4 = 480
				// high and 1080*9/10 = 972 wide.
				layoutParmas.height = MainApplication.getInstance().getScreenHeight() / 4;
				layoutParmas.width = (MainApplication.getInstance().getScreenWidth() * 9) / 10;

				TextView branchAddressView = (TextView) branchView.findViewById(R.id.item_view_ll_branch_item_tv_branch_address);
				TextView branchPhoneView = (TextView) branchView.findViewById(R.id.item_view_ll_branch_item_tv_branch_phone);
				ImageButton branchPhoneCallButton = (ImageButton) branchView.findViewById(R.id.item_view_ll_branch_item_btn_call);

				MainApplication.getInstance().displayImage(mapUrl, branchImageView);
				branchAddressView.setText("地址：" + deal.branch.get(i).branch_address);
				branchImageView.setOnClickListener(this);
				// This index is what onClick reads back to find the branch for the map intent.
				branchImageView.setTag(i);

				String phone = deal.branch.get(i).branch_phone;

				// The span runs from index 3, the length of the three-character label, to 3 +
				// phone.length(), so it covers exactly the number. The actual tap is handled by
				// the view's click listener.
				Spannable spanText = Spannable.Factory.getInstance().newSpannable("電話：" + phone);
				spanText.setSpan(new ClickableSpan()
				{
					@Override
					public final void onClick(View view)
					{
					}
				}, 3, 3 + phone.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

				branchPhoneView.setText(spanText);
				branchPhoneView.setTag(deal.branch.get(i).branch_phone);
				branchPhoneView.setOnClickListener(this);

				branchPhoneCallButton.setTag(deal.branch.get(i).branch_phone);
				branchPhoneCallButton.setOnClickListener(this);

				TextView branchOpenHoursView = (TextView) branchView.findViewById(R.id.item_view_ll_branch_item_tv_business_hour);
				branchOpenHoursView.setText("營業時間：" + deal.branch.get(i).branch_business_hours);

				branchLayout.addView(branchView);
			}

			storeIntroButton.setVisibility(View.VISIBLE);
			storeIntroButton.setOnClickListener(this);
			storeIntroLayout.setVisibility(View.VISIBLE);

			ratingImage.setVisibility(View.VISIBLE);
			ratingCount.setVisibility(View.VISIBLE);

			// Stars and the count in parentheses come from the deal's store rating fields.
			ViewUtils.setRatingStars(ratingImage, deal.store_rating_score);
			ratingCount.setText(String.format("(%d)", deal.store_rating_people));

			// The store id joined with a fixed suffix is passed through ApiClient.encode. The
			// result is sent as the ea parameter, alongside type=store, to the address
			// ApiClient.getUrl returns for 73.
			String valueToDecode = deal.store_id + ";;;mapp14";
			String base64String = ApiClient.encode(valueToDecode);

			String temp = ApiClient.getUrl(73);
			String storeIntroUrl = temp + "?type=store&ea=" + base64String;

			storeIntroWebView.getSettings().setJavaScriptEnabled(true);
			storeIntroWebView.setVerticalScrollBarEnabled(true);
			storeIntroWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

			// With a plain WebViewClient set, links clicked in the introduction load inside this
			// web view instead of leaving the app.
			storeIntroWebView.setWebViewClient(new WebViewClient());
			storeIntroWebView.loadUrl(storeIntroUrl);
		}

		// Posted so it runs after the first layout of the filled content, leaving the screen
		// scrolled to the top.
		scrollView.post(new Runnable()
		{
			@Override
			public final void run()
			{
				scrollView.scrollTo(0, 0);
			}
		});

	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();

		// The content root's drawing cache is dropped, and the root is then handed to
		// ViewUtils.unbindDrawables when the screen is destroyed.
		View rootView = findViewById(android.R.id.content);
		rootView.destroyDrawingCache();
		ViewUtils.unbindDrawables(rootView);
	}

	@Override
	protected void onStart()
	{
		super.onStart();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		// Analytics pause and resume calls are paired in onPause and onResume so each visible
		// period is reported.
		AnalyticsTracker.trackPause(this, this);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		AnalyticsTracker.trackResume(this, this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// Any image in the strip opens the gallery; the tapped position is not passed along.
		if (parent.getId() == R.id.item_view_sv_content_ig_img)
		{
			Intent intent = new Intent(this, GalleryActivity.class);
			startActivity(intent);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		super.onOptionsItemSelected(item);

		// The share case builds a link to the deal's product_id page and shows the share dialog
		// for it.
		switch (item.getItemId())
		{
			case com.galrilix.card.R.string.gomajicard_label_coupon:
				ShareLinkContent content = new ShareLinkContent.Builder()
						.setContentUrl(Uri.parse("http://www.shop.example/instant-sub.php?product_id=" + InstantDealEntry.getInstance().product_id))
						.build();
				ShareDialog.show(this, content);
				return true;

		}

		return false;
	}
	
	@Override
	public boolean onPrepareOptionsMenu(Menu menu)
	{
		// The menu is emptied every time it is prepared, and returning true still lets it be
		// shown.
		menu.clear();
		return true;
	}

	private final class DetailImageAdapter extends BaseAdapter
	{
		private Context context;

		public DetailImageAdapter(Context context)
		{
			this.context = context;
		}

		@Override
		public final int getCount()
		{
			// The count follows deal.img live, the same as the gallery screen's adapter.
			return deal.img.size();
		}

		@Override
		public final Object getItem(int position)
		{
			return deal.img.get(position);
		}

		@Override
		public final long getItemId(int position)
		{
			return position;
		}

		@Override
		public final View getView(int position, View convertView,
				ViewGroup parent)
		{
			// A recycled row is reused, and the image is rebound on every call.
			View view = convertView;
			if (view == null)
				view = inflater.inflate(R.layout.item_view_ig_img_item, null);

			ImageView imageView = (ImageView) view
					.findViewById(R.id.item_view_ig_img_item_iv_img);

			// The image is loaded only when the list exists and is non-empty; otherwise the row is
			// returned without an image.
			if (deal.img != null && deal.img.size() > 0)
				MainApplication.getInstance().displayImage(deal.img.get(position), imageView);

			return view;
		}

	}
}
