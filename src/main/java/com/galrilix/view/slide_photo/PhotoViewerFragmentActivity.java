/*
 * Full-screen photo viewer. It receives a list of image URLs and a starting index, and shows them
 * in a pager of page fragments above a horizontal thumbnail strip. The two stay in sync: a pager
 * page change updates the counter text and the thumbnail selection, and a thumbnail tap moves the
 * pager. A Handler timer restarts on resume and on every page change and is cancelled on pause and
 * destroy, driving the automatic advance. Pressing back returns the current index as the result
 * code.
 */
package com.galrilix.view.slide_photo;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.f2prateek.dart.Dart;
import com.galrilix.base.GalrilixBaseActivity;
import com.galrilix.tracking.TrackingWrapperManager;
import com.galrilix.util.extensions.ContextExtensionsKt;
import com.galrilix.view.slide_photo.adapter.HotelSlideAdapter;
import com.galrilix.view.slide_photo.adapter.PhotoViewerAdapter;
import com.mirevex.galrilix2.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class PhotoViewerFragmentActivity extends GalrilixBaseActivity {
    public final String logTag = PhotoViewerFragmentActivity.class.getName();
    public PhotoViewerAdapter photoAdapter;
    public HotelSlideAdapter slideAdapter;
    public Handler sliderHandler;
    public ArrayList<String> photoData;
    /**
     * Overwritten by Dart.inject with the starting index from the intent, then updated on every
     * page change.
     */
    public int currentPosition = 0;

    /**
     * Five seconds between automatic advances.
     */
    public final long delayMillis = 5000;
    /**
     * The handler advances pages only while this is true.
     */
    public boolean autoPlay = false;
    public boolean controlsVisible = true;

    @BindView(R.id.viewPager)
    public ExtendedViewPager mViewPager;
    @BindView(R.id.tv_hotel_slide_num)
    public TextView tvHotelSlideNum;
    @BindView(R.id.rv_hotel_slide)
    public RecyclerView rvHotelSlide;

    public final OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(true){
        @Override
        public void handleOnBackPressed() {
            setResult(currentPosition);
            // Disabling this callback before re-dispatching stops it from catching the same back
            // press again, so the default handling can finish the activity.
            setEnabled(false);
            getOnBackPressedDispatcher().onBackPressed();
        }
    };

    public PhotoViewerFragmentActivity() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before anything below reads photoData or currentPosition.
        Dart.inject(this);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ContextExtensionsKt.addBackPressedCallback(this,backPressedCallback);

        setContentView(R.layout.fragment_photoviewer);

        // Binding must follow setContentView because the views are looked up in the inflated
        // content.
        ButterKnife.bind(this);
        // Created before the pager listener is attached, because onPageSelected uses it.
        sliderHandler = new SliderShowHandler(this);

        // view page adapter
        photoAdapter = new PhotoViewerAdapter(getSupportFragmentManager(), photoData, singleTouchListener);
        mViewPager.setAdapter(photoAdapter);
        mViewPager.setCurrentItem(currentPosition);
        // The listener is attached after the starting item is set, so that initial setCurrentItem
        // does not go through onPageSelected.
        mViewPager.setOnPageChangeListener(onPageChangeListener);

        // slide view list
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvHotelSlide.setLayoutManager(mLayoutManager);

        slideAdapter = new HotelSlideAdapter(this, photoData);
        slideAdapter.setOnItemClickListener(onItemClickListener);
        rvHotelSlide.setAdapter(slideAdapter);
        rvHotelSlide.addItemDecoration(new HorizontalSpaceItemDecoration(10));
        slideAdapter.setSelectedPosition(currentPosition);

        // slide show text
        updateSlideNumText(currentPosition + 1, photoData.size());
    }

    @Override
    public void onDestroy() {
        Log.i(logTag, "onDestroy");
        super.onDestroy();
        // Drops any pending tick so handleMessage does not fire after destroy.
        sliderHandler.removeMessages(0);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                this.finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onPause() {
        super.onPause();
        TrackingWrapperManager.trackClose(getApplicationContext(), this);
        // Stops the slideshow timer while paused; onResume queues a fresh tick.
        sliderHandler.removeMessages(0);
    }

    /**
     * Restarts the five-second tick that onPause cancelled.
     */
    @Override
    public void onResume() {
        Log.i(logTag, "onResume");
        super.onResume();
        TrackingWrapperManager.trackOpen(getApplicationContext(), this);
        // slide show
        sliderHandler.sendEmptyMessageDelayed(0, delayMillis);
    }

    /**
     * Static, holding the activity only weakly, so queued messages do not keep a destroyed
     * activity strongly reachable.
     */
    public static class SliderShowHandler extends Handler {

        public WeakReference<PhotoViewerFragmentActivity> activityRef;

        public SliderShowHandler(PhotoViewerFragmentActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            PhotoViewerFragmentActivity activity = activityRef.get();
            if (activity.autoPlay) {
                int currentPosition = activity.currentPosition;
                // The index wraps to the start: with 4 photos at index 3, it becomes 4, which is
                // at least 4, so it resets to 0.
                if (++currentPosition >= activity.photoData.size()) {
                    currentPosition = 0;
                }
                activity.currentPosition = currentPosition;
                // The handler never queues itself. The next tick comes from onPageSelected when
                // this call changes the page, so with a single photo the index stays 0 and no
                // further tick is queued.
                activity.mViewPager.setCurrentItem(currentPosition);
            }
        }
    }

    /**
     * current is 1-based: (3, 10) shows "3/10".
     */
    public final void updateSlideNumText(int current, int total) {
        String numText = current + "/" + total;
        tvHotelSlideNum.setText(numText);
    }
    public HotelSlideAdapter.OnItemClickListener onItemClickListener = new HotelSlideAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            Log.i(logTag, "onItemClick:" + position);
            // The thumbnail is marked here directly, and the pager change then fires
            // onPageSelected, which marks it again.
            slideAdapter.setSelectedPosition(position);
            mViewPager.setCurrentItem(position);
        }
    };

    public interface OnSingleTouchListener {
        void onSingleTouch();
    }

    /**
     * A field initializer, so it is already set when onCreate passes it to the pager adapter.
     */
    public OnSingleTouchListener singleTouchListener = new OnSingleTouchListener() {
        @Override
        public void onSingleTouch() {
            Log.i(logTag, "mOnSingleTouchListener");

            // Each confirmed single tap on a photo flips this flag.
            controlsVisible = !controlsVisible;
        }
    };

    public ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int pageIndex) {
            currentPosition = pageIndex;
            // Clearing before sending keeps at most one pending tick, so a manual swipe restarts
            // the full five-second wait.
            sliderHandler.removeMessages(0);
            sliderHandler.sendEmptyMessageDelayed(0, delayMillis);
            updateSlideNumText(pageIndex + 1, photoData.size());
            // Can be null if a page is selected before the thumbnail adapter exists in onCreate.
            if (slideAdapter != null) {
                slideAdapter.setSelectedPosition(pageIndex);
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };
}
