package com.galrilix.card.model;

import android.view.View;

/** One banner slide: an image URL and an optional click action. */
public class BannerItem {
    private final String imageUrl;
    private final View.OnClickListener onClickListener;

    public BannerItem(String imageUrl, View.OnClickListener onClickListener) {
        this.imageUrl = imageUrl;
        this.onClickListener = onClickListener;
    }

    public final String getImageUrl() {
        return imageUrl;
    }

    public final View.OnClickListener getOnClickListener() {
        return onClickListener;
    }
}
