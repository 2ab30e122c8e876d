/*
 * Decodes an image file into a Bitmap sized so its longer side matches the shorter screen side,
 * loading it synchronously through Glide.
 */
package com.galrilix.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.bumptech.glide.signature.ObjectKey;
import com.galrilix.util.glidetool.GlideApp;
import com.socks.library.KLog;

import java.io.File;

public class BitmapUtil {

    public static final String TAG = "BitmapUtil";

    public static Bitmap loadScaledBitmap(Context context, String filePath) {
        //檢查解析度
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only pass: fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        int maxSize = Math.min(
                context.getResources().getDisplayMetrics().widthPixels,
                context.getResources().getDisplayMetrics().heightPixels
        );
        // Example: a 4000x3000 file on a 1080x2340 screen gives maxSize 1080, ratio about 3.70,
        // inSampleSize 4 and a target of 1080x810.
        float ratio = (float) Math.max(options.outWidth, options.outHeight) / maxSize;
        options.inJustDecodeBounds = false;
        options.inSampleSize = Math.round(ratio) <= 0 ? 1 : Math.round(ratio);

        int finalWidth = (int) (options.outWidth / ratio);
        int finalHeight = (int) (options.outHeight / ratio);
        try {
            return GlideApp.with(context)
                    .asBitmap()
                    .load(Uri.fromFile(new File(filePath)))
                    .signature(new ObjectKey(String.valueOf(System.currentTimeMillis())))
                    .submit(finalWidth, finalHeight).get();
        } catch (Exception e) {
            KLog.e(TAG, e);
        }
        // Reached only when the load throws or is interrupted.
        return null;
    }
}
