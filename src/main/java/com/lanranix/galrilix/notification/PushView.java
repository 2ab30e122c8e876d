/*
 * Builds the push popup's view tree in code: a vertical LinearLayout with the title, message,
 * image and three buttons stacked in that order. show fills these views and sets a new click
 * listener on each button, replacing any earlier one, so a second call to show rebinds the buttons
 * to the new product id. resume and destroy turn keep-screen-on on and off with the popup's
 * lifetime, and destroy also drops the image.
 */
package com.lanranix.galrilix.notification;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirevex.galrilix2.R;

/**
 * The push popup's content: title, message, the pushed image (a downloaded file), a favourite
 * button and "open"/"close". Written from its caller (PushActivity): constructor, getView, show,
 * resume, destroy, showFavoriteAdded, showFavoriteRemoved.
 */
public class PushView {

    /** The person's answers to the popup. */
    public interface PushViewListener {
        void onConfirm();

        void onCancel();

        /**
         * Receives the product id given to show. The view only reports the tap; the caller updates
         * the label with showFavoriteAdded or showFavoriteRemoved.
         */
        void onFavoriteClick(int productId);
    }

    private final LinearLayout root;
    private final TextView titleView;
    private final TextView messageView;
    private final ImageView imageView;
    private final Button favoriteButton;
    private final Button confirmButton;
    private final Button cancelButton;
    private boolean active;

    public PushView(Activity activity, boolean active) {
        this.active = active;
        root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        // 16 dp in pixels on every side; a density of 2.0 gives 32 px.
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        titleView = new TextView(activity);
        titleView.setId(R.id.lx_push_title);
        messageView = new TextView(activity);
        messageView.setId(R.id.lx_push_message);
        imageView = new ImageView(activity);
        favoriteButton = new Button(activity);
        favoriteButton.setId(R.id.lx_push_favorite);
        confirmButton = new Button(activity);
        confirmButton.setId(R.id.lx_push_confirm);
        confirmButton.setText(android.R.string.ok);
        cancelButton = new Button(activity);
        cancelButton.setText(android.R.string.cancel);
        root.addView(titleView);
        root.addView(messageView);
        root.addView(imageView);
        root.addView(favoriteButton);
        root.addView(confirmButton);
        root.addView(cancelButton);
    }

    public View getView() {
        return root;
    }

    public void show(final int productId, String title, String message, String imagePath, boolean isFavorite,
                     final PushViewListener listener, long shownAt) {
        titleView.setText(title);
        messageView.setText(message);
        // BitmapFactory.decodeFile returns null for a missing or undecodable file, so the image
        // area is left empty instead of failing; a null path clears it the same way.
        imageView.setImageBitmap(imagePath != null ? BitmapFactory.decodeFile(imagePath) : null);
        // The starting label follows the favourite state the caller passes in; later taps change
        // it only through the caller.
        if (isFavorite) {
            showFavoriteAdded();
        } else {
            showFavoriteRemoved();
        }
        // productId and listener are final so the anonymous listeners can capture them; each call
        // to show captures its own values.
        favoriteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onFavoriteClick(productId);
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onConfirm();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCancel();
            }
        });
    }

    public void showFavoriteAdded() {
        favoriteButton.setText(R.string.lx_push_favorite_added);
    }

    public void showFavoriteRemoved() {
        favoriteButton.setText(R.string.lx_push_favorite_add);
    }

    public void resume() {
        active = true;
        // The screen stays on only while this view is attached and visible.
        root.setKeepScreenOn(true);
    }

    public void destroy() {
        active = false;
        root.setKeepScreenOn(false);
        // Dropping the drawable releases this view's reference to the decoded bitmap once the
        // popup closes.
        imageView.setImageDrawable(null);
    }
}
