/*
 * Keeps the app's per-namespace user data in memory as a Hashtable of Hashtables. The whole table
 * is persisted as one AES-encrypted, Java-serialized file named galrilix.data in the app's private
 * storage. A single shared instance loads the file in its constructor and falls back to an empty
 * table with the general namespace when the file is missing or unreadable. getItem and putItem
 * change only the in-memory table; nothing reaches disk until synchronize or one of its aliases is
 * called. Reading and writing both derive the encryption key from the device ID.
 */
package com.lanranix.galrilix.util;

import android.content.Context;

import com.galrilix.util.DeviceUtil;
import com.galrilix.util.SimpleCrypto;
import com.galrilix.util.User;
import com.socks.library.KLog;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.Hashtable;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;

//KeychainManager:
//
//data structure:
//data is in type of Hashtable.
//Keys are namespace names, values are Hashtables holding the item fields of that namespace.
//The whole table is stored encrypted in a private file.
//
//Naming design:
//Namespace: put personal data into different namespace for considering different accounts use the same devices.

public class KeychainManager {

    /* Static Variables and Methods
    ///////////////////////////////////////////////////////////////////////////// */

    public enum KeychainManagerItemField {
        /**
         * The constant names themselves are the stored keys, through getItemFieldName, so renaming
         * a constant leaves values saved under the old name unreachable.
         */
        Account,
        Password,
        UserName,
        Phone,
        CardNumber1,
        CardNumber2,
        CardNumber3,
        CardNumber4,
        CardExpiredMonth,
        CardExpiredYear,
        CardType,
        Postcode,
        Address,
        ReceiptType,
        InvoiceStatus1,
        InvoiceStatus2,
        ReceiptPostcode,
        ReceiptCity,
        ReceiptCountry,
        ReceiptAddress,
        ReceiptTitle,
        ReceiptCompanyNumber,
        UserInfo,
        PaymentType,
        DeliveryMobileNumber,
        ReceiptDonateCode,
        ReceiptVehicleCode,
        ReceiptVehicleStatus,
        DeliveryAddressArrayList,
        DeliveryBeanList,
        Sk,
        PromotionCode,
        NumPromotes,
        PaymentTickets,
        PaymentPassword,
        InvMemo,
        InvoiceType,
        Email,
        AccountActive,
        FullName,
        GmUid,
        Md5Password,
        CardList,
        ShopEmail
    };

    public static final String TAG = "KeychainManager";
    /**
     * Shared instance created lazily by getInstance; reload sets it to null to force a fresh read
     * of the file.
     */
    public static KeychainManager instance;

    /**
     * Returns the account namespace when the user is signed in, else the general namespace the
     * constructor creates; data written under one is not visible through the other.
     */
    public static String getCurrentNamespace() {
        if (User.getInstance().isSignedIn())
            return "KeychainAccountGeneralNamespace";
        else
            return "KeychainManagerGeneralNamespace";
    }

    /* Members
    ///////////////////////////////////////////////////////////////////////////// */
    public Hashtable<String, Object> data = null;
    /**
     * Holds the last key produced by getEncryptionKey.
     */
    public String cachedKey = "";

    /*
     *  Get instance
     */
    public static KeychainManager getInstance(Context context) {

        // The outer check avoids locking once the instance exists, and the inner one stops two
        // threads that both saw null from building two instances. The context passed on the first
        // call is the one used for loading.
        if (instance == null) {
            synchronized (KeychainManager.class) {
                if (instance == null) {
                    instance = new KeychainManager(context);
                }
            }
        }
        return instance;
    }

    /*
    * Constructor
    */
    public KeychainManager(Context context) {
        KLog.v(TAG, "KeychainManager in " );

        try {
            // Read
            String key = getEncryptionKey(context);
            // Decryption only succeeds if this key equals the one synchronize used when it wrote
            // the file.
            Cipher aesCipher = SimpleCrypto.createAesCipher(Cipher.DECRYPT_MODE, key);
            // Throws FileNotFoundException before anything has been synchronized; that case is
            // handled below without deleting anything.
            FileInputStream iis = context.openFileInput("galrilix.data");
            try {
                BufferedInputStream bis = new BufferedInputStream(iis);
                CipherInputStream cis = new CipherInputStream(bis, aesCipher);
                // Layering mirrors synchronize: file, buffer, decryption, then Java
                // deserialization of the whole table.
                ObjectInputStream ois = new ObjectInputStream(cis);
                Object read = ois.readObject();
                // Only an object whose class is exactly Hashtable is accepted; anything else
                // leaves data null, so an empty table is built below.
                if (read.getClass() == Hashtable.class) {
                    data = (Hashtable)read;
                }
                // Closing the object stream closes the whole chain; the finally still closes the
                // file if reading throws first.
                ois.close();
            } finally {
                iis.close();
            }
            KLog.v(TAG, "Open File Ok");

        } catch (FileNotFoundException e) {
            // Nothing is deleted here, since the file does not exist yet.
            KLog.v(TAG, "Cannot find keychain file. Will try to make new one. msg = " + e);

        } catch (StreamCorruptedException e) {
            // StreamCorruptedException is an IOException, so this clause must stay before the
            // IOException clause to get its own handling.
            KLog.v(TAG, "input stream corrupted. msg = " + e);
            this.deleteKeychainFile(context);

        } catch (IOException e) {
            this.deleteKeychainFile(context);
            KLog.v(TAG, "Cannot open keychain file. Will try to make new one. msg = " + e);

        } catch (ClassNotFoundException e) {
            this.deleteKeychainFile(context);
            KLog.v(TAG, "Failed to read keychain file. Will try to make new one. msg = " + e);

        } catch (Exception e) {
            // Any other exception also deletes the file, so the next synchronize writes a fresh
            // one.
            this.deleteKeychainFile(context);
            KLog.v(TAG, "Unknown error. But we'll make a new one. msg = " + e.getLocalizedMessage());

        }

        // Reached after every failure path and when the file held a non-Hashtable object, so data
        // is never left null.
        if (data == null) {
            data = new Hashtable<>();
            // add the default namespace
            ensureNamespace("KeychainManagerGeneralNamespace");
        }

        // check data
        for (String key : data.keySet()) {
            // Each top-level value is cast as a namespace table; this loop only logs keys.
            Hashtable<String, Object> val = (Hashtable<String, Object>) data.get(key);
            KLog.i(TAG, "current namespace, key: " + key);

            if (val != null) {
                Hashtable<String, Object> namespace_dict = (Hashtable<String, Object>) val.get(val);
                if (namespace_dict != null) {
                    for (String key2 : namespace_dict.keySet()) {
                        KLog.i(TAG, "current data, key: " + key2);
                    }
                }
            }
        }
    }

    /*
     *  Sync data to the disk
     */
    public void synchronize(Context context) {
        // Writes the entire table, every namespace, over galrilix.data. Errors are only logged, so
        // callers get no signal that the write failed.
        KLog.v(TAG, "synchronizeKeychainManager in ");
        try {
            String key = getEncryptionKey(context);

            Cipher aesCipher = SimpleCrypto.createAesCipher(Cipher.ENCRYPT_MODE, key);
            // MODE_PRIVATE replaces any existing file content rather than appending.
            FileOutputStream ofs = context.openFileOutput("galrilix.data", Context.MODE_PRIVATE);
            try {
                BufferedOutputStream bos = new BufferedOutputStream(ofs);
                CipherOutputStream cos = new CipherOutputStream(bos, aesCipher);
                ObjectOutputStream oos = new ObjectOutputStream(cos);

                // Every stored value must be Serializable; otherwise writeObject throws
                // NotSerializableException, which lands in the IOException clause.
                oos.writeObject(data);
                oos.flush();
                // Closing the CipherOutputStream writes the final padded block; without close the
                // file would be cut short and fail to decrypt.
                oos.close();
            } finally {
                ofs.close();
            }

            KLog.v(TAG, "synchronizeKeychainManager OK");

        } catch (FileNotFoundException e) {
            KLog.e(TAG, "Failed to write user data.", e);

        } catch (IOException e) {
            KLog.e(TAG, "Failed to encrypt user data.", e);

        } catch (Exception e) {
            KLog.e(TAG, "Unknown error. msg = " + e.getLocalizedMessage(), e);

        }
    }

    /*
     *  Items
     */
    // get the name of the item field
    public String getItemFieldName(KeychainManagerItemField field) {
        // Enum toString yields the constant name, e.g. Phone gives "Phone", which is the key used
        // in the namespace table.
        String str = field.toString();
        if (str == null) {
            str = "";
        }
        KLog.i(TAG, "getNameOfItemField: " + field + ", str " + str);
        return str;
    }

    // output the data of the item field
    public Object getItem(KeychainManagerItemField field, String namespace) {
        // Returns null both when the namespace does not exist and when the field was never stored.
        Hashtable<String, Object> namespace_dict = (Hashtable<String, Object>)data.get(namespace);
        Object value = null;

        if (namespace_dict != null) {
            String fieldName = getItemFieldName(field);
            value = namespace_dict.get(fieldName);
        }
        KLog.i(TAG, "get key: " + field + ", namespace " + namespace);
        return value;
    }

    // input the data
    public void putItem(KeychainManagerItemField field, Object value, String namespace) {
        KLog.i(TAG, "put key: " + field + ", namespace " + namespace);

        // A missing namespace is created on first write, so putItem works for any namespace name.
        Hashtable<String, Object> namespace_dict = (Hashtable<String, Object>)data.get(namespace);
        if (namespace_dict == null) {
            ensureNamespace(namespace);
            namespace_dict = (Hashtable<String, Object>)data.get(namespace);
        }

        String fieldName = getItemFieldName(field);
        // Hashtable throws NullPointerException for a null value, so a field cannot be cleared by
        // storing null.
        namespace_dict.put(fieldName, value);
        data.put(namespace, namespace_dict);
    }

    /*
     *  Namespace
     */
    // ensure the current namespace is valid
    public void ensureNamespace(String namespace) {
        // Leaves an existing namespace and its items untouched.
        if (data.containsKey(namespace) == false) {
            Hashtable <String, Object> dict = new Hashtable<>();
            data.put(namespace, dict);
        }
    }

    // clear specific namespace
    public void clearNamespace(String namespace) {
        // Unlike ensureNamespace, this does nothing for an unknown namespace; an existing one is
        // replaced by an empty table.
        if (data.containsKey(namespace) == true) {
            Hashtable <String, Object> dict = new Hashtable<>();
            data.put(namespace, dict);
        }
    }

    public void clearKeychain(String namespace, Context context) {
        try {
            this.clearNamespace(namespace);
            // The file is deleted, but other namespaces stay in memory, so the next synchronize
            // writes them back without the cleared one.
            boolean ret = context.deleteFile("galrilix.data");
            KLog.d(TAG, "clearKeychain:" + ret);
        }  catch (Exception e) {
            KLog.e(TAG, e);
        }
    }

    /* Utility
    ///////////////////////////////////////////////////////////////////////////// */
    public final String getEncryptionKey(Context context) {
        // The key is SimpleCrypto.md5 applied to the device ID from DeviceUtil.getDeviceId.
        if (cachedKey.equals("") || cachedKey != null) {
            String deviceID = DeviceUtil.getDeviceId(context);
            cachedKey = SimpleCrypto.md5(deviceID);
        }
        return cachedKey;
    }

    public final void deleteKeychainFile(Context context) {
        File keychainFile;
        try {
            // getFilesDir is the directory that openFileInput and openFileOutput use, so this is
            // the same file.
            keychainFile = new File(context.getFilesDir(), "galrilix.data");
            if (!keychainFile.exists())
                return;
            keychainFile.delete();
        } catch (Exception e) {
            KLog.e(TAG, "deleteFile error. msg = " + e, e);
        }
    }

    /* Members the older deals line calls (com.lanranix.galrilix.*)
    ///////////////////////////////////////////////////////////////////////////// */
    private String namespace = "KeychainManagerGeneralNamespace";

    /**
     * Same as getInstance: repeated calls return the existing instance and do not reread the file.
     */
    public static KeychainManager init(Context context) {
        return getInstance(context);
    }

    /** Drops the loaded table and reads the file again. */
    public static KeychainManager reload(Context context) {
        // Unsynchronized changes held by the old instance are lost, and holders of the old
        // reference keep using its table.
        instance = null;
        return getInstance(context);
    }

    public static KeychainManager refresh(Context context) {
        return reload(context);
    }

    /** Writes the items stored so far (after sign-up) to the file. */
    public static void storeCredentials(Context context) {
        // Creates the instance if needed, then writes the in-memory table to disk.
        getInstance(context).synchronize(context);
    }

    public Object getValue(KeychainManagerItemField field, String namespace) {
        return getItem(field, namespace);
    }

    public Object get(KeychainManagerItemField field, String namespace) {
        return getItem(field, namespace);
    }

    public void setValue(KeychainManagerItemField field, Object value, String namespace) {
        putItem(field, value, namespace);
    }

    public void save(KeychainManagerItemField field, Object value, String namespace) {
        putItem(field, value, namespace);
    }

    public void saveAccount(String account, String namespace) {
        putItem(KeychainManagerItemField.Account, account, namespace);
    }

    public void save(Context context) {
        synchronize(context);
    }

    public void commit(Context context) {
        synchronize(context);
    }

    public void sync(Context context) {
        synchronize(context);
    }

    /**
     * Only clear(Context) reads this namespace; getItem and putItem always take the namespace as
     * an argument.
     */
    public void setNamespace(String namespace) {
        this.namespace = namespace;
    }

    /** Empties the namespace set by setNamespace and deletes the file. */
    public void clear(Context context) {
        clearKeychain(namespace, context);
    }

    public void clear(String namespace) {
        clearNamespace(namespace);
    }

    /**
     * Removes the namespace entirely, whereas clear keeps an empty table for it.
     */
    public void remove(String namespace) {
        data.remove(namespace);
    }
}
