/*
 * Serves the signed-in user's profile fields and stored credit card fields to callers as
 * single-row cursors. Each value is AES-encrypted with a key generated from the device id. query,
 * insert, delete and update all start with verifyCaller, which throws SecurityException unless a
 * package of the calling uid starts with "com.galrilix" and its signatures match this app. insert,
 * delete and update then return without changing anything. URI_MATCHER decides whether query reads
 * the "SignedInUser" preferences or KeychainManager.
 */
package com.lanranix.galrilix;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.UriMatcher;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Binder;
import android.os.Process;
import android.text.TextUtils;

import com.galrilix.card.util.CryptoUtils;
import com.lanranix.galrilix.modal.UserInfo;
import com.lanranix.galrilix.util.KeychainManager;

import java.security.SecureRandom;
import java.util.ArrayList;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * 儲存使用者資訊的Provider. 此Provider 僅允許同一家族的APP存取，不對外提供。
 */
public class UserInfoContentProvider extends ContentProvider {

    /**
     * The root INFO_URI is not registered in URI_MATCHER, so query returns null for it and getType
     * throws.
     */
    public static final Uri INFO_URI = Uri.parse("content://com.lanranix.galrilix.info");
    public static final Uri CREDIT_CARD_URI = Uri.parse("content://com.lanranix.galrilix.info/credit_card");
    public static final Uri USER_URI = Uri.parse("content://com.lanranix.galrilix.info/user");

    private static final UriMatcher URI_MATCHER;

    private static final int CODE_CREDIT_CARD_LIST = 1;
    private static final int CODE_CREDIT_CARD_ITEM = 2;
    private static final int CODE_USER_LIST = 3;
    private static final int CODE_USER_ITEM = 4;

    private static final String[] CREDIT_CARD_COLUMNS = {"card_number1", "card_number2", "card_number3", "card_number4", "card_type", "card_expiry_month", "card_expiry_year"};
    private static final String[] USER_COLUMNS = {"gm_uid", "mobile_phone", "email", "account_active"};

    static {
        // "#" matches only a numeric last segment; list and item codes are handled the same way in
        // query, so the number is never read.
        URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
        URI_MATCHER.addURI("com.lanranix.galrilix.info", "credit_card", CODE_CREDIT_CARD_LIST);
        URI_MATCHER.addURI("com.lanranix.galrilix.info", "credit_card/#", CODE_CREDIT_CARD_ITEM);
        URI_MATCHER.addURI("com.lanranix.galrilix.info", "user", CODE_USER_LIST);
        URI_MATCHER.addURI("com.lanranix.galrilix.info", "user/#", CODE_USER_ITEM);
    }

    @Override
    public boolean onCreate() {
        // No setup is done here; preferences and KeychainManager are reached inside each query.
        return true;
    }

    @Override
    public String getType(Uri uri) {

        String type;

        // URIs that match no pattern make getType throw IllegalStateException.
        switch (URI_MATCHER.match(uri)) {
            case CODE_CREDIT_CARD_LIST:
                type = "vnd.android.cursor.dir/vnd.galrilix.credit_card";
                break;
            case CODE_CREDIT_CARD_ITEM:
                type = "vnd.android.cursor.item/vnd.galrilix.credit_card";
                break;
            case CODE_USER_LIST:
                type = "vnd.android.cursor.dir/vnd.galrilix.user";
                break;
            case CODE_USER_ITEM:
                type = "vnd.android.cursor.item/vnd.galrilix.user";
                break;
            default:
                throw new IllegalStateException("Unknown URL " + uri);
        }

        return type;
    }

    @Override
    public Uri insert(final Uri uri, final ContentValues values) {
        // Writes are not supported; the caller check still runs, so a foreign caller gets
        // SecurityException rather than null.
        verifyCaller();
        return null;
    }

    @Override
    public int delete(final Uri uri, final String selection, final String[] selectionArgs) {
        verifyCaller();
        return 0;
    }

    @Override
    public int update(final Uri uri, final ContentValues values, final String selection, final String[] selectionArgs) {
        verifyCaller();
        return 0;
    }

    @Override
    public Cursor query(final Uri uri, final String[] projection, final String selection, final String[] selectionArgs, final String sortOrder) {

        Cursor cursor = null;

        // 呼叫端必須為同系列APP
        verifyCaller();

        // 檢查欄位
        if (projection == null || projection.length <= 0) {
            // A null or empty projection returns null before any data is read, so callers must
            // name their columns.
            return null;
        }

        switch (URI_MATCHER.match(uri)) {
            case CODE_USER_LIST:
            case CODE_USER_ITEM:
                Context context = getContext();
                SharedPreferences preferences = context.getSharedPreferences("SignedInUser", Context.MODE_PRIVATE);
                // When no user id is stored or it is 0, cursor stays null and query returns null,
                // not an empty cursor.
                int uid = preferences.getInt("GM_UID", 0);
                if (uid > 0) {
                    ArrayList<String> list = new ArrayList<>();
                    // Values are added at the same index as their column name; unknown names yield
                    // "". A stored empty string yields null, because encryptValue returns null for
                    // it. E.g. projection {"email","foo"} with no stored email gives the row
                    // {null, ""}.
                    for (int i = 0; i < projection.length; i++) {
                        String field = projection[i];
                        String value = "";
                        if ("gm_uid".equals(field)) {
                            value = encryptValue(String.valueOf(uid));
                        } else if ("mobile_phone".equals(field)) {
                            String mobilePhone = preferences.getString("mobile", "");
                            value = encryptValue(mobilePhone);
                        } else if ("email".equals(field)) {
                            String email = preferences.getString("Email", "");
                            value = encryptValue(email);
                        } else if ("account_active".equals(field)) {
                            String accountActive = preferences.getString("Account_Active", "");
                            value = encryptValue(accountActive);
                        }
                        list.add(i, value);
                    }
                    // list always holds projection.length entries and projection is non-empty, so
                    // exactly one row is added.
                    cursor = new MatrixCursor(projection, 1);
                    if (list.size() > 0) {
                        String[] rows = new String[list.size()];
                        list.toArray(rows);
                        MatrixCursor matrixCursor = (MatrixCursor) cursor;
                        matrixCursor.addRow(rows);
                    }
                }
                break;
            case CODE_CREDIT_CARD_LIST:
            case CODE_CREDIT_CARD_ITEM:
                String namespace;
                // The keychain namespace depends on whether a user is signed in, so the card
                // fields come from a different store after sign-in.
                if (UserInfo.getInstance(getContext()).isSingIn()) {
                    namespace = "KeychainAccountGeneralNamespace";
                } else {
                    namespace = "KeychainManagerGeneralNamespace";
                }
                // init is called before getInstance on every card query.
                KeychainManager.init(getContext());
                KeychainManager manager = KeychainManager.getInstance(getContext());
                ArrayList<String> list = new ArrayList<>();
                for (int i = 0; i < projection.length; i++) {
                    String field = projection[i];
                    String value = "";
                    if ("card_number1".equals(field)) {
                        String cardNum1 = (String) manager.getValue(KeychainManager.KeychainManagerItemField.CardNumber1, namespace);
                        value = encryptValue(cardNum1);
                    } else if ("card_number2".equals(field)) {
                        String cardNum2 = (String) manager.getValue(KeychainManager.KeychainManagerItemField.CardNumber2, namespace);
                        value = encryptValue(cardNum2);
                    } else if ("card_number3".equals(field)) {
                        String cardNum3 = (String) manager.getValue(KeychainManager.KeychainManagerItemField.CardNumber3, namespace);
                        value = encryptValue(cardNum3);
                    } else if ("card_number4".equals(field)) {
                        String cardNum4 = (String) manager.getValue(KeychainManager.KeychainManagerItemField.CardNumber4, namespace);
                        value = encryptValue(cardNum4);
                    } else if ("card_type".equals(field)) {
                        String cardType = (String) manager.getValue(KeychainManager.KeychainManagerItemField.CardType, namespace);
                        value = encryptValue(cardType);
                    } else if ("card_expiry_month".equals(field)) {
                        String expiredMonth = (String) manager.getValue(KeychainManager.KeychainManagerItemField.CardExpiredMonth, namespace);
                        value = encryptValue(expiredMonth);
                    } else if ("card_expiry_year".equals(field)) {
                        String expiredYear = (String) manager.getValue(KeychainManager.KeychainManagerItemField.CardExpiredYear, namespace);
                        value = encryptValue(expiredYear);
                    }
                    list.add(i, value);
                }
                cursor = new MatrixCursor(projection, 1);
                if (list.size() > 0) {
                    String[] rows = new String[list.size()];
                    list.toArray(rows);
                    MatrixCursor matrixCursor = (MatrixCursor) cursor;
                    matrixCursor.addRow(rows);
                }
                break;
        }

        return cursor;
    }

    /**
     * Returns null for null or empty input and when any step throws. Otherwise the device id is
     * passed through CryptoUtils.encrypt, and its bytes seed a SHA1PRNG from the "Crypto"
     * provider. That generator feeds a 256-bit AES KeyGenerator. The value is encrypted with the
     * "AES" cipher and the bytes are encoded with CryptoUtils.encode.
     */
    private String encryptValue(final String value) {
        String result = null;

        if (!TextUtils.isEmpty(value)) {
            try {
                Context context = getContext();
                String imeiNumber = MainApplication.readDeviceId(context);
                String encryptedIMEINumber = CryptoUtils.encrypt(imeiNumber);
                byte[] rawByte = encryptedIMEINumber.getBytes();

                KeyGenerator generator = KeyGenerator.getInstance("AES");
                SecureRandom random = SecureRandom.getInstance("SHA1PRNG", "Crypto");
                // The seed is set before generator.init, so the key is drawn from this seeded
                // random source.
                random.setSeed(rawByte);
                generator.init(256, random);

                SecretKey secretKey = generator.generateKey();
                // rawByte is reused and now holds the generated key, not the seed.
                rawByte = secretKey.getEncoded();

                byte[] valueByte = value.getBytes();

                SecretKeySpec spec = new SecretKeySpec(rawByte, "AES");
                Cipher cipher = Cipher.getInstance("AES");
                cipher.init(Cipher.ENCRYPT_MODE, spec);

                byte[] encryptedByte = cipher.doFinal(valueByte);
                result = CryptoUtils.encode(encryptedByte);
            } catch (Exception ex) {
                // Failures are only printed; the caller receives null for that column.
                ex.printStackTrace();
            }
        }

        return result;
    }

    /**
     * 檢查 Calling Process 是否從同系列 package呼叫
     */
    private void verifyCaller() {
        // The calling uid comes from Binder, so this check is meaningful only inside a binder call
        // such as a provider method.
        boolean flag = false;
        int callingUid = Binder.getCallingUid();
        String[] pkgs;
        if (callingUid == 0) {
            pkgs = null;
        } else {
            pkgs = getContext().getPackageManager().getPackagesForUid(callingUid);
        }

        // Stops at the first package name that starts with the prefix; only one matching package
        // is needed.
        for (String s : pkgs) {
            if (s.startsWith("com.galrilix")) {
                flag = true;
                break;
            }
        }

        // Both conditions must hold. A caller package "com.galrilix.x" signed with a different
        // certificate passes the prefix test but fails checkSignatures and gets a
        // SecurityException with no message.
        if (!flag || getContext().getPackageManager().checkSignatures(callingUid, Process.myUid()) != PackageManager.SIGNATURE_MATCH) {
            throw new SecurityException();
        }
    }
}
