/*
 * Collects how the receipt or invoice for a checkout is to be issued and returns the chosen values
 * to the calling activity. The integer extra "Invoice" picks a mode. onCreate reads saved values
 * from KeychainManager and normalizes them into invoiceStatus, vehicleStatus and
 * travelStatusIndex, and updateInvoiceStatusSection then shows only the rows that mode needs. Row
 * taps open choosers or FormDialogBuilder forms, and each accepted edit is saved at once. Back
 * runs validateInput, which shows an error, calls submitResult, or starts verifyCode, whose reply
 * reaches handler and calls submitResult on success.
 */
package com.lanranix.galrilix.checkout;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanranix.galrilix.analytics.AnalyticsTracker;
import com.lanranix.galrilix.api.ApiClient;
import com.lanranix.galrilix.api.ApiRequest;
import com.lanranix.galrilix.exception.ServerReturnFailException;
import com.lanranix.galrilix.modal.OnlineSupportMgr;
import com.lanranix.galrilix.modal.UserInfo;
import com.lanranix.galrilix.postal.PostalRegistry;
import com.lanranix.galrilix.ui.DialogHelper;
import com.lanranix.galrilix.ui.FormDialogBuilder;
import com.lanranix.galrilix.ui.WebviewActivity;
import com.lanranix.galrilix.util.AppInfo;
import com.lanranix.galrilix.util.KeychainManager;
import com.lanranix.galrilix.util.KeychainManager.KeychainManagerItemField;
import com.mirevex.galrilix2.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * Implements View.OnClickListener for the tappable rows and both back controls, and
 * FormDialogBuilder.DialogInputListener so text forms report back through onDialogResult.
 */
public class ReceiptActivity extends Activity implements View.OnClickListener, FormDialogBuilder.DialogInputListener
{
	String email                            = "";
    private SharedPreferences prefs;
    /**
     * Mode from the "Invoice" extra. The shown code branches on 1 and 4 together, then on 2, 3, 5
     * and 6. Any other value, including 0 from a missing key, is handled through invoiceStatus
     * alone.
     */
    private int invoiceType                 = -1;
    /**
     * Current status code. updateInvoiceStatusSection rewrites it to one code per mode and choice,
     * for example "86" or "87" for mode 5. It is the value submitResult stores and returns.
     */
    private String invoiceStatus            = "";
    private String companyNumber            = "";
    private String companyTitle             = "";
    private String address                  = "";
    /**
     * Empty stored values become "510", which updateDonateCodeText shows as the first
     * donateDescription entry rather than as a code.
     */
    private String donateCode               = "";
	private String vehicleCode              = "";
	/**
	 * "1" and "2" select a code row, checked for length 8 or more and for exactly 16 respectively.
	 * "11" selects the postal rows. updateVehicleSection turns any value not in
	 * vehicleStatusValues into "11".
	 */
	private String vehicleStatus            = "";
	/**
	 * Index into travelStatusOptions for modes 2, 3 and 5. It must stay below that array's length,
	 * so mode 3, which has one option, pins it to 0.
	 */
	private int travelStatusIndex           = 0;
	String zipCode                          = "";
	private String city                     = "";
	private String country                  = "";
    String postalCity                       = "";
    String postalName                       = "";
	
    private LinearLayout backLayout, footerLayout;
    private RelativeLayout travelStatusLayout,statusLayout, zipCodeLayout, addressLayout, titleLayout, companyIdLayout, donateCodeLayout, vehiclesLayout, vehicleCodeLayout;
    private TextView storeNameText, postAddressLabel, vehicleCodeLabel, travelStatusText, statusText, donateCodeText, addressText, addressDescriptionText, titleText, companyIdText, companyIdDescriptionText, donateHintText, footerText, vehiclesText, vehicleCodeText;
    TextView zipCodeText;
	private Button backButton;
    /**
     * Chosen once in onCreate. Every store get and putItem in this class passes it, so the
     * signed-in state decides which namespace all fields are read from and written to.
     */
    String keychainNamespace;
    private ProgressDialog progressDialog;
    /**
     * Parallel to invoiceStatusDescriptions: a status's position in this list indexes the
     * descriptions, so both resource arrays must keep the same order.
     */
    private List<String> invoiceStatusValues;
    /**
     * Parallel to vehicleDescriptions in the same way; updateVehicleSection and the carrier
     * chooser rely on matching positions.
     */
    private List<String> vehicleStatusValues;
    private String[] invoiceStatusDescriptions;
    private String[] vehicleDescriptions;
    /**
     * Labels for the receipt chooser, built in onCreate. Modes 2 and 5 get two entries and mode 3
     * gets one; index 1 is the mailed or paper choice where it exists.
     */
    private String[] travelStatusOptions;
    KeychainManager store;
    /**
     * Most recently shown chooser or form. Each opener checks it, so a second dialog is not
     * stacked while this one is still showing.
     */
    private AlertDialog dialog;

    private ImageView supportIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.receipt);
		
		storeNameText = (TextView) findViewById(R.id.store_and_quantity_tv_store_name);
		storeNameText.setText("發票/收據資料");

        backLayout = (LinearLayout)findViewById(R.id.my_back_btn);
        travelStatusLayout = (RelativeLayout)findViewById(R.id.receipt_rl_travel_status);
        travelStatusText = (TextView) findViewById(R.id.receipt_tv_travel_status);
        statusLayout = (RelativeLayout)findViewById(R.id.receipt_rl_status);
        statusText = (TextView) findViewById(R.id.receipt_tv_status);
        postAddressLabel = (TextView) findViewById(R.id.checkout_postaddr_label);
        donateCodeLayout = (RelativeLayout)findViewById(R.id.receipt_rl_donate_code);
        donateCodeText = (TextView) findViewById(R.id.donate_code_text);
        donateHintText = (TextView) findViewById(R.id.receipt_ll_donate);
        zipCodeLayout = (RelativeLayout)findViewById(R.id.receipt_rl_zip_code);
        zipCodeText = (TextView) findViewById(R.id.receipt_tv_zip_code);
        addressLayout = (RelativeLayout)findViewById(R.id.receipt_rl_address);
        addressText = (TextView) findViewById(R.id.receipt_tv_address);
        addressDescriptionText = (TextView) findViewById(R.id.receipt_tv_address_description);
        titleLayout = (RelativeLayout)findViewById(R.id.receipt_rl_title);
        titleText = (TextView) findViewById(R.id.receipt_tv_title);
        companyIdLayout = (RelativeLayout)findViewById(R.id.receipt_rl_company_id);
        companyIdText = (TextView) findViewById(R.id.receipt_tv_company_id);
        companyIdDescriptionText = (TextView) findViewById(R.id.receipt_tv_company_id_description);
        footerLayout = (LinearLayout)findViewById(R.id.receipt_ll_footer);
        footerText = (TextView) findViewById(R.id.receipt_ll_footer_text);
        backButton = (Button) findViewById(R.id.receipt_btn_back);
        vehiclesLayout = (RelativeLayout)findViewById(R.id.receipt_rl_vehicles);
        vehiclesText = (TextView)findViewById(R.id.receipt_tv_vehicles);
        vehicleCodeLayout = (RelativeLayout)findViewById(R.id.receipt_rl_vehicle_code);
        vehicleCodeText = (TextView)findViewById(R.id.receipt_tv_vehicle_code);
		vehicleCodeLabel = (TextView)findViewById(R.id.receipt_vehicle_code_label);

        
        // listener
    	backLayout.setOnClickListener(this);
        vehiclesLayout.setOnClickListener(this);
        vehicleCodeLayout.setOnClickListener(this);
        statusLayout.setOnClickListener(this);
        zipCodeLayout.setOnClickListener(this);
        addressLayout.setOnClickListener(this);
        titleLayout.setOnClickListener(this);
        companyIdLayout.setOnClickListener(this);
        travelStatusLayout.setOnClickListener(this);
        donateCodeLayout.setOnClickListener(this);

        // get Data
        Bundle bundle = this.getIntent().getExtras();
        // Bundle.getInt returns 0 when the key is absent, which validateInput treats as the mode
        // that clears address and company fields.
        invoiceType = bundle.getInt("Invoice");
        Resources resources = this.getResources();
        invoiceStatusValues = Arrays.asList(resources.getStringArray(R.array.invoiceStatus));
        invoiceStatusDescriptions = resources.getStringArray(R.array.invoiceStatusDescription);
        vehicleStatusValues = Arrays.asList(resources.getStringArray(R.array.vehicleStatus));
        vehicleDescriptions = resources.getStringArray(R.array.vehicleStatusDescription);

        // The option order lines up with the codes used later. For mode 5, index 1 means "86" and
        // 0 means "87"; for mode 2, index 1 means "90" and 0 means "91".
        if (5 == invoiceType)
        {
        	travelStatusOptions = new String[] {"電子收據", "紙本收據"};
        }
        else if (3 == invoiceType)
        {
        	travelStatusOptions = new String[] {"要寄送"};
        }
        else
        {
        	travelStatusOptions = new String[] {"不要寄送", "要寄送"};
        }

        //email
        prefs = getSharedPreferences("SignedInUser", Context.MODE_PRIVATE);
        email = prefs.getString("Email", "");
        
        store = KeychainManager.getInstance(this);
        
        // Sign-in state picks the namespace, so the same receipt fields are kept under a different
        // namespace for signed-in and signed-out use.
        keychainNamespace = UserInfo.getInstance(getApplicationContext()).isSingIn() ? "KeychainAccountGeneralNamespace"
                : "KeychainManagerGeneralNamespace";

        String invoiceStatus1 = (String) store.get(KeychainManagerItemField.InvoiceStatus1, keychainNamespace);
        String invoiceStatus2 = (String) store.get(KeychainManagerItemField.InvoiceStatus2, keychainNamespace);
		invoiceStatus = (String)store.get(KeychainManagerItemField.ReceiptType, keychainNamespace);
        zipCode = (String) store.get(KeychainManagerItemField.ReceiptPostcode, keychainNamespace);
        city = (String) store.get(KeychainManagerItemField.ReceiptCity, keychainNamespace);
        country = (String) store.get(KeychainManagerItemField.ReceiptCountry, keychainNamespace);
        address = (String) store.get(KeychainManagerItemField.ReceiptAddress, keychainNamespace);
        companyTitle = (String) store.get(KeychainManagerItemField.ReceiptTitle, keychainNamespace);
        companyNumber = (String) store.get(KeychainManagerItemField.ReceiptCompanyNumber, keychainNamespace);
        
		vehicleStatus = (String) store.get(KeychainManagerItemField.ReceiptVehicleStatus, keychainNamespace);
        donateCode = (String) store.get(KeychainManagerItemField.ReceiptDonateCode, keychainNamespace);
		vehicleCode = (String) store.get(KeychainManagerItemField.ReceiptVehicleCode, keychainNamespace);
		
		// An absent or empty value becomes "" here, and updateVehicleSection later maps that
		// unknown value to "11".
		vehicleStatus = vehicleStatus == null || vehicleStatus.equals("") ? "" : vehicleStatus;
        donateCode = donateCode == null || donateCode.equals("") ? "510" : donateCode;
        vehicleCode = vehicleCode == null ? "" : vehicleCode;
		
        // For modes 1 and 4, null, "1" and "11" all collapse to "0". updateInvoiceStatusSection
        // then turns "0" into "14", because it matches neither the "3"/"13" nor the "2"/"12"
        // branch.
        if (invoiceStatus1 == null || invoiceStatus1.equals("1") || invoiceStatus1.equals("11")) invoiceStatus1 = "0";
        // Default when nothing is saved: "88" for mode 3, "87" for mode 5 and "91" otherwise. Each
        // is the single or non-mailed option of its mode.
        if (invoiceStatus2 == null) invoiceStatus2 = 3 == invoiceType ? "88" : (5 == invoiceType ? "87" : "91");
        if (invoiceStatus == null) invoiceStatus = "0";
        if (invoiceStatus.equals("11")) invoiceStatus = "0";
        if (zipCode == null) zipCode = "";
        if (address == null) address = "";
        if (companyTitle == null) companyTitle = "";
        if (companyNumber == null) companyNumber = "";

        // Modes 1 and 4, and any unlisted mode, use the status saved under InvoiceStatus1. Modes 2
        // and 5 accept only their own pair of codes, so a code saved by another mode is replaced
        // with the non-mailed default. For example, mode 5 reading "91" gets "87" and
        // travelStatusIndex 0.
        if (1 == invoiceType || 4 == invoiceType)
		{
			invoiceStatus = invoiceStatus1;
		}
		else if (2 == invoiceType)
		{
			invoiceStatus = invoiceStatus2;
			// 發票收據狀態必須為 [91, 90] 其中一個選項
			if (!invoiceStatus.equals("91") && !invoiceStatus.equals("90")) invoiceStatus = "91";
			// The chooser index is derived from the saved value, so a saved "90" reopens with the
			// mailed option selected.
			travelStatusIndex = invoiceStatus2.equalsIgnoreCase("90") ? 1 : 0;
		}
		else if (3 == invoiceType)
		{
			invoiceStatus = "88";
			travelStatusIndex = 0;
		}
		else if (5 == invoiceType)
		{
			invoiceStatus = invoiceStatus2;
			// 發票收據狀態必須為 [86, 87] 其中一個選項
			if (!invoiceStatus.equals("86") && !invoiceStatus.equals("87")) invoiceStatus = "87";
			travelStatusIndex = invoiceStatus2.equalsIgnoreCase("86") ? 1 : 0;
		}
		else
		{
			invoiceStatus = invoiceStatus1;
		}
		
        // updateInvoiceStatusSection runs first because it normalizes invoiceStatus and
        // vehicleStatus, which updateVehicleCodeText and updateDonateCodeText read.
        // updateDonateCodeText changes nothing unless the status ended up as "14".
        this.updateInvoiceStatusSection();
        this.updateZipCodeText();
        this.updateAddressText();
        this.updateTitleText();
        this.updateCompanyIdText();
        this.updateVehicleCodeText(false);
        this.updateDonateCodeText();
		
		backButton.setOnClickListener(this);
		
		// For modes 1 and 4, the status chooser opens right away by simulating a tap on the status
		// row, which updateInvoiceStatusSection has just made visible.
		if(1 == invoiceType || 4 == invoiceType)
		{
			statusLayout.performClick();
		}

        supportIcon = (ImageView) findViewById(R.id.iv_support);
        // Opens WebviewActivity at the URL held by OnlineSupportMgr; onResume decides whether this
        // icon is shown.
        supportIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ReceiptActivity.this, WebviewActivity.class);
                intent.putExtra("Url", OnlineSupportMgr.getInstance().getUrl());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        AnalyticsTracker.pause(this, this);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        AnalyticsTracker.resume(this, this);

        // Re-evaluated on every resume, so the icon follows the support manager's current state.
        OnlineSupportMgr.getInstance().toggleOnlineSupportIcon(supportIcon);
    }

	/**
	 * The back key is consumed and routed through validateInput. The screen closes only when
	 * validation passes and a result is set; other keys keep the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK))
		{
			this.validateInput();
		}
		else
		{
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}

	/**
	 * Each failed check shows a message and returns, leaving the screen open. Codes that need a
	 * server check start verifyCode and return, and handler calls submitResult on success. Modes
	 * 0, 2, 3 and 5 are judged by mode, and any other mode by invoiceStatus "13", "14" or "12".
	 * Statuses such as mode 6's "91" go straight to submitResult.
	 */
	private void validateInput()
	{
		// Mode 0 clears the address and company fields, so they are returned empty.
		if (0 == invoiceType)
		{
			zipCode = "";
			address = "";
			companyTitle = "";
			companyNumber = "";
		}
		else if (2 == invoiceType)
		{
			// Recomputed from the chooser index with the same mapping updateInvoiceStatusSection
			// uses, so the returned code always matches the visible choice.
			invoiceStatus = (travelStatusIndex == 0) ? "91" : "90";

			// 不要寄送
			if (travelStatusIndex == 0)
			{
				// PASS
			}
			// 要寄送
			else
			{
				if (zipCode.contentEquals("")) { DialogHelper.showMessage(this, "", "請填寫郵遞區號"); return; }
				if (address.contentEquals("")) { DialogHelper.showMessage(this, "", "請填寫寄送地址"); return; }
				// Company title and uniform number must be given together or both left empty. The
				// number is checked only when present.
				if (companyTitle.contentEquals("") && !companyNumber.contentEquals("")) { DialogHelper.showMessage(this, "", "請填寫公司抬頭"); return; }
				if (companyNumber.contentEquals("") && !companyTitle.contentEquals("")) { DialogHelper.showMessage(this, "", "請填寫公司統一編號"); return; }
				if (!companyNumber.contentEquals("") && !isValidUniformNumber(companyNumber)) { DialogHelper.showMessage(this, "", "公司統一編號錯誤"); return; }
			}
		}
		else if (3 == invoiceType)
		{
			// Mode 3 always mails: the status is forced to "88" and company fields are cleared,
			// but postal code and address are required.
			invoiceStatus = "88";
			companyTitle = "";
			companyNumber = "";
			if (zipCode.contentEquals("")) { DialogHelper.showMessage(this, "", "請填寫郵遞區號"); return; }
			if (address.contentEquals("")) { DialogHelper.showMessage(this, "", "請填寫寄送地址"); return; }
		}
		else if (5 == invoiceType)
		{
			// Only the mailed choice (index 1, code "86") requires postal code and address.
			invoiceStatus = (travelStatusIndex == 1) ? "86" : "87";

			if (invoiceStatus.equals("86"))
			{
				if (zipCode.contentEquals("")) { DialogHelper.showMessage(this, "", "請填寫郵遞區號"); return; }
				if (address.contentEquals("")) { DialogHelper.showMessage(this, "", "請填寫寄送地址"); return; }
			}
		}
		else if (invoiceStatus.contentEquals("13"))
		{
			// Status "13" needs every company field and a valid uniform number. A phone barcode is
			// optional, but when present it must have at least 8 characters and is then checked by
			// the server.
			if (zipCode.contentEquals("")) { DialogHelper.showMessage(this, "", "請填寫郵遞區號"); return; }
			if (address.contentEquals("")) { DialogHelper.showMessage(this, "", "請填寫發票地址"); return; }
			if (companyTitle.contentEquals("")) { DialogHelper.showMessage(this, "", "請填寫公司抬頭"); return; }
			if (!isValidUniformNumber(companyNumber)) { DialogHelper.showMessage(this, "", "統一編號錯誤"); return; }
			
			// 手機載具
			if (!vehicleCode.equals(""))
			{
				if (vehicleCode.length() < 8)
				{
					DialogHelper.showMessage(this, "資料錯誤", "手機條碼要為長度 8 位(含)以上 / 開頭的組合");
					return;
				}
				else
				{
					verifyCode(11, vehicleCode);
					return;
				}
			}
		}
		// 捐贈
		else if (invoiceStatus.equals("14"))
		{
			// The donation code is judged by length. Under 3 characters is rejected, 3 to 7 is
			// sent to the server as type 22, and 8 or more is checked locally as a uniform number
			// and submitted without a request. The default "510" has length 3, so it is always
			// verified remotely.
			if (donateCode.length() < 8)
			{
				if (donateCode.length() < 3)
				{
					DialogHelper.showMessage(this, "", "請輸入長度為 3-7 位的愛心碼或統編");
					return;
				}
				else
				{
					verifyCode(22, donateCode);
					return;
				}
			}
			else if (!isValidUniformNumber(donateCode))
			{
				DialogHelper.showMessage(this, "", "捐贈統編錯誤");
				return;
			}
		}
		else if (invoiceStatus.equals("12"))
		{
			// Carrier kind "1" needs at least 8 characters and a server check. Kind "11" needs
			// postal code and address. Kind "2" needs exactly 16 characters and is checked only
			// locally.
			if (vehicleStatus.equals("1"))
			{
				if (vehicleCode.length() < 8)
				{
					DialogHelper.showMessage(this, "", "手機條碼要為長度 8 位(含)以上 / 開頭的組合");
					return;
				}
				else
				{
					verifyCode(11, vehicleCode);
					return;
				}
			}
			else if (vehicleStatus.equals("11"))
			{
				if (zipCode.contentEquals("")) { DialogHelper.showMessage(this, "", "請填寫郵遞區號"); return; }
				if (address.contentEquals("")) { DialogHelper.showMessage(this, "", "請填寫發票地址"); return; }
			}
			else if (vehicleStatus.equals("2")) // 自然人憑證
			{
				if (vehicleCode.length() != 16)
				{
					DialogHelper.showMessage(this, "", "自然人憑證要為長度 16 位的大寫英數字組合");
					return;
				}
			}
		}
		
		// Reached only when no branch returned early.
		this.submitResult();
	}
	
	/**
	 * Rejects a visible address shorter than 5 characters, such as "abcd". Otherwise it saves the
	 * status and finishes with RESULT_OK and every field value as extras.
	 */
	private void submitResult()
	{
		if(addressLayout.getVisibility() == View.VISIBLE && (address == null || address.length() < 5))
		{
			DialogHelper.showMessage(this, "", "請輸入正確地址");
		}
		else
		{
			// Modes 2, 3, 5 and 6 save into InvoiceStatus2 and the rest into InvoiceStatus1.
			// onCreate reads InvoiceStatus2 back for modes 2 and 5 and InvoiceStatus1 for modes 1
			// and 4.
			if (2 == invoiceType || 3 == invoiceType || 5 == invoiceType || 6 == invoiceType)
			{
				store.putItem(KeychainManagerItemField.InvoiceStatus2, invoiceStatus, keychainNamespace);
			}
			else
			{
				store.putItem(KeychainManagerItemField.InvoiceStatus1, invoiceStatus, keychainNamespace);
			}
			
			// Other fields were saved as they were edited, so only the status and carrier kind are
			// written here before the store is saved.
			store.putItem(KeychainManagerItemField.ReceiptType, invoiceStatus, keychainNamespace);
			store.putItem(KeychainManagerItemField.ReceiptVehicleStatus, vehicleStatus, keychainNamespace);
			store.save(this);
			
			// The caller receives every field under these keys, including fields whose rows were
			// hidden in the current mode.
			Bundle dataBack = new Bundle(); 
			dataBack.putString("Invoice_Status", invoiceStatus);
			dataBack.putString("Invoice_Company_ID", companyNumber);
			dataBack.putString("Invoice_Title", companyTitle);
			dataBack.putString("Invoice_Zip_Code", zipCode);
			dataBack.putString("Invoice_Address", address);
			dataBack.putString("Invoice_Donate_Code", donateCode);
			dataBack.putString("Invoice_Vehicle_Code", vehicleCode);
			dataBack.putString("Invoice_Vehicle_Status", vehicleStatus);
			Intent result = new Intent();
			result.putExtras(dataBack);
			setResult(Activity.RESULT_OK, result);
			finish();
		}
	}
	
	/**
	 * Shows the address, or when empty a placeholder: a mailing-address prompt for modes 2, 3 and
	 * 5, and an invoice-address prompt otherwise.
	 */
	private void updateAddressText()
	{
		if (address != null && address.length() > 0)
		{
			addressText.setText(address);
		}
		else
		{
			addressText.setText(2 == invoiceType || 3 == invoiceType || 5 == invoiceType ? "請輸入寄送地址" : "請輸入發票地址");
		}
	}
	
	/**
	 * Acts only when the status is "14". The default "510" is shown as the first donateDescription
	 * entry with the donation hint visible; any other code is shown as typed, with the hint
	 * hidden.
	 */
	private void updateDonateCodeText()
	{
		if (invoiceStatus.equals("14"))
		{
			if (donateCode.equals("510"))
			{
				donateCodeText.setText(getResources().getStringArray(R.array.donateDescription)[0]);
				donateHintText.setVisibility(View.VISIBLE);
			}
			else
			{
				donateCodeText.setText(donateCode);
				donateHintText.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * Shows or clears the carrier code for kinds "1" and "2"; other kinds leave the text as it is.
	 * isEdited is true only from onDialogResult, and then an invalid code also raises an error
	 * dialog.
	 */
	private void updateVehicleCodeText(boolean isEdited)
	{
		if (vehicleStatus.equals("1"))
		{
			if (vehicleCode == null || vehicleCode.length() < 8)
			{
				vehicleCodeText.setText("請輸入手機條碼為長度 8 位(含)以上 / 開頭的組合");
				
				// A short code is cleared unless the status is "3" or "13" with nothing typed. So
				// under "13" an empty optional barcode is left alone, while a short typed one is
				// cleared.
				if ((!invoiceStatus.equals("3") && !invoiceStatus.equals("13")) || !TextUtils.isEmpty(vehicleCode))
				{
					vehicleCode = "";
					if (isEdited) 
					{
						DialogHelper.showMessage(this, "資料錯誤", "手機條碼要為長度 8 位(含)以上 / 開頭的組合");
					}
				}
			}
			else
			{
				vehicleCodeText.setText(vehicleCode.toUpperCase());
			}
		}
		else if (vehicleStatus.equals("2"))
		{
			// Certificate codes must be exactly 16 characters. Anything else, such as a 15- or
			// 17-character code, is cleared.
			if (vehicleCode == null || vehicleCode.length() != 16)
			{
				vehicleCode = "";
				vehicleCodeText.setText("請輸入自然人憑證為長度 16 位的大寫英數字組合");
				
				if (isEdited) 
				{
					DialogHelper.showMessage(this, "資料錯誤", "自然人憑證要為長度 16 位的大寫英數字組合");
				}
			}
			else
			{
				vehicleCodeText.setText(vehicleCode.toUpperCase());
			}
		}
	}
	
	/**
	 * When empty, shows a placeholder. In mode 2 it says the number becomes required once a title
	 * is filled in, which validateInput enforces.
	 */
	private void updateCompanyIdText()
	{
		if (companyNumber != null && companyNumber.length() > 0) 
		{
			companyIdText.setText(companyNumber);
		}
		else
		{
			companyIdText.setText(2 == invoiceType ? "若填寫公司抬頭則此欄必填" : "請輸入統一編號");
		}
	}
	
	/**
	 * Rebuilds the carrier view from nothing. It hides every row, shows the status and carrier
	 * rows, then adds the rows for the chosen kind by its position in vehicleStatusValues.
	 */
	private void updateVehicleSection()
	{
		hideAllSections();
        statusLayout.setVisibility(View.VISIBLE);
        vehiclesLayout.setVisibility(View.VISIBLE);
		
		// An unknown value, including the "" set in onCreate, becomes "11" at position 0, which
		// shows the postal rows.
		int index = vehicleStatusValues.indexOf(vehicleStatus);
		
		if (index == -1)
		{
			vehicleStatus = "11";
			index = 0;
		}
		
		// Position 0 shows postal code and address. Positions 1 and 2 show the code row with their
		// own label, and updateVehicleCodeText checks the current code against that kind.
		switch (index)
		{
			case 0: zipCodeLayout.setVisibility(View.VISIBLE); addressLayout.setVisibility(View.VISIBLE); addressDescriptionText.setVisibility(View.VISIBLE); break;
			case 1: vehicleCodeLayout.setVisibility(View.VISIBLE); vehicleCodeLabel.setText("手機條碼"); this.updateVehicleCodeText(false); break;
			case 2: vehicleCodeLayout.setVisibility(View.VISIBLE); vehicleCodeLabel.setText("憑證"); this.updateVehicleCodeText(false); break;
		}
		
		// vehicleDescriptions must have at least as many entries as vehicleStatusValues.
		vehiclesText.setText(vehicleDescriptions[index]);
	}
	
	/**
	 * Shows only the rows the mode and status need, starting from hideAllSections. It also
	 * rewrites invoiceStatus to that mode's normalized code, and callers rely on this before they
	 * read invoiceStatus.
	 */
	private void updateInvoiceStatusSection()
	{
		hideAllSections();
		
		// Modes 1 and 4 collapse status codes: "3" and "13" become "13", "2" and "12" become "12",
		// and anything else becomes "14".
		if (1 == invoiceType || 4 == invoiceType)
		{
			statusLayout.setVisibility(View.VISIBLE);
			
			// Company invoice: each time this branch runs, the carrier kind is reset to "1" and
			// its code cleared.
			if (invoiceStatus.equals("3") || invoiceStatus.equals("13"))
			{
				zipCodeLayout.setVisibility(View.VISIBLE);
				addressLayout.setVisibility(View.VISIBLE);
				companyIdLayout.setVisibility(View.VISIBLE);
				companyIdDescriptionText.setVisibility(View.VISIBLE);
				titleLayout.setVisibility(View.VISIBLE);

				if(vehicleStatus.equals("2"))
		        {
		        	vehicleCode = "";	
		        }
		        vehicleStatus = "1";
	        	vehicleCode = "";
	        	this.updateVehicleCodeText(false);
				invoiceStatus = "13";
			}
			else if (invoiceStatus.contentEquals("2") || invoiceStatus.contentEquals("12"))
			{
				// invoiceStatus is set to "12" only after updateVehicleSection. The
				// updateVehicleCodeText call inside it therefore sees "2" or "12", never "3" or
				// "13", and clears a short code.
				vehiclesLayout.setVisibility(View.VISIBLE);
                this.updateVehicleSection();
				invoiceStatus = "12";
			}
			else
			{
				donateCodeLayout.setVisibility(View.VISIBLE);
				invoiceStatus = "14";
				this.updateDonateCodeText();
			}

			// The normalized status must appear in invoiceStatusValues, because its position
			// indexes invoiceStatusDescriptions.
			String invoice_status = invoiceStatus;
			int index = invoiceStatusValues.indexOf(invoice_status);
			statusText.setText(invoiceStatusDescriptions[index]);
		}
		// Electronic
		else if (5 == invoiceType)
		{
            travelStatusLayout.setVisibility(View.VISIBLE);

            postAddressLabel.setText("寄送地址");

            footerLayout.setVisibility(View.VISIBLE);

            // Index 1 means mailed: code "86" with the postal rows. Otherwise the code is "87" and
            // the mailing label is blanked. The footer shows a different message in each case.
            if (travelStatusIndex == 1)
            {
            	zipCodeLayout.setVisibility(View.VISIBLE);
                addressLayout.setVisibility(View.VISIBLE);
                invoiceStatus = "86";
                footerText.setText(R.string.receipt_msg1);
            }
            else
            {
                invoiceStatus = "87";
                postAddressLabel.setText("");
                footerText.setText(R.string.receipt_msg2);
            }
            
            travelStatusText.setText(travelStatusOptions[travelStatusIndex]);
		}
		// Paper
		else if (3 == invoiceType)
		{
            // Mode 3 has a single option, so the index is pinned to 0 and the postal rows are
            // always shown.
            travelStatusLayout.setVisibility(View.VISIBLE);

            postAddressLabel.setText("寄送地址");

            zipCodeLayout.setVisibility(View.VISIBLE);
            addressLayout.setVisibility(View.VISIBLE);
            invoiceStatus = "88";
            travelStatusIndex = 0;

            travelStatusText.setText(travelStatusOptions[travelStatusIndex]);
		}
		// Membership
        else if (2 == invoiceType)
        {
            // Mode 2: the mailed choice ("90") shows postal and company rows, and the other choice
            // ("91") shows only the footer.
            travelStatusLayout.setVisibility(View.VISIBLE);

            postAddressLabel.setText("寄送地址");

            // 要寄送
            if (travelStatusIndex == 1)
            {
            	zipCodeLayout.setVisibility(View.VISIBLE);
                addressLayout.setVisibility(View.VISIBLE);
                companyIdLayout.setVisibility(View.VISIBLE);
                companyIdDescriptionText.setVisibility(View.VISIBLE);
                titleLayout.setVisibility(View.VISIBLE);
                invoiceStatus = "90";
            }
            // 不要寄送
            else
            {
            	footerLayout.setVisibility(View.VISIBLE);
                invoiceStatus = "91";
            }

            travelStatusText.setText(travelStatusOptions[travelStatusIndex]);
        }
        else if (6 == invoiceType)
        {
            // Mode 6 shows no input rows, only a fixed footer text, and always ends with status
            // "91".
            invoiceStatus = "91";
            travelStatusIndex = 0;
            footerLayout.setVisibility(View.VISIBLE);
            footerText.setText("不需開立任何收據或發票");
            donateHintText.setVisibility(View.GONE);
        }
        else if (!invoiceStatus.contentEquals("1") && !invoiceStatus.contentEquals("2"))
        {
            // Remaining modes are driven by invoiceStatus. "3" shows postal and company rows; a
            // status other than "1", "2" or "3" shows only the donation hint; "1" or "2" show the
            // postal rows.
            if (invoiceStatus.contentEquals("3"))
            {
                addressLayout.setVisibility(View.VISIBLE);
                zipCodeLayout.setVisibility(View.VISIBLE);
                companyIdLayout.setVisibility(View.VISIBLE);
                companyIdDescriptionText.setVisibility(View.VISIBLE);
                titleLayout.setVisibility(View.VISIBLE);
            }
            else
            {
                donateHintText.setVisibility(View.VISIBLE);
            }
        }
        else
        {
            addressLayout.setVisibility(View.VISIBLE);
            zipCodeLayout.setVisibility(View.VISIBLE);
        }
	}
	
	/**
	 * The title placeholder marks the field optional for modes 2, 3 and 5 and asks for it
	 * otherwise. validateInput clears the title in mode 3 anyway.
	 */
	private void updateTitleText()
	{
		if (companyTitle != null && companyTitle.length() > 0) 
		{
			titleText.setText(companyTitle);
		}
		else
		{
			titleText.setText(2 == invoiceType || 3 == invoiceType || 5 == invoiceType ? "非必填" : "請輸入公司抬頭");
		}
	}
	
	/**
	 * Shows the postal code with its city and district names. When city is empty, both names are
	 * looked up from the postal code through PostalRegistry's "postal_name" and "city_id" entries.
	 */
	private void updateZipCodeText()
	{
		if (zipCode != null && zipCode.length() > 0)
		{
            if(TextUtils.isEmpty(city)){
                String cityId;
                HashMap<String, String> areaInfo = PostalRegistry.getInstance(getApplicationContext()).getPostalInfo(getApplicationContext(),zipCode);
                country = areaInfo.get("postal_name");
                cityId = areaInfo.get("city_id");
                city = PostalRegistry.getInstance(getApplicationContext()).getCityName(getApplicationContext(), cityId);
            }
            // Only the postal code is followed by a space: code "100", city "A" and district "B"
            // display as "100 AB".
            zipCodeText.setText(zipCode + " " + city +country);
		}
		else
		{
			zipCodeText.setText("請輸入郵遞區號");
		}
	}

	/**
	 * Handles FormDialogBuilder results by the form's type id: 1 postal code, 2 address, 3 title,
	 * 4 company number, 5 donation code, 6 carrier code. Only the positive button changes and
	 * saves a field; any other button just dismisses.
	 */
	@Override
	public final void onDialogResult(DialogInterface dialog, int type, int which, ArrayList<String> values) {

		switch (type)
		{
			case 2:
			{
				switch (which)
				{
					case DialogInterface.BUTTON_POSITIVE:
					{
						address = values.get(0);
						updateAddressText();
						store.putItem(KeychainManagerItemField.ReceiptAddress, address, keychainNamespace);
						store.save(this);
					}
					break;
				}
			}
			break;
			case 4:
			{
				switch (which)
				{
					case DialogInterface.BUTTON_POSITIVE:
					{
						companyNumber = values.get(0);
						updateCompanyIdText();
						store.putItem(KeychainManagerItemField.ReceiptCompanyNumber, companyNumber, keychainNamespace);
						store.save(this);
					}
					break;
				}
			}
			break;
			case 3:
			{
				switch (which)
				{
					case DialogInterface.BUTTON_POSITIVE:
					{
						companyTitle = values.get(0);
						updateTitleText();
						store.putItem(KeychainManagerItemField.ReceiptTitle, companyTitle, keychainNamespace);
						store.save(this);
					}
					break;
				}
			}
			break;
			case 5:
			{
				switch (which)
				{
					case DialogInterface.BUTTON_POSITIVE:
					{
						// An empty answer restores the default "510", so donateCode is not left
						// empty here.
						donateCode = values.get(0);
						if(donateCode.equals("")){
							donateCode="510";
						}
						updateDonateCodeText();
						store.putItem(KeychainManagerItemField.ReceiptDonateCode, donateCode, keychainNamespace);
						store.save(this);
					}
					break;
				}
			}
			break;
			case 6:
			{
				switch (which)
				{
					case DialogInterface.BUTTON_POSITIVE:
					{
						// Uppercased before checking. updateVehicleCodeText may clear an invalid
						// code, and because putItem runs afterwards, the cleared "" is what gets
						// saved.
						vehicleCode = values.get(0).toUpperCase();
						updateVehicleCodeText(true);
						store.putItem(KeychainManagerItemField.ReceiptVehicleCode, vehicleCode, keychainNamespace);
						store.save(this);
					}
					break;
				}
			}
			break;
			case 1:
			{
				switch (which)
				{
					case DialogInterface.BUTTON_POSITIVE:
					{
						zipCode = values.get(0);
						updateZipCodeText();
						store.putItem(KeychainManagerItemField.ReceiptPostcode, zipCode, keychainNamespace);
						store.save(this);
					}
					break;
				}
			}
			break;
		}
		// Runs for every type and button, including combinations the switch ignores.
		dialog.dismiss();
	}

	/**
	 * Dispatches by view id. Most branches open a dialog through the shared dialog field;
	 * selections update fields, save them to the store and redraw through the update methods.
	 */
	@Override
	public void onClick(View v)
	{
		
		if (v.getId() == R.id.receipt_rl_status)
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			LayoutInflater inflater = LayoutInflater.from(this);
			
		    View view = inflater.inflate(R.layout.dialog_title, null);
		    TextView title = (TextView)view.findViewById(R.id.dialog_title_text);
		    title.setText("發票索取");
			builder.setCustomTitle(view);

            // Status "1" is shown with "2" selected. A status missing from the list gives -1,
            // which preselects nothing.
            String status = invoiceStatus.contentEquals("1") ? "2" : invoiceStatus;
            int index = invoiceStatusValues.indexOf(status);
            
			builder.setSingleChoiceItems(invoiceStatusDescriptions, index, new DialogInterface.OnClickListener() {
			    @Override
			    public void onClick(DialogInterface dialog, int _index) {
			    	// The picked list value is stored as is, then updateInvoiceStatusSection
			    	// collapses it to the mode's normalized code.
			    	invoiceStatus = invoiceStatusValues.get(_index);
			    	updateInvoiceStatusSection();
			    	dialog.dismiss();
                }
            });
			
			builder.setCancelable(true);
			
			// No new dialog is created while the last one is still showing, so a quick second tap
			// does not stack another.
			if (dialog == null || !dialog.isShowing())
			{
    	    	dialog = builder.create();
				dialog.show();
			}
		}
		else if (v.getId() == R.id.receipt_rl_zip_code)
		{
            final ArrayList<String> list;
            // Two-step picker: choose a city, then one of its postal names, whose postal code
            // becomes zipCode. This picker does not go through the dialog field check.
            list = (ArrayList<String>) PostalRegistry.getInstance(getApplicationContext()).getCityNames(getApplicationContext());
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.delivery_city_alertdialog_title));
            builder.setItems(list.toArray(new CharSequence[list.size()]),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int item) {
                            final String str = list.get(item);
                            String id = PostalRegistry.getInstance(getApplicationContext()).getCityId(str);

                            // Shadows the outer list; postalNames keeps a final reference for the
                            // inner listener.
                            ArrayList<String> list = (ArrayList<String>) PostalRegistry.getInstance(getApplicationContext()).getPostalNames(getApplicationContext(), id);

                            AlertDialog.Builder builder = new AlertDialog.Builder(ReceiptActivity.this);
                            builder.setTitle(getString(R.string.delivery_country_alertdialog_title));
                            final String _list[] = new String[list.size()];
                            final ArrayList<String> postalNames = list;
                            builder.setItems(list.toArray(_list), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Sets the text directly instead of calling updateZipCodeText.
                                    // It saves postal code, city and district together, so
                                    // onCreate finds a city and reuses these names without a
                                    // lookup.
                                    String postalCode = PostalRegistry.getInstance(getApplicationContext()).getPostalCode(postalNames.get(which));
                                    zipCodeText.setText(postalCode + " " + str + postalNames.get(which));
                                    zipCode = postalCode;
                                    postalCity = str;
                                    postalName = postalNames.get(which);
                                    store.putItem(KeychainManagerItemField.ReceiptPostcode, zipCode, keychainNamespace);
                                    store.putItem(KeychainManagerItemField.ReceiptCity, str, keychainNamespace);
                                    store.putItem(KeychainManagerItemField.ReceiptCountry, postalNames.get(which), keychainNamespace);
                                    store.save(ReceiptActivity.this);
                                }
                            });
                            builder.create().show();
                        }
                    });
            AlertDialog dialog = builder.create();
            dialog.show();
		}
		else if (v.getId() == R.id.receipt_rl_address)
		{
			// Type id 2 routes the answer to the address case in onDialogResult; ids 3 and 4 below
			// do the same for title and company number.
			FormDialogBuilder builder = new FormDialogBuilder(2, this, "發票地址", address, InputType.TYPE_CLASS_TEXT, -1);
			builder.setPositiveButton("確定", this);
			builder.setNegativeButton("取消", this);
			
			if (dialog == null || !dialog.isShowing())
			{
				dialog = builder.create();
    	    	dialog.show();
			}
		}
		else if (v.getId() == R.id.receipt_rl_title)
		{
			FormDialogBuilder builder = new FormDialogBuilder(3, this, "公司抬頭", companyTitle, InputType.TYPE_CLASS_TEXT, -1);
			builder.setPositiveButton("確定", this);
			builder.setNegativeButton("取消", this);
			
			if (dialog == null || !dialog.isShowing())
			{
				dialog = builder.create();
    	    	dialog.show();
			}
		}
		else if (v.getId() == R.id.receipt_rl_company_id)
		{
			FormDialogBuilder builder = new FormDialogBuilder(4, this, "統一編號", companyNumber, InputType.TYPE_CLASS_PHONE, 8);
			builder.setPositiveButton("確定", this);
			builder.setNegativeButton("取消", this);
			
			if (dialog == null || !dialog.isShowing())
			{
				dialog = builder.create();
    	    	dialog.show();
			}
		}
		else if (v.getId() == R.id.receipt_rl_vehicle_code)
		{
			// Kind "1" opens a phone barcode form; any other kind opens the certificate form,
			// whose last argument is 16.
			FormDialogBuilder builder = vehicleStatus.equals("1")
					? new FormDialogBuilder(6, this, "手機條碼", vehicleCode, InputType.TYPE_CLASS_TEXT, -1)
					: new FormDialogBuilder(6, this, "自然人憑證", vehicleCode, InputType.TYPE_CLASS_TEXT, 16);
			
			builder.setPositiveButton("確定", this);
			builder.setNegativeButton("取消", this);
			
			if (dialog == null || !dialog.isShowing())
			{
				dialog = builder.create();
    	    	dialog.show();
			}
		}
		else if (v.getId() == R.id.my_back_btn)
		{
			// Leaves without validation or setResult, so the caller gets the default cancelled
			// result and no extras.
			finish();
		}
		else if (v.getId() == R.id.receipt_btn_back)
		{
			// Same path as the hardware back key.
			this.validateInput();
		}
		else if (v.getId() == R.id.receipt_rl_travel_status)
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			LayoutInflater inflater = LayoutInflater.from(this);
			
		    View view = inflater.inflate(R.layout.dialog_title, null);
		    TextView title = (TextView)view.findViewById(R.id.dialog_title_text);
		    title.setText("索取收據");
			builder.setCustomTitle(view);
			builder.setSingleChoiceItems(travelStatusOptions, travelStatusIndex, new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// The index is set before updateInvoiceStatusSection, which maps it to the
					// mode's status code.
					travelStatusIndex = which;
					updateInvoiceStatusSection();
					travelStatusText.setText(travelStatusOptions[which]);
					dialog.dismiss();
				}
			}).setCancelable(true);
			if (dialog == null || !dialog.isShowing())
			{
    	    	dialog = builder.create();
				dialog.show();
			}
		}
		else if (v.getId() == R.id.receipt_rl_vehicles)
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			LayoutInflater inflater = LayoutInflater.from(this);
			
		    View view = inflater.inflate(R.layout.dialog_title, null);
		    TextView title = (TextView)view.findViewById(R.id.dialog_title_text);
		    title.setText("選擇載具");
			builder.setCustomTitle(view);
			
			int index = vehicleStatusValues.indexOf(vehicleStatus);
			
			if (index == -1)
			{
				index = 0;
			}
			
            builder.setSingleChoiceItems(vehicleDescriptions, index, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int index) {
                	
                	// Picking the kind already selected changes nothing. Picking a different kind
                	// first clears and saves an empty code, so a code entered for one kind is not
                	// carried over to the other.
                	if (!vehicleStatusValues.get(index).equals(vehicleStatus))
                	{
                		vehicleCode = "";
                		store.putItem(KeychainManagerItemField.ReceiptVehicleCode, vehicleCode, keychainNamespace);
                		store.save(ReceiptActivity.this);
                		vehicleStatus = vehicleStatusValues.get(index);
                		updateVehicleSection();
                	}
                    dialog.dismiss();
                }
            }).setCancelable(true);
			if (dialog == null || !dialog.isShowing())
			{
    	    	dialog = builder.create();
				dialog.show();
			}
		}
		else if (v.getId() == R.id.receipt_rl_donate_code)
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			LayoutInflater inflater = LayoutInflater.from(this);
			
		    View view = inflater.inflate(R.layout.dialog_title, null);
		    TextView title = (TextView)view.findViewById(R.id.dialog_title_text);
		    title.setText("選擇社福團體");
			builder.setCustomTitle(view);
			
			builder.setCancelable(false);
            final String[] descriptions = getResources().getStringArray(R.array.donateDescription);
            // Nothing is preselected. Entry 0 picks the default group; any other entry asks for a
            // code by hand.
            builder.setSingleChoiceItems(descriptions, -1, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int index) {
                	if (index == 0)
                	{
                		donateCodeText.setText(descriptions[0]);
                		donateCode = "510";
                		store.putItem(KeychainManagerItemField.ReceiptDonateCode, donateCode, keychainNamespace);
    					store.save(ReceiptActivity.this);
                        updateDonateCodeText();
                    	dialog.dismiss();
                	}
                	else
                	{
                		dialog.dismiss();
        				// The default "510" appears as an empty field, so the user types a new
        				// code rather than editing it.
        				String code = donateCode.equals("510") ? "" : donateCode;
						
        				FormDialogBuilder builder = new FormDialogBuilder(5, ReceiptActivity.this, "愛心碼/統編", code, InputType.TYPE_CLASS_TEXT, 8);
						builder.setPositiveButton("確定", ReceiptActivity.this);
						builder.setNegativeButton("取消", ReceiptActivity.this);
						
						// The chooser dismissed above is the dialog held in this field, so this
						// check lets the form open.
						if (ReceiptActivity.this.dialog == null || !ReceiptActivity.this.dialog.isShowing())
						{
	            			ReceiptActivity.this.dialog = builder.create();
	            			ReceiptActivity.this.dialog.show();
						}
                	}
                }
            }).setCancelable(true);
			
			if (dialog == null || !dialog.isShowing())
			{
    	    	dialog = builder.create();
				dialog.show();
			}
		}
		
	}
	
	/**
	 * Every layout pass starts here, so a row stays visible only if the current update method
	 * turns it on again.
	 */
	private void hideAllSections()
	{
		statusLayout.setVisibility(View.GONE);
        travelStatusLayout.setVisibility(View.GONE);
        zipCodeLayout.setVisibility(View.GONE);
        donateCodeLayout.setVisibility(View.GONE);
        addressLayout.setVisibility(View.GONE);
        addressDescriptionText.setVisibility(View.GONE);
        titleLayout.setVisibility(View.GONE);
        companyIdLayout.setVisibility(View.GONE);
        companyIdDescriptionText.setVisibility(View.GONE);
        donateHintText.setVisibility(View.GONE);
        footerLayout.setVisibility(View.GONE);
        vehiclesLayout.setVisibility(View.GONE);
        vehicleCodeLayout.setVisibility(View.GONE);
	}
	
    /**
     * Shows a blocking progress dialog and sends the code to the API on a worker thread. Every
     * outcome is reported to handler as the same message kind. Type 22 queries a donation code and
     * 11 a phone barcode; any other type sends an empty type and message.
     */
    private void verifyCode(int type, String code){
        String message = "";
        String cmd = "";
		
		if (type == 22) {
			message = "社福團體代碼驗證中，請稍後...";
			cmd = "query_love";
			
			// Codes under 3 characters are rejected before any request.
			if (code.length() < 3) {
				DialogHelper.showMessage(this, "", "愛心碼錯誤");
				return;
			}
		} else if (type == 11) {
			message = "手機條碼驗證中，請稍後...";
			cmd = "query_carrier";
		}
		
        progressDialog = ProgressDialog.show(this, "", message, true);
        final HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("cmd", "android");
        params.put("version", ("galrilix-android-" + AppInfo.versionName));
        params.put("site", "mapp14");
        params.put("type", cmd);
        params.put("carrier_id", code);

        // The request runs off the main thread, and its result goes through handler because views
        // and dialogs must be touched on the main thread.
        new Thread() {
			@Override
            public void run() {
                Bundle bundle = new Bundle();
                try {
					JSONObject request = ApiClient.request(89, params, ApiRequest.HttpMethod.POST);
					// A missing key yields the string "null", which never equals "0000" and
					// therefore counts as a failure.
					String returnCode = request.optString("return_code", "null");
					String description = request.optString("description", "null");
					bundle.putString("return_code", returnCode);
					bundle.putString("description", description);
                    Message msg = new Message();
                    msg.what = Invoice_Verify_Status_OK;
                    msg.setData(bundle);
                    handler.sendMessage(msg);
                } catch (ServerReturnFailException ex) {
					// Server errors and any other exception are posted like a reply, with
					// return_code "null", so the progress dialog is still dismissed; only the
					// description differs.
					bundle.putString("return_code", "null");
					bundle.putString("description", ex.getDescription());
                    Message msg = new Message();
                    msg.what = Invoice_Verify_Status_OK;
                    msg.setData(bundle);
                    handler.sendMessage(msg);
                    ex.printStackTrace();
                }catch (Exception e) {
					bundle.putString("return_code", "null");
					bundle.putString("description", "驗證失敗, 請確認網路狀況，再重新試一次，謝謝。");
                    Message msg = new Message();
                    msg.what = Invoice_Verify_Status_OK;
                    msg.setData(bundle);
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        }.start();
    }
    
    /**
     * Message code shared by all three outcomes of verifyCode.
     */
    private static final int Invoice_Verify_Status_OK = 4;

    /**
     * Created as a field while the activity is constructed on the main thread, so handleMessage
     * runs there and may update views.
     */
    private Handler handler = new Handler()
    {
		@Override
        public final void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            switch (msg.what)
            {
                case Invoice_Verify_Status_OK:
                {
                    progressDialog.dismiss();
                    Bundle bundle = msg.getData();
                    String returnCode = "";
                    if (bundle.containsKey("return_code")) {
                        returnCode = bundle.getString("return_code");
                    }

                    String description = "";
                    if (bundle.containsKey("description"))
                    {
                        description = bundle.getString("description");
                    }
					
                    // Only "0000" submits. Any other code clears vehicleCode, redraws the code
                    // row, and shows the server's description or the fallback text.
                    if (returnCode.equals("0000"))
                    {
						submitResult();
                    }
                    else
                    {
						vehicleCode = "";
						updateVehicleCodeText(false);
						DialogHelper.showMessage(ReceiptActivity.this, "", description);
                    }
                }
                break;
            }
        }
    };
    
    // Helper
    public static final Pattern carrierCodePattern = Pattern.compile("^[0-9]{8}$");
    
    /**
     * Checks an eight-digit uniform number. carrierCodePattern requires exactly eight ASCII
     * digits, then the weighted digit sum must end in 0. Worked example: "04595257" gives
     * 0+8+5+(1+8)+5+4+(2+0)+7 = 40, so it is valid.
     */
    public static boolean isValidUniformNumber(String id)
    {
        if (carrierCodePattern.matcher(id).matches())
        {
            int sumValue = 0;
            boolean mixCheck = false;
            for (int i = 0; i < 8; i++)
            {
                // each digit times its weight from "12121241"; tens and ones of the product are summed
                int caseString = ((int) id.charAt(i) - '0')
                        * ("12121241".charAt(i) - '0');
                int tens = caseString / 10;
                int ones = caseString % 10;
                sumValue = sumValue + tens + ones;
                // A 7 in the seventh place gives 7×4 = 28, counted once as 2+8 = 10. For such
                // numbers a sum one short of a multiple of 10 is also accepted: "00000079" sums to
                // 19 and passes, while "00000009" sums to 9 and fails.
                if (i == 6 && id.charAt(i) == '7')
                {
                    mixCheck = true;
                }
            }
 
            if (!mixCheck) return sumValue % 10 == 0;
            return sumValue % 10 == 0 || (sumValue + 1) % 10 == 0;
        }
        else
        {
            return false;
        }
    }
	
}
