/*
 * Shows the tickets of the deal held by `DealEntry.getInstance()` in a `TktGallery`, one page per
 * ticket. `onCreate` reads the shared deal once and attaches the adapter only when it is non-null.
 * The inner adapter then reads that stored deal's ticket list for its count, items and per-page
 * views. For instant deals each page also gets a time line built from the deal's start and expire
 * dates, plus an expired marker once the expire date has passed. The first and last pages hide
 * their left and right buttons respectively.
 */
package com.lanranix.galrilix.history;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanranix.galrilix.api.ApiClient;
import com.lanranix.galrilix.modal.DealEntry;
import com.lanranix.galrilix.modal.TicketEntry;
import com.lanranix.galrilix.ui.TktGallery;
import com.mirevex.galrilix2.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TicketViewActivity extends Activity
{    
	private static final String TAG = TicketViewActivity.class.getSimpleName();
	
	/**
	 * Gallery that pages through the tickets; it gets an adapter only when a deal was present at
	 * creation.
	 */
	private TktGallery gallery;
    /**
     * Snapshot of the shared deal taken in `onCreate`; the adapter reads this field, not the
     * singleton, so later `setInstance` calls are not seen here.
     */
    private DealEntry  deal;
    
	@Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.ticket_view);
        
        this.gallery = (TktGallery) this.findViewById(R.id.ticket_view_gallery);
        this.deal = DealEntry.getInstance();
        // With no current deal the gallery is left without an adapter and shows nothing.
        if (this.deal != null)
        {
            this.gallery.setAdapter(new TicketAdapter(this));
        }
    }
	
	private final class TicketAdapter extends BaseAdapter
	{
        private Context context;
        
        public TicketAdapter(Context context)
        {
            this.context = context;
        }
        
        @Override
        public final int getCount()
        {
            // One page per ticket; `getView` also uses this count to detect the last page.
            return TicketViewActivity.this.deal.ticket.size();
        }

        @Override
        public final Object getItem(int position)
        {
            return TicketViewActivity.this.deal.ticket.get(position);
        }

        @Override
        public final long getItemId(int position)
        {
            // The list position doubles as the id, since tickets carry no id used here.
            return position;
        }

        @Override
        public final View getView(int position, View view, ViewGroup parent)
        {
            TicketEntry ticket = (TicketEntry) this.getItem(position);
            // A recycled page view is reused as is; only a missing one is inflated from the item
            // layout.
            if (null == view)
            {     
                view = LayoutInflater.from(this.context).inflate(R.layout.ticket_view_item, null);
            }
            Button leftButton  = (Button)(view.findViewById(R.id.ticket_view_item_btn_left));
            Button rightButton = (Button)(view.findViewById(R.id.ticket_view_item_btn_right));
            
            TextView ticketTextView    = (TextView)(view.findViewById(R.id.ticket_view_item_tv_ticket_number));
            TextView storeNameTextView = (TextView)(view.findViewById(R.id.ticket_view_item_tv_store_name));
            TextView timeTextView      = (TextView)(view.findViewById(R.id.ticket_view_item_tv_time));
            ImageView expiredImageView = (ImageView)(view.findViewById(R.id.ticket_view_item_iv_expired)); 
            
            if (TicketViewActivity.this.deal.isInstantDeal)
        	{
            	// Either date may come back null; the checks below skip the time text and the
            	// expired test in that case.
            	Date ticketStartDate = ApiClient.parseDate(TicketViewActivity.this.deal.ticket_start_date);
            	Date ticketExpireDate = ApiClient.parseDate(TicketViewActivity.this.deal.ticket_expire_date);
            	
        		BitmapDrawable imgDrawable = (BitmapDrawable)TicketViewActivity.this.getResources().getDrawable(R.drawable.little_clock);
        		// `setCompoundDrawables` draws with the bounds given, so the clock is shown at
        		// half its intrinsic size, e.g. a 40x40 image is drawn as 20x20.
        		imgDrawable.setBounds(0, 0, (int)(0.5 * imgDrawable.getIntrinsicWidth()), (int)(0.5 * imgDrawable.getIntrinsicHeight()));
        		timeTextView.setCompoundDrawables(imgDrawable,null,null,null);
            
        		if((ticketStartDate != null)&&(ticketExpireDate != null))
        		{
        			try
	        		{
	        			Calendar    c  = Calendar.getInstance();
	        			// `sdf1` keeps only year, month and day, so comparing two formatted
	        			// strings tests whether the start date falls on the current calendar day
	        			// in the default time zone.
	        			SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy/M/d");
	        			SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm");
			
	        			String timeString = sdf1.format(ticketStartDate);
	        			String nowString  = sdf1.format(c.getTime());
			
	        			if (!nowString.contentEquals(timeString))
	        			{
	        				timeTextView.setVisibility(View.GONE);
	        				expiredImageView.setVisibility(View.GONE);
	        			}
	        			else
	        			{
	        				// A start date on the current day is labelled with the word for
	        				// "today" instead of its formatted date.
	        				timeString = "今天";
	        			}
			
	        			// A value of 1 swaps the time range for the deal's business message.
	        			// Otherwise the text reads like "<day> 09:00~18:00", built from the start
	        			// and expire times.
	        			if (1 == TicketViewActivity.this.deal.ticket_business_hours)
	        			{
	        				timeTextView.setText(timeString + " " + TicketViewActivity.this.deal.ticket_business_message);
	        			}
	        			else
	        			{
	        				timeTextView.setText(timeString + " " + sdf2.format(ticketStartDate) + "~" + sdf2.format(ticketExpireDate));
	        			}
	        		}
        			catch(Exception e)
	        		{
	        			// A formatting failure only logs, leaving the time text as it was before
	        			// this pass.
	        			Log.e(TAG, "DateFormat failed", e);
	        		}
        		}
        		else
        		{
        			timeTextView.setText("");
        		}
			
        		// Visibility is reset here for every instant-deal page, so the expired marker
        		// shows only when the check below passes.
        		timeTextView.setVisibility(View.VISIBLE);
        		expiredImageView.setVisibility(View.GONE);
        		Date now= new Date();
        		// The page is marked expired only when an expire date is known and the current
        		// time is strictly after it.
        		if(ticketExpireDate != null && now.after(ticketExpireDate)){
        			expiredImageView.setVisibility(View.VISIBLE);
        		}
        	}
            
            ticketTextView.setText(ticket.ticket_no);
            storeNameTextView.setText("【" + TicketViewActivity.this.deal.store_name + "】兌換券編號");
           
            // The edge pages hide their arrows; with a single ticket, position 0 is also the last
            // page, so both buttons are hidden.
            if(0 == position)
            {
            	leftButton.setVisibility(View.INVISIBLE);
            }
            if(this.getCount()-1 == position)
            {
            	rightButton.setVisibility(View.INVISIBLE);
            }
            
            return view;
        }	
	}
}
