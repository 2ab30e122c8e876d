/*
 * Keeps one shared user record per process together with that user's saved payment cards, delivery
 * details and a locally stored list of SuperMerchandise entries. Most values live in
 * KeychainManager under two namespaces: the account namespace when isSignedIn is true, and the
 * general manager namespace otherwise. Most getters and setters therefore choose a namespace from
 * the current sign-in state first, and most writers finish with synchronize. loadFromKeychain
 * caches the account fields in public fields, and clearFields resets them; saveUserData,
 * migrateSignedInUser and logout change them. Before the account fields are written,
 * copyToAccountNamespace copies data saved while signed out into the account namespace.
 */
package com.galrilix.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.preference.PreferenceManager;

import com.galrilix.app.MainApplication;
import com.galrilix.model.CardBean;
import com.galrilix.model.DeliveryBean;
import com.galrilix.model.SuperMerchandise;
import com.galrilix.model.UserDataBean;
import com.galrilix.tracking.TrackingWrapperManager;
import com.galrilix.util.extensions.ExtensionKt;
import com.google.android.gms.common.util.CollectionUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.lanranix.galrilix.checkout.DeliveryObject;
import com.lanranix.galrilix.util.KeychainManager;
import com.socks.library.KLog;
import com.mirevex.galrilix2.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;

public class User {

  /**
   * These public fields cache the account-namespace values; loadFromKeychain fills them,
   * clearFields resets them, and isSignedIn and checkAccountState read phone, accountActive and
   * email from here rather than from the keychain.
   */
  public String email;
  public String accountActive;
  public String phone;
  public int gmUid;
  public String shopEmail;
  public String md5Password;
  public String fullName;
  public KeychainManager keychainManager;

  /**
   * Kept volatile so the double-checked locking in getInstance never hands another thread a
   * reference to a half-built object.
   */
  public volatile static User instance;

  /**
   * addDefaultCardIfNeeded runs after loadFromKeychain so its sign-in checks see the loaded phone
   * and accountActive; when built through getInstance, instance is still null here, so
   * checkAccountState returns 3 and isSignedIn falls back to the phone and flag test.
   */
  public User(Context context) {
    email = "";
    phone = "";
    keychainManager = KeychainManager.getInstance(context);
    loadFromKeychain();

    addDefaultCardIfNeeded(context);

  }

  /**
   * With a null context it reports true without touching storage; otherwise the first call starts
   * the window and later calls compare the stored end time with the clock.
   */
  public static boolean isNewUserSortingValid(Context context) {
    if (context == null) return true;
    SharedPreferences sharedPreferences = context.getSharedPreferences("DataCache", Context.MODE_PRIVATE);
    long validTime = sharedPreferences.getLong("New_User_Sorting_Valid_Time", Long.MIN_VALUE);
    // Long.MIN_VALUE marks that no end time was ever stored, so this branch runs until one is
    // written.
    if (validTime == Long.MIN_VALUE) {
      boolean isEnabled = sharedPreferences.getBoolean("New_User_Sorting_Enabled", true);
      if (isEnabled) {
        // The window length in days defaults to 3; for example, a first call on day D with no
        // stored period stores day D plus 3 at the current time of day, and calls after that
        // moment return false.
        int period = sharedPreferences.getInt("New_User_Sorting_Enabled_Period", 3);
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, period);
        Date date = calendar.getTime();
        sharedPreferences.edit().putLong("New_User_Sorting_Valid_Time", date.getTime()).apply();
      }
      // When the feature flag is false nothing is stored, so every later call also lands here and
      // returns true.
      return true;
    } else {
      return validTime > System.currentTimeMillis();
    }
  }

  public static User getInstance() {

    // The outer null check skips the lock once the instance exists; the inner check stops two
    // threads that both saw null from building two instances.
    if (instance == null) {
      synchronized (User.class) {
        if (instance == null) {
          instance = new User(MainApplication.Companion.getInstance().getApplicationContext());
        }
      }
    }

    return instance;
  }

  public int getAccountActiveCode() {
    // A null or empty value counts as 0, but a non-numeric string throws NumberFormatException
    // here, unlike isSignedIn, which maps a parse failure to 0.
    return Integer.parseInt(TextUtils.isEmpty(accountActive) ? "0" : accountActive);
  }

  public List<SuperMerchandise> getSuperMerchandiseList(Context context) {
    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    String gsonString = preferences.getString("super_merchandise_list", "");
    KLog.a("get gsonString:" + gsonString);
    // The list is kept as JSON in the default SharedPreferences, not in the keychain, so it does
    // not depend on sign-in state.
    if (!TextUtils.isEmpty(gsonString)) {
      return new GsonBuilder()
              .disableHtmlEscaping()
              .create()
              .fromJson(gsonString, new TypeToken<List<SuperMerchandise>>() {
              }.getType());
    } else {
      // Collections.emptyList cannot be added to, so callers that append, such as
      // addSuperMerchandise, must first swap in a new ArrayList.
      return Collections.emptyList();
    }
  }

  /**
   * The four keychain getters from here on read from whichever namespace matches the sign-in
   * state; getAccount, getUserName and getKeychainPhone turn a missing item into an empty string.
   */
  public String getAccount() {
    String namespace = isSignedIn()
            ? "KeychainAccountGeneralNamespace"
            : "KeychainManagerGeneralNamespace";

    String account = (String) keychainManager.getItem(
            KeychainManager.KeychainManagerItemField.Account,
            namespace
    );

    return account == null ? "" : account;
  }

  public String getUserName() {
    String namespace = isSignedIn()
            ? "KeychainAccountGeneralNamespace"
            : "KeychainManagerGeneralNamespace";

    String userName = (String) keychainManager.getItem(
            KeychainManager.KeychainManagerItemField.UserName,
            namespace
    );

    return userName == null ? "" : userName;
  }

  /**
   * Unlike the string getters, this returns the stored table as is, so it is null when the item is
   * missing; copyToAccountNamespace checks for that.
   */
  public Hashtable<String, String> getUserInfo() {
    String namespace = isSignedIn()
            ? "KeychainAccountGeneralNamespace"
            : "KeychainManagerGeneralNamespace";

    return (Hashtable<String, String>) keychainManager.getItem(
            KeychainManager.KeychainManagerItemField.UserInfo,
            namespace
    );
  }

  public String getKeychainPhone() {
    String namespace = isSignedIn()
            ? "KeychainAccountGeneralNamespace"
            : "KeychainManagerGeneralNamespace";

    String account = (String) keychainManager.getItem(
            KeychainManager.KeychainManagerItemField.Phone,
            namespace
    );

    return account == null ? "" : account;
  }

  public final void addDefaultCardIfNeeded(Context context) {
    List<CardBean> cards = getCardList();
    List<String> cardNumbers = getCardNumbers();
    List<String> cardExpiry = getCardExpiry();

    // getCardNumbers returns either nothing or exactly four parts and getCardExpiry either nothing
    // or exactly two, so these size checks mean a complete single card is stored but the card list
    // is empty.
    if (cards.size() == 0
            && cardNumbers.size() == 4
            && cardExpiry.size() == 2) {
      CardBean bean = new CardBean();
      bean.setCardName(context.getString(R.string.default_credit_card_name));
      bean.setCardNumber1(cardNumbers.get(0));
      bean.setCardNumber2(cardNumbers.get(1));
      bean.setCardNumber3(cardNumbers.get(2));
      bean.setCardNumber4(cardNumbers.get(3));
      bean.setCardExpiryMonth(cardExpiry.get(0));
      bean.setCardExpiryYear(cardExpiry.get(1));
      bean.setCardSelect(true);
      bean.setCreateTime(System.currentTimeMillis());
      // The built card is marked selected, so addCard also rewrites the single-card fields from
      // these same values and stores a one-entry list.
      addCard(context, bean);
    }
  }

  public final void loadFromKeychain() {
    // Every field is read from the account namespace regardless of sign-in state.
    try {

      // NOTE:若資料位於KeychainManagerGeneralNamespace，請將
      // KeychainAccountGeneralNamespace
      // 調整為
      // KeychainManagerGeneralNamespace

      accountActive = (String) keychainManager.getItem(
              KeychainManager.KeychainManagerItemField.AccountActive,
              "KeychainAccountGeneralNamespace"
      );
      email = (String) keychainManager.getItem(
              KeychainManager.KeychainManagerItemField.Email,
              "KeychainAccountGeneralNamespace"
      );
      phone = (String) keychainManager.getItem(
              KeychainManager.KeychainManagerItemField.Phone,
              "KeychainAccountGeneralNamespace"
      );
      // The item is cast to int, so a missing GmUid is unboxed from null and throws, which lands
      // in the catch below.
      gmUid = (int) keychainManager.getItem(
              KeychainManager.KeychainManagerItemField.GmUid,
              "KeychainAccountGeneralNamespace"
      );
      md5Password = (String) keychainManager.getItem(
              KeychainManager.KeychainManagerItemField.Md5Password,
              "KeychainAccountGeneralNamespace"
      );
      fullName = (String) keychainManager.getItem(
              KeychainManager.KeychainManagerItemField.FullName,
              "KeychainAccountGeneralNamespace"
      );
      shopEmail = (String) keychainManager.getItem(
              KeychainManager.KeychainManagerItemField.ShopEmail,
              "KeychainAccountGeneralNamespace"
      );
    } catch (Exception e) {
      KLog.e("TAG", "load data failure");
      // Any exception, including a wrong type or a missing GmUid, resets all seven fields to empty
      // values, even ones that were already read.
      clearFields();
    }
  }

  public boolean isSignedInAccountActive() {
    KLog.a("getSignInAccountActive()" + getAccountActiveCode());
    // Only bit value 2 counts here; for example, accountActive "3" gives 3 & 2 = 2 and returns
    // true, while "1" gives 0 and returns false.
    return (getAccountActiveCode() & 2) != 0;
  }

  public boolean isSignedIn() {

    // State 1 means the cached email is non-empty and matches the shared instance's email;
    // otherwise the phone and flag test below decides.
    if (checkAccountState() == 1)
      return true;

    int code;

    try {
      // Unlike getAccountActiveCode, a value that does not parse is treated as 0 instead of
      // throwing.
      code = TextUtils.isEmpty(accountActive) ? 0 : Integer.parseInt(accountActive);
    } catch (Exception e) {
      code = 0;
    }

    // Either of the two low bits is enough, but only together with a non-empty phone; for example,
    // "1" with a phone is signed in, while "4" with a phone or "2" without one is not.
    return !TextUtils.isEmpty(phone) && ((code & 2) != 0 || (code & 1) != 0);
  }

  public void logout(Context context) {
    // Clears the legacy SignedInUser preferences, the cached fields and both keychain namespaces,
    // then persists; after this, isSignedIn is false, so later reads use the now-empty manager
    // namespace.
    clearSignedInPreferences(context);
    clearFields();

    keychainManager.clearNamespace("KeychainAccountGeneralNamespace");
    keychainManager.clearNamespace("KeychainManagerGeneralNamespace");
    keychainManager.synchronize(context);
  }

  public boolean removeCard(Context context, CardBean card) {

    KLog.d("User", "removeCardFromList");

    List<CardBean> cardList = getCardList();


    // An empty stored list skips the removal and falls through, so "[]" is written and true is
    // returned even though the card was never present.
    if (!cardList.isEmpty()) {
      // Removal relies on CardBean equality; if no stored entry equals the card, nothing is
      // written and the method returns false.
      if (!cardList.remove(card)) {
        return false;
      }
    }

    String namesapce = isSignedIn()
            ? "KeychainAccountGeneralNamespace"
            : "KeychainManagerGeneralNamespace";

    // The namespace is chosen after the list was read, both by isSignedIn, so the shortened list
    // replaces the one it came from.
    keychainManager.putItem(
            KeychainManager.KeychainManagerItemField.CardList,
            new Gson().toJson(cardList),
            namesapce
    );


    keychainManager.synchronize(context);

    // Removing the selected card also blanks the single-card number, type and expiry fields, so
    // getCardNumbers and getCardExpiry then return empty lists.
    if (card.getCardSelect()) {
      saveCardNumbers(context, "", "", "", "");
      saveCardType(context, "");
      saveCardExpiry(context, "", "");
    }

    return true;
  }

  public void replaceSuperMerchandiseList(Context context, List<SuperMerchandise> list) {
    // A null list leaves the stored list unchanged, while an empty list is stored as "[]".
    if (list != null) {
      String gsonString = new Gson().toJson(list);
      KLog.a("replace gsonString:" + gsonString);
      SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
      preferences.edit().putString("super_merchandise_list", gsonString).apply();
    }
  }

  /**
   * gmUid goes to 0 and the strings to empty strings, which getAccountActiveCode reads as 0 and
   * isSignedIn treats as signed out.
   */
  public final void clearFields() {
    accountActive = "";
    email = "";
    phone = "";
    gmUid = 0;
    md5Password = "";
    fullName = "";
    shopEmail = "";

  }

  /**
   * Copies each invoice and receipt item that is non-empty in the manager namespace into the
   * account namespace; source items stay in place, empty ones are skipped, and nothing is
   * synchronized here.
   */
  public final void migrateInvoiceFields() {
    //    Invoice Status 1 Migration

    String invoiceStatus1 = (String) keychainManager.getItem(
            KeychainManager.KeychainManagerItemField.InvoiceStatus1,
            "KeychainManagerGeneralNamespace"
    );
    if (!TextUtils.isEmpty(invoiceStatus1)) {
      keychainManager.putItem(
              KeychainManager.KeychainManagerItemField.InvoiceStatus1,
              invoiceStatus1,
              "KeychainAccountGeneralNamespace"
      );
    }

    // Invoice Status 2 Migration
    String invoiceStatus2 = (String) keychainManager.getItem(
            KeychainManager.KeychainManagerItemField.InvoiceStatus2,
            "KeychainManagerGeneralNamespace"
    );
    if (!TextUtils.isEmpty(invoiceStatus2)) {
      keychainManager.putItem(
              KeychainManager.KeychainManagerItemField.InvoiceStatus2,
              invoiceStatus2,
              "KeychainAccountGeneralNamespace"
      );
    }

    // Receipt Type Migration
    String receiptType = (String) keychainManager.getItem(
            KeychainManager.KeychainManagerItemField.ReceiptType,
            "KeychainManagerGeneralNamespace"
    );
    if (!TextUtils.isEmpty(receiptType)) {
      keychainManager.putItem(
              KeychainManager.KeychainManagerItemField.ReceiptType,
              receiptType,
              "KeychainAccountGeneralNamespace"
      );
    }

    // Receipt Postcode Migration
    String receiptPostcode = (String) keychainManager.getItem(
            KeychainManager.KeychainManagerItemField.ReceiptPostcode,
            "KeychainManagerGeneralNamespace"
    );
    if (!TextUtils.isEmpty(receiptPostcode)) {
      keychainManager.putItem(
              KeychainManager.KeychainManagerItemField.ReceiptPostcode,
              receiptPostcode,
              "KeychainAccountGeneralNamespace"
      );
    }

    // Receipt Address Migration
    String receiptAddress = (String) keychainManager.getItem(
            KeychainManager.KeychainManagerItemField.ReceiptAddress,
            "KeychainManagerGeneralNamespace"
    );
    if (!TextUtils.isEmpty(receiptAddress)) {
      keychainManager.putItem(
              KeychainManager.KeychainManagerItemField.ReceiptAddress,
              receiptAddress,
              "KeychainAccountGeneralNamespace"
      );
    }

    // Receipt Title Migration
    String receiptTitle = (String) keychainManager.getItem(
            KeychainManager.KeychainManagerItemField.ReceiptTitle,
            "KeychainManagerGeneralNamespace"
    );
    if (!TextUtils.isEmpty(receiptTitle)) {
      keychainManager.putItem(
              KeychainManager.KeychainManagerItemField.ReceiptTitle,
              receiptTitle,
              "KeychainAccountGeneralNamespace"
      );
    }

    // Receipt Company Number Migration
    String receiptCompanyNumber = (String) keychainManager.getItem(
            KeychainManager.KeychainManagerItemField.ReceiptCompanyNumber,
            "KeychainManagerGeneralNamespace"
    );
    if (!TextUtils.isEmpty(receiptCompanyNumber)) {
      keychainManager.putItem(
              KeychainManager.KeychainManagerItemField.ReceiptCompanyNumber,
              receiptCompanyNumber,
              "KeychainAccountGeneralNamespace"
      );
    }

    // Receipt Donate Code Migration
    String receiptDonateCode = (String) keychainManager.getItem(
            KeychainManager.KeychainManagerItemField.ReceiptDonateCode,
            "KeychainManagerGeneralNamespace"
    );
    if (!TextUtils.isEmpty(receiptDonateCode)) {
      keychainManager.putItem(
              KeychainManager.KeychainManagerItemField.ReceiptDonateCode,
              receiptDonateCode,
              "KeychainAccountGeneralNamespace"
      );
    }

    // Receipt Vehicle Code Migration
    String receiptVehicleCode = (String) keychainManager.getItem(
            KeychainManager.KeychainManagerItemField.ReceiptVehicleCode,
            "KeychainManagerGeneralNamespace"
    );
    if (!TextUtils.isEmpty(receiptVehicleCode)) {
      keychainManager.putItem(
              KeychainManager.KeychainManagerItemField.ReceiptVehicleCode,
              receiptVehicleCode,
              "KeychainAccountGeneralNamespace"
      );
    }

    // Receipt Vehicle Status Migration
    String receiptVehicleStatus = (String) keychainManager.getItem(
            KeychainManager.KeychainManagerItemField.ReceiptVehicleStatus,
            "KeychainManagerGeneralNamespace"
    );
    if (!TextUtils.isEmpty(receiptVehicleStatus)) {
      keychainManager.putItem(
              KeychainManager.KeychainManagerItemField.ReceiptVehicleStatus,
              receiptVehicleStatus,
              "KeychainAccountGeneralNamespace"
      );
    }

    // Inv Memo Migration
    String invMemo = (String) keychainManager.getItem(
            KeychainManager.KeychainManagerItemField.InvMemo,
            "KeychainManagerGeneralNamespace"
    );
    if (!TextUtils.isEmpty(invMemo)) {
      keychainManager.putItem(
              KeychainManager.KeychainManagerItemField.InvMemo,
              invMemo,
              "KeychainAccountGeneralNamespace"
      );
    }

    // Receipt Country Migration
    String receiptCountry = (String) keychainManager.getItem(
            KeychainManager.KeychainManagerItemField.ReceiptCountry,
            "KeychainManagerGeneralNamespace"
    );
    if (!TextUtils.isEmpty(receiptCountry)) {
      keychainManager.putItem(
              KeychainManager.KeychainManagerItemField.ReceiptCountry,
              receiptCountry,
              "KeychainAccountGeneralNamespace"
      );
    }

    // Receipt City Migration
    String receiptCity = (String) keychainManager.getItem(
            KeychainManager.KeychainManagerItemField.ReceiptCity,
            "KeychainManagerGeneralNamespace"
    );
    if (!TextUtils.isEmpty(receiptCity)) {
      keychainManager.putItem(
              KeychainManager.KeychainManagerItemField.ReceiptCity,
              receiptCity,
              "KeychainAccountGeneralNamespace"
      );
    }

    // Invoice Type Migration
    if (keychainManager.getItem(
            KeychainManager.KeychainManagerItemField.InvoiceType,
            "KeychainManagerGeneralNamespace"
    ) != null) {
      // InvoiceType is tested only for null rather than for an empty string, so a value of any
      // stored type is copied, and it is read a second time for the write.
      keychainManager.putItem(
              KeychainManager.KeychainManagerItemField.InvoiceType,
              keychainManager.getItem(
                      KeychainManager.KeychainManagerItemField.InvoiceType,
                      "KeychainManagerGeneralNamespace"
              ),
              "KeychainAccountGeneralNamespace"
      );
    }

  }

  /**
   * Runs before a sign-in writes the account fields and copies values stored while signed out into
   * the account namespace; it returns early if the shared instance already counts as signed in.
   */
  public final void copyToAccountNamespace(String userName) {
    User user = User.getInstance();
    // The check uses the shared instance, while the getters below use this object's state; because
    // of the early return they read the manager namespace when called on that instance.
    if (user.isSignedIn()) {
      return;
    }

    // UserName
    String storedUserName = getUserName();
    // A user name already stored wins over the argument; for example, with nothing stored and an
    // argument "abc", "abc" is written, and with both empty nothing is written.
    if (!TextUtils.isEmpty(storedUserName) || !TextUtils.isEmpty(userName)) {
      keychainManager.putItem(
              KeychainManager.KeychainManagerItemField.UserName,
              !TextUtils.isEmpty(storedUserName) ? storedUserName : userName,
              "KeychainAccountGeneralNamespace");
    }

    List<String> cardList = getCardNumbers();
    List<String> cardExp = getCardExpiry();
    String cardType = getCardType();
    // Only emptiness is checked because getCardNumbers returns zero or exactly four parts and
    // getCardExpiry zero or exactly two, so indexes 0 to 3 and 0 to 1 are always present here.
    if (!cardList.isEmpty() && !cardExp.isEmpty() && !TextUtils.isEmpty(cardType)) {
      keychainManager.putItem(
              KeychainManager.KeychainManagerItemField.CardNumber1,
              cardList.get(0),
              "KeychainAccountGeneralNamespace");
      keychainManager.putItem(
              KeychainManager.KeychainManagerItemField.CardNumber2,
              cardList.get(1),
              "KeychainAccountGeneralNamespace");
      keychainManager.putItem(
              KeychainManager.KeychainManagerItemField.CardNumber3,
              cardList.get(2),
              "KeychainAccountGeneralNamespace");
      keychainManager.putItem(
              KeychainManager.KeychainManagerItemField.CardNumber4,
              cardList.get(3),
              "KeychainAccountGeneralNamespace");

      keychainManager.putItem(
              KeychainManager.KeychainManagerItemField.CardExpiredMonth,
              cardExp.get(0),
              "KeychainAccountGeneralNamespace");
      keychainManager.putItem(
              KeychainManager.KeychainManagerItemField.CardExpiredYear,
              cardExp.get(1),
              "KeychainAccountGeneralNamespace");

      keychainManager.putItem(
              KeychainManager.KeychainManagerItemField.CardType,
              cardType,
              "KeychainAccountGeneralNamespace");
    }

    String cardListString = getCardListJson();
    if (!StringUtil.isEmptyOrNull(cardListString)) {
      keychainManager.putItem(
              KeychainManager.KeychainManagerItemField.CardList,
              cardListString,
              "KeychainAccountGeneralNamespace"
      );
    }

    Hashtable<String, String> userInfo = getUserInfo();
    String deliveryAddress = getAddress();
    String deliveryPostcode = getPostcode();
    String deliveryMobileNumber = getDeliveryMobileNumber();

    // The delivery items are copied only as a full set; if any one of the four is missing or
    // empty, none of them is copied.
    if (userInfo != null && !TextUtils.isEmpty(deliveryAddress) && !TextUtils.isEmpty(deliveryPostcode) && !TextUtils.isEmpty(deliveryMobileNumber)) {
      keychainManager.putItem(
              KeychainManager.KeychainManagerItemField.UserInfo,
              userInfo,
              "KeychainAccountGeneralNamespace");

      keychainManager.putItem(
              KeychainManager.KeychainManagerItemField.Address,
              deliveryAddress,
              "KeychainAccountGeneralNamespace");

      keychainManager.putItem(
              KeychainManager.KeychainManagerItemField.Postcode,
              deliveryPostcode,
              "KeychainAccountGeneralNamespace");

      keychainManager.putItem(
              KeychainManager.KeychainManagerItemField.DeliveryMobileNumber,
              deliveryMobileNumber,
              "KeychainAccountGeneralNamespace"
      );
    }

    ArrayList<DeliveryObject> deliveryList = getDeliveryObjectList();
    // CollectionUtils.isEmpty is used here because getDeliveryObjectList returns the stored item
    // directly and can yield null.
    if (!CollectionUtils.isEmpty(deliveryList)) {
      keychainManager.putItem(
              KeychainManager.KeychainManagerItemField.DeliveryAddressArrayList,
              deliveryList,
              "KeychainAccountGeneralNamespace"
      );
    }

    ArrayList<DeliveryBean> deliveryBeanList = getDeliveryBeanList();
    if (!CollectionUtils.isEmpty(deliveryBeanList)) {
      // The bean list was parsed from JSON and is written back as JSON, in the same form that
      // getDeliveryBeanList reads.
      keychainManager.putItem(
              KeychainManager.KeychainManagerItemField.DeliveryBeanList,
              new Gson().toJson(deliveryBeanList),
              "KeychainAccountGeneralNamespace"
      );
    }

    // Payment Type Migration
    String paymentType = (String) keychainManager.getItem(
            KeychainManager.KeychainManagerItemField.PaymentType,
            "KeychainManagerGeneralNamespace"
    );
    // Payment type is copied on the same rule as the invoice items: only when non-empty in the
    // manager namespace.
    if (!TextUtils.isEmpty(paymentType)) {
      keychainManager.putItem(
              KeychainManager.KeychainManagerItemField.PaymentType,
              paymentType,
              "KeychainAccountGeneralNamespace"
      );
    }

    // Invoice Status 1 Migration and Invoice Status 2 Migration
    // Receipt Type Migration
    // Receipt Postcode Migration
    // Receipt Address Migration
    // Receipt Title Migration
    // Receipt Company Number Migration
    // Receipt Donate Code Migration
    // Receipt Vehicle Code Migration
    // Receipt Vehicle Status Migration
    // Inv Memo Migration
    // Receipt Country Migration
    // Receipt City Migration
    // Invoice Type Migration

    migrateInvoiceFields();
  }

  /**
   * Both the cached field and the keychain item change, and the namespace is chosen before either
   * is written.
   */
  public void setShopEmail(Context context, String email) {
    String namespace = isSignedIn()
            ? "KeychainAccountGeneralNamespace"
            : "KeychainManagerGeneralNamespace";

    shopEmail = email;

    keychainManager.putItem(
            KeychainManager.KeychainManagerItemField.ShopEmail,
            email,
            namespace
    );

    keychainManager.synchronize(context);
  }

  /**
   * Expects a server sign-in payload; it writes every account item to the account namespace,
   * persists, updates tracking, and reloads the cached fields.
   */
  public void saveUserData(Context context, UserDataBean.GalrilixBean data) {

    String email = data.getEmail() != null ? data.getEmail() : "";
    // An account-active value of 0 is stored as null rather than "0"; reading it back gives a null
    // field, which getAccountActiveCode still treats as 0. For example, 3 is stored as "3".
    String accountActive = data.getAccountActive() != 0 ? "" + data.getAccountActive() : null;
    String phone = data.getMobile() != null ? data.getMobile() : "";
    int gmUid = data.getGmUID();
    String md5Password = data.getPassword() != null ? data.getPassword() : "";
    String fullName = data.getFullName() != null ? data.getFullName() : "";
    // This must run before the writes and the reload below, while the cached fields still show the
    // earlier state, so data saved while signed out is copied first; the full name serves as a
    // fallback user name.
    copyToAccountNamespace(fullName);

    keychainManager.putItem(
            KeychainManager.KeychainManagerItemField.Email,
            email,
            "KeychainAccountGeneralNamespace"
    );

    keychainManager.putItem(
            KeychainManager.KeychainManagerItemField.AccountActive,
            accountActive,
            "KeychainAccountGeneralNamespace"
    );

    keychainManager.putItem(
            KeychainManager.KeychainManagerItemField.Phone,
            phone,
            "KeychainAccountGeneralNamespace"
    );

    keychainManager.putItem(
            KeychainManager.KeychainManagerItemField.FullName,
            fullName,
            "KeychainAccountGeneralNamespace"
    );

    keychainManager.putItem(
            KeychainManager.KeychainManagerItemField.GmUid,
            gmUid,
            "KeychainAccountGeneralNamespace"
    );

    keychainManager.putItem(
            KeychainManager.KeychainManagerItemField.Md5Password,
            md5Password,
            "KeychainAccountGeneralNamespace"
    );

    keychainManager.putItem(
            KeychainManager.KeychainManagerItemField.Sk,
            data.getSk(),
            "KeychainAccountGeneralNamespace"
    );

    keychainManager.putItem(
            KeychainManager.KeychainManagerItemField.PromotionCode,
            data.getPromotionCode(),
            "KeychainAccountGeneralNamespace"
    );

    keychainManager.putItem(
            KeychainManager.KeychainManagerItemField.ShopEmail,
            data.getShopEmail(),
            "KeychainAccountGeneralNamespace"
    );

    keychainManager.synchronize(context);

    // 更新GomajiUID
    TrackingWrapperManager.setMemberId(context, Integer.toString(gmUid));

    // Reloading refreshes the cached fields from what was just written, so isSignedIn and the
    // namespace choice switch to the account namespace from here on.
    loadFromKeychain();
  }

  /**
   * All four parts go to the same namespace and are persisted together; removeCard passes four
   * empty strings to blank them.
   */
  public void saveCardNumbers(Context context, String cardNumber1, String cardNumber2, String cardNumber3, String cardNumber4) {
    String namespace = isSignedIn()
            ? "KeychainAccountGeneralNamespace"
            : "KeychainManagerGeneralNamespace";

    keychainManager.putItem(
            KeychainManager.KeychainManagerItemField.CardNumber1,
            cardNumber1,
            namespace);
    keychainManager.putItem(
            KeychainManager.KeychainManagerItemField.CardNumber2,
            cardNumber2,
            namespace);
    keychainManager.putItem(
            KeychainManager.KeychainManagerItemField.CardNumber3,
            cardNumber3,
            namespace);
    keychainManager.putItem(
            KeychainManager.KeychainManagerItemField.CardNumber4,
            cardNumber4,
            namespace);

    keychainManager.synchronize(context);

  }

  public void saveCardType(Context context, String cardType) {

    String namespace = isSignedIn()
            ? "KeychainAccountGeneralNamespace"
            : "KeychainManagerGeneralNamespace";

    keychainManager.putItem(
            KeychainManager.KeychainManagerItemField.CardType,
            cardType,
            namespace);

    keychainManager.synchronize(context);

  }

  public void saveCardExpiry(Context context, String month, String year) {

    // Expand a two-digit year to four digits
    if (year.length() == 2) {
      // For example, "27" becomes "2027", while "2027" and a one-digit "7" are stored unchanged.
      year = "20" + year;
    }
    String namespace = isSignedIn()
            ? "KeychainAccountGeneralNamespace"
            : "KeychainManagerGeneralNamespace";

    keychainManager.putItem(
            KeychainManager.KeychainManagerItemField.CardExpiredMonth,
            month,
            namespace);
    keychainManager.putItem(
            KeychainManager.KeychainManagerItemField.CardExpiredYear,
            year,
            namespace);
    keychainManager.synchronize(context);
  }

  /**
   * The list is stored as a JSON string; a null list serializes to "null".
   */
  public void saveDeliveryBeanList(Context context, List<DeliveryBean> deliveryBeanList) {
    String namespace = isSignedIn()
            ? "KeychainAccountGeneralNamespace"
            : "KeychainManagerGeneralNamespace";

    keychainManager.putItem(
            KeychainManager.KeychainManagerItemField.DeliveryBeanList,
            new Gson().toJson(deliveryBeanList),
            namespace
    );

    keychainManager.synchronize(context);
  }

  /**
   * The list is read and the namespace chosen before the saves below, and none of those saves
   * change sign-in state, so the append goes back to where it was read from.
   */
  public void addCard(Context context, CardBean card) {
    KLog.d("User", "addCardFromList");
    String namespace = isSignedIn()
            ? "KeychainAccountGeneralNamespace"
            : "KeychainManagerGeneralNamespace";

    List<CardBean> cardList = getCardList();

    // A selected card also becomes the single current card: its numbers, expiry and the type
    // detected from the four parts joined together are written, and each of those saves runs its
    // own synchronize.
    if (card.getCardSelect()) {
      saveCardNumbers(context, card.getCardNumber1(), card.getCardNumber2(), card.getCardNumber3(), card.getCardNumber4());
      saveCardExpiry(context, card.getCardExpiryMonth(), card.getCardExpiryYear());
      saveCardType(context, ExtensionKt.detectCardType(card.getCardNumber1() + card.getCardNumber2() + card.getCardNumber3() + card.getCardNumber4()));
      // Clearing the flag on every stored card leaves the new card as the only selected entry once
      // it is appended.
      for (CardBean listedCard : cardList) {
        listedCard.setCardSelect(false);
      }
    }

    cardList.add(card);

    keychainManager.putItem(
            KeychainManager.KeychainManagerItemField.CardList,
            new Gson().toJson(cardList),
            namespace
    );

    keychainManager.synchronize(context);

  }

  /**
   * Writes the user info table and three delivery strings to one namespace with a single
   * synchronize at the end.
   */
  public void saveDeliveryInfo(Context context, Hashtable<String, String> userInfo, String deliveryAddress, String deliveryPostcode, String deliveryMobileNumber) {

    String namespace = isSignedIn()
            ? "KeychainAccountGeneralNamespace"
            : "KeychainManagerGeneralNamespace";

    keychainManager.putItem(
            KeychainManager.KeychainManagerItemField.UserInfo,
            userInfo,
            namespace);
    keychainManager.putItem(
            KeychainManager.KeychainManagerItemField.Address,
            deliveryAddress,
            namespace);
    keychainManager.putItem(
            KeychainManager.KeychainManagerItemField.Postcode,
            deliveryPostcode,
            namespace);
    keychainManager.putItem(
            KeychainManager.KeychainManagerItemField.DeliveryMobileNumber,
            deliveryMobileNumber,
            namespace
    );

    keychainManager.synchronize(context);

  }

  /**
   * With a null context nothing is stored or read.
   */
  public void addSuperMerchandise(Context context, SuperMerchandise merchandise) {

    if (context == null) return;

    List<SuperMerchandise> superMerchandises = getSuperMerchandiseList(context);
    // The empty result of getSuperMerchandiseList cannot be added to, so it is swapped for an
    // ArrayList before the append.
    if (superMerchandises.isEmpty()) {
      superMerchandises = new ArrayList<>();
    }

    // Every existing entry is cleared to 0 before the new one is added, so only the new entry can
    // keep a selected flag, and only if the caller set it.
    for (SuperMerchandise superMerchandise : superMerchandises) {
      superMerchandise.setSelected(0);
    }

    // SuperMerchandise select
    // Set to not selected

    superMerchandises.add(merchandise);
    String gsonString = new Gson().toJson(superMerchandises);
    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    preferences.edit().putString("super_merchandise_list", gsonString).apply();
  }

  /**
   * Matches on the getCvsspot value, so every entry with an equal value becomes 1 and all others
   * become 0; an empty stored list is written back as "[]".
   */
  public void selectSuperMerchandise(Context context, SuperMerchandise merchandise) {

    List<SuperMerchandise> superMerchandises = getSuperMerchandiseList(context);
    for (SuperMerchandise superMerchandise : superMerchandises) {
      // String store id equal
      if (superMerchandise.getCvsspot().equals(merchandise.getCvsspot())) {
        superMerchandise.setSelected(1);
      } else {
        superMerchandise.setSelected(0);
      }
    }
    replaceSuperMerchandiseList(context, superMerchandises);
  }

  /**
   * Unlike isSignedIn, this falls back only on flag bit 2 with a phone; for example, accountActive
   * "1" with a phone is signed in but not logged in unless checkAccountState returns 1.
   */
  public boolean isLoggedIn() {
    if (checkAccountState() == 1)
      return true;

    // Phone and flag come from the shared instance rather than this object, though
    // checkAccountState above still uses this object's email.
    return (!TextUtils.isEmpty(User.getInstance().getPhone())) && User.getInstance().isSignedInAccountActive();

  }

  public void saveCardList(Context context, List<CardBean> cardBeanList) {

    // A null or empty list returns without writing, so this method cannot clear the stored list;
    // removeCard can.
    if (CollectionUtils.isEmpty(cardBeanList))
      return;

    String namespace = isSignedIn()
            ? "KeychainAccountGeneralNamespace"
            : "KeychainManagerGeneralNamespace";

    keychainManager.putItem(
            KeychainManager.KeychainManagerItemField.CardList,
            new Gson().toJson(cardBeanList),
            namespace
    );

    keychainManager.synchronize(context);

  }

  /**
   * Clears the legacy SignedInUser preference file; both logout and the end of migrateSignedInUser
   * use it.
   */
  public final void clearSignedInPreferences(Context context) {
    SharedPreferences preferences = context.getSharedPreferences("SignedInUser", Context.MODE_PRIVATE);
    if (preferences != null) {
      preferences.edit().clear().apply();
    }
  }

  /**
   * Moves account values from the legacy SignedInUser preferences into the account namespace,
   * copying only non-empty strings and a non-zero uid, so legacy blanks never overwrite keychain
   * values.
   */
  public void migrateSignedInUser(Context context) {
    SharedPreferences preferences = context.getSharedPreferences("SignedInUser", Context.MODE_PRIVATE);
    if (preferences != null) {
      String accountActive = preferences.getString("Account_Active", "");
      String email = preferences.getString("Email", "");
      String mobile = preferences.getString("mobile", "");
      int gmUid = preferences.getInt("GM_UID", 0);
      String md5Password = preferences.getString("MD5_Password", "");
      String fullName = preferences.getString("Full_name", "");

      if (!TextUtils.isEmpty(email)) {
        keychainManager.putItem(
                KeychainManager.KeychainManagerItemField.Email,
                email,
                "KeychainAccountGeneralNamespace");
      }
      if (!TextUtils.isEmpty(accountActive)) {
        keychainManager.putItem(
                KeychainManager.KeychainManagerItemField.AccountActive,
                accountActive,
                "KeychainAccountGeneralNamespace");
      }
      if (!TextUtils.isEmpty(mobile)) {
        keychainManager.putItem(
                KeychainManager.KeychainManagerItemField.Phone,
                mobile,
                "KeychainAccountGeneralNamespace");
      }
      // A uid of 0 is the default for a missing key, so it is treated as absent and not written.
      if (gmUid != 0) {
        keychainManager.putItem(
                KeychainManager.KeychainManagerItemField.GmUid,
                gmUid,
                "KeychainAccountGeneralNamespace");
      }
      if (!TextUtils.isEmpty(md5Password)) {
        keychainManager.putItem(
                KeychainManager.KeychainManagerItemField.Md5Password,
                md5Password,
                "KeychainAccountGeneralNamespace"
        );
      }
      if (!TextUtils.isEmpty(fullName)) {
        keychainManager.putItem(
                KeychainManager.KeychainManagerItemField.FullName,
                fullName,
                "KeychainAccountGeneralNamespace"
        );
      }
      keychainManager.synchronize(context);
      // The legacy file is cleared only after the keychain has been synchronized and delivery data
      // converted, and the reload comes last so the cached fields reflect the migrated values.
      convertDeliveryObjects(context);
      clearSignedInPreferences(context);
      loadFromKeychain();
    }
  }

  /**
   * One-time conversion of the stored DeliveryObject list into DeliveryBean form; the preference
   * flag defaults to true, meaning it has not run yet.
   */
  public final void convertDeliveryObjects(Context context) {
    ArrayList<DeliveryBean> deliveryBeans = getDeliveryBeanList();
    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
    boolean isConverted = preferences.getBoolean("is_deliveryobject_converted", true);
    // Skips the conversion if beans already exist or the flag is already false; for example, on a
    // first run with no beans and two stored objects, both are converted and saved, and the flag
    // is set to false so later calls return here.
    if (!deliveryBeans.isEmpty() || !isConverted) {
      return;
    }
    List<DeliveryObject> deliveryObjectList = getDeliveryObjectList();
    if (deliveryObjectList == null || deliveryObjectList.isEmpty()) {
      return;
    }
    List<DeliveryBean> deliveryBeanList = DeliveryBeanConverter.INSTANCE.convertList(deliveryObjectList);
    saveDeliveryBeanList(context, deliveryBeanList);
    preferences.edit().putBoolean("is_deliveryobject_converted", false).apply();
  }


  /**
   * Returns only 1 or 3: 1 when this object's email is non-empty and equal to the shared
   * instance's email, and 3 when the email is empty, the instance is null, or the emails differ.
   */
  public final int checkAccountState() {
    String emailInDiskBackup = getEmail();

    if (emailInDiskBackup == null || emailInDiskBackup.contentEquals("") || instance == null || !instance.email.contentEquals(emailInDiskBackup))
      return 3;
    else
      return 1;
  }

  /**
   * Parses the stored JSON list and returns it newest first, as a new list the caller may change;
   * a missing item gives an empty ArrayList.
   */
  public List<CardBean> getCardList() {

    String cardListString = getCardListJson();

    List<CardBean> cardList;

    if (cardListString == null) {
      cardList = new ArrayList<>();
    } else {
      Gson gson = new Gson();
      Type collectionType = new TypeToken<List<CardBean>>() {
      }.getType();
      cardList = gson.fromJson(cardListString, collectionType);
    }

    // compareByCreateTime orders by descending create time, so a card created at 200 comes before
    // one created at 100.
    Collections.sort(cardList, User::compareByCreateTime);

    KLog.d("User", "getCardList.size: " + cardList.size());

    return cardList;
  }

  public final String getCardListJson() {
    String namespace = isSignedIn()
            ? "KeychainAccountGeneralNamespace"
            : "KeychainManagerGeneralNamespace";

    return (String) keychainManager.getItem(
            KeychainManager.KeychainManagerItemField.CardList,
            namespace
    );
  }

  /**
   * Shared by getCardNumbers; it casts the item to String and turns a missing item into "".
   */
  public final String getKeychainValue(KeychainManager.KeychainManagerItemField field) {
    String namespace = isSignedIn()
            ? "KeychainAccountGeneralNamespace"
            : "KeychainManagerGeneralNamespace";

    String value = (String) keychainManager.getItem(field, namespace);
    return value == null ? "" : value;
  }

  public String getCardType() {

    String namespace = isSignedIn()
            ? "KeychainAccountGeneralNamespace"
            : "KeychainManagerGeneralNamespace";

    String cardType = (String) keychainManager.getItem(
            KeychainManager.KeychainManagerItemField.CardType,
            namespace
    );

    return cardType == null ? "" : cardType;
  }

  /**
   * Returns month then year only when both are present, otherwise an empty list.
   */
  public List<String> getCardExpiry() {
    String namespace = isSignedIn()
            ? "KeychainAccountGeneralNamespace"
            : "KeychainManagerGeneralNamespace";

    String expMonth = (String) keychainManager.getItem(
            KeychainManager.KeychainManagerItemField.CardExpiredMonth,
            namespace
    );
    String expYear = (String) keychainManager.getItem(
            KeychainManager.KeychainManagerItemField.CardExpiredYear,
            namespace
    );

    if (TextUtils.isEmpty(expMonth) || TextUtils.isEmpty(expYear)) {
      return Collections.emptyList();
    }
    // Expand a two-digit year to four digits
    if (expYear.length() == 2) {
      expYear = "20" + expYear;
      // A two-digit year found while reading is rewritten in four-digit form through the
      // application context, so this getter can write to and synchronize the keychain; the saved
      // year is already four digits, so saveCardExpiry does not expand it again.
      saveCardExpiry(MainApplication.Companion.getInstance(), expMonth, expYear);
    }
    List<String> expiry = new ArrayList<>();
    expiry.add(expMonth);
    expiry.add(expYear);
    return expiry;
  }

  /**
   * Returns the stored item directly after logging it, so the result is null when nothing is
   * stored.
   */
  public ArrayList<DeliveryObject> getDeliveryObjectList() {
    String namespace = isSignedIn()
            ? "KeychainAccountGeneralNamespace"
            : "KeychainManagerGeneralNamespace";

    KLog.d("User", keychainManager.getItem(
            KeychainManager.KeychainManagerItemField.DeliveryAddressArrayList,
            namespace
    ));

    return (ArrayList<DeliveryObject>) keychainManager.getItem(
            KeychainManager.KeychainManagerItemField.DeliveryAddressArrayList,
            namespace
    );
  }

  public String getAddress() {
    String namespace = isSignedIn()
            ? "KeychainAccountGeneralNamespace"
            : "KeychainManagerGeneralNamespace";

    String address = (String) keychainManager.getItem(
            KeychainManager.KeychainManagerItemField.Address,
            namespace
    );

    return address == null ? "" : address;
  }

  /**
   * Same parsing as getCardList but without sorting; a missing item gives an empty ArrayList.
   */
  public ArrayList<DeliveryBean> getDeliveryBeanList() {

    String deliveryBeanListString = getDeliveryBeanListJson();

    ArrayList<DeliveryBean> deliveryBeanList;

    if (deliveryBeanListString == null) {
      deliveryBeanList = new ArrayList<>();
    } else {
      Gson gson = new Gson();
      Type collectionType = new TypeToken<List<DeliveryBean>>() {
      }.getType();
      deliveryBeanList = gson.fromJson(deliveryBeanListString, collectionType);
    }

    KLog.d("User", "getCardList.size: " + deliveryBeanList.size());

    return deliveryBeanList;
  }

  public final String getDeliveryBeanListJson() {
    String namespace = isSignedIn()
            ? "KeychainAccountGeneralNamespace"
            : "KeychainManagerGeneralNamespace";

    return (String) keychainManager.getItem(
            KeychainManager.KeychainManagerItemField.DeliveryBeanList,
            namespace
    );
  }

  public String getDeliveryMobileNumber() {
    String namespace = isSignedIn()
            ? "KeychainAccountGeneralNamespace"
            : "KeychainManagerGeneralNamespace";

    String mobile = (String) keychainManager.getItem(
            KeychainManager.KeychainManagerItemField.DeliveryMobileNumber,
            namespace
    );

    return mobile == null ? "" : mobile;
  }

  public String getPostcode() {
    String namespace = isSignedIn()
            ? "KeychainAccountGeneralNamespace"
            : "KeychainManagerGeneralNamespace";

    String postcode = (String) keychainManager.getItem(
            KeychainManager.KeychainManagerItemField.Postcode,
            namespace
    );

    return postcode == null ? "" : postcode;
  }

  /**
   * Returns all four parts in order, or an empty list if any part is missing or empty, so callers
   * can rely on a size of zero or four.
   */
  public List<String> getCardNumbers() {
    String cardNumber1 = getKeychainValue(KeychainManager.KeychainManagerItemField.CardNumber1);
    String cardNumber2 = getKeychainValue(KeychainManager.KeychainManagerItemField.CardNumber2);
    String cardNumber3 = getKeychainValue(KeychainManager.KeychainManagerItemField.CardNumber3);
    String cardNumber4 = getKeychainValue(KeychainManager.KeychainManagerItemField.CardNumber4);

    if (TextUtils.isEmpty(cardNumber1)
            || TextUtils.isEmpty(cardNumber2)
            || TextUtils.isEmpty(cardNumber3)
            || TextUtils.isEmpty(cardNumber4)) {
      return Collections.emptyList();
    }
    List<String> cardNumbers = new ArrayList<>();
    cardNumbers.add(cardNumber1);
    cardNumbers.add(cardNumber2);
    cardNumbers.add(cardNumber3);
    cardNumbers.add(cardNumber4);
    return cardNumbers;
  }

  /**
   * Returns the first entry whose selected flag equals 1, or null if none does or the list is
   * empty.
   */
  public SuperMerchandise getSelectedSuperMerchandise(Context context) {
    List<SuperMerchandise> superMerchandises = getSuperMerchandiseList(context);
    for (SuperMerchandise superMerchandise : superMerchandises) {
      if (superMerchandise.getSelected() == 1) {
        return superMerchandise;
      }
    }
    return null;
  }

  public static int compareByCreateTime(CardBean a, CardBean b) {
    // The arguments are passed in reverse to Long.compare, which gives descending order; for
    // example, a at 100 and b at 200 give a positive result, so b sorts first.
    return Long.compare(b.getCreateTime(), a.getCreateTime());
  }

  public String getPhone() {
    // The field can be null after loadFromKeychain when the item is missing, so null and empty
    // both come back as "".
    return !TextUtils.isEmpty(phone) ? phone : "";
  }

  public String getSk() {
    // Always reads the account namespace, whatever the sign-in state; getPromotionCode does the
    // same.
    String sk = (String) keychainManager.getItem(
            KeychainManager.KeychainManagerItemField.Sk,
            "KeychainAccountGeneralNamespace"
    );

    return sk == null ? "" : sk;
  }

  public String getFullName() {
    return !TextUtils.isEmpty(fullName) ? fullName : "";
  }

  public int getGmUid() {
    return gmUid;
  }

  public String getPromotionCode() {
    String promotionCode = (String) keychainManager.getItem(
            KeychainManager.KeychainManagerItemField.PromotionCode,
            "KeychainAccountGeneralNamespace"
    );

    return promotionCode == null ? "" : promotionCode;
  }

  public String getShopEmail() {
    // Unlike the other field getters, this returns the field as it is, so a null loaded from the
    // keychain is passed through.
    return shopEmail;
  }

  public String getEmail() {
    return !TextUtils.isEmpty(email) ? email : "";
  }

  public String getMd5Password() {
    return !TextUtils.isEmpty(md5Password) ? md5Password : "";
  }



  // Names the header and bean code read these under.
  public String getSiginAccount() { return getEmail(); }
  public String getUserFullName() { return getFullName(); }
  public String getSignInMobilePhone() { return getPhone(); }
  /**
   * Reads the UserName keychain item from the current namespace, not the cached fullName field
   * that getUserFullName returns, so the two can differ.
   */
  public String getUserFullNameByKeyChain() { return getUserName(); }
  public String getUserPhoneByKeychain() { return getKeychainPhone(); }
  public String getUserAccountByKeychain() { return getAccount(); }
}
