/*
 * Shows a horizontally paged row of images, one page per BannerItem, with a row of dots below that
 * marks the current page. setBannerItems builds an ImageView for each item, or a single
 * placeholder when the list is null or empty. It then starts each image load, rebuilds the dots
 * and hands the views to a new ImagePagerAdapter. As each image finishes loading, its callback
 * grows the pager to fit the tallest image scaled to the container width. initView runs in every
 * constructor and must come first, since all the view fields come from the inflated layout.
 */
package com.galrilix.card.ui;

import android.content.Context;
import android.graphics.Bitmap;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galrilix.card.R;
import com.galrilix.card.model.BannerItem;
import com.galrilix.card.util.AppUtils;
import com.galrilix.card.util.view.ChildViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 圖片輪播元件
 *
 */

public class Banner extends LinearLayout {

    /**
     * Only scroll-state changes matter here; the other two callbacks are left empty on purpose.
     */
    ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {

        public final void onPageSelected(int position) {
        }

        public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        // When settling starts, getCurrentItem already
        // gives the target page, so the dots follow it here and onPageSelected stays empty.
        public final void onPageScrollStateChanged(int state) {
            if (state == ViewPager.SCROLL_STATE_SETTLING) {
                selectIndicator(viewPager.getCurrentItem());
            }
        }
    };
    ChildViewPager viewPager;
    LinearLayout indicator;
    /**
     * The pager is not looked up from the layout but taken from this container in initView.
     */
    PagerContainer pagerContainer;
    /**
     * Tallest scaled image height seen so far for the current item list, in pixels; setBannerItems
     * resets it to 0.
     */
    int maxHeight;
    /**
     * Last list passed to setBannerItems, possibly null; load callbacks read its size to decide
     * whether to show the dots.
     */
    ArrayList<BannerItem> items;
    private Context context;
    private LinearLayout wrapper;
    /**
     * Pages of the current list, at the same index as items. setBannerItems clears and refills it,
     * and the adapter keeps a reference to this same list object.
     */
    private ArrayList<ImageView> imageViews = new ArrayList<ImageView>();
    /**
     * Dot views in page order, so dot i stands for page i; stays empty when there are fewer than
     * two items.
     */
    private ArrayList<ImageView> indicatorViews = new ArrayList<ImageView>();

    private ImagePagerAdapter adapter;
    /**
     * Drawable resource for the current page's dot; setFocusedIndicator changes it.
     */
    private int focusedIndicator = R.drawable.gomajicard_circle_indicator_focused_inverse;
    private int unfocusedIndicator = R.drawable.gomajicard_circle_indicator_unfocused;

    public Banner(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    /**
     * Drops all old dots first, so calling this again never stacks duplicates. With null, zero or
     * one item the row is hidden and indicatorViews stays empty. Otherwise it adds one 10dp square
     * dot per item with a 4dp left margin, all unfocused. It never makes the row visible again;
     * that happens in the image-load callback.
     */
    private void refreshIndicators() {
        indicatorViews.clear();
        indicator.removeAllViews();
        if (items == null || items.size() <= 1) {
            indicator.setVisibility(View.GONE);
            return;
        }

        for (int i = 0; i < items.size(); i++) {

            ImageView item = new ImageView(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(AppUtils.dpToPx(context, 10), AppUtils.dpToPx(context, 10));
            params.leftMargin = AppUtils.dpToPx(context, 4);
            item.setLayoutParams(params);
            item.setScaleType(ImageView.ScaleType.FIT_CENTER);
            item.setAdjustViewBounds(true);
            item.setImageResource(unfocusedIndicator);
            indicatorViews.add(item);
            indicator.addView(item);
        }
    }

    /**
     * Focuses the dot at index and unfocuses the rest; for example, index 1 with three dots
     * focuses the middle one. An index outside the range leaves every dot unfocused, and with no
     * dots it does nothing.
     */
    private void selectIndicator(int index) {
        for (int i = 0; i < indicatorViews.size(); i++) {
            ImageView currentIndicator = indicatorViews.get(i);
            if (i == index)
                currentIndicator.setImageResource(focusedIndicator);
            else
                currentIndicator.setImageResource(unfocusedIndicator);
        }
    }

    /**
     * Does not repaint existing dots; the new drawable shows on the next selectIndicator call.
     */
    public final void setFocusedIndicator(int resourceId) {
        focusedIndicator = resourceId;
    }

    public final void setPagerBackgroundColor(int color) {
        pagerContainer.setBackgroundColor(color);
    }

    /**
     * Replaces every page and dot. Every call builds new ImageViews and a new adapter, and the
     * pager's height is never lowered here.
     */
    public final void setBannerItems(ArrayList<BannerItem> banneritems) {

        items = banneritems;
        imageViews.clear();
        maxHeight = 0;

        // With no items there is one placeholder page filling the pager, no image is loaded, and
        // refreshIndicators hides the dots.
        if (items == null || items.isEmpty()) {
            ImageView item = new ImageView(context);
            item.setScaleType(ImageView.ScaleType.FIT_CENTER);
            item.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            item.setAdjustViewBounds(true);
            item.setImageDrawable(getResources().getDrawable(R.drawable.gomajicard_placeholder));
            imageViews.add(item);
        } else {

            for (int i = 0; i < items.size(); i++) {
                final ImageView item = new ImageView(context);
                // Each image is stretched to its view's bounds, and the load callback sets the
                // height that matches the image's aspect ratio at the container width.
                item.setScaleType(ImageView.ScaleType.FIT_XY);
                item.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT));

                // Captured by the listener so the callback and the click wiring refer to this
                // page's item.
                final BannerItem currentItem = items.get(i);
                AppUtils.loadImage(
                        currentItem.getImageUrl(), item, new com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener()  {

							@Override
                            public void onLoadingComplete(String imageUri,
                                          View view,
                                          Bitmap loadedImage) {

                                // Ignore images that belong to a list that has since been replaced.
                                if (!imageViews.contains(item))
                                    return;

                                // 依圖片比例調整輪播高度，取最高者
                                int height = (int) ((double) pagerContainer.getWidth() / (double) loadedImage.getWidth() * loadedImage
                                        .getHeight());

                                // Height only ever grows within one list, so a later shorter image
                                // keeps the taller size. Container and pager both get the new
                                // height. Example: a 1080px-wide container and a 720×360 image
                                // give 1080 / 720 × 360 = 540.
                                if (height > maxHeight) {
                                    maxHeight = height;
                                    pagerContainer.getLayoutParams().height = height;
                                    viewPager.getLayoutParams().height = height;
                                }

                                // The dots appear only once at least one image has loaded, and
                                // only for lists of two or more.
                                if (indicator != null && items.size() > 1)
                                    indicator.setVisibility(View.VISIBLE);

                            }
                        }
                        );

                // Pages whose item has no listener get none.
                if (currentItem.getOnClickListener() != null) {
                    item.setOnClickListener(currentItem.getOnClickListener());
                }

                imageViews.add(item);
            }
        }

        // Dots must be rebuilt before selectIndicator(0), or the old dots would be the ones
        // painted.
        refreshIndicators();
        adapter = new ImagePagerAdapter(imageViews);
        viewPager.setAdapter(adapter);
        // Keeps every page attached, so pages are not destroyed and re-added while paging.
        viewPager.setOffscreenPageLimit(adapter.getCount());
        // Focuses the first page's dot for the new list.
        selectIndicator(0);
    }

    /**
     * Toggles only the inner wrapper; the Banner view itself keeps its own visibility.
     */
    public final void show() {
        if (wrapper != null)
            wrapper.setVisibility(View.VISIBLE);
    }

    public final void hide() {
        if (wrapper != null)
            wrapper.setVisibility(View.GONE);
    }

    /**
     * Inflates the layout into this view, then takes the wrapper, container, dot row and pager
     * from it.
     */
    private void initView() {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.gomajicard_banner, this);
        wrapper = (LinearLayout) findViewById(R.id.ll_wrapper);
        pagerContainer = (PagerContainer) findViewById(R.id.pager_container);
        indicator = (LinearLayout) findViewById(R.id.indicator);
        viewPager = pagerContainer.getViewPager();

        // The margin between pages is in pixels, not dp. With child clipping off, pages may draw
        // outside their own bounds.
        viewPager.setPageMargin(15);
        viewPager.setClipChildren(false);
        viewPager.setOnPageChangeListener(pageListener);
    }

    /**
     * Serves ImageViews that were built in advance. Each page's key object is the view itself, so
     * isViewFromObject is a plain identity test.
     */
    public final class ImagePagerAdapter extends PagerAdapter {
        private List<ImageView> images;

        public ImagePagerAdapter(List<ImageView> pages) {
            images = pages;
        }

        /**
         * Removes the view at position from the pager, but only while the given object is still
         * one of this adapter's views.
         */
        public final void destroyItem(View container, int position, Object object) {
            if (images.contains(object))
                ((ViewPager) container).removeView(images.get(position));
        }

        public final int getCount() {
            // A null list counts as zero pages.
            return images != null ? images.size() : 0;
        }

        /**
         * Adds the prebuilt view to the pager and returns it as the page's key; the view must not
         * already have another parent.
         */
        public final Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(images.get(position));

            return images.get(position);
        }

        public final boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

}
