package com.lanranix.galrilix.util;

import android.app.Activity;
import android.widget.ImageView;

import com.lanranix.galrilix.MainApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads a screen's product images into their views (the line's image loader, MainApplication.getImageLoader)
 * and, on cancel(), stops the loads still running for them. Written from its callers
 * (DetailedItemInfoActivity, its ImageGalleryAdapter).
 */
public class ImageTaskManager {
    private final Activity activity;
    private final List<ImageView> views = new ArrayList<ImageView>();

    public ImageTaskManager(Activity activity) {
        this.activity = activity;
    }

    public void load(String url, ImageView view) {
        views.add(view);
        MainApplication.getInstance().getImageLoader().displayImage(url, view);
    }

    public void cancel() {
        for (ImageView view : views) {
            MainApplication.getInstance().getImageLoader().cancelDisplayTask(view);
        }
        views.clear();
    }
}
