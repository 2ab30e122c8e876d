/*
 * Shows a list of deals for an event or for a category, read from the launching intent's extras,
 * with an optional banner header, a loading footer and a position toast. When categoryId stays -1,
 * a DealListTask loads the event's deals and reports back through onDealsLoaded or onDealsError.
 * Otherwise FetchDealsTask fills the shared DailyDealsMgr, choosing its API call from
 * DailyDealListActivity.fromTab, and scrollListener asks for the next page once the list rests at
 * its end. The fields atBottom and loadingMore tie the scroll handling to the page fetches, and
 * onDestroy cancels unfinished tasks and clears the manager's data.
 */
package com.lanranix.galrilix.event;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.lanranix.galrilix.MainApplication;
import com.lanranix.galrilix.dailydeals.DealsAdapter;
import com.lanranix.galrilix.dailydeals.details.DetailItemInfoFragmentActivity;
import com.lanranix.galrilix.dailydeals.list.DailyDealListActivity;
import com.lanranix.galrilix.task.DealListTask;
import com.lanranix.galrilix.task.ProductUpdateTask;
import com.lanranix.galrilix.modal.DailyDealsMgr;
import com.lanranix.galrilix.modal.ProductEntry;
import com.lanranix.galrilix.ui.WebviewActivity;
import com.lanranix.galrilix.util.Logger;
import com.lanranix.galrilix.util.ViewUtils;
import com.lanranix.galrilix.util.view.XListViewFooter;
import com.mirevex.galrilix2.R;

import java.util.ArrayList;

public class EventActivity extends Activity implements
		DealListTask.DealListCallback {

	/**
	 * Log tag passed to every Logger.error call in this class.
	 */
	public static final String TAG = EventActivity.class.getSimpleName();

	private LinearLayout backButton;
	
	private Button detailButton;
	/**
	 * Set from the "event_detail_url" extra; the detail button is only wired up when this is
	 * non-empty.
	 */
	private String detailUrl;

	private TextView titleView;

	private ListView dealsList;
	private DealsAdapter adapter;
	
	private ImageView bannerView;

	private RelativeLayout errorLayout;
	private Button retryButton;

	private ProgressDialog progressDialog;

	/**
	 * Used only on the event path (categoryId == -1); retry and onDestroy cancel it if it has not
	 * finished.
	 */
	private DealListTask loadTask;
	
	/**
	 * The position toast currently showing, kept so hideItemPosition can cancel it.
	 */
	private Toast toast = null;
	
	private TextView noDealsView;

	private int eventId = 0;
	private int channelId = 0;
	private int cityId = 0;
	/**
	 * -1 means no category was given and selects the event loading path in onCreate and in the
	 * retry handler.
	 */
	private int categoryId= -1;
	private int regionId = 0;
	private int tagId= 0;
	
	/**
	 * Only assigned on the category path, so it stays null on the event path; showItemPosition
	 * uses that to choose where the total comes from.
	 */
	private DailyDealsMgr dealsMgr;
	/**
	 * Recomputed on every scroll callback of scrollListener; true when the last list row is
	 * visible and its bottom fits inside the list's height.
	 */
	private boolean atBottom = false;
	/**
	 * Stops a second page fetch from starting while one is running; FetchDealsTask.onPostExecute
	 * clears it.
	 */
	private boolean loadingMore = false;
	/**
	 * Loading indicator added as a list footer; every load result hides it.
	 */
	private XListViewFooter footer;
	
	private ProductUpdateTask updateTask;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Each id is read only when its key is present, so a missing key keeps the field's
		// default, e.g. no "categoryId" leaves -1 and picks the event path.
		Bundle data = getIntent().getExtras();
		if (data.containsKey("event_id")) {
			eventId = data.getInt("event_id");
		}
		if (data.containsKey("channel_id")) {
			channelId = data.getInt("channel_id");
		}
		if (data.containsKey("city_id")) {
			cityId = data.getInt("city_id");
		}
		if (data.containsKey("categoryId")) {
			categoryId = data.getInt("categoryId");
		}
		if (data.containsKey("regionId")) {
			regionId = data.getInt("regionId");
		}
		if (data.containsKey("tagId")) {
			tagId = data.getInt("tagId");
		}
		
		// The layout must be set before the findViewById calls below can find any of these views.
		setContentView(R.layout.event);

		backButton = (LinearLayout) findViewById(R.id.event_button_back);
		titleView = (TextView) findViewById(R.id.event_tv_title);
		dealsList = (ListView) findViewById(R.id.lv_deals);
		noDealsView = (TextView) findViewById(R.id.tv_no_deals);
		errorLayout = (RelativeLayout) findViewById(R.id.rl_error_occurred);
		retryButton = (Button) findViewById(R.id.btn_retry);

		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}

		});

		if (data.containsKey("subject")) {
			titleView.setText(data.getString("subject"));
		}
		
		/* event detail button */
		if (data.containsKey("event_detail_url")) {
			detailUrl = data.getString("event_detail_url");
			// Clicking opens WebviewActivity with the URL under the "Url" extra.
			if(!detailUrl.equals("")){
				detailButton = (Button) findViewById(R.id.btn_detail);
				detailButton.setVisibility(View.VISIBLE);
				detailButton.setOnClickListener(new View.OnClickListener(){
					public void onClick(View v){
						Intent intent = new Intent(EventActivity.this, WebviewActivity.class);
						intent.putExtra("Url", detailUrl);
						startActivity(intent);
					}
				});
			}
		}

		/* banner image */
		String bannerUrl = data.getString("banner_url");
		// The banner sits in a LinearLayout with 5dp bottom padding and is added as a
		// non-selectable header before setAdapter, which older ListView versions require; the
		// header shifts item positions, which onItemClick corrects.
		if (bannerUrl != null && !(bannerUrl.equals(""))) {
			LinearLayout layout = new LinearLayout(this);
			int iconBottomMargin = ViewUtils.dpToPx(getApplicationContext(), 5);
			layout.setPadding(0, 0, 0, iconBottomMargin);
			layout.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
					AbsListView.LayoutParams.WRAP_CONTENT));
			layout.setBackgroundColor(getResources().getColor(
					R.color.cell_gray_background));
			bannerView = new ImageView(this);

			bannerView.setLayoutParams(new AbsListView.LayoutParams(
					AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
			bannerView.setScaleType(ImageView.ScaleType.FIT_XY);
			layout.addView(bannerView);
			dealsList.addHeaderView(layout, null, false);
			ImageLoader imageLoader = MainApplication.getInstance().getImageLoader();
			imageLoader.displayImage(bannerUrl, new com.nostra13.universalimageloader.core.imageaware.ImageViewAware(
					bannerView), null, new SimpleImageLoadingListener() {

				@Override
				public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
					bannerView.setVisibility(View.VISIBLE);
					// scale the banner height to the screen width, keeping the image's aspect ratio
					int screenWidth = MainApplication.getInstance().getScreenWidth();
					// The double division keeps the aspect ratio exact, e.g. screen width 1080 and
					// a 540x200 image give 1080 / 540 * 200 = 400; integer division would truncate
					// 1080 / 1000 to 1.
					int bannerHeight = (int) ((double) screenWidth
							/ loadedImage.getWidth() * loadedImage.getHeight());
					bannerView.getLayoutParams().height = bannerHeight;
				}

			});
		}

		adapter = new DealsAdapter(this);
		
		// Added before setAdapter and not selectable, so taps on it are never item clicks.
		footer = new XListViewFooter(this);
		footer.setState(XListViewFooter.STATE_LOADING);
		dealsList.addFooterView(footer, null, false);
		
		dealsList.setAdapter(adapter);
		dealsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Converts a list position into an adapter index, e.g. with the banner header
				// present, row 1 becomes entry 0; the bounds check then drops taps on the header
				// and footer.
				position -= dealsList.getHeaderViewsCount();
				if(adapter != null && adapter.getCount() > 0 && position >= 0 && position < adapter.getCount()){
					final ProductEntry entry = adapter.getEntry(position);
					// Banner entries hand the click to their own promote banner info, first given
					// this activity with the entry's channel and city.
					if(entry.isBanner()){
						entry.promo_data.promote_banner_info.setOnClickListener(EventActivity.this, entry.channel_id, entry.city_id);
						entry.promo_data.promote_banner_info.performClick();
					}else {
						// Other entries refresh the product first; only a successful refresh opens
						// DetailItemInfoFragmentActivity, with an empty bundle, while a failure
						// shows a network-error toast.
						updateTask = new ProductUpdateTask(EventActivity.this, entry.cur_tab_channel_id, entry.product_id);
			            updateTask.setListener(new ProductUpdateTask.ProductUpdateListener() {
							@Override
			                public void onUpdateProductSuccess() {
			                    Bundle bundle = new Bundle();
			                    Intent intent = new Intent(EventActivity.this, DetailItemInfoFragmentActivity.class);
			                    intent.putExtras(bundle);
			                    startActivity(intent);
			                }

							@Override
			                public void onUpdateProductError(Exception e) {
			                    ViewUtils.showToast(EventActivity.this, "目前網路發生錯誤,請再重試一次");
			                }

			            });
			            updateTask.execute();
					}
					
				}
			}

		});
		// Default scroll handling: remembers the first visible row, shows the position toast when
		// scrolling stops and hides it while the user drags or flings. The category path replaces
		// it with scrollListener, because a ListView keeps only one scroll listener.
		dealsList.setOnScrollListener(new AbsListView.OnScrollListener() {
			int lastFirstVisible = -1;

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				switch (scrollState) {
				case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
					// The stored index is 0-based, so adding one shows a 1-based position, e.g.
					// first visible index 4 shows "5/total".
					showItemPosition(lastFirstVisible + 1);
					break;
				case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
				case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
					hideItemPosition();
					break;
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				lastFirstVisible = firstVisibleItem;
			}
		});

		// Indeterminate dialog; the first load result, whether success or error, dismisses it.
		progressDialog = ProgressDialog.show(EventActivity.this, "",
				getResources().getString(R.string.isloading), true);
		
		// without a category the deals of the event are loaded; otherwise the category listing is paged
		if(categoryId== -1){
			// This activity is the task's callback, so results arrive in onDealsLoaded or
			// onDealsError.
			loadTask = new DealListTask(this);
			loadTask.execute(eventId, channelId, cityId);
		}else{
			dealsList.setOnScrollListener(scrollListener);
			dealsMgr = DailyDealsMgr.getInstance(getApplicationContext());
			// Starts from page 0; later pages are requested by scrollListener.
			loadDeals(channelId, cityId, categoryId, regionId, tagId, 0);
		}
		
		retryButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(categoryId== -1){
					// Cancelling an unfinished task first keeps two event loads from both
					// delivering results.
					if (loadTask != null
							&& loadTask.getStatus() != AsyncTask.Status.FINISHED) {
						loadTask.cancel(true);
					}
					loadTask = new DealListTask(EventActivity.this);
					loadTask.execute(eventId, channelId, cityId);
				}else{
					// Retrying on the category path starts again from page 0.
					loadDeals(channelId, cityId, categoryId, regionId, tagId, 0);
				}
				
			}

		});
	}
	
	/**
	 * Clears the loaded products and fetches the given page of the category listing.
	 */
	private void loadDeals(int channel_id, int city_id,  int category_id, int region_id, int tag_id, int page_id) {
		// The manager's product data is emptied before each fetch. Page size 0 is passed, so each
		// tab's default amount in doInBackground applies.
		dealsMgr.clearProductData();
		new FetchDealsTask(0, channel_id, category_id, region_id, tag_id, page_id).execute();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels unfinished tasks and dismisses the dialog so nothing outlives the activity's
		// window, then clears DailyDealsMgr data.
		adapter.release();
		if (loadTask != null
				&& loadTask.getStatus() != AsyncTask.Status.FINISHED) {
			loadTask.cancel(true);
		}
		if (updateTask != null
				&& updateTask.getStatus() != AsyncTask.Status.FINISHED) {
			updateTask.cancel(true);
		}
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		DailyDealsMgr.clearData();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Releases adapter resources and removes any position toast when the activity leaves the
		// foreground.
		adapter.release();
		hideItemPosition();
	}
	
	@SuppressLint("InflateParams")
	public void showItemPosition(int position) {
		// With no items there is no position to show, so no toast appears.
		if (adapter == null || adapter.getCount() == 0)
			return;

		try {
			int totalitems=0;
			if(dealsMgr != null){
				// On the category path the position is clamped to 1..totalitems, e.g. totalitems
				// 20 turns 25 into 20 and 0 into 1; when the adapter holds one fewer than the
				// total and the list is at its end, the last number is shown. On the event path
				// the total is the adapter count and the position is not clamped.
				if (position <= 0) {
					position = 1;
				} else if (position > dealsMgr.totalitems) {
					position = dealsMgr.totalitems;
				}
				if (adapter.getCount() == dealsMgr.totalitems - 1 && atBottom) {
					position = dealsMgr.totalitems;
				}
				totalitems = dealsMgr.totalitems;
			}else{
				totalitems = adapter.getCount();
			}

			String content = String.format(
					"%d/%d", position,	totalitems);

			// Inflated with no parent because the view belongs to a Toast, which is why
			// InflateParams is suppressed.
			View mToastView = getLayoutInflater().inflate(R.layout.my_toast, null);
			((TextView) mToastView.findViewById(R.id.my_toast_message))
					.setText(content);
			
			int[] location = new int[2];
			dealsList.getLocationOnScreen(location);
			// Places the toast 20dp above the top of the list on screen, measured from the top
			// gravity set below.
			int toastY = location[1] - ViewUtils.dpToPx(this, 20);
			
			toast = new Toast(this);
			toast.setView(mToastView);
			toast.setDuration(Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, toastY);
			toast.show();
		} catch (Exception e) {
			Logger.error(TAG, "alertCurrentItemNum Exception", e);
		}
	}

	public void hideItemPosition() {
		try {
			// Calling this with no toast showing does nothing; the field is cleared so a later
			// call does not cancel the same toast again.
			if (toast != null) {
				toast.cancel();
				toast = null;
			}
		} catch (Exception e) {
			Logger.error(TAG, "hideCurrentItemNum Exception", e);
		}
	}

	/**
	 * Category-path scroll listener: handles the position toast like the default one and also
	 * drives paging.
	 */
	AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
		int lastFirstVisible = -1;

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			switch (scrollState) {
			case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
				showItemPosition(lastFirstVisible + 1);
				break;
			case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
			case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
				hideItemPosition();
				break;
			}
			
			// load the next page once the list has come to rest at its end
			if(atBottom &&scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && dealsMgr.currentpage < (dealsMgr.totalpages -1) && !loadingMore){
				loadingMore = true;
				footer.setVisibility(View.VISIBLE);
				loadDeals(channelId, cityId, categoryId, regionId, tagId, dealsMgr.currentpage + 1);
			}
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			try{
				lastFirstVisible = firstVisibleItem;
				if(dealsList.getChildCount() > 0){
			        // The count of the list's wrapping adapter includes header and footer views,
			        // so the last position is the footer row; atBottom needs that row visible and
			        // fully inside the list's height.
			        if((dealsList.getLastVisiblePosition() == (dealsList.getAdapter().getCount() -1))&&(dealsList.getChildAt(dealsList.getChildCount() - 1).getBottom() <= dealsList.getHeight())){
						atBottom = true;
					}else{
						atBottom = false;
					}
				}
			}catch(Exception e){
				Logger.error(TAG, "mOnScrollListener Exception", e);
			}
		}

	};

	@Override
	public void onDealsLoaded(ArrayList<ProductEntry> dealsList) {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		
		footer.setVisibility(View.GONE);
		if (dealsList != null && !dealsList.isEmpty()) {
			this.dealsList.setVisibility(View.VISIBLE);
			noDealsView.setVisibility(View.GONE);
			errorLayout.setVisibility(View.GONE);
			
			adapter.clear();
			adapter.setItems(dealsList);
			adapter.notifyDataSetChanged();
		} else {
			noDealsView.setVisibility(View.VISIBLE);
			this.dealsList.setVisibility(View.GONE);
			errorLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onDealsError(String message) {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		
		errorLayout.setVisibility(View.VISIBLE);
		this.dealsList.setVisibility(View.GONE);
		noDealsView.setVisibility(View.GONE);
		if(!message.equals("")){
			Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * Its fields shadow the activity's ids and keep the values given at construction; a pageSize
	 * of 0 or less means the tab's default amount is used.
	 */
	final class FetchDealsTask extends AsyncTask<Void, Void, Void>{
		private int channelId;
		private int categoryId;
		private int regionId;
		private int tagId;
		private int page;
		private int pageSize;
		private boolean failed = false;
		private com.littlefluffytoys.littlefluffylocationlibrary.LocationInfo locationHelper;
		
		public FetchDealsTask(int pageSize, int channel_id, int category_id, int region, int tag_id, int page_id){
			this.pageSize = pageSize;
			channelId = channel_id;
			categoryId = category_id;
			regionId = region;
			tagId = tag_id;
			page = page_id;
			
			// Created with the activity's base context when the task is constructed, before
			// doInBackground runs.
			locationHelper = new com.littlefluffytoys.littlefluffylocationlibrary.LocationInfo(getBaseContext());
		}
		
		@Override
		protected Void doInBackground(Void... params) {
			try {
				// The static fromTab value picks the manager overload and default amount: 7 for
				// tab 1, 10 for tab 2, 4 for tab 4, 2 for tab 5 and "7" otherwise; tabs 4 and 5
				// pass fixed numeric arguments instead of stored preferences.
				switch(DailyDealListActivity.fromTab){
				case 1:
					int latest_amount = 7;
					String city_name = getSharedPreferences("lb_preference",MODE_PRIVATE).getString("city_value", "1");
					String district_name = getSharedPreferences("lb_preference",MODE_PRIVATE).getString("city_district_value", "null");;
					String order = "";
					double lat = 0;
					double lng = 0;
					
					if(pageSize > 0){
						latest_amount = pageSize;
					}
					
					// Only when the stored city value equals "100001" is the order "nearby", with
					// coordinates from a refreshed location; otherwise the order is empty and
					// latitude and longitude are 0.
					if(locationHelper != null && city_name.equals("100001")){
						order = "nearby";
						locationHelper.refresh(getBaseContext());
						lat = locationHelper.lastLat;
						lng = locationHelper.lastLong;
					}
					
					dealsMgr.updateDataFromApi(EventActivity.this, latest_amount, city_name, district_name, String.valueOf(tagId), String.valueOf(categoryId),
							order, "", lat, lng, page);
					
					break;
					
				case 2:
					int lb_amounts = 10;
					String city_value = getSharedPreferences("lb_preference",MODE_PRIVATE).getString("city_value", "null");
					String region_name = getSharedPreferences("lb_preference",MODE_PRIVATE).getString("city_district_value", "null");;
					String sort = "";
					double nearby_lat = 0;
					double nearby_lng = 0;
					
					if(pageSize > 0){
						lb_amounts = pageSize;
					}
					
					// Same location rule as tab 1, but this overload takes the amount as a string
					// and the category before the tag.
					if(locationHelper != null && city_value.equals("100001")){
						sort = "nearby";
						locationHelper.refresh(getBaseContext());
						nearby_lat = locationHelper.lastLat;
						nearby_lng = locationHelper.lastLong;
					}
					
					dealsMgr.updateDataFromApi(EventActivity.this, 
							String.valueOf(lb_amounts),
							city_value, region_name,
							String.valueOf(categoryId), 
							0, String.valueOf(tagId),
							sort,
							"", nearby_lat, nearby_lng, page);
					
					break;
					
				case 4:
					int amount = 4;
					
					if(pageSize > 0){
						amount = pageSize;
					}
					
					dealsMgr.updateDataFromApi(EventActivity.this, amount, 407, categoryId, 0, 0, page);
					
					break;
					
				case 5:
					int sale_amount = 2;
					
					if(pageSize > 0){
						sale_amount = pageSize;
					}
					
					dealsMgr.updateDataFromApi(EventActivity.this, sale_amount, 18, categoryId, 0, regionId, page);
					
					break;
					
				default:
					String city_default = getSharedPreferences("lb_preference",MODE_PRIVATE).getString("city_value", "null");
					String region_default = getSharedPreferences("lb_preference",MODE_PRIVATE).getString("city_district_value", "null");;
					String order_default = "";
					double lat_default = 0;
					double lng_default = 0;
					
					if(locationHelper != null && city_default.equals("100001")){
						order_default = "nearby";
						locationHelper.refresh(getBaseContext());
						lat_default = locationHelper.lastLat;
						lng_default = locationHelper.lastLong;
					}
					
					dealsMgr.updateDataFromApi(EventActivity.this, "7", city_default, region_default, String.valueOf(categoryId), 0,
							String.valueOf(tagId), order_default, "", lat_default, lng_default, page);
					
					break;
				}
			} catch (Exception e) {
				Logger.error(TAG, "GetDataFromCategoryTask Exception", e);
				// Failures are logged and flagged; onPostExecute then shows the error layout.
				failed = true;
				return null;
			}
			
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			
			try {
				// Cleared before anything else so a failed fetch still lets the next page be
				// requested.
				loadingMore = false;
				
				if(failed){
					onDealsError("");
					return;
				}
				
				// Non-empty data goes straight into the adapter from the manager's product list;
				// an empty or null list goes through onDealsLoaded, which shows the no-deals view.
				if(dealsMgr.product!= null && dealsMgr.product.size() > 0){
					if (progressDialog != null && progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
					adapter.setItems(dealsMgr.product);
					adapter.notifyDataSetChanged();
				}else{
					onDealsLoaded(dealsMgr.product);
				}
			} catch (Exception e) {
				Logger.error(TAG,
						"GetDataFromCategoryTask Exception", e);
				onDealsError("");
			} finally{
				// Runs on every outcome, so the footer never stays visible after a fetch.
				footer.setVisibility(View.GONE);
			}
		}
	}

}
