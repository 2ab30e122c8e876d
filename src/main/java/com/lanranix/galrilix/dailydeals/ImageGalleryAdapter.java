/*
 * Backs a Gallery with the picture addresses of the shared ProductEntry instance, read again on
 * every call, so the gallery follows whichever product is current. Each view is filled through the
 * activity's taskManager.
 */
package com.lanranix.galrilix.dailydeals;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.lanranix.galrilix.modal.ProductEntry;

/**
 * The shown product's pictures (ProductEntry.img) in DetailedItemInfoActivity's gallery, loaded
 * through the screen's ImageTaskManager. Written from its caller (DetailedItemInfoActivity).
 */
class ImageGalleryAdapter extends BaseAdapter {
    private final Context context;
    private final DetailedItemInfoActivity activity;

    ImageGalleryAdapter(Context context, DetailedItemInfoActivity activity) {
        this.context = context;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        ProductEntry product = ProductEntry.getInstance();
        // A product without a picture list counts as having none.
        return product.img != null ? product.img.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return ProductEntry.getInstance().img.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only an ImageView is reused; any other convertView is replaced by a new one.
        ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        view.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Without a task manager the view gets no new picture, so a reused view keeps its old one.
        if (activity.taskManager != null) {
            activity.taskManager.load((String) getItem(position), view);
        }
        return view;
    }
}
