/*
 * Runs a checkout inside a WebView. onCreate reads order, buyer, delivery, invoice and card values
 * from the launching Intent's extras, picks a payment type, wires up the WebView and starts a
 * worker thread. On that thread, run fetches the checkout page address from ApiHelper and builds
 * JavaScript that fills and submits the checkout form. For card payments it also builds scripts
 * and host lists for two card-entry pages, storing everything in fields. run reports to handler
 * with message 1 on success or 2 on failure; handler loads the page for 1, opens FailActivity for
 * 2, and for 3 or 4 opens a success screen that the next button can reopen.
 */
package com.lanranix.galrilix.checkout;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;

import com.lanranix.galrilix.exception.BadApiKeyException;
import com.lanranix.galrilix.exception.ServerFormatException;
import com.lanranix.galrilix.util.ApiHelper;
import com.lanranix.galrilix.modal.ProductEntry;
import com.mirevex.galrilix2.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ProcessingActivity extends Activity implements View.OnClickListener, Runnable {
	static final String logTag = ProcessingActivity.class.getSimpleName();

	/**
	 * Set in onCreate and reset in run, where ApiHelper.isDebugServer switches it to the debug
	 * host.
	 */
	String postUrl;
	/**
	 * Written by run on the worker thread and read by handler case 1, which only runs after run
	 * has finished writing it and the scripts.
	 */
	String checkoutUrl;
	/**
	 * Filled by run with every placeholder replaced; the card scripts below stay null unless the
	 * payment type is "card".
	 */
	String checkoutScript;
	String uwccbScript;
	String newebScript;
	
	private String productId;
	private String happyGoCard;
	String price;
	String amount;
	private String branchId;
	@SuppressWarnings("unused")
	String cityId;
	String buyNumber;
	String email;
	private String fullName;
	private String mobilePhone;
	private String pcodePrefix;
	private String pcodePin;
	private String invoiceStatus;
	private String invoiceCompanyId;
	private String invoiceTitle;
	private String invoiceZipCode;
	private String invoiceAddress;
	private String instantId;
	String channelId;
	private String deliveryType;
	private String deliveryFlag;
	private String deliveryName;
	private String deliveryMobileNumber;
	private String deliveryAddress;
	private String deliveryPostalCode;
	private String deliveryMemo;
	private String spId = null;
	private String cardNumber1;
	private String cardNumber2;
	private String cardNumber3;
	private String cardNumber4;
	private String cardExpiryMonth;
	private String cardExpiryYear;
	private String cvc2;
	/**
	 * Only ever "event", "cuatm" or "card", set once in onCreate; later code compares against
	 * these literals.
	 */
	String paymentType;

	/**
	 * Replaced with fresh lists in run and left empty for non-card payments.
	 */
	List<String> uwccbUrls = new ArrayList<String>();
	List<String> newebUrls = new ArrayList<String>();
	boolean isAndroid23 = false;

	WebView webView;
	ProgressBar progressBar;
	Button nextButton;
	/**
	 * Last screen started by handler cases 2 to 4; onClick starts it again.
	 */
	Intent intent;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Every string read below except cityId falls back to a non-null value, so run's
		// String.replace calls never receive a null from escapeForJs for these fields.
		Bundle extras = getIntent().getExtras();

		productId = extras.getString("Product_ID");
		if (productId == null)
			productId = "";
		happyGoCard = extras.getString("Happy_Go_Card");
		if (happyGoCard == null)
			happyGoCard = "";
		price = extras.getString("Price");
		if (price == null)
			price = "";
		amount = extras.getString("Amount");
		if (amount == null)
			amount = "";
		branchId = extras.getString("Branch_ID");
		if (branchId == null)
			branchId = "";
		buyNumber = extras.getString("Buy_Number");
		if (buyNumber == null)
			buyNumber = "";
		email = extras.getString("Email");
		if (email == null)
			email = "";
		fullName = extras.getString("Full_Name");
		if (fullName == null)
			fullName = "";
		mobilePhone = extras.getString("Mobile_Phone");
		if (mobilePhone == null)
			mobilePhone = "";
		pcodePrefix = extras.getString("Pcode_Prefix");
		if (pcodePrefix == null)
			pcodePrefix = "";
		pcodePin = extras.getString("Pcode_Pin");
		if (pcodePin == null)
			pcodePin = "";
		invoiceStatus = extras.getString("Invoice_Status");
		if (invoiceStatus == null)
			invoiceStatus = "";
		invoiceCompanyId = extras.getString("Invoice_Company_ID");
		if (invoiceCompanyId == null)
			invoiceCompanyId = "";
		invoiceTitle = extras.getString("Invoice_Title");
		if (invoiceTitle == null)
			invoiceTitle = "";
		invoiceZipCode = extras.getString("Invoice_Zip_Code");
		if (invoiceZipCode == null)
			invoiceZipCode = "";
		invoiceAddress = extras.getString("Invoice_Address");
		if (invoiceAddress == null)
			invoiceAddress = "";
		instantId = extras.getString("Instant_ID");
		if (instantId == null)
			instantId = "";
		channelId = extras.getString("Channel_ID");
		if (channelId == null)
			channelId = "";
		deliveryType = extras.getString("Delivery_Type");
		if (deliveryType == null)
			deliveryType = "";
		deliveryFlag = extras.getString("Delivery_Flag");
		if (deliveryFlag == null)
			deliveryFlag = "";
		deliveryName = extras.getString("Delivery_Name");
		if (deliveryName == null)
			deliveryName = "";
		deliveryMobileNumber = extras.getString("Delivery_MobileNumber");
		// Falls back to mobilePhone, which is already non-null here because it is read above.
		if (deliveryMobileNumber == null)
			deliveryMobileNumber = mobilePhone;
		deliveryAddress = extras.getString("Delivery_Address");
		if (deliveryAddress == null)
			deliveryAddress = "";
		deliveryPostalCode = extras.getString("Delivery_Postal_Code");
		if (deliveryPostalCode == null)
			deliveryPostalCode = "";
		deliveryMemo = extras.getString("Delivery_Memo");
		if (deliveryMemo == null)
			deliveryMemo = "";
		cardNumber1 = extras.getString("Card_Number1");
		if (cardNumber1 == null)
			cardNumber1 = "";
		cardNumber2 = extras.getString("Card_Number2");
		if (cardNumber2 == null)
			cardNumber2 = "";
		cardNumber3 = extras.getString("Card_Number3");
		if (cardNumber3 == null)
			cardNumber3 = "";
		cardNumber4 = extras.getString("Card_Number4");
		if (cardNumber4 == null)
			cardNumber4 = "";
		cardExpiryMonth = extras.getString("Card_Expiry_Month");
		if (cardExpiryMonth == null)
			cardExpiryMonth = "";
		cardExpiryYear = extras.getString("Card_Expiry_Year");
		if (cardExpiryYear == null)
			cardExpiryYear = "";
		cvc2 = extras.getString("CVC2");
		if (cvc2 == null)
			cvc2 = "";
		cityId = extras.getString("City_ID");
		spId = extras.getString("Sp_ID");
		if (spId == null) {
			spId = "";
		}
		String tmp = extras.getString("PaymentType");
		// The promo check wins over the PaymentType extra: is_promo 1 with promote_type 2 gives
		// "event" even when the extra is "1". Otherwise "1" gives "cuatm" and any other value
		// gives "card".
		if (1==ProductEntry.getInstance().is_promo && null!=ProductEntry.getInstance().promo_data && 2==ProductEntry.getInstance().promo_data.promote_type){
			paymentType = "event";
		}
		else if(tmp.contentEquals("1")){
			paymentType = "cuatm";
		}
		else
			paymentType = "card";
		
		// The layout must be inflated before the findViewById calls below can find the views.
		setContentView(R.layout.processing);

		try {
			// Matches release strings that start with "2.3". The flag only decides whether the
			// JavaScript bridge is registered below.
			if (android.os.Build.VERSION.RELEASE.startsWith("2.3")) {
				Log.d(logTag, "Android 2.3.x...");
				isAndroid23 = true;
			}
		}
		catch (Exception e) {
		}
		webView = (WebView) findViewById(R.id.processing_wv_checkout);
		progressBar = (ProgressBar) findViewById(R.id.processing_pb_progress);
		nextButton = (Button) findViewById(R.id.proccessing_btn_next);

		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new CheckoutWebViewClient());
		// For "cuatm" the WebView gets neither multi-window support nor the chrome client; only
		// the WebView client is set.
		if (!paymentType.contentEquals("cuatm")) {
			webView.getSettings().setSupportMultipleWindows(true);
			webView.setWebChromeClient(new CheckoutChromeClient());
		}
		// On 2.3 releases no object is exposed to page scripts under the name Android.
		if (!isAndroid23)
			webView.addJavascriptInterface(new JavaScriptBridge(this), "Android");
		// Kept disabled until handler case 3 or 4 stores a success intent, so onClick cannot run
		// before there is a screen to reopen.
		nextButton.setEnabled(false);
		nextButton.setOnClickListener(this);
		postUrl = "https://ssl.dealshop.example/checkout-2.php";

		// Fetch URL from the server.
		new Thread(this).start();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isUsed = false;
		switch (keyCode) {
			// Returning true consumes BACK, so pressing back does nothing on this screen; all
			// other keys get the default handling.
			case KeyEvent.KEYCODE_BACK:
				isUsed = true;
				break;
			default:
				isUsed = super.onKeyDown(keyCode, event);
				break;
		}
		return isUsed;
	}

	/**
	 * Created while the activity is constructed on the main thread, so handleMessage runs on the
	 * UI thread. That is where run's results are applied to views.
	 */
	final Handler handler = new Handler() {
		public final void handleMessage(Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {
				case 1: // Successfully to get URL to processing.
					progressBar.setProgress(1);
					// The query suffix is appended each time case 1 runs; run sends message 1 at
					// most once per thread.
					checkoutUrl = checkoutUrl.concat("?site=mapp6");
					webView.loadUrl(checkoutUrl);
					break;
				case 2: // Failed to create order.
					// Builds a new bundle from the activity's own amount, price, count and email
					// plus the reported description, then calls finish so this screen leaves the
					// back stack.
					String errorDescription = msg.getData().getString("Error_Description");

					if (errorDescription == null)
						errorDescription = "";
					Log.d(logTag, "Failed message: " + errorDescription);

					Bundle failBundle = new Bundle();
					failBundle.putString("Email", email);
					failBundle.putString("Amount", amount);
					failBundle.putString("Price", price);
					failBundle.putString("Buy_Number", buyNumber);
					failBundle.putString("Error_Description", errorDescription);

					intent = new Intent(ProcessingActivity.this, FailActivity.class);
					intent.putExtras(failBundle);

					startActivity(intent);
					finish();
					break;
				case 3: // Successfully to create order and paid by customer.
						// Signed.
					Log.d(logTag, "Success with sign in");
					progressBar.setProgress(4);
					// Cases 3 and 4 forward the message's bundle unchanged. Unlike the failure
					// case, the activity stays open and the next button becomes usable.
					Bundle successWithSignedBundle = msg.getData();

					intent = new Intent(ProcessingActivity.this, SuccessWithSignInActivity.class);
					intent.putExtras(successWithSignedBundle);
					startActivity(intent);
					nextButton.setEnabled(true);
					break;
				case 4: // Successfully to create order and paid by customer.
						// Not signed.
					Log.d(logTag, "Success without signed in");
					progressBar.setProgress(4);
					Bundle successWithNotSignedBundle = msg.getData();

					intent = new Intent(ProcessingActivity.this, SuccessWithNotSignInActivity.class);
					intent.putExtras(successWithNotSignedBundle);
					startActivity(intent);
					nextButton.setEnabled(true);
					break;
			}
		}
	};

	// Escapes a value so that it stays inside a double-quoted JavaScript string literal.
	private static String escapeForJs(String value) {
		// A null value passes through, and String.replace then throws NullPointerException in run.
		if (value == null)
			return null;
		// Backslashes are doubled first so that the backslashes added for quotes are not doubled
		// again. For example, a"b\c becomes a\"b\\c; quoting first would give a\\"b\\c and end the
		// literal early.
		return value.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n").replace("\r", "\\r");
	}

	/**
	 * Runs on the thread started in onCreate and communicates with the UI only through handler
	 * messages.
	 */
	public void run() {
		try {
			checkoutUrl = ApiHelper.getCheckoutUrl(48);
		}
		catch (BadApiKeyException exception) {
			Log.e(logTag, "Processing::run() BadApiKeyException caught: " + exception.getMessage());

			Bundle errorBundle = new Bundle();
			errorBundle.putString("Error_Description", "Server error");

			Message errorMessage = new Message();
			errorMessage.what = 2;
			errorMessage.setData(errorBundle);
			handler.sendMessage(errorMessage);

			return;
		}
		catch (IOException e) {
			Log.e(logTag, "Processing::run() IOException caught: " + e.getMessage());

			Bundle errorBundle = new Bundle();
			errorBundle.putString("Error_Description", "Server error");

			Message errorMessage = new Message();
			errorMessage.what = 2;
			errorMessage.setData(errorBundle);
			handler.sendMessage(errorMessage);

			return;
		}
		catch (ServerFormatException exception) {
			Log.e(logTag, "Processing::run() ServerFormatException caught: " + exception.getMessage());

			Bundle errorBundle = new Bundle();
			errorBundle.putString("Error_Description", "Server error");

			Message errorMessage = new Message();
			errorMessage.what = 2;
			errorMessage.setData(errorBundle);
			handler.sendMessage(errorMessage);

			return;
		}
		try {
			// Reassigned here so that the debug branch below can override both addresses together.
			postUrl = "https://ssl.dealshop.example/checkout-2.php";
			
			if (ApiHelper.isDebugServer) {
				checkoutUrl = "http://deals.dealshop.example/mapp_checkout-1.php";
				postUrl = "http://deals.dealshop.example/checkout-2.php";
			}

			// a(n) returns the first element with name n. The script sets each form field by name
			// and then submits the first form on the page.
			checkoutScript = "function a(n){return document.getElementsByName(n)[0];}"
					+ "a(\"happygo_card\").value=\"[[happyGoCard]]\";"
					+ "a(\"channel\").value=\"[[channelID]]\";"
					+ "a(\"instant_id\").value=\"[[instantID]]\";"
					+ "a(\"ea\").value=\"[[deviceID]]\";"
					+ "a(\"product_id\").value=\"[[itemID]]\";"
					+ "a(\"price\").value=\"[[singlePrice]]\";"
					+ "a(\"amount\").value=\"[[finalPrice]]\";"
					+ "a(\"delivery\").value=\"[[deliveryType]]\";"
					+ "a(\"delivery_flag\").value=\"[[deliveryFlag]]\";"
					+ "a(\"delivery_name\").value=\"[[deliveryName]]\";"
					+ "a(\"delivery_address\").value=\"[[deliveryAddress]]\";"
					+ "a(\"delivery_zip\").value=\"[[deliveryZip]]\";"
					+ "a(\"delivery_mobile_phone\").value=\"[[deliveryMobileNumber]]\";"
					+ "a(\"memo\").value=\"[[memo]]\";"
					+ "a(\"branch_id\").value=\"[[branchID]]\";"
					+ "a(\"buy_number\").value=\"[[itemCount]]\";"
					+ "a(\"email\").value=\"[[email]]\";"
					+ "a(\"full_name\").value=\"[[userName]]\";"
					+ "a(\"mobile_phone\").value=\"[[phone]]\";"
					+ "a(\"pcode_prefix\").value=\"[[pcodePrefix]]\";"
					+ "a(\"pcode_pin\").value=\"[[pcodePostfix]]\";"
					+ "a(\"inv_status\").value=\"[[receiptType]]\";"
					+ "a(\"com_no\").value=\"[[receiptCompanyNumber]]\";"
					+ "a(\"title\").value=\"[[receiptCompanyTitle]]\";"
					+ "a(\"zip\").value=\"[[receiptCompanyZip]]\";"
					+ "a(\"address\").value=\"[[receiptCompanyAddress]]\";"
					+ "a(\"sp_id\").value=\"[[spId]]\";"
					+ "a(\"payment_type\").value=\"[[paymentType]]\";"
					+ "document.forms[0].submit();\n";
			// Each placeholder appears once in the template; String.replace would replace every
			// occurrence anyway.
			checkoutScript = checkoutScript.replace("[[happyGoCard]]", escapeForJs(happyGoCard));
			checkoutScript = checkoutScript.replace("[[itemID]]", escapeForJs(productId));
			checkoutScript = checkoutScript.replace("[[singlePrice]]", escapeForJs(price));
			checkoutScript = checkoutScript.replace("[[finalPrice]]", escapeForJs(amount));
			checkoutScript = checkoutScript.replace("[[branchID]]", escapeForJs(branchId));
			checkoutScript = checkoutScript.replace("[[itemCount]]", escapeForJs(buyNumber));
			checkoutScript = checkoutScript.replace("[[email]]", escapeForJs(email));
			checkoutScript = checkoutScript.replace("[[userName]]", escapeForJs(fullName));
			checkoutScript = checkoutScript.replace("[[phone]]", escapeForJs(mobilePhone));
			checkoutScript = checkoutScript.replace("[[pcodePrefix]]", escapeForJs(pcodePrefix));
			checkoutScript = checkoutScript.replace("[[pcodePostfix]]", escapeForJs(pcodePin));
			checkoutScript = checkoutScript.replace("[[receiptType]]", escapeForJs(invoiceStatus));
			checkoutScript = checkoutScript.replace("[[receiptCompanyNumber]]", escapeForJs(invoiceCompanyId));
			checkoutScript = checkoutScript.replace("[[receiptCompanyTitle]]", escapeForJs(invoiceTitle));
			checkoutScript = checkoutScript.replace("[[receiptCompanyZip]]", escapeForJs(invoiceZipCode));
			checkoutScript = checkoutScript.replace("[[receiptCompanyAddress]]", escapeForJs(invoiceAddress));
			checkoutScript = checkoutScript.replace("[[channelID]]", escapeForJs(channelId));
			checkoutScript = checkoutScript.replace("[[instantID]]", escapeForJs(instantId));
			checkoutScript = checkoutScript.replace("[[deliveryType]]", escapeForJs(deliveryType));
			checkoutScript = checkoutScript.replace("[[deliveryFlag]]", escapeForJs(deliveryFlag));
			checkoutScript = checkoutScript.replace("[[deliveryName]]", escapeForJs(deliveryName));
			checkoutScript = checkoutScript.replace("[[deliveryAddress]]", escapeForJs(deliveryAddress));
			checkoutScript = checkoutScript.replace("[[deliveryZip]]", escapeForJs(deliveryPostalCode));
			checkoutScript = checkoutScript.replace("[[deliveryMobileNumber]]", escapeForJs(deliveryMobileNumber));
			checkoutScript = checkoutScript.replace("[[memo]]", escapeForJs(deliveryMemo));
			checkoutScript = checkoutScript.replace("[[spId]]", escapeForJs(spId));
			// Not escaped, because paymentType always holds one of three plain literals set in
			// onCreate.
			checkoutScript = checkoutScript.replace("[[paymentType]]", paymentType);
			// If the encoded device info is null, the replace below throws NullPointerException,
			// which the catch at the end of this block turns into message 2.
			String encodedDeviceInfo = ApiHelper.encodeDeviceInfo(ApiHelper.getDeviceInfo(getApplicationContext()));
			checkoutScript = checkoutScript.replace("[[deviceID]]", escapeForJs(encodedDeviceInfo));

			// Both lists are recreated on every run, so no entries remain from a previous call.
			uwccbUrls = new ArrayList<String>();
			if (paymentType.contentEquals("card")) {
				uwccbUrls.add("https://sslpayment.uwccb.com.tw/EPOSService/Payment/OrderInitial.aspx");
				uwccbScript = "function a(n){return document.getElementsByName(n)[0];}"
						+ "a(\"strCard1\").value=\"[[CardNumber1]]\";"
						+ "a(\"strCard2\").value=\"[[CardNumber2]]\";"
						+ "a(\"strCard3\").value=\"[[CardNumber3]]\";"
						+ "a(\"strCard4\").value=\"[[CardNumber4]]\";"
						+ "a(\"strMM\").value=\"[[CardExpirationMonth]]\";"
						+ "a(\"strYY\").value=\"[[CardExpirationYear]]\";"
						+ "a(\"strCVC2\").value=\"[[CVC]]\";"
						+ "a(\"btnConfirm\").click();";
				uwccbScript = uwccbScript.replace("[[CardNumber1]]", escapeForJs(cardNumber1)); 
				uwccbScript = uwccbScript.replace("[[CardNumber2]]", escapeForJs(cardNumber2)); 
				uwccbScript = uwccbScript.replace("[[CardNumber3]]", escapeForJs(cardNumber3)); 
				uwccbScript = uwccbScript.replace("[[CardNumber4]]", escapeForJs(cardNumber4));  
				uwccbScript = uwccbScript.replace("[[CardExpirationMonth]]", escapeForJs(cardExpiryMonth));
				// A four-character year keeps its last two characters for this page (YYYY becomes
				// YY), and any other length is passed through unchanged. The second card script
				// below always gets the full value.
				if (cardExpiryYear != null && cardExpiryYear.length() == 4)
					uwccbScript = uwccbScript.replace("[[CardExpirationYear]]", escapeForJs(cardExpiryYear.substring(2)));
				else
					uwccbScript = uwccbScript.replace("[[CardExpirationYear]]", escapeForJs(cardExpiryYear));
				uwccbScript = uwccbScript.replace("[[CVC]]", escapeForJs(cvc2));
			}

			newebUrls = new ArrayList<String>();
			if (paymentType.contentEquals("card")) {
				// Seven alternative hosts that all serve the same card page path.
				newebUrls.add("https://mpp1.neweb.com.tw/NewebmPP/cdcard0.jsp");
				newebUrls.add("https://mpp2.neweb.com.tw/NewebmPP/cdcard0.jsp");
				newebUrls.add("https://mpp3.neweb.com.tw/NewebmPP/cdcard0.jsp");
				newebUrls.add("https://mpp4.neweb.com.tw/NewebmPP/cdcard0.jsp");
				newebUrls.add("https://maple4.neweb.com.tw/NewebmPP/cdcard0.jsp");
				newebUrls.add("https://maple3.neweb.com.tw/NewebmPP/cdcard0.jsp");
				newebUrls.add("https://maple5.neweb.com.tw/NewebmPP/cdcard0.jsp");

				newebScript = "function a(n){return document.getElementsByName(n)[0];}"
						+ "a(\"CardNumber1\").value=\"[[CardNumber1]]\";"
						+ "a(\"CardNumber2\").value=\"[[CardNumber2]]\";"
						+ "a(\"CardNumber3\").value=\"[[CardNumber3]]\";"
						+ "a(\"CardNumber4\").value=\"[[CardNumber4]]\";"
						+ "a(\"CARDM\").value=\"[[CardExpirationMonth]]\";"
						+ "a(\"CARDY\").value=\"[[CardExpirationYear]]\";"
						+ "a(\"CVC2\").value=\"[[CVC]]\";"
						+ "a(\"button\").click();";
				newebScript = newebScript.replace("[[CardNumber1]]", escapeForJs(cardNumber1));
				newebScript = newebScript.replace("[[CardNumber2]]", escapeForJs(cardNumber2));
				newebScript = newebScript.replace("[[CardNumber3]]", escapeForJs(cardNumber3));
				newebScript = newebScript.replace("[[CardNumber4]]", escapeForJs(cardNumber4));
				newebScript = newebScript.replace("[[CardExpirationMonth]]", escapeForJs(cardExpiryMonth));
				newebScript = newebScript.replace("[[CardExpirationYear]]", escapeForJs(cardExpiryYear));
				newebScript = newebScript.replace("[[CVC]]", escapeForJs(cvc2));
			}
		}
		catch (NullPointerException e) {
			Log.e(logTag, "Processing: run(), NullPointerException", e);

			Bundle errorBundle = new Bundle();
			errorBundle.putString("Error_Description", "伺服器錯誤，請稍候再試");

			Message errorMessage = new Message();
			errorMessage.what = 2;
			errorMessage.setData(errorBundle);
			handler.sendMessage(errorMessage);

			return;
		}
		// Sent only after every script and list has been stored, so handler case 1 sees them
		// complete.
		handler.sendEmptyMessage(1);
	}

	/**
	 * Reopens the success screen stored by handler case 3 or 4; the button stays disabled until
	 * one of those cases runs.
	 */
	public void onClick(View view) {
		startActivity(intent);
	}
}
