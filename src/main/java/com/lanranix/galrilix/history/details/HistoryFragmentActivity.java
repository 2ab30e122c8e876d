/*
 * Shows one purchase as a set of tabbed pages, plus an on-sale button that refreshes the product
 * and then opens the deal detail screen. There are two entry paths. When the intent's "action"
 * parses to a purchase_history_detail URI with a purchase_id, the purchase is fetched in the
 * background, stored as the shared `DealEntry`, and only then are the tabs built. Otherwise the
 * tabs are built at once from the `DealEntry` already set, and modes 1 and 3 fetch just the
 * is_onsale flag in the background. Both fetches show a progress dialog, call request 198, and on
 * failure show an alert whose button finishes the activity. The on-sale button stays unclickable
 * until a fetch reports is_onsale equal to 1.
 */
package com.lanranix.galrilix.history.details;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanranix.galrilix.MainApplication;
import com.lanranix.galrilix.analytics.AnalyticsTracker;
import com.lanranix.galrilix.api.ApiClient;
import com.lanranix.galrilix.api.ApiRequest;
import com.lanranix.galrilix.dailydeals.details.DetailItemInfoFragmentActivity;
import com.lanranix.galrilix.exception.ServerReturnFailException;
import com.lanranix.galrilix.modal.DealEntry;
import com.lanranix.galrilix.modal.Token;
import com.lanranix.galrilix.modal.UserInfo;
import com.lanranix.galrilix.task.ProductUpdateTask;
import com.lanranix.galrilix.ui.DialogHelper;
import com.lanranix.galrilix.util.Logger;
import com.viewpagerindicator.TabPageIndicator;
import com.mirevex.galrilix2.R;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class HistoryFragmentActivity extends FragmentActivity
{
    /**
     * Static and shared by every instance; it is replaced in `setupViews`, and the pager adapter
     * takes its page count and titles from it, so it has no pages before then.
     */
    private static String[] tabTitles = new String[] {};
    private DealEntry deal;
    
    private TextView   productName;
    private LinearLayout backButton;
	/**
	 * Index of the tab to open first; only the value 1 has an effect, in `setupViews`.
	 */
	private int      startTab;
	/**
	 * Shared by both background paths; it is dismissed in their `finally` blocks.
	 */
	ProgressDialog progressDialog;
	/**
	 * One of "unused", "refund" or "history"; it is sent as the request's type field and defaults
	 * to "unused" when empty.
	 */
	String orderType ;
	String purchaseId;
	
    View             onsaleButton;
	
	
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {   
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.simple_tabs_history);
        
        this.startTab = 0;
        Bundle bundle = this.getIntent().getExtras();
        if(null != bundle)
        {
        	// A value of 1 opens the second tab; any other value leaves the first tab selected.
        	this.startTab = bundle.getInt("goto_rating", 0);
        }
        this.productName = (TextView)this.findViewById(R.id.daily_deals_item_view_product_name);        
        
        this.backButton = (LinearLayout)
        this.findViewById(R.id.my_back_btn);
        this.backButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public final void onClick(View v)
            {
                HistoryFragmentActivity.this.onBackPressed();
            }
        });
   
        this.onsaleButton = this.findViewById(R.id.onsale_btn);
        // Kept unclickable until a fetch reports the item is on sale.
        this.onsaleButton.setClickable(false);
        this.onsaleButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public final void onClick(View v)
            {
                int pos = 0;
                // The product id is read from the shared deal at click time, so it reflects
                // whichever deal was installed last.
                String productId = String.valueOf(DealEntry.getInstance().product_id);
               
                ProductUpdateTask productUpdateTask =
                    new ProductUpdateTask(HistoryFragmentActivity.this, pos, productId);
         
                try
                {
                    if (productUpdateTask.getStatus() == AsyncTask.Status.RUNNING)
                    {
                        productUpdateTask.cancel(true);
                    }
                }
                catch (Exception e)
                {
                    Logger.error("HistoryFragmentActivity", "onItemClick Stop Task Error : " + e.getMessage(), e);
                }
             
                productUpdateTask.setListener(new ProductUpdateTask.ProductUpdateListener()
                {
                    @Override
                    public final void onUpdateProductSuccess()
                    {
                        int pos = 0;
                        Bundle bundle = new Bundle();
                        // Resets the channel tag to 0 before opening the detail screen; the passed
                        // bundle is empty.
                        MainApplication.getInstance().setChannelTag(pos);

                        Intent intent = new Intent(HistoryFragmentActivity.this, DetailItemInfoFragmentActivity.class);
                        intent.putExtras(bundle);
                        HistoryFragmentActivity.this.startActivity(intent);        
                    }

                    @Override
                    public final void onUpdateProductError(Exception e)
                    {
                        // Only an error whose message is exactly "empty response" shows an alert;
                        // any other failure is dropped silently.
                        if (e != null && "empty response".equals(e.getMessage()))
                        {
                            DialogHelper.showAlert(HistoryFragmentActivity.this,
                                     HistoryFragmentActivity.this.getResources().getString(R.string.error_empty_response));
                        }  
                    }
                });
            
                productUpdateTask.execute();
            }
        });
        
        Intent intent = getIntent();
        String action = intent.getStringExtra("action");
        Uri product_uri = null; 
        boolean product_match = false;
		if(!TextUtils.isEmpty(action)){
			if(action.contains("purchase_history_detail") && !action.startsWith("GALRILIX://")){
				action = "GALRILIX://"+action;
			}
			product_uri = Uri.parse(action);
			// The host must match exactly; any other host falls through to the bundle-based path
			// below.
			product_match = "purchase_history_detail".equals(product_uri.getHost());
			purchaseId = product_uri.getQueryParameter("purchase_id");
		}	
		if( product_match && !TextUtils.isEmpty(purchaseId)){
			orderType = product_uri.getQueryParameter("type");
			// An order of type "history" opens on the second tab.
			if("history".equals(orderType)){
				startTab = 1;
			}
			((TabPageIndicator) this.findViewById(R.id.indicator)).setVisibility(View.GONE);
			new AsyncTask<Void, Void, Object>(){

				@Override
				protected Object doInBackground(Void... params) { 
					return fetchPurchaseDetail();
				}
				
				@Override
				protected void onPreExecute() {
					// The dialog is indeterminate and stays up until `onPostExecute` dismisses it.
					progressDialog = ProgressDialog.show(HistoryFragmentActivity.this, "", "購買記錄"+getResources().getString(R.string.isloading), true);
				}
				
				@Override
				protected void onPostExecute(Object res)
			    {
					try{
						// The result is a `DealEntry`, an exception, or null when the response had
						// no "history" array; null falls into the else branch and shows the
						// generic server error.
						if(res instanceof DealEntry)
						{
						    DealEntry deal = (DealEntry)res ;
							// This must come before `setupViews`, which reads the deal back
							// through `getInstance`.
							DealEntry.setInstance(deal);

							if(deal.is_onsale == 1){						
								if (onsaleButton != null) {
									onsaleButton.setVisibility(View.VISIBLE);
									onsaleButton.setClickable(true);
								}	
							}
						    
							setupViews();
						}else{
							String errMsg = "";
							
							// A server failure that carries its own message shows that message;
							// every other failure shows the generic server error text.
							if(res instanceof ServerReturnFailException && null != ((ServerReturnFailException)res).getErrorMessage()){
								errMsg = ((ServerReturnFailException)res).getErrorMessage();
							}else{
								errMsg = getString(R.string.error_server);
							}

						
							DialogHelper.createAlertDialog(HistoryFragmentActivity.this, errMsg, new DialogInterface.OnClickListener()
							{
							    @Override
							    public final void onClick(DialogInterface dialog, int which)
							    {
							        HistoryFragmentActivity.this.finish();
							    }
							}).show();
						}
					}finally{
						// The dialog is dismissed even if `setupViews` or building the alert
						// throws.
						if(progressDialog != null){
					    	progressDialog.dismiss();
					    }
					}
				}
				
				
				private Object fetchPurchaseDetail(){
					HashMap<String, String> fields = new HashMap<String, String>();
					fields.put("gm_uid", String.valueOf(UserInfo.getAccountUid()));
					fields.put("purchase_id", purchaseId);
					// Location is not used for this lookup, so lat and lng are sent as fixed "0.0"
					// strings.
					fields.put("type", TextUtils.isEmpty(orderType) ? "unused" : orderType);
					fields.put("token", Token.getToken(HistoryFragmentActivity.this));
					fields.put("lat", "0.0");
					fields.put("lng", "0.0");
					Object res = null;
					try
					{
						JSONObject response = ApiClient.request(198, fields, ApiRequest.HttpMethod.POST);
						
						JSONArray arrOrign = response.optJSONArray("history");
						if(arrOrign != null){
							// Only the first history entry is used. An empty array makes
							// `getJSONObject(0)` throw, which is caught below and returned as the
							// result.
							res = DealEntry.getNewInstance(arrOrign.getJSONObject(0), 1, false);
						}
							
					}
					catch (Exception e)
					{
						e.printStackTrace();
						// The exception is returned as the result rather than thrown, so
						// `onPostExecute` on the UI thread can choose the message to show.
						res = e;
					}
					return res ;
				}
			}.execute();
			
		}else{
		
			// Mode 2 maps to "refund", mode 3 to "history", and any other value to "unused".
			int mode = bundle.getInt("current_mode");
			if(mode == 2){
				orderType = "refund";
			}else if(mode == 3){
				orderType = "history";
			}else{
				orderType = "unused"; 
			}
		    
		    // Only modes 1 and 3 check whether the item can be put on sale again.
		    if(mode == 1 || mode == 3){	    
			    new AsyncTask<Void, Void, Object>(){

					@Override
					protected Object doInBackground(Void... params) { 
						return fetchOnsaleStatus();
					}
					
					@Override
					protected void onPreExecute() {
						progressDialog = ProgressDialog.show(HistoryFragmentActivity.this, "", "購買記錄"+getResources().getString(R.string.isloading), true);
					}
					
					@Override
					protected void onPostExecute(Object res)
				    {
						try{
							if(res instanceof ServerReturnFailException){
								ServerReturnFailException ex = (ServerReturnFailException)res;
								String errMsg = ""; 							
								if(null != ex.getErrorMessage()){
									errMsg = ex.getErrorMessage();
								}else{
									errMsg = getString(R.string.error_server);
								}								
								DialogHelper.createAlertDialog(HistoryFragmentActivity.this, errMsg, new DialogInterface.OnClickListener()
								{
								    @Override
								    public final void onClick(DialogInterface dialog, int which)
								    {
								        HistoryFragmentActivity.this.finish();
								    }
								}).show();
							}else if(res instanceof Exception){
								DialogHelper.createAlertDialog(HistoryFragmentActivity.this, getString(R.string.error_server), new DialogInterface.OnClickListener()
								{
								    @Override
								    public final void onClick(DialogInterface dialog, int which)
								    {
								        HistoryFragmentActivity.this.finish();
								    }
								}).show();
								
							}
							else{
								// Anything that is not an exception here is the `Integer` built by
								// `fetchOnsaleStatus`; only 1 enables the button.
								if(((Integer)res).intValue() == 1){	
									if (onsaleButton != null)
									{
										onsaleButton.setVisibility(View.VISIBLE);
										onsaleButton.setClickable(true);
									}
								}
							}
						}finally{
							if(progressDialog != null){
						    	progressDialog.dismiss();
						    }
						}
					}
					
					
					private Object fetchOnsaleStatus(){
						Object res = null;
						DealEntry deal = DealEntry.getInstance();
						HashMap<String, String> fields = new HashMap<String, String>();
						fields.put("gm_uid", String.valueOf(UserInfo.getAccountUid()));
						// Relies on the shared deal already being set by the screen that started
						// this activity.
						fields.put("purchase_id", String.valueOf(deal.purchase_id));
						fields.put("type", TextUtils.isEmpty(orderType)? "unused" : orderType );
						fields.put("token", Token.getToken(HistoryFragmentActivity.this));
						fields.put("lat", "0.0");
						fields.put("lng", "0.0");
						
						try{								
							JSONObject response = ApiClient.request(198, fields, ApiRequest.HttpMethod.POST);											
							JSONArray arrOrign = response.optJSONArray("history");
							// When "history" is absent, `arrOrign` is null and this call throws;
							// the error is caught below and ends in the generic server error
							// dialog.
							JSONObject firstEntry = arrOrign.optJSONObject(0);
						
							// A missing first entry counts as not on sale (0), so the button stays
							// hidden.
							res = firstEntry != null ? Integer.valueOf(firstEntry.optInt("is_onsale")) :Integer.valueOf(0) ;
						}
						catch (Exception e)
						{
							e.printStackTrace();
							res = e;
						}
						return res ;
					}
				}.execute();
		    }
		    
		    // Runs without waiting for the on-sale fetch, so the tabs are built from the deal
		    // already in place.
		    setupViews();
		    
		}
    }
    
    final void setupViews()
    {
        String tag;
        this.deal = DealEntry.getInstance();
        tag       = this.getClass().getSimpleName();
        if (null != deal)
        {
            tag = deal.toString();
        }
 
        this.productName.setText(this.deal.store_name.trim());
        
        // City ids 7 and 407 use one set of tab titles and all others use another. The chosen
        // array also fixes the number of pages.
        if (7 == this.deal.city_id || 407 == this.deal.city_id)
        {
            tabTitles = this.getResources().getStringArray(R.array.histshproductarray);
        }
        else
        {
            tabTitles = this.getResources().getStringArray(R.array.histlbproductarray);
        }
        
        HistoryPagerAdapter tpagerAdapter = new HistoryPagerAdapter(this.getSupportFragmentManager());                
        ViewPager           tviewPager    = (ViewPager) this.findViewById(R.id.pager);
        tviewPager.setAdapter(tpagerAdapter);
        TabPageIndicator tindicator = (TabPageIndicator) this.findViewById(R.id.indicator);
        tindicator.setVisibility(View.VISIBLE);
        tindicator.setViewPager(tviewPager);
        // `setCurrentItem` is called only after the adapter is attached, so the pager has pages to
        // move to.
        if(1 == startTab)
        {
        	tviewPager.setCurrentItem(1);
        }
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
    }
    
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

    /**
     * Creates each page fragment on first request and caches it per position. Positions 0 to 3 map
     * to summary, product detail, expiry and rating; any other position returns null.
     */
    final class HistoryPagerAdapter extends FragmentPagerAdapter
    {    	
    	private SummaryFragment       summaryFragment       = null; 
        private ProductDetailFragment productDetailFragment = null;   
        private ExpiryFragment        expiryFragment      = null; 
        private RatingFragment        ratingFragment        = null;

        public HistoryPagerAdapter(FragmentManager fm)
        {
            super(fm);
        }

        @Override
        public final Fragment getItem(int position)
        {
            Fragment fragment = null;
            
             switch (position)
             {
             case 0:
                 if (null == this.summaryFragment)
                 {
                     this.summaryFragment = new SummaryFragment();
                 }
                 fragment = this.summaryFragment;
                 break;
                 
             case 1:
            	 if (null == this.productDetailFragment)
            	 {
            		 this.productDetailFragment = new ProductDetailFragment();
            	 }
            	 fragment = this.productDetailFragment;
            	 break;	
            	 
             case 2:
                 if (null == this.expiryFragment)
                 {
                      this.expiryFragment = new ExpiryFragment();
                 }
                 fragment = this.expiryFragment;
                 break;
                 
             case 3:
                 if (null == this.ratingFragment)
                 {
                      this.ratingFragment = new RatingFragment();
                 }
                 fragment = this.ratingFragment;
                 break;
             }

            return fragment;
        }

        @Override
        public final CharSequence getPageTitle(int position)
        {
            // Titles come from the array chosen in `setupViews`, so a position must be smaller
            // than its length.
            return (tabTitles[position]);
        }

        @Override
        public final int getCount()
        {
             return tabTitles.length;
        }
    }
    
}
