/*
 * Static helpers for the deal screens: pixel sizes and messages, the terms/privacy chooser, share
 * intents, the platform device id, city lookup against the deals city list, query-string and JSON
 * parsing, tearing down view trees, and a drawn star rating. Several public methods are just
 * second names that delegate to one body, for example showChoiceDialog, cityIdOf, serialize,
 * releaseView and setRatingStars. The city lookups, query decoding and JSON reading catch their
 * failures, log them and fall back to the normalized name, 0, a skipped pair or null. A missing
 * UTF-8 charset becomes an IllegalStateException.
 */
package com.lanranix.galrilix.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.lanranix.galrilix.MainApplication;
import com.lanranix.galrilix.api.ApiClient;
import com.lanranix.galrilix.modal.CityList;
import com.lanranix.galrilix.ui.WebviewActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * View, dialog, sharing, city-name and JSON helpers of the deals screens.
 */
public class ViewUtils {

    private static final String TAG = "ViewUtils";

    protected ViewUtils() {
    }

    /* ---------- sizes, messages ---------- */

    public static int dpToPx(Context context, float dp) {
        // applyDimension multiplies by the display density and Math.round takes the nearest pixel,
        // so 1.5 dp at density 3 gives 4.5, which rounds to 5.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /** A message box with one OK button; nothing when the screen is closing. */
    public static void showMessage(Activity activity, String message) {
        // Showing a dialog on a finishing activity can fail because its window is going away, so
        // nothing is shown then.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity).setMessage(message)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    /**
     * The terms / privacy chooser: item 0 opens the terms page, item 1 the privacy page (both from
     * the backend), any other item closes the dialog.
     */
    public static AlertDialog createPolicyDialog(final Activity activity, String[] items) {
        return new AlertDialog.Builder(activity).setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The list closes first whatever the choice, so an item past index 1 only
                // dismisses it.
                dialog.dismiss();
                String page = which == 0 ? "terms" : which == 1 ? "privacy" : null;
                if (page != null) {
                    Intent intent = new Intent(activity, WebviewActivity.class);
                    // The address is the backend base, then the page name, then the cmd=android
                    // query, for example base + "terms?cmd=android". It is handed over in the
                    // "Url" extra.
                    intent.putExtra("Url", ApiClient.baseUrl() + page + "?cmd=android");
                    activity.startActivity(intent);
                }
            }
        }).create();
    }

    public static AlertDialog showChoiceDialog(Activity activity, String[] items) {
        return createPolicyDialog(activity, items);
    }

    /* ---------- sharing, packages ---------- */

    public static boolean isAppInstalled(Context context, String packageName) {
        // getPackageInfo throws NameNotFoundException for a package that is not installed, and
        // that case maps to false.
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void shareToLine(Context context, String text) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("line://msg/text/" + URLEncoder.encode(text, "UTF-8")));
            // NEW_TASK lets this start an activity from a Context that is not an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this branch stands for a broken runtime,
            // not bad input.
            throw new IllegalStateException(e);
        } catch (ActivityNotFoundException e) {
            // When no app handles the link, the share is dropped with only a log entry and no
            // message to the user.
            Logger.error(TAG, "LINE not available", e);
        }
    }

    public static void shareToMessenger(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // setPackage aims the send intent at that one app instead of a chooser. If that app is
        // absent, startActivity throws ActivityNotFoundException, which is caught below.
        intent.setPackage("com.facebook.orca");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.error(TAG, "Messenger not available", e);
        }
    }

    /** The platform's id of this device (ANDROID_ID). */
    public static String getUniqueId(Context context) {
        // DeviceIdHelper stores this value and checks it for null or empty before doing so.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /* ---------- cities ---------- */

    /** "臺" written as "台", spaces trimmed. */
    public static String normalizeCityName(String name) {
        // A null name becomes the empty string, so later lookups never see null; " 臺北市 " becomes
        // "台北市".
        return name == null ? "" : name.trim().replace('臺', '台');
    }

    /** The city of the deals city list whose name occurs in a geocoded address. */
    public static String parseCityName(String address) {
        // The whole address is normalized before the lookup, so the list is matched against the 台
        // form. If no city matches, or the list cannot be read, the normalized address itself is
        // returned.
        String normalized = normalizeCityName(address);
        try {
            String name = CityList.getInstance(MainApplication.getInstance()).getCityNameByGoogleFormatAddress(normalized);
            return name == null ? normalized : name;
        } catch (Exception e) {
            Logger.error(TAG, "city list not available", e);
            return normalized;
        }
    }

    /** The city id of a city name in the deals city list; 0 when unknown. */
    public static int getCityValue(String cityName) {
        try {
            // An exception from loading or querying the city list is logged and also yields 0, so
            // callers cannot tell it apart from an unknown name.
            return CityList.getInstance(MainApplication.getInstance()).getCityIdByName(normalizeCityName(cityName));
        } catch (Exception e) {
            Logger.error(TAG, "city list not available", e);
            return 0;
        }
    }

    public static int cityIdOf(String cityName) {
        return getCityValue(cityName);
    }

    /** "a=1&b=x%20y" as {a=1, b=x y}. */
    public static Map<String, String> parseQueryParams(String query) {
        Map<String, String> params = new HashMap<String, String>();
        if (query == null) {
            return params;
        }
        // Everything up to and including the first '?' is cut, so both a full URL and a bare query
        // work: "x?a=1" becomes "a=1".
        int q = query.indexOf('?');
        if (q >= 0) {
            query = query.substring(q + 1);
        }
        // Empty pairs, as in "a=1&&b=2" or a trailing '&', are skipped. A later duplicate key
        // overwrites the earlier value.
        for (String pair : query.split("&")) {
            if (pair.length() == 0) {
                continue;
            }
            // Only the first '=' splits a pair, so "k=a=b" maps k to "a=b". A pair without '='
            // maps to the empty string, and '+' decodes to a space.
            int eq = pair.indexOf('=');
            try {
                if (eq < 0) {
                    params.put(URLDecoder.decode(pair, "UTF-8"), "");
                } else {
                    params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                            URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            } catch (IllegalArgumentException e) {
                // A bad percent escape such as "%zz" makes URLDecoder throw
                // IllegalArgumentException. That pair is logged and left out, while the other
                // pairs are kept.
                Logger.error(TAG, "malformed query parameter", e);
            }
        }
        return params;
    }

    /* ---------- JSON ---------- */

    public static String toJson(Object value) {
        return new Gson().toJson(value);
    }

    /** null when the text is empty or not a {@code type}. */
    public static <T> T fromJson(String json, Class<T> type) {
        if (json == null || json.length() == 0) {
            return null;
        }
        try {
            // Gson's JsonSyntaxException is a JsonParseException, so malformed text and JSON that
            // does not fit the type both end here as null.
            return new Gson().fromJson(json, type);
        } catch (JsonParseException e) {
            Logger.error(TAG, "fromJson " + type.getSimpleName(), e);
            return null;
        }
    }

    public static String serialize(Object value) {
        return toJson(value);
    }

    public static <T> T deserialize(String json, Class<T> type) {
        return fromJson(json, type);
    }

    /** URL-encodes UTF-8 text. */
    public static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /* ---------- releasing views ---------- */

    /** Drops the drawables and listeners of a view tree so its bitmaps can be collected. */
    public static void unbindDrawables(View view) {
        if (view == null) {
            return;
        }
        // The background's callback is cleared before the background is removed, so the drawable
        // no longer holds this view as its callback.
        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
            view.setBackground(null);
        }
        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(null);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are unbound depth-first before their parent is emptied.
            for (int i = 0; i < group.getChildCount(); i++) {
                unbindDrawables(group.getChildAt(i));
            }
            // AdapterView rejects removeAllViews with UnsupportedOperationException, so its
            // children are only unbound and stay attached.
            if (!(view instanceof AdapterView)) {
                group.removeAllViews();
            }
        }
    }

    public static void releaseView(View view) {
        unbindDrawables(view);
    }

    public static void releaseViews(View view) {
        unbindDrawables(view);
    }

    public static void recycle(View view) {
        unbindDrawables(view);
    }

    public static void recycleView(View view) {
        unbindDrawables(view);
    }

    /* ---------- rating stars ---------- */

    /** Shows a store score (0–5) as five stars, filled to the score. */
    public static void setRating(ImageView view, double score) {
        // A null view is ignored. The density passed on sizes the intrinsic stars at 14 dp each.
        if (view != null) {
            view.setImageDrawable(new StarsDrawable(score, view.getResources().getDisplayMetrics().density));
        }
    }

    public static void setRatingStars(ImageView view, double score) {
        setRating(view, score);
    }

    public static void setRatingImage(ImageView view, double score) {
        setRating(view, score);
    }

    private static final class StarsDrawable extends Drawable {
        private final double score;
        private final int starSize;
        private final Paint filled = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint empty = new Paint(Paint.ANTI_ALIAS_FLAG);

        StarsDrawable(double score, float density) {
            // The score is clamped to 0..5, so 7 draws five full stars and -1 draws none.
            this.score = Math.max(0, Math.min(5, score));
            // 14 dp per star: at density 2 that is 28 px, which gives an intrinsic size of 140 by
            // 28.
            this.starSize = Math.round(14 * density);
            filled.setColor(0xFFFFA000);
            empty.setColor(0xFFDDDDDD);
        }

        @Override
        public void draw(Canvas canvas) {
            // Each star is a square sized by the smaller of the bounds' height and a fifth of
            // their width. Bounds of 200 by 30 give 30 px stars, and a size of 0 or less draws
            // nothing.
            int size = Math.min(getBounds().height(), getBounds().width() / 5);
            if (size <= 0) {
                return;
            }
            for (int i = 0; i < 5; i++) {
                // Each star is first drawn whole in the empty colour, and the filled colour is
                // then painted over it through a clip.
                Path star = star(getBounds().left + i * size, getBounds().top, size);
                canvas.drawPath(star, empty);
                // The share of star i to fill: a score of 3.4 gives 1 for stars 0 to 2, about 0.4
                // for star 3, and 0 for star 4, which is skipped.
                double part = Math.max(0, Math.min(1, score - i));
                if (part > 0) {
                    // save and restore keep each clip local to one star, so the next star is not
                    // cut off.
                    canvas.save();
                    // The clip runs from the star's left edge across part of its width, so the
                    // filled colour covers the left share of the star; 0.4 of 30 px is 12 px.
                    canvas.clipRect(getBounds().left + i * size, getBounds().top,
                            (float) (getBounds().left + i * size + size * part), getBounds().top + size);
                    canvas.drawPath(star, filled);
                    canvas.restore();
                }
            }
        }

        /**
         * Ten points alternate between the outer radius (even k) and an inner radius of 0.4 times
         * it. They are spaced 36 degrees apart, starting straight up at -90 degrees, and trace a
         * five-pointed star centred in the square.
         */
        private static Path star(float left, float top, float size) {
            Path path = new Path();
            float cx = left + size / 2f;
            float cy = top + size / 2f;
            float outer = size / 2f;
            float inner = outer * 0.4f;
            for (int k = 0; k < 10; k++) {
                double angle = Math.PI / 5 * k - Math.PI / 2;
                float r = k % 2 == 0 ? outer : inner;
                float x = (float) (cx + r * Math.cos(angle));
                float y = (float) (cy + r * Math.sin(angle));
                if (k == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            path.close();
            return path;
        }

        @Override
        public int getIntrinsicWidth() {
            return starSize * 5;
        }

        @Override
        public int getIntrinsicHeight() {
            return starSize;
        }

        @Override
        public void setAlpha(int alpha) {
            // Alpha and the colour filter go to both paints, so the empty and filled parts change
            // together.
            filled.setAlpha(alpha);
            empty.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            filled.setColorFilter(colorFilter);
            empty.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // TRANSLUCENT, because the space around and between the star points is left unpainted.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
