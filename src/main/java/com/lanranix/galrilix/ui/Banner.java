/*
 * Paged image banner: a ViewPager inside a PagerContainer shows one ImageView per BannerItem,
 * alongside a row of dot indicators. setItems rebuilds the image views, or a single placeholder
 * when the list is null or empty, and loads each image asynchronously. It then rebuilds the dots
 * and installs a new adapter over the same list of views. Each finished load can grow the pager to
 * the tallest image scaled to screen width, and the page-change listener moves the focused dot
 * when a swipe settles. show and hide toggle the whole inflated wrapper.
 */
package com.lanranix.galrilix.ui;

import android.content.Context;
import android.graphics.Bitmap;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lanranix.galrilix.MainApplication;
import com.lanranix.galrilix.modal.BannerItem;
import com.lanranix.galrilix.util.ViewUtils;
import com.galrilix.card.ui.PagerContainer;
import com.mirevex.galrilix2.R;

import java.util.ArrayList;
import java.util.List;

public class Banner extends LinearLayout {

	static final String TAG = Banner.class.getSimpleName();

	private ImagePagerAdapter adapter;
	private LinearLayout contentLayout;
	ViewPager viewPager;
	ArrayList<BannerItem> items;
	PagerContainer pagerContainer;
	LinearLayout indicatorLayout;
	private ArrayList<ImageView> imageViews = new ArrayList<ImageView>();
	private ArrayList<ImageView> indicatorViews = new ArrayList<ImageView>();
	/**
	 * Largest scaled image height seen for the current list, in pixels; it only grows until
	 * setItems resets it to 0.
	 */
	int containerHeight = 0;
	private int pendingIndex = 0;
	/**
	 * Read only in setItems, so a change applies from the next setItems call.
	 */
	private int placeholderResId = R.drawable.galrilix_placeholder;

	ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageSelected(int position) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageScrollStateChanged(int state) {
			// Only SETTLING updates the dots, using getCurrentItem at the moment settling starts.
			switch (state) {
				case ViewPager.SCROLL_STATE_IDLE:
					break;
				case ViewPager.SCROLL_STATE_DRAGGING:
					break;
				case ViewPager.SCROLL_STATE_SETTLING:
					updateIndicators(Banner.this.viewPager.getCurrentItem());
					break;
			}
		}
	};

	private Context context;

	public Banner(Context context) {
		super(context);
		this.context = context;
		init();
	}

	public Banner(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	public Banner(Context context, AttributeSet attrs, int defaultStyle) {
		super(context, attrs, defaultStyle);
		this.context = context;
		init();
	}

	/**
	 * With two or more items, adds one 10dp dot with a 4dp left gap per item; otherwise it hides
	 * the row. The row is made visible again only from the image-load callback in setItems.
	 */
	private void buildIndicators() {
		indicatorViews.clear();
		indicatorLayout.removeAllViews();
		if (items != null && items.size() > 1) {
			for (int i = 0; i < items.size(); i++) {
				ImageView imageView = new ImageView(context);
				LinearLayout.LayoutParams autoMatchParams = new LinearLayout.LayoutParams(
						ViewUtils.dpToPx(context, 10f),
						ViewUtils.dpToPx(context, 10f));
				autoMatchParams.leftMargin = ViewUtils.dpToPx(context, 4f);
				imageView.setLayoutParams(autoMatchParams);
				imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
				imageView.setAdjustViewBounds(true);
				imageView.setImageResource(R.drawable.indicator);
				indicatorViews.add(imageView);
				indicatorLayout.addView(imageView);
			}
		} else {
			if (indicatorLayout.getVisibility() == VISIBLE) {
				indicatorLayout.setVisibility(GONE);
			}
		}
	}

	/**
	 * Marks the dot at index as focused and every other dot as plain; with no dots, as for a
	 * single item, it does nothing.
	 */
	private void updateIndicators(int index) {
		for (int i = 0; i < indicatorViews.size(); i++) {
			ImageView imageView = indicatorViews.get(i);
			if (i == index) {
				imageView.setImageResource(R.drawable.indicator_focused);
			} else {
				imageView.setImageResource(R.drawable.indicator);
			}
		}
	}

	public void setContainerColor(int color) {
		pagerContainer.setBackgroundColor(color);
	}

	public void setPlaceholderResId(int placeholderResId) {
		this.placeholderResId = placeholderResId;
	}

	/**
	 * Keeps the list by reference; the load callbacks compare against it to drop results for an
	 * older list.
	 */
	public void setItems(ArrayList<BannerItem> items) {
		this.items = items;
		imageViews.clear();
		containerHeight = 0;
		// The pager always gets at least one page, so the adapter count below is never zero.
		if (this.items == null || this.items.isEmpty()) {
			ImageView imageView = new ImageView(context);
			imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			imageView.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT));
			imageView.setAdjustViewBounds(true);
			imageView.setImageDrawable(getResources().getDrawable(placeholderResId));
			imageViews.add(imageView);
		} else {
			for (int i = 0; i < this.items.size(); i++) {
				final ImageView imageView = new ImageView(context);
				// FIT_XY fills the page; the height set in the load callback below matches the
				// image's ratio at screen width.
				imageView.setScaleType(ImageView.ScaleType.FIT_XY);
				imageView.setLayoutParams(new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT));
				final BannerItem item = this.items.get(i);
				MainApplication.getInstance().displayImageWithListener(item.getImg(), imageView, new com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener() {
					// grows the pager to fit the tallest loaded image at screen width
					@Override
					public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
						// Ignores images of a list that has since been replaced.
						if (Banner.this.items != items)
							return;
						// Scales the height by screen width over bitmap width; for example, a
						// 540×300 bitmap on a 1080px screen gives 1080/540*300 = 600px.
						int calculated = (int) (((double) MainApplication.getInstance().getScreenWidth() /
								(double) bitmap.getWidth()) * bitmap.getHeight());
						// Only a taller image changes the heights, so the pager ends at the
						// tallest image's height whatever order the loads finish in.
						if (calculated > containerHeight) {
							containerHeight = calculated;
							pagerContainer.getLayoutParams().height = calculated;
							viewPager.getLayoutParams().height = calculated;
						}
						// The indicator row appears once the first image loads, and only for lists
						// of two or more.
						if (indicatorLayout != null && indicatorLayout.getVisibility() != VISIBLE &&
								items.size() > 1) {
							indicatorLayout.setVisibility(VISIBLE);
						}
					}
				});
				if (item.getOnClickListener() != null) {
					imageView.setOnClickListener(item.getOnClickListener());
				}
				imageViews.add(imageView);
			}
		}
		buildIndicators();
		adapter = new ImagePagerAdapter(imageViews);
		viewPager.setAdapter(adapter);
		// Keeps every page attached, since all image views are built up front.
		viewPager.setOffscreenPageLimit(adapter.getCount());
		// Focuses the first dot, because the new adapter starts at page 0.
		updateIndicators(0);
	}

	public void show() {
		if (contentLayout != null) {
			if (contentLayout.getVisibility() != VISIBLE) {
				contentLayout.setVisibility(VISIBLE);
			}
		}
	}

	public void hide() {
		if (contentLayout != null) {
			if (contentLayout.getVisibility() != GONE) {
				contentLayout.setVisibility(GONE);
			}
		}
	}

	public boolean isContentVisible() {
		return (contentLayout != null && contentLayout.getVisibility() != GONE);
	}

	public static void reset() {
	}

	private void init() {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.banner, this);
		contentLayout = (LinearLayout) findViewById(R.id.ll_wrapper);
		pagerContainer = (PagerContainer) findViewById(R.id.pager_container);
		indicatorLayout = (LinearLayout) findViewById(R.id.indicator);

		viewPager = pagerContainer.getViewPager();
		// A 15px gap between pages, not scaled by density; with clipChildren off, pages are not
		// clipped to their bounds when drawn.
		viewPager.setPageMargin(15); //px
		viewPager.setClipChildren(false);
		viewPager.setOnPageChangeListener(pageChangeListener);
	}

	/**
	 * Adapter over a list of prebuilt views: each page's object is its ImageView, added to the
	 * pager on demand and removed on destroy.
	 */
	public final class ImagePagerAdapter extends PagerAdapter {

		private List<ImageView> images;

		public ImagePagerAdapter(List<ImageView> views) {
			super();
			this.images = views;
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			// Removes a view only while its object is still in the list; anything else is left
			// alone.
			if (images.contains(object)) {
				((ViewPager) container).removeView(this.images.get(position));
			}
		}

		@Override
		public int getCount() {
			// A null list counts as zero pages.
			return images != null ? images.size() : 0;
		}

		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(this.images.get(position));
			return images.get(position);
		}

		@Override
		public boolean isViewFromObject(View view, Object item) {
			return view == item;
		}
	}
}
