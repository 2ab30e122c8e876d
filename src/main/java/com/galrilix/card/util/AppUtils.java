/*
 * Static helpers shared by screens, covering bitmap sample sizing, dp and status-bar measurements,
 * epoch-second timestamps, an installed-package check, image display, bitmap release, and
 * plain-text share intents aimed at one package. The image methods share the process-wide
 * ImageLoader singleton. loadImage and displayImage initialise it on first use. releaseResources
 * only clears its memory cache, and only once it has been initialised. handlePasswordEntered
 * stores a getTimestamp value in the app preferences.
 */
package com.galrilix.card.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/** Display, image, time and sharing helpers of the card app. */
public final class AppUtils {
    /**
     * Not instantiable, since every member is static.
     */
    private AppUtils() {
    }

    /** Largest power-of-two sample size that keeps the decoded image at least reqWidth x reqHeight. */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        // A zero or negative requested size means no downscaling. It also keeps the loop below
        // from doubling without end, because every quotient would be at least 0.
        if (reqWidth <= 0 || reqHeight <= 0) {
            return inSampleSize;
        }
        if (height > reqHeight || width > reqWidth) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            // outWidth and outHeight must already hold the source size. For example, 4000x3000
            // with a request of 1000x750 gives halves of 2000x1500. Size 1 passes, and so does
            // size 2 (1000 and 750). Size 4 fails at 500, so 4 is returned and the image decodes
            // to 1000x750.
            while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    public static int dpToPx(Context context, float dp) {
        // The cast truncates, so 1.5 px becomes 1. At density 2.0, 10 dp gives 20 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static int getStatusBarHeight(Context context) {
        // Looks up the platform's own status_bar_height dimension by name and falls back to 0 when
        // the resource is absent.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** Top offset for overlays placed below the status bar. */
    public static int getDisplayOption(Context context) {
        // Equal to the status bar height and nothing more.
        return getStatusBarHeight(context);
    }

    /** Seconds since the epoch. */
    public static int getTimestamp() {
        // Divides the millisecond clock and drops the remainder, giving whole seconds.
        return (int) (System.currentTimeMillis() / 1000L);
    }

    /**
     * Same value as getTimestamp.
     */
    public static int getCurrentTimestamp() {
        return getTimestamp();
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // Flags 0 asks for no extra package detail. Only whether the lookup succeeds matters,
            // and NameNotFoundException means not installed.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static ImageLoader imageLoader(Context context) {
        ImageLoader loader = ImageLoader.getInstance();
        // On first use this initialises the singleton with the default configuration built from
        // the application context rather than the view's context.
        if (!loader.isInited()) {
            loader.init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
        }
        return loader;
    }

    /** Loads an image URL (http, file or drawable:// URI) into the view. */
    public static void loadImage(String url, ImageView view, ImageLoadingListener listener) {
        // The listener receives the library's loading callbacks for this one request.
        imageLoader(view.getContext()).displayImage(url, view, listener);
    }

    /**
     * Same as loadImage.
     */
    public static void displayImage(String url, ImageView view, ImageLoadingListener listener) {
        loadImage(url, view, listener);
    }

    /** Frees the bitmap an ImageView shows. */
    public static void recycleView(ImageView view) {
        if (view == null) {
            return;
        }
        Drawable drawable = view.getDrawable();
        // The view lets go of the drawable before its bitmap is recycled, so it cannot draw a
        // recycled bitmap.
        view.setImageDrawable(null);
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            // Skips a missing or already recycled bitmap, so calling twice on the same view does
            // no harm.
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }

    /** Drops cached images when a screen goes to the background. */
    public static void releaseResources(Activity activity) {
        ImageLoader loader = ImageLoader.getInstance();
        // Does nothing before any image has been loaded, because the singleton is still
        // uninitialised then. Only the memory cache is cleared.
        if (loader.isInited()) {
            loader.clearMemoryCache();
        }
    }

    /** Records when the payment password was last entered correctly. */
    public static void handlePasswordEntered(Activity activity) {
        // Stored under password_entered_ts in seconds, so readers must compare it with
        // getTimestamp, not with milliseconds.
        AppPreferences.AppPrefs.putInt("password_entered_ts", getTimestamp());
    }

    /**
     * setPackage limits the send intent to one app. If that app is absent, startActivity throws,
     * the error is logged, and nothing is shared.
     */
    private static void shareText(Activity activity, String packageName, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.setPackage(packageName);
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
    }

    public static void shareToMessenger(Activity activity, String text) {
        // Shares the text with the app of this package name.
        shareText(activity, "com.facebook.orca", text);
    }

    public static void shareViaMessenger(Activity activity, String text) {
        // Same as shareToMessenger.
        shareToMessenger(activity, text);
    }

    public static void shareToLine(Activity activity, String text) {
        // Shares the text with the app of this package name.
        shareText(activity, "jp.naver.line.android", text);
    }

    public static void shareViaLine(Activity activity, String text) {
        // Same as shareToLine.
        shareToLine(activity, text);
    }

    public static void shareWithLine(Activity activity, String text) {
        // Same as shareToLine.
        shareToLine(activity, text);
    }
}
