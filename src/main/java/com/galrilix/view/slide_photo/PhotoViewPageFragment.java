/*
 * One page of the photo pager. It takes an image URL through its arguments, inflates a layout
 * holding a TouchImageView, and loads the URL into it with Glide. The URL travels from newInstance
 * through the arguments bundle to onCreate, then to onViewCreated. A GestureDetector built in
 * onAttach watches the image's touches and forwards confirmed single taps to the listener given to
 * setSingleTouchListener. onAttach must run before the view gets touches, because the touch
 * listener calls that detector.
 */
package com.galrilix.view.slide_photo;

import android.app.Activity;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.galrilix.util.glidetool.GlideApp;
import com.mirevex.galrilix2.R;

public class PhotoViewPageFragment extends Fragment {

    public final String logTag = PhotoViewPageFragment.class.getName();
    public String imageUrl;
    public Activity activity;
    public TouchImageView imageView;
    public PhotoViewerFragmentActivity.OnSingleTouchListener singleTouchListener;
    public GestureDetector gestureDetector;


    public PhotoViewPageFragment() {
        // Stays null until onAttach, so the detector is usable only once the fragment is attached.
        gestureDetector = null;
    }

    public static PhotoViewPageFragment newInstance(String imageUrl) {
        // Instantiate a new fragment
        PhotoViewPageFragment fragment = new PhotoViewPageFragment();
        // Save the parameters
        Bundle bundle = new Bundle();
        // The same key is read back in onCreate, so the two must stay identical.
        bundle.putString("BUNDLE_DATA_KEY", imageUrl);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
        // Created here rather than in the constructor because it needs the attached activity as
        // its context.
        gestureDetector = new GestureDetector(this.activity, new GestureListener());
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments the URL is null and Glide is handed a null model.
        imageUrl = (getArguments() != null) ? getArguments().getString("BUNDLE_DATA_KEY") : null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The inflated layout must contain a TouchImageView under this id, or this assignment
        // fails.
        imageView = view.findViewById(R.id.iv_hotel_slide_image);
        imageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Returning the detector's result means the image view's own onTouchEvent still
                // runs whenever the detector leaves an event unhandled.
                return gestureDetector.onTouchEvent(event);
            }
        });

        // Uses the activity saved in onAttach. A failed load shows the placeholder drawable
        // instead of the photo.
        GlideApp.with(activity)
                .load(imageUrl)
                .fitCenter()
                .dontAnimate()
                .error(R.drawable.galrilix_placeholder)
                .into(imageView);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pager_photo, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * onSingleTapConfirmed fires only after the double-tap timeout passes without a second tap, so
     * double taps never reach the listener.
     */
    public class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onSingleTapConfirmed(MotionEvent event) {
            // The listener is optional and may not be set yet.
            if(singleTouchListener != null){
                singleTouchListener.onSingleTouch();
            }
            return super.onSingleTapConfirmed(event);
        }
    }


    // call back
    public void setSingleTouchListener(PhotoViewerFragmentActivity.OnSingleTouchListener singleTouchListener) {
        // Should be set before the user taps, since taps arriving earlier are dropped by the null
        // check.
        this.singleTouchListener = singleTouchListener;
    }
}
