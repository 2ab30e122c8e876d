/*
 * Static helpers shared across the app: bit tests on integer flag fields, checksum checks for card
 * numbers and eight-digit uniform numbers, MD5 and URL query encoding, and Android conveniences
 * for the keyboard, dialer, cookies, redirects and forced logout. The static initializer loads the
 * native library that the native encrypt method needs, and encryptSafely wraps that call so a
 * failure yields an empty string. isNewPromoEvent keeps the last seen event id in the
 * UserPreference shared preferences. CenteredImageSpan draws an inline drawable vertically centred
 * on the text line.
 */
package com.galrilix.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.galrilix.app.MainApplication;
import com.galrilix.booking.param.ReserveState;
import com.galrilix.constant.API;
import com.galrilix.interactor.CacheModelFactory;
import com.galrilix.model.Config;
import com.galrilix.model.rsdetail.SimpleStoreInfo;
import com.galrilix.signup.SignUpFragment;
import com.galrilix.ui.AlertDialogFactory;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanranix.galrilix.IntroductionActivity;
import com.socks.library.KLog;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public class Utils {

    public static final String TAG;

    static {
        // Runs once, on first use of the class, so encrypt is linked before encryptSafely can call
        // it; a load failure is logged and reported rather than thrown.
        loadNativeLibrary();
        TAG = Utils.class.getSimpleName();
    }

    /**
     * Unlike the matchesBit helpers below, hasBit1 and hasBit2Set return false for a state of
     * zero; each tests a single low bit of the value.
     */
    public static boolean hasBit1(int state) {
        return (state & 1) > 0;
    }

    public static boolean hasBit2Set(int state) {
        return (state & 2) == 2;
    }

    public static boolean isBooking(@NonNull ReserveState reserveState) {
        return reserveState == ReserveState.BOOKING;
    }

    /**
     * Walks the digits from right to left, doubling every second one, and accepts the number when
     * the total is a multiple of 10. For "18": 8 adds 8, then 1 doubled adds 2, giving a sum of
     * 10, so the number is valid. An empty string gives a sum of 0 and returns true.
     */
    public static boolean isValidLuhn(String cardNumber) {
        int sum = 0;
        boolean alternate = false;
        for (int i = cardNumber.length() - 1; i >= 0; i--) {
            // Any non-digit character makes parseInt throw NumberFormatException out of this
            // method.
            int n = Integer.parseInt(cardNumber.substring(i, i + 1));
            if (alternate) {
                n *= 2;
                if (n > 9) {
                    // A doubled value above 9 is replaced by the sum of its digits; for example, 7
                    // doubled is 14, and 14 % 10 + 1 gives 5.
                    n = (n % 10) + 1;
                }
            }
            sum += n;
            alternate = !alternate;
        }
        return (sum % 10 == 0);
    }

    /**
     * 服務類型對應代號
     *
     * @param serviceType 服務類型
     * @return 代號
     */
    public static String serviceTypeCode(int serviceType) {
        switch (serviceType) {
            case 7:
                return "RS";
            case 8:
                return "BT";
            case 9:
                return "LF";
            case 10:
                return "BL";
            case 11:
                return "BB";
            case 4:
                return "SH";
            case 2:
                return "ES";
            case 13:
                return "OTA";
            case 21:
                return "FOREIGN";
            case 18:
                return "GOLIFE";
            case 25:
                return "GOTOUR";
            case 27:
                return "NEWSH";
            case 22:
                return "MASSAGE";
            // Any service type not listed above, including negative values, maps to Other.
            default:
                return "Other";
        }
    }

    /**
     * 顯示軟鍵盤
     */
    public static void showKeyboard(EditText editText, InputMethodManager input) throws Exception {
        if (editText != null && input != null) {
            editText.requestFocus();
            input.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * 送到主線程顯示軟鍵盤
     */
    public static Completable showKeyboardDelayed(EditText editText) {
        final InputMethodManager input = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        // Nothing happens until the returned Completable is subscribed; after that, the keyboard
        // request runs on the main thread 100 ms later.
        return Completable.complete()
                .delay(100, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .doOnComplete(() -> {
                    Utils.showKeyboard(editText, input);
                });
    }

    private static native String encrypt(String str);

    public static void loadNativeLibrary() {
        try {
            System.loadLibrary("native-lib");
        } catch (Exception | UnsatisfiedLinkError e) {
            KLog.e(TAG, e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public static void clearCookies() {
        CookieManager.getInstance().removeAllCookies(null);
        // Passing null above skips the completion callback; flush then persists the cleared cookie
        // store.
        CookieManager.getInstance().flush();
    }

    public static void putSignUpAction(Fragment fragment, Bundle bundle) {
        if (fragment instanceof SignUpFragment) {
            SignUpFragment signUpFragment = (SignUpFragment) fragment;
            // Locale.ENGLISH keeps the uid formatted with ASCII digits whatever the device locale
            // is; %d also requires getGmUId to return an integer type, otherwise format throws.
            bundle.putString("action", String.format(Locale.ENGLISH, "GALRILIX://verification_phone?uid=%d&phone=%s", signUpFragment.getGmUId(), signUpFragment.getPhone()));
        } else {
            // Any other fragment, including null, gets the bare scheme as its action.
            bundle.putString("action", "GALRILIX://");
        }
    }

    public static void dialPhone(Context context, String phoneNumber) {
        KLog.i(TAG, "phoneNumber : " + phoneNumber);
        try {
            // ACTION_DIAL opens the dialer with the number filled in and does not place the call;
            // if no app handles the intent, the exception is logged here instead of propagating.
            Intent dialIntent = new Intent(Intent.ACTION_DIAL);
            dialIntent.setData(Uri.parse(String.format("tel:%s", phoneNumber)));
            context.startActivity(dialIntent);
        } catch (Exception e) {
            KLog.e(TAG, e);
        }
    }

    /**
     * Redirect to intro page and do not save current activity in stack.
     */
    public static boolean redirectToIntroIfNeeded(Activity sourceActivity, Bundle extras) {
        // An empty URL collection in API.apiCollection is what sends the user to the intro screen.
        boolean landing = API.apiCollection.urls.size() == 0;
        if (landing) {
            // The current intent is reused so that its action, data and extras travel to
            // IntroductionActivity; extras passed in are merged on top and replace keys of the
            // same name.
            Intent source = sourceActivity.getIntent();
            if (source == null) {
                source = new Intent();
            }
            if (extras != null) {
                source.putExtras(extras);
            }
            source.setClass(sourceActivity, IntroductionActivity.class);
            // NEW_TASK combined with CLEAR_TASK drops every activity in the existing task, and
            // finish closes this one as well, so back navigation cannot return here.
            source.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            sourceActivity.startActivity(source);
            sourceActivity.finish();
            // False tells the caller that a redirect has started and that it should stop its own
            // setup; true means no redirect was needed.
            return false;
        }
        return true;
    }

    /**
     * 店家名稱
     *
     * @param simpleStoreInfo rs info
     */
    public static String getStoreName(SimpleStoreInfo simpleStoreInfo) {
        return simpleStoreInfo.getStore_name();
    }

    public static boolean isValidUniformNumber(String number) {
        // Anything other than exactly eight ASCII digits is rejected before the checksum, so
        // charAt minus '0' below is always between 0 and 9.
        if (!Pattern.compile("^[0-9]{8}$").matcher(number).matches()) {
            return false;
        } else {
            final int[] mulArray = {1, 2, 1, 2, 1, 2, 4, 1};
            int sum = 0;
            int extra = 0;
            for (int i = 0; i < mulArray.length; i++) {
                int product = (number.charAt(i) - '0') * mulArray[i];
                // The weights 1,2,1,2,1,2,4,1 give products of at most 36, so product / 10 plus
                // product % 10 is the sum of the product's digits. For 04595257 the digit sums are
                // 0,8,5,9,5,4,2,7, totalling 40, which is divisible by 5, so the number is valid.
                sum += product / 10 + product % 10;
                // When the seventh digit is 7, its product 28 contributes 10; in that case a total
                // one short of a multiple of 5 is also accepted.
                if (i == 6 && number.charAt(i) == '7') {
                    extra = 1;
                }
            }
            if (extra != 0) {
                return sum % 5 == 0 || (sum + 1) % 5 == 0;
            } else {
                return sum % 5 == 0;
            }
        }
    }

    public static String encryptSafely(String text) {
        String encryptedText = "";
        try {
            // Catching Error covers UnsatisfiedLinkError when the static initializer failed to
            // load the library. The caller then receives an empty string, and the crash report
            // carries the device id, CPU ABI and device name.
            encryptedText = encrypt(text);
        } catch (Error error) {
            FirebaseCrashlytics instance = FirebaseCrashlytics.getInstance();
            instance.setCustomKey("deviceId", DeviceUtil.getDeviceId(MainApplication.Companion.getAppContext()));
            instance.setCustomKey("abi", Build.CPU_ABI);
            instance.setCustomKey("device", Build.DEVICE);
            instance.recordException(error);
        }
        return encryptedText;
    }

    public static String md5(String plainText) {
        String result = "";

        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.reset();
            messageDigest.update(plainText.getBytes());
            byte[] digest = messageDigest.digest();
            StringBuffer hexString = new StringBuffer();

            for (int i = 0; i < digest.length; ++i) {
                // Masking with 255 turns the signed byte into a value from 0 to 255, so 0xF0 gives
                // f0 rather than a negative number. A single hex digit such as a is padded to 0a,
                // which yields 32 lowercase hex characters for the 16-byte digest.
                String hex = Integer.toHexString(255 & digest[i]);
                if (hex.length() < 2) {
                    hex = "0" + hex;
                }

                if (hex.length() >= 2) {
                    hexString.append(hex);
                }
            }

            result = hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            KLog.e(TAG, "NoSuchAlgorithmException for encodeMd5");
        }

        return result;
    }

    public static String buildQueryString(HashMap<String, String> queryLists) {
        String postData = "";

        try {
            Iterator iterator = queryLists.entrySet().iterator();

            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                // Entries with a null key or value are skipped rather than encoded.
                if (entry == null || entry.getKey() == null || entry.getValue() == null) {
                    KLog.e(TAG, "request(), entry is  key is " + (String) entry.getKey() + " value is " + (String) entry.getValue());
                    continue;
                }

                // Each pair is URL-encoded as UTF-8 and prefixed with &, so {a: "b c"} becomes
                // &a=b+c; the order of pairs follows the HashMap's iteration order, which is
                // unspecified.
                postData = postData + "&" + URLEncoder.encode((String) entry.getKey(), "UTF-8") + "=" + URLEncoder.encode((String) entry.getValue(), "UTF-8");
            }


            if (postData.length() > 0) {
                // Drops the leading & added before the first pair; an empty map, or one whose
                // entries were all skipped, returns an empty string.
                postData = postData.substring(1, postData.length());
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return postData;
    }

    public static boolean isLineAllowed(int pay, Context context) {
        // A pay value of zero is treated as allowing every method, as in the matchesBit helpers;
        // otherwise bit 0x80 must be set, and the installed app's version still has to pass the
        // check.
        if (pay == 0 || (pay & 0x80) > 0) {
            return Utils.isLineVersionSupported(context);
        }
        return false;
    }

    public static boolean isLineVersionSupported(Context context) {
        boolean versionAllowed = false;
        try {
            // getPackageInfo throws NameNotFoundException when the package is not installed, which
            // leaves the result false; an installed package needs a versionCode of 230 or higher.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo("jp.naver.line.android", 0);
            if (230 <= packageInfo.versionCode) {
                versionAllowed = true;
            }
        } catch (PackageManager.NameNotFoundException e) {

        }

        return versionAllowed;
    }

    /**
     * Force user to logout if receive 911.
     */
    public static void handleForceLogout(Activity activity, int row, String errorMsg) {

        if (activity == null) {
            return;
        }

        if (row == 911) {
            try {
                // Only error code 911 triggers this sequence: local user logout, disk cache
                // clearing, cookie removal, a server error dialog showing errorMsg, then Firebase
                // sign-out. An exception in any step is logged, and the steps after it are
                // skipped.
                User.getInstance().logout(activity);
                CacheModelFactory.getInstance().logoutClearDiskCache(activity);
                clearCookies();
                AlertDialogFactory.createServerErrorDialog(activity, errorMsg).show();
                FirebaseAuth.getInstance().signOut();
            } catch (Exception e) {
                KLog.e(TAG, "FirebaseAuth signOut failure.");
            }
        }
    }

    public static boolean isActivityDestroyed(Context context) {
        boolean activityDestroyed = false;
        // Non-Activity contexts, such as the application context, always report false.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            activityDestroyed = activity.isFinishing() || activity.isDestroyed();
        }
        return activityDestroyed;
    }

    /**
     * Returns true when the promo event is enabled and its id differs from the saved one;
     * the new id is then saved.
     */
    public static boolean isNewPromoEvent(Context context, Config.PromoToPeenBean promo) {
        if (promo.getEnable() == 1) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("UserPreference", Context.MODE_PRIVATE);
            try {
                int savedEventId;
                try {
                    // getInt throws ClassCastException when the value was stored as a string,
                    // which sends control to the string fallback below.
                    savedEventId = sharedPreferences.getInt("promot_event_id", -1);
                } catch (Exception e) {
                    // Fall back to a value stored as a string
                    String saved = sharedPreferences.getString("promot_event_id", "");
                    // An empty stored string counts as 0; a string that is not a number throws, is
                    // caught by the outer handler, and the method returns false.
                    savedEventId = !TextUtils.isEmpty(saved) ? Integer.parseInt(saved) : 0;
                }
                int eventId = promo.getEvent_id();
                if (eventId != savedEventId) {
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    // The id is stored as an int so that later reads take the getInt path; a
                    // disabled promo returns false without reading or writing preferences.
                    editor.putInt("promot_event_id", eventId);
                    editor.apply();
                    return true;
                }
                return false;
            } catch (Exception e) {
                KLog.e(TAG, e);
            }
        }
        return false;
    }

    /**
     * ImageSpan that stretches its drawable to the width of the spanned text and centres it
     * vertically on the glyphs; context is kept for the dp-to-px conversion in draw.
     */
    public static class CenteredImageSpan extends ImageSpan {

        public Context context;

        public CenteredImageSpan(Context context, int resourceId) {
            super(context, resourceId);
            this.context = context;
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
            Drawable drawable = getDrawable();
            int transY;
            int fontHeight;
            int imgHeight;
            // The drawable's width equals the measured width of the replaced characters, and its
            // bounds run from 2 dp above to 16 dp below the origin.
            int space = Math.round(paint.measureText(text, start, end));
            drawable.setBounds(0, -ConversionUtil.INSTANCE.dpToPx(context, 2), space,
                    ConversionUtil.INSTANCE.dpToPx(context, 16));
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            // Midpoint of the text glyphs: baseline y plus half of ascent plus descent, where
            // ascent is negative. With y at 100, ascent at -40 and descent at 10, this is (200 -
            // 30) / 2 = 85.
            fontHeight = (y + y + fm.descent + fm.ascent) / 2;
            imgHeight = drawable.getBounds().bottom / 2;
            // imgHeight is half the bottom bound, not half the full -2 to 16 dp height; at 2 px
            // per dp, bottom is 32, so transY is 85 - 16 = 69.
            transY = fontHeight - imgHeight;
            // Saving and restoring keeps the translation from affecting whatever the canvas draws
            // afterwards.
            canvas.save();
            canvas.translate(x, transY);
            drawable.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * A payType of zero matches every one of these bit checks, and any other value must have the
     * named bit set; for example, 5 matches bits 1 and 4 but not 2.
     */
    public static boolean matchesBit1(int payType) {
        return payType == 0 || (payType & 1) > 0;
    }

    public static boolean matchesBit2(int payType) {
        return payType == 0 || (payType & 2) > 0;
    }

    public static boolean matchesBit4(int payType) {
        return payType == 0 || (payType & 4) > 0;
    }

    public static boolean matchesBit8(int payType) {
        return payType == 0 || (payType & 8) > 0;
    }

    public static boolean matchesBit16(int payType) {
        return payType == 0 || (payType & 0x10) > 0;
    }

    public static boolean matchesBit256(int payType) {

        return payType == 0 || (payType & 0x100) > 0;
    }


    public static boolean matchesBit512(int payType) {

        return payType == 0 || (payType & 0x200) > 0;
    }

    public static boolean matchesBit1024(int payType) {

        return payType == 0 || (payType & 0x400) > 0;
    }

    public static boolean matchesBit2048(int payType) {

        return payType == 0 || (payType & 0x800) > 0;
    }

    public static boolean matchesBit4096(int payType) {

        return payType == 0 || (payType & 0x1000) > 0;
    }

    public static boolean matchesBit8192(int payType) {

        return payType == 0 || (payType & 0x2000) > 0;
    }


}
