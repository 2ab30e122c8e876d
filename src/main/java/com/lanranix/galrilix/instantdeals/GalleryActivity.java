/*
 * Shows the images of the deal held in the shared InstantDealEntry singleton in an ImgGallery,
 * with previous and next buttons that move the selection one image at a time. The inner adapter
 * reads deal.img on every call, so the image list must be filled before this screen opens. Button
 * clicks and swipes both act on the same gallery selection.
 */
package com.lanranix.galrilix.instantdeals;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;

import com.lanranix.galrilix.MainApplication;
import com.lanranix.galrilix.modal.InstantDealEntry;
import com.lanranix.galrilix.ui.ImgGallery;
import com.mirevex.galrilix2.R;

public class GalleryActivity extends Activity implements View.OnClickListener
{
	private ImgGallery	gallery;
	private Button		previousButton, nextButton;
	/**
	 * Taken from the singleton in onCreate, before the adapter is attached, because getCount and
	 * getView dereference it.
	 */
	private InstantDealEntry deal;

	@Override
	public void onClick(View view)
	{

		// Each move is clamped to the list bounds: with 5 images, pressing next at position 4
		// leaves it at 4, and pressing previous at 0 leaves it at 0. setSelection still runs when
		// nothing changed.
		int currentPosition = gallery.getSelectedItemPosition();
		if (view.getId() == R.id.gallery_btn_previous)
		{
			if (currentPosition > 0)
			{
				currentPosition--;
			}
		} else if (view.getId() == R.id.gallery_btn_next)
		{
			if (currentPosition < gallery.getCount() - 1)
			{
				currentPosition++;
			}
		}
		gallery.setSelection(currentPosition);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// This must run before setAdapter below, or the adapter's first getCount would hit a null
		// deal.
		deal = InstantDealEntry.getInstance();

		setContentView(R.layout.gallery);
		gallery = (ImgGallery) findViewById(R.id.gallery_ig_img);
		previousButton = (Button) findViewById(R.id.gallery_btn_previous);
		nextButton = (Button) findViewById(R.id.gallery_btn_next);
		gallery.setAdapter(new GalleryImageAdapter(this));

		previousButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
	}

	private final class GalleryImageAdapter extends BaseAdapter
	{
		private Context	context;

		public GalleryImageAdapter(Context context)
		{
			this.context = context;
		}

		@Override
		public final int getCount()
		{
			// The count is read live, so it follows whatever size deal.img has when the gallery
			// asks.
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
		public final View getView(int position, View convertView, ViewGroup parent)
		{
			// A recycled row is reused and only inflated when absent, but its image is set again
			// on every bind so it never shows a previous position's picture.
			View view = convertView;
			if (view == null)
			{
				view = LayoutInflater.from(context).inflate(R.layout.gallery_ig_img_item, null);
			}

			ImageView imageView = (ImageView) view.findViewById(R.id.gallery_ig_img_item_iv_img);

			MainApplication.getInstance().displayImage(deal.img.get(position), imageView);

			return view;
		}
	}
}
