/*
 * Wraps the adapter_photo_slide layout, a RelativeLayout root holding one ImageView, so callers
 * reach that image through a final field; inflate creates the view and bind finds the image or
 * throws.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

public final class AdapterPhotoSlideBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivPhotoSlide;

    /**
     * Called only by bind, once the ImageView was found.
     */
    private AdapterPhotoSlideBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivPhotoSlide) {
        this.rootView = rootView;
        this.ivPhotoSlide = ivPhotoSlide;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterPhotoSlideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterPhotoSlideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false, so attachment follows attachToParent alone; parent must be
        // non-null when that flag is true.
        View root = inflater.inflate(R.layout.adapter_photo_slide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterPhotoSlideBinding bind(@NonNull View rootView) {
        // Any missing view breaks out with its id for the error message.
        int id;
        missingId: {
            // Only one child is required, so iv_photo_slide is the only id the error can name.
            id = R.id.iv_photo_slide;
            ImageView ivPhotoSlide = ViewBindings.findChildViewById(rootView, id);
            if (ivPhotoSlide == null) {
                break missingId;
            }

            // The cast assumes a RelativeLayout root; any other root type throws
            // ClassCastException here.
            return new AdapterPhotoSlideBinding((RelativeLayout) rootView, ivPhotoSlide);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
