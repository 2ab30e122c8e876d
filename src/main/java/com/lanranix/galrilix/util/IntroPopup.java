package com.lanranix.galrilix.util;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import java.io.IOException;
import java.io.InputStream;

/**
 * A one-off hint drawn from an image in the app's assets; a tap closes it. Written from its
 * callers (checkout screens): constructor, setImage, showAtLocation.
 */
public class IntroPopup extends PopupWindow {

    private final Activity activity;
    private final ImageView image;

    public IntroPopup(Activity activity) {
        super(activity);
        this.activity = activity;
        image = new ImageView(activity);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(image);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(Color.argb(160, 0, 0, 0)));
        setFocusable(true);
    }

    /** The asset to show; a missing asset leaves the popup empty (a tap still closes it). */
    public void setImage(String assetName) {
        try (InputStream in = activity.getAssets().open(assetName)) {
            image.setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (IOException e) {
            image.setImageDrawable(null);
        }
    }
}
