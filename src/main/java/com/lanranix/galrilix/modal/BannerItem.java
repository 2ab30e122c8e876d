/*
 * Banner model that also builds its own tap handler. setOnClickListener parses the action string
 * as a URI once and captures it, together with the given context, in a listener;
 * getOnClickListener or performClick then run that listener. On a tap, the listener logs an
 * analytics event and then routes on the URI. A GOMAJICARD scheme or a switch_channel host opens
 * the deal list. A url parameter opens either an external browser or the in-app web view.
 * Otherwise a pid, an event_id, or filter parameters pick the screen. Extras added through
 * setUrlQueryParamsExtras are appended to in-app web URLs.
 */
package com.lanranix.galrilix.modal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.lanranix.galrilix.MainApplication;
import com.lanranix.galrilix.analytics.AnalyticsTracker;
import com.lanranix.galrilix.dailydeals.DailyDealsActivity;
import com.lanranix.galrilix.dailydeals.details.DetailItemInfoFragmentActivity;
import com.lanranix.galrilix.dailydeals.list.DailyDealListActivity;
import com.lanranix.galrilix.event.EventActivity;
import com.lanranix.galrilix.task.ProductUpdateTask;
import com.lanranix.galrilix.ui.WebviewActivity;
import com.lanranix.galrilix.util.ViewUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class BannerItem
{
    public BannerItem()
    {
    }

    public BannerItem(String img)
    {
        this.img = img;
    }

    /**
     * Creates the map lazily, and a repeated key overwrites the earlier value. The map is read at
     * tap time, so extras added after setOnClickListener still reach the in-app web URL.
     */
    public void setUrlQueryParamsExtras(String key, String value) {
    	if (this.urlQueryParamsExtras == null) {
    		this.urlQueryParamsExtras = new HashMap<String, String>();
    	}

    	this.urlQueryParamsExtras.put(key, value);
    }
    
    public int getBiId()
    {
        return bi_id;
    }

    public void setBiId(int bi_id)
    {
        this.bi_id = bi_id;
    }

    public int getFilterChannelId() {
		return filterChannelId;
	}

	public void setFilterChannelId(int filterChannelId) {
		this.filterChannelId = filterChannelId;
	}

	public int getFilterCityId() {
		return filterCityId;
	}

	public void setFilterCityId(int filterCityId) {
		this.filterCityId = filterCityId;
	}

	public String getSubject()
    {
        return subject;
    }

    public void setSubject(String subject)
    {
        this.subject = subject;
    }

    public String getImg()
    {
        return img;
    }

    public void setImg(String img)
    {
        this.img = img;
    }

    public String getAction()
    {
        return action;
    }

    public void setAction(String action)
    {
        this.action = action;
    }
    
    public void setOpenType(String open_type){
	 this.open_type=open_type;	
    }
    public  String getOpenType(){
	return open_type;	
    }
    
    public String getEventBannerImg() {
		return event_banner_img;
	}

	public void setEventBannerImg(String event_banner_img) {
		this.event_banner_img = event_banner_img;
	}

	public String getEventDetailUrl() {
		return event_detail_url;
	}

	public void setEventDetailUrl(String event_detail_url) {
		this.event_detail_url = event_detail_url;
	}
	
	public View.OnClickListener getOnClickListener() {
		return listener;
	}

	/**
	 * Returns early when the action is null or empty, which leaves any earlier listener in place.
	 * The action is parsed here once, but the subject, open type, event fields, filters and extras
	 * are read from this object when the tap happens.
	 */
	public void setOnClickListener(final Context context, final int channelId, final int cityId) {
		if (getAction() == null || getAction().equals("")) {
			return;
		}

		final Uri uri = Uri.parse(getAction());
		this.listener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (uri == null) {
					return;
				}
				
				// A parameter that is missing from the action comes back as null.
				String url = uri.getQueryParameter("url");
				String eventId = uri.getQueryParameter("event_id");
				String productId = uri.getQueryParameter("pid");
				String channelId = uri.getQueryParameter("ch_id");
				String cityId = uri.getQueryParameter("city_id");
				String regionId = uri.getQueryParameter("region_id");
				String categoryId = uri.getQueryParameter("category_id");
				String tagId = uri.getQueryParameter("tag_id");
				
				// The event is logged before any routing, so it fires even when no branch below
				// starts a screen.
				AnalyticsTracker.trackEvent(
						context, 
						MainApplication.getInstance().getTabIndex(), 
						productId, 
						categoryId, 
						BannerItem.this.subject, 
						212);
				
				// The scheme is compared case-sensitively as written, and the full action string
				// is forwarded unchanged as the "action" extra.
				if("GOMAJICARD".equals(uri.getScheme())){
					Intent intent = new Intent(context,DailyDealListActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.putExtra("action", BannerItem.this.getAction());
					context.startActivity(intent);
				}else if("switch_channel".equals(uri.getHost())){
					if (!TextUtils.isEmpty(channelId)) {
						// Builds a reduced action: ch_id always, city_id only for channels 7 or
						// 10, and category_id when present. For example,
						// switch_channel?ch_id=7&city_id=3&category_id=5 sends the query
						// "ch_id=7&city_id=3&category_id=5".
						Uri.Builder builder = Uri.parse("GALRILIX://action").buildUpon();
						builder.appendQueryParameter("ch_id", channelId);
						if (("7".equals(channelId) || "10".equals(channelId)) && !TextUtils.isEmpty(cityId)) {
							builder.appendQueryParameter("city_id", cityId);
						}
						if (!TextUtils.isEmpty(categoryId)) {
							builder.appendQueryParameter("category_id", categoryId);
						}
						
						Intent intent = new Intent(context,DailyDealListActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						intent.putExtra("action", builder.build().getQuery());
						context.startActivity(intent);
					}
					
					// This returns even when ch_id is empty, so a switch_channel action never
					// reaches the url, product or event checks.
					return;
					
				}
				
				if (url != null && !url.equals("")) {
					if("6".equals(BannerItem.this.open_type)){ // 6是外開 就是要用第三方瀏覽器開啟
						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setData(Uri.parse(url));
						context.startActivity(intent);
					} else {
						// Uri.Builder appends rather than replaces, so a key that the url already
						// carries appears twice.
						if (BannerItem.this.urlQueryParamsExtras != null && 
								BannerItem.this.urlQueryParamsExtras.size() > 0) {
							Uri.Builder builder = Uri.parse(url).buildUpon();
							Set<Map.Entry<String, String>> entries = BannerItem.this.urlQueryParamsExtras.entrySet();
							for (Map.Entry<String, String> e : entries) {
								builder.appendQueryParameter(e.getKey(), e.getValue());
							}
							url = builder.build().toString();
						}
						Intent intent = new Intent(context, WebviewActivity.class);
						intent.putExtra("Title", BannerItem.this.getSubject());
						intent.putExtra("Url", url);
						context.startActivity(intent);
					}
					
				} else if (productId != null && !productId.equals("")) {
					// An absent or empty ch_id becomes 0.
					int ch_id = ((channelId == null) || (channelId.equals(""))) ? 0 : Integer.parseInt(channelId);
					
					ProductUpdateTask productUpdateTask = new ProductUpdateTask(context, ch_id, Integer.parseInt(productId));
					productUpdateTask.setListener(
							new ProductUpdateTask.ProductUpdateListener() {

								@Override
								public void onUpdateProductSuccess() {
									// The detail screen gets an empty bundle and opens only from
									// the task's success callback.
									Bundle bundle = new Bundle();
									Intent intent = new Intent(context, DetailItemInfoFragmentActivity.class);
									intent.putExtras(bundle);
									context.startActivity(intent);
								}

								@Override
								public void onUpdateProductError(Exception exception) {
									// This cast requires the context given to setOnClickListener
									// to be an Activity.
									ViewUtils.showMessage((Activity) context, "目前網路發生錯誤,請再重試一次");
								}
							});
					productUpdateTask.execute();
				} else if (eventId != null && !eventId.equals("")) {
					Intent intent = new Intent(context, EventActivity.class);
					intent.putExtra("subject", BannerItem.this.getSubject());
					intent.putExtra("banner_url", BannerItem.this.getEventBannerImg());
					intent.putExtra("event_id", Integer.parseInt(eventId));
					intent.putExtra("event_detail_url", BannerItem.this.getEventDetailUrl());
					// Integer.parseInt(null) throws, so a missing or non-numeric ch_id falls back
					// to the stored filter channel; city_id always comes from the filter, not from
					// the URI.
					try {
						intent.putExtra("channel_id", Integer.parseInt(channelId));
					} catch (Exception e) {
						intent.putExtra("channel_id", BannerItem.this.getFilterChannelId());
					}
					intent.putExtra("city_id", BannerItem.this.getFilterCityId());
					context.startActivity(intent);
				} else if (((cityId != null && !cityId.equals("")) || (regionId != null && !regionId.equals("")) ||
						(categoryId != null && !categoryId.equals("")) || (tagId != null && !tagId.equals(""))) &&
						(context instanceof DailyDealListActivity || context instanceof EventActivity || context instanceof DailyDealsActivity)) {
					// Reached when a city, region, category or tag id is present and the context
					// is one of the three listing screens. Each present id becomes its own extra:
					// for example, city_id=3&tag_id=9 gives city_id 3 and tagId 9, plus channel_id
					// from ch_id or the filter.
					Intent intent = new Intent(context, EventActivity.class);
					// CLEAR_TOP closes any activities sitting above an existing EventActivity in
					// the task.
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.putExtra("subject", BannerItem.this.getSubject());
					intent.putExtra("event_detail_url", BannerItem.this.getEventDetailUrl());
					try {
						intent.putExtra("channel_id", Integer.parseInt(channelId));
					} catch (Exception e) {
						intent.putExtra("channel_id", BannerItem.this.getFilterChannelId());
					}
					if (!TextUtils.isEmpty(cityId)) {
						intent.putExtra("city_id", Integer.parseInt(cityId));
					}
					if (!TextUtils.isEmpty(regionId)) {
						intent.putExtra("regionId", Integer.parseInt(regionId));
					}
					if (!TextUtils.isEmpty(categoryId)) {
						intent.putExtra("categoryId", Integer.parseInt(categoryId));
					}
					if (!TextUtils.isEmpty(tagId)) {
						intent.putExtra("tagId", Integer.parseInt(tagId));
					}
					context.startActivity(intent);
				}
			}
		};
	}
	
	/**
	 * Passes a null view, which the listener never reads; does nothing until setOnClickListener
	 * has built a listener.
	 */
	public void performClick() {
		if (getOnClickListener() != null) {
			getOnClickListener().onClick(null);
		}
	}
	
	public String subject;
    public String img;
    public String action;
    public int bi_id;
    public String open_type; // open type 6: 外開, else or null app:內開
	public String event_detail_url;
	public String event_banner_img;
    /**
     * Fallbacks read at tap time: the channel fills channel_id when ch_id cannot be parsed, and
     * the city is the event branch's city_id.
     */
    private int filterChannelId;
    private int filterCityId;
    /**
     * Set by setOnClickListener, and null before that or when the action is empty.
     */
    private View.OnClickListener listener;
    private HashMap<String, String> urlQueryParamsExtras;
}
