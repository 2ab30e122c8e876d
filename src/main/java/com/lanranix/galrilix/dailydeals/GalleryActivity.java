/*
 * Full-screen image gallery for the current product, with previous and next buttons. The adapter
 * reads the image list from the ProductEntry singleton on every call, so the gallery shows
 * whatever that list holds when it lays out. Each cell hands its list entry to
 * MainApplication.displayImage to fill its ImageView. The buttons move the gallery's selection one
 * step at a time, and pause and resume are reported to AnalyticsTracker.
 */
package com.lanranix.galrilix.dailydeals;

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
import com.lanranix.galrilix.analytics.AnalyticsTracker;
import com.lanranix.galrilix.modal.ProductEntry;
import com.lanranix.galrilix.ui.ImgGallery;
import com.mirevex.galrilix2.R;

public class GalleryActivity extends Activity implements View.OnClickListener {
    private ImgGallery gallery;
    private Button previousButton;
    private Button nextButton;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gallery);
        gallery = (ImgGallery) findViewById(R.id.gallery_ig_img);
        previousButton = (Button) findViewById(R.id.gallery_btn_previous);
        nextButton = (Button) findViewById(R.id.gallery_btn_next);
        GalleryAdapter adapter = new GalleryAdapter(this);
        gallery.setAdapter(adapter);
        previousButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
    }

    /**
     * Steps the selection by one and stops at the ends. At position 0, previous does nothing; with
     * 5 images, next does nothing at position 4, since 4 is not below 5 - 1.
     */
    public void onClick(View v) {
        int selectedPosition = gallery.getSelectedItemPosition();
        if (v.getId() == R.id.gallery_btn_previous) {
            if (selectedPosition > 0) {
                gallery.setSelection(--selectedPosition);
            }
        } else if (v.getId() == R.id.gallery_btn_next) {
            if (selectedPosition < gallery.getCount() - 1) {
                gallery.setSelection(++selectedPosition);
            }
        }
    }

    private final class GalleryAdapter extends BaseAdapter {
        /**
         * Context used to inflate cells; the activity passes itself in.
         */
        private Context context;

        public GalleryAdapter(Context context) {
            this.context = context;
        }

        @Override
        public final int getCount() {
            return ProductEntry.getInstance().img.size();
        }

        @Override
        public final Object getItem(final int position) {
            return ProductEntry.getInstance().img.get(position);
        }

        @Override
        public final long getItemId(final int position) {
            return position;
        }

        @Override
        public final View getView(final int position, View convertView, final ViewGroup parent) {
            // Only a null convertView is inflated and recycled views are reused; the image is
            // requested on every call, whether the cell is new or reused.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.gallery_ig_img_item, null);
            }
            final ImageView imageView = (ImageView) convertView.findViewById(R.id.gallery_ig_img_item_iv_img);
            MainApplication.getInstance().displayImage(ProductEntry.getInstance().img.get(position), imageView);
            return convertView;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        AnalyticsTracker.activityPaused(this, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsTracker.activityResumed(this, this);
    }
}
