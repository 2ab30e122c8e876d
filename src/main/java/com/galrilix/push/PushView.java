/*
 * Builds a dimmed full-screen frame in code, with a centred white card holding an image, title,
 * time, message and two equal-width buttons. Sizes come from LayoutManager. showMessage fills the
 * card, swaps the click listener and replaces the decoded image, freeing the previous one first.
 * The button handlers read the listener when clicked. onDestroy detaches the image, recycles the
 * bitmap and drops the listener, and it should be the last call.
 */
package com.galrilix.push;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrilix.push.LayoutManager.LayoutID;

/**
 * The product pop-up PushActivity shows for a push message: image, title, time, message, and a
 * cancel and a confirm button. Sizes come from LayoutManager (720-px reference, scaled).
 */
public class PushView {

    /**
     * onCancel and onConfirm are fired by the cancel and confirm buttons.
     */
    public interface PushViewListener {
        void onConfirm();

        void onUrlClick(int urlId);

        void onCancel();
    }

    private final Activity activity;
    private final LayoutManager layout;
    private final boolean created;
    private final FrameLayout root;
    private final ImageView imageView;
    private final TextView titleView;
    private final TextView timeView;
    private final TextView messageView;
    private final Button cancelButton;
    private final Button confirmButton;
    /**
     * The currently decoded image. This class owns it and recycles it before decoding another and
     * on destroy.
     */
    private Bitmap bitmap;
    /**
     * Replaced by every showMessage call and cleared by onDestroy.
     */
    private PushViewListener listener;

    public PushView(Activity activity, boolean created) {
        this.activity = activity;
        this.created = created;
        this.layout = LayoutManager.getInstance(activity);

        root = new FrameLayout(activity);
        // Translucent black behind the card dims the activity underneath.
        root.setBackgroundColor(0x99000000);

        LinearLayout body = new LinearLayout(activity);
        body.setOrientation(LinearLayout.VERTICAL);
        body.setBackgroundColor(Color.WHITE);
        // The card width comes from LayoutManager, its height wraps the content, and
        // Gravity.CENTER centres it in the frame.
        FrameLayout.LayoutParams bodyParams = new FrameLayout.LayoutParams(
                layout.getSize(LayoutID.BODY_WIDTH), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        root.addView(body, bodyParams);

        imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        body.addView(imageView, new LinearLayout.LayoutParams(
                layout.getSize(LayoutID.IMG_WIDTH), layout.getSize(LayoutID.IMG_HEIGHT)));

        // The same side margins are shared by title, time and message, so their text edges line
        // up.
        int marginLeft = layout.getSize(LayoutID.CONTENT_MARGIN_LEFT);
        int marginRight = layout.getSize(LayoutID.CONTENT_MARGIN_RIGHT);

        titleView = addText(body, LayoutID.TITLE_TEXT_SIZE, layout.getSize(LayoutID.TITLE_MARGIN_TOP), marginLeft, marginRight);
        titleView.setTextColor(Color.BLACK);
        timeView = addText(body, LayoutID.TIME_TEXT_SIZE, layout.getSize(LayoutID.TIME_MARGIN_TOP), marginLeft, marginRight);
        timeView.setTextColor(Color.GRAY);
        messageView = addText(body, LayoutID.MESSAGE_TEXT_SIZE, layout.getSize(LayoutID.MESSAGE_MARGIN_TOP), marginLeft, marginRight);
        messageView.setTextColor(Color.DKGRAY);

        LinearLayout buttons = new LinearLayout(activity);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams buttonsParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, layout.getSize(LayoutID.BTN_HEIGHT));
        // The button row reuses the message top margin as its gap below the message.
        buttonsParams.topMargin = layout.getSize(LayoutID.MESSAGE_MARGIN_TOP);
        body.addView(buttons, buttonsParams);

        cancelButton = new Button(activity);
        cancelButton.setText(android.R.string.cancel);
        // A width of 0 with weight 1 splits the row evenly. When the confirm button is GONE,
        // cancel takes the whole row.
        buttons.addView(cancelButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        confirmButton = new Button(activity);
        confirmButton.setText(android.R.string.ok);
        buttons.addView(confirmButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));

        // The null check means clicks before showMessage or after onDestroy do nothing.
        cancelButton.setOnClickListener(v -> {
            if (listener != null) listener.onCancel();
        });
        confirmButton.setOnClickListener(v -> {
            if (listener != null) listener.onConfirm();
        });
    }

    private TextView addText(LinearLayout parent, LayoutID sizeId, int marginTop, int marginLeft, int marginRight) {
        TextView textView = new TextView(activity);
        // COMPLEX_UNIT_PX is used because LayoutManager returns pixel sizes, so the TextView must
        // not scale them again.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, layout.getSize(sizeId));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(marginLeft, marginTop, marginRight, 0);
        parent.addView(textView, params);
        return textView;
    }

    /** The content view for the activity. */
    public View getView() {
        return root;
    }

    /**
     * Shows one push message. The image is a local file the messaging service saved; without one
     * the image area is hidden. showConfirm false leaves only the cancel button.
     */
    public void showMessage(int cityId, int pid, String title, String message, String imagePath,
                            boolean showConfirm, PushViewListener listener, long receiveTime) {
        this.listener = listener;
        titleView.setText(title);
        messageView.setText(message);
        // receiveTime is in milliseconds. It is shown as 24-hour hours and minutes in the device
        // time zone.
        timeView.setText(DateFormat.format("HH:mm", receiveTime));
        confirmButton.setVisibility(showConfirm ? View.VISIBLE : View.GONE);

        // The old bitmap is recycled first and the field cleared, so an empty imagePath leaves
        // bitmap null and the image area hidden.
        recycleBitmap();
        if (!TextUtils.isEmpty(imagePath)) {
            // decodeFile returns null for a missing or undecodable file. That also ends with the
            // image area hidden.
            bitmap = BitmapFactory.decodeFile(imagePath);
        }
        imageView.setImageBitmap(bitmap);
        // GONE rather than INVISIBLE, so a message without an image takes no vertical space.
        imageView.setVisibility(bitmap == null ? View.GONE : View.VISIBLE);
    }

    public void onResume() {
        // Forces a fresh measure and layout of the whole pop-up when the activity resumes.
        root.requestLayout();
    }

    public void onDestroy() {
        listener = null;
        // The image view drops its reference before recycling, so it never holds a recycled
        // bitmap.
        imageView.setImageBitmap(null);
        recycleBitmap();
    }

    private void recycleBitmap() {
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }
}
