/*
 * Shows a single-use payment QR code, with an optional second barcode, built from a ticket taken
 * from the session's ticket queue. The screen is reached only after the card is bound and any set
 * password is checked. onResume, and later onActivityResult, decide whether to launch card binding
 * or password entry, or to post MSG_START_TASK to PaymentHandler. The handler starts QrCodeTask,
 * whose background fetchTicket pops or refills tickets through ApiClient and builds qrGenerator.
 * onPostExecute then posts MSG_SHOW_ERROR_VIEW or MSG_UPDATE_QR_CODE, and the handler paints the
 * codes and raises screen brightness. A store-report dialog sends feedback through
 * SubmitFeedbackTask, which answers through onFeedbackSubmitted or onSubmitError.
 */
package com.galrilix.card.payment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galrilix.card.AppSession;
import com.galrilix.card.MainActivity;
import com.galrilix.card.R;
import com.galrilix.card.app.GalrilixCardActivity;
import com.galrilix.card.config.AppConfig;
import com.galrilix.card.exception.ApiException;
import com.galrilix.card.model.UserSession;
import com.galrilix.card.network.ApiClient;
import com.galrilix.card.network.RequestMethods;
import com.galrilix.card.network.SubmitFeedbackTask;
import com.galrilix.card.setting.CardInfoActivity;
import com.galrilix.card.setting.PasswordActivity;
import com.galrilix.card.ui.DialogHelper;
import com.galrilix.card.util.AppPreferences;
import com.galrilix.card.util.AppUtils;
import com.galrilix.card.util.Logger;
import com.galrilix.card.util.account.AccountHelper;
import com.galrilix.card.util.account.KeychainManager;
import com.google.android.gms.analytics.HitBuilders;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedList;

import org.json.JSONObject;

public class PaymentActivity extends GalrilixCardActivity implements SubmitFeedbackTask.FeedbackCallback {
    /**
     * Request codes for startActivityForResult, matched in onActivityResult; REQ_PASSWORD_VERIFY
     * is also passed to the password screen as its "request_code" extra.
     */
    private static final int REQ_BIND_CARD = 4;
    private static final int REQ_PASSWORD_VERIFY = 13;

    /**
     * Message codes handled by PaymentHandler.handleMessage; starting the task, showing the error
     * view and painting the code all go through the handler.
     */
    private static final int MSG_START_TASK = 801;
    private static final int MSG_SHOW_ERROR_VIEW = 802;
    private static final int MSG_UPDATE_QR_CODE = 803;

	/**
	 * Created in onSetupComplete only while the skip preference is 0, otherwise null; it is shown
	 * by the handler after a code is painted, not when created.
	 */
	private AlertDialog descriptionDialog;
    private CheckBox skipDescriptionBox;

    private LinearLayout qrcodeLayout;
    private ImageView qrcodeImage;
    private TextView qrcodeText;

    private TextView cardLevelText;
    private Button retryButton;

    /**
     * Pixel size read from a dimension resource and handed to the generator as the code size.
     */
    private int qrcodeDimension;
    /**
     * Null until the first start; onResume and a matching password start a task only while this is
     * null, so a later resume does not fetch again, while the retry button starts one regardless.
     */
    private QrCodeTask qrTask;
    /**
     * Written on the background thread in fetchTicket and read on the main thread by the handler.
     * MSG_UPDATE_QR_CODE is sent only when fetchTicket returned null, which happens only after
     * this run has built the generator.
     */
    private QrCodeGenerator qrGenerator;

    /**
     * Brightness before this screen changed it, restored in onDestroy.
     */
    private float originalBrightness;
    /**
     * Registered in onStart and unregistered in onStop, so label refreshes arrive only while the
     * activity is visible.
     */
    private BroadcastReceiver userInfoReceiver;

    private PaymentHandler paymentHandler;
    private LinearLayout barcodeLayout;//FamilyMart
    private LinearLayout errorLayout;

    private TextView barcodeText;
    private ImageView barcodeImage;

    private KeychainManager keychainManager;
    private AccountHelper accountStore;
    /**
     * Prefills the feedback dialog's email field; it becomes "" when the user stops remembering
     * the email, and the trimmed input when they submit with remembering on.
     */
    String savedEmail = "";

    private TextView reportStoreText;
    AlertDialog feedbackDialog;
    EditText emailInput;
    CheckBox rememberEmailBox;
    EditText feedbackInput;
    EditText dateInput;
    EditText storeNameInput;
    /**
     * Kept across openings of the feedback dialog so a reopened dialog is prefilled; cleared only
     * after a successful submission.
     */
    String feedbackText;
    String storeNameText;
    ProgressDialog progressDialog;
    SubmitFeedbackTask ticketTask;
    /**
     * Date chosen in the picker; reset to today each time the feedback dialog opens.
     */
    int pickedYear, pickedMonth, pickedDay;

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Keeps the display awake while the code is on screen for scanning.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        paymentHandler = new PaymentHandler(this);

        // Email lookup order: stored preference, then AccountHelper, then the keychain. The
        // fallback runs only when the preference is absent (null default); a stored "" from
        // un-remembering stops it here.
        savedEmail = AppPreferences.CardStatsStore.getString("email", null);
        if (savedEmail == null) {
            accountStore = new AccountHelper(this);
            savedEmail = accountStore.getSavedEmail();
            if (TextUtils.isEmpty(savedEmail)) {
                // init is called before getInstance.
                KeychainManager.init(this);
                keychainManager = KeychainManager.getInstance(this);
                savedEmail = (String) keychainManager.get(KeychainManager.KeychainKey.Account, "KeychainManagerGeneralNamespace");
            }
        }

        final WindowManager.LayoutParams attributes = window.getAttributes();
        // Captured before the handler raises brightness to 1.0, so onDestroy can put it back.
        originalBrightness = attributes.screenBrightness;

        // Inflates the layout and finds the views; this must come before anything that touches
        // views, such as the receiver's updateCardLevel.
        onSetupComplete();

        AppSession.getInstance().getTracker(AppSession.TrackerName.APP_TRACKER)
                .send(new HitBuilders.AppViewBuilder().build());

        // Refreshes the name and points label whenever the update-complete broadcast arrives.
        userInfoReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                updateCardLevel();
            }
        };

        // Asks the update service to refresh user info; its completion action is the one the
        // receiver listens for.
        Intent updateUserInfoIntent = new Intent("com.lanranix.galrilix.network.UpdateService.ACTION_UPDATE_USER_INFO");
        sendBroadcast(updateUserInfoIntent);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Without a card number, card binding is launched only when setup is not yet marked done,
        // and otherwise the screen closes. With a password set, password entry is launched once in
        // the same way. Otherwise the task starts if none exists yet. Example: after binding
        // returns RESULT_OK, onActivityResult does nothing and this method runs again. With a card
        // now present and no password, it posts MSG_START_TASK.
        if (TextUtils.isEmpty(UserSession.getInstance().getCardNumber())) {
            if (!isSetupDone()) {
                markSetupDone();

                Intent intent = new Intent(PaymentActivity.this, CardInfoActivity.class);
                startActivityForResult(intent, REQ_BIND_CARD);
            } else {
                finish();
            }
        } else if (!TextUtils.isEmpty(UserSession.getInstance().getPassword())) {
            if (!isSetupDone()) {
                markSetupDone();

                Intent intent = new Intent(PaymentActivity.this, PasswordActivity.class);
                intent.putExtra("request_code", REQ_PASSWORD_VERIFY);
                startActivityForResult(intent, REQ_PASSWORD_VERIFY);
            }
        } else if (qrTask == null) {
            paymentHandler.sendEmptyMessage(MSG_START_TASK);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        IntentFilter filter = new IntentFilter("com.lanranix.galrilix.network.UpdateService.ACTION_UPDATE_USER_INFO_COMPLETE");
        registerReceiver(userInfoReceiver, filter);
    }

    @Override
    protected void onStop() {
        // Unregistered before super.onStop, pairing with the registration in onStart.
        unregisterReceiver(userInfoReceiver);

        super.onStop();
    }

    @Override
    protected void onDestroy() {
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Puts back the brightness captured in onCreate, undoing the 1.0 set when the code was
        // painted.
        attributes.screenBrightness = originalBrightness;
        window.setAttributes(attributes);

        // Cancels any unfinished code or feedback task; cancel(true) may interrupt the background
        // thread.
        if (qrTask != null && qrTask.getStatus() != AsyncTask.Status.FINISHED) {
            qrTask.cancel(true);
        }

        if (ticketTask != null && ticketTask.getStatus() != AsyncTask.Status.FINISHED) {
            ticketTask.cancel(true);
        }

        // Requests another user-info refresh as the screen closes.
        Intent updateUserInfoIntent = new Intent("com.lanranix.galrilix.network.UpdateService.ACTION_UPDATE_USER_INFO");
        sendBroadcast(updateUserInfoIntent);

        super.onDestroy();
    }

    @SuppressLint("InflateParams")
	@Override
	protected final void onSetupComplete() {
		setContentView(R.layout.gomajicard_activity_payment);

        qrcodeLayout= (LinearLayout) findViewById(R.id.ll_qrcode);
        errorLayout = (LinearLayout)findViewById(R.id.ll_error);
        qrcodeImage = (ImageView) findViewById(R.id.iv_payment_qrcode);
        qrcodeText = (TextView) findViewById(R.id.tv_payment_qrcode);

        barcodeLayout = (LinearLayout)findViewById(R.id.ll_familymart_barcode);
        barcodeImage = (ImageView)findViewById(R.id.iv_payment_barcode);
        barcodeText = (TextView)findViewById(R.id.tv_payment_barcode);

        reportStoreText = (TextView)findViewById(R.id.tv_report_store);
        // The report-store link appears only when the "report_store_message" preference is
        // non-empty; the text is parsed as HTML.
        String reportMessage = AppPreferences.AppPrefs.getString("report_store_message", "");

        if (!TextUtils.isEmpty(reportMessage)) {
            reportStoreText.setText(Html.fromHtml(reportMessage));
            reportStoreText.setVisibility(View.VISIBLE);

            reportStoreText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each click inflates a fresh dialog layout and reassigns the input fields, so
                    // the fields always refer to the dialog last opened.
                    LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.gomajicard_dialog_feedback_payment_refused, null);
                    emailInput = (EditText) layout.findViewById(R.id.edt_email);

                    if (!TextUtils.isEmpty(savedEmail)) {
                        emailInput.setText(savedEmail);
                    }

                    rememberEmailBox = (CheckBox) layout.findViewById(R.id.ckb_remember_email);
                    rememberEmailBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            // Unchecking asks for confirmation. OK stores "" as the email, which
                            // also stops the onCreate fallback on later launches. Cancel re-checks
                            // the box, and that fires this listener with isChecked true, so no new
                            // dialog opens.
                            if (!isChecked) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(PaymentActivity.this);
                                builder.setCancelable(false);
                                builder.setMessage(R.string.gomajicard_confirm_cancel_remember_email);
                                builder.setPositiveButton(R.string.gomajicard_btn_ok, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        AppPreferences.CardStatsStore.putString("email", "");
                                        savedEmail = "";

                                        dialog.dismiss();
                                    }
                                });

                                builder.setNegativeButton(R.string.gomajicard_btn_cancel, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        rememberEmailBox.setChecked(true);
                                        dialog.dismiss();
                                    }
                                });

                                AlertDialog d = builder.create();
                                d.show();
                            }
                        }
                    });

                    feedbackInput = (EditText) layout.findViewById(R.id.edt_feedback);
                    if (!TextUtils.isEmpty(feedbackText)) {
                        feedbackInput.setText(feedbackText);
                    }

                    // Defaults the picker to today; Calendar.MONTH is zero-based, as is the month
                    // the picker returns.
                    Calendar cal = Calendar.getInstance();
                    pickedYear = cal.get(Calendar.YEAR);
                    pickedMonth = cal.get(Calendar.MONTH);
                    pickedDay = cal.get(Calendar.DAY_OF_MONTH);

                    dateInput = (EditText) layout.findViewById(R.id.edt_date);
                    // Not focusable, so a tap opens the date picker instead of the keyboard.
                    dateInput.setFocusable(false);
                    dateInput.setOnClickListener(new View.OnClickListener() {
                        @SuppressLint("InlinedApi")
						@Override
                        public void onClick(View v) {
                            // A theme of 0 leaves the dialog on the context's default theme below
                            // Lollipop.
                            int lContextTheme = 0;

                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                lContextTheme = android.R.style.Theme_Material_Light_Dialog_MinWidth;
                            }

                            DatePickerDialog datePicker = new DatePickerDialog(PaymentActivity.this, lContextTheme, new DatePickerDialog.OnDateSetListener() {
                                @Override
                                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                                    pickedYear = year;
                                    pickedMonth = month;
                                    pickedDay = dayOfMonth;
                                    // Month index is shifted by one for display: index 0 with day
                                    // 5 is written as "-01-05".
                                    dateInput.setText(String.format("%04d-%02d-%02d", pickedYear, pickedMonth + 1, pickedDay));
                                }
                            }, pickedYear, pickedMonth, pickedDay);

                            datePicker.show();
                        }
                    });

                    storeNameInput = (EditText) layout.findViewById(R.id.edt_feedback_store_name);
                    if (!TextUtils.isEmpty(storeNameText)) {
                        storeNameInput.setText(storeNameText);
                    }

                    AlertDialog.Builder builder = new AlertDialog.Builder(PaymentActivity.this);
                    builder.setTitle(getString(R.string.gomajicard_feedback_payment_refused_title));
                    builder.setCancelable(false);
                    builder.setView(layout);

                    builder.setNegativeButton(R.string.gomajicard_btn_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

                    builder.setPositiveButton(R.string.gomajicard_btn_submit, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The email is remembered only at submit time and only while the box
                            // is checked; it is trimmed before storing.
                            if (rememberEmailBox.isChecked()) {
                                AppPreferences.CardStatsStore.putString("email", emailInput.getText().toString().trim());
                                savedEmail = emailInput.getText().toString().trim();
                            }

                            feedbackText = feedbackInput.getText().toString().trim();
                            storeNameText = storeNameInput.getText().toString().trim();

                            // Not cancelable; it is dismissed by onFeedbackSubmitted or
                            // onSubmitError.
                            progressDialog = ProgressDialog.show(PaymentActivity.this, "", getString(R.string.gomajicard_processing_wait), true);
                            // Feedback text is sent trimmed, but email and date are sent as typed;
                            // the store name is set separately before execute.
                            ticketTask = new SubmitFeedbackTask(PaymentActivity.this,
                                    4,
                                    emailInput.getText().toString(),
                                    feedbackText,
                                    dateInput.getText().toString());
                            ticketTask.setStoreName(storeNameText);
                            ticketTask.execute(0);
                            // Dismissed right away; the outcome is reported later through the
                            // feedback callbacks.
                            feedbackDialog.dismiss();
                        }
                    });

                    feedbackDialog = builder.create();
                    feedbackDialog.show();
                }
            });
        }

        cardLevelText= (TextView) findViewById(R.id.tv_card_level);
        updateCardLevel();

        retryButton = (Button) findViewById(R.id.btn_retry);
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                paymentHandler.sendEmptyMessage(MSG_START_TASK);
            }
        });

        // getDimension returns pixels as a float, truncated here to an int.
        qrcodeDimension = (int) getResources().getDimension(R.dimen.gomajicard_payment_qrcode_dimension);

        // The description dialog is prepared only while the skip preference is 0.
        int isSkipDescription = AppPreferences.AppPrefs.getInt("skip_payment_description", 0);
        if (isSkipDescription == 0) {
            LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.gomajicard_dialog_payment_description, null);
            AppUtils.displayImage(
                    "drawable://" + R.drawable.gomajicard_payment_description_figure,
                    (ImageView) layout.findViewById(R.id.iv_figure),
                    null);
            skipDescriptionBox = (CheckBox) layout.findViewById(R.id.ckb_skip_payment_description);

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.gomajicard_dialog_payment_description_title);
            builder.setView(layout);
            builder.setCancelable(false);
            builder.setPositiveButton(R.string.gomajicard_btn_confirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The skip preference becomes 1 only if the box is checked when the user
                    // confirms, so later launches leave descriptionDialog null.
                    if (skipDescriptionBox.isChecked()) {
                        AppPreferences.AppPrefs.putInt("skip_payment_description", 1);
                    }
                    dialog.dismiss();
                }
            });

            descriptionDialog = builder.create();
        }
	}

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
            case R.id.item_close:
                // When launched with "is_from_introduction" true, MainActivity is brought forward
                // with CLEAR_TOP before this screen closes; either way the screen finishes and the
                // event is consumed.
                if (getIntent().getBooleanExtra("is_from_introduction", false)) {
                    Intent intent = new Intent(PaymentActivity.this, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }

                finish();
                return true;
            default:
                return false;
        }
    }

    private void updateCardLevel() {
        // Only updates while logged in; otherwise the label keeps its current text. The result is
        // the user name followed by the formatted points in parentheses.
        if (UserSession.getInstance().isLoggedIn()) {
            cardLevelText.setText(UserSession.getInstance().getUserName() +
                    "(" + String.format(getString(R.string.gomajicard_user_points), UserSession.getInstance().getPoints()) + ")");
        }
    }

    protected final void startQrTask() {
        // Creates a new task on every call and replaces the reference; an AsyncTask can be
        // executed only once.
        qrTask = new QrCodeTask();
        qrTask.execute();
    }

    /**
     * Hides the code area and shows the retry area; the barcode layout is left as it is.
     */
    protected final void showErrorView() {
        errorLayout.setVisibility(View.VISIBLE);
        qrcodeLayout.setVisibility(View.GONE);
    }

    @Override
    public final void onFeedbackSubmitted(String message) {
        if (progressDialog != null || progressDialog.isShowing())
            progressDialog.dismiss();

        // An empty server message falls back to the default success text; clearing the saved texts
        // makes the next dialog open blank.
        Toast.makeText(this, TextUtils.isEmpty(message) ? getString(R.string.gomajicard_feedback_success) : message, Toast.LENGTH_SHORT).show();
        feedbackText = "";
        storeNameText = "";
        feedbackDialog = null;
    }

    @Override
    public final void onSubmitError(String errorCode, String errorMessage) {
        if (progressDialog != null || progressDialog.isShowing())
            progressDialog.dismiss();

        // Code "10001" gets the generic error dialog; other codes show the server message, or a
        // blank message dialog when there is none.
        if (errorCode.equals("10001")) {
            DialogHelper.createErrorDialog(this, false).show();
        } else if (!TextUtils.isEmpty(errorMessage)) {
            DialogHelper.createMessageDialog(this, "", errorMessage).show();
        } else {
            DialogHelper.createMessageDialog(this, "").show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A matching password starts the task if none exists. A mismatch relaunches password entry
        // with "mismatch" true, repeating until it matches. Any non-OK result closes the screen.
        if (requestCode == REQ_PASSWORD_VERIFY) {
            if (resultCode == RESULT_OK) {
                Bundle b = data.getExtras();
                String pwd = b.getString("password");

                if (pwd.equals(UserSession.getInstance().getPassword())) {
                    if (qrTask == null) paymentHandler.sendEmptyMessage(MSG_START_TASK);
                } else {
                    Intent intent = new Intent(this, PasswordActivity.class);
                    Bundle extras = new Bundle();
                    extras.putInt("request_code", REQ_PASSWORD_VERIFY);
                    extras.putBoolean("mismatch", true);
                    intent.putExtras(extras);

                    startActivityForResult(intent, REQ_PASSWORD_VERIFY);
                }
            } else {
                finish();
            }
        } else if (requestCode == REQ_BIND_CARD) {
            // Binding that does not return RESULT_OK closes the screen; on success onResume
            // proceeds with the now-present card number.
            if (resultCode != RESULT_OK)
                finish();
        }
    }

    /**
     * Returns null on success, or an Exception that onPostExecute uses to pick the error shown.
     */
    private final class QrCodeTask extends AsyncTask<Void, Void, Object> {

        @Override
        protected final Object doInBackground(Void... params) {
            return fetchTicket();
        }

        @Override
        protected final void onPreExecute() {
            // Blocks input with a progress dialog and hides both the code and error areas until
            // the outcome is known.
            progressDialog = ProgressDialog.show(PaymentActivity.this, "", getString(R.string.gomajicard_generating_qrcode), true);
            qrcodeLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.GONE);

            super.onPreExecute();
        }

        protected final Object fetchTicket() {
            Object error = null;
            // Three queue cases. Example: with 3 tickets the head is popped and 2 are stored back,
            // with no network call. With 1 ticket it is popped and a fresh list is fetched
            // excluding it. With none, a list is fetched and its first ticket is popped.
            LinkedList<HashMap<String, String>> tickets = UserSession.getInstance().getTickets();
            HashMap<String, String> ticket = null;

            if (tickets == null || tickets.isEmpty()) {
                try {
                    JSONObject json = ApiClient.request(121, RequestMethods.HttpMethod.POST);
                    // The applicability flag is stored as 0 whenever the response lacks it.
                    UserSession.getInstance().setTickets(json.getJSONArray("list"));

                    if (json.has("familymart_applicable")) {
                        AppPreferences.AppPrefs.putInt("familymart_applicable", json.optInt("familymart_applicable"));
                    } else {
                        AppPreferences.AppPrefs.putInt("familymart_applicable", 0);
                    }

                    tickets = UserSession.getInstance().getTickets();
                    // Popping an empty list throws, and the catch returns that as a generic
                    // failure.
                    ticket = tickets.pop();
                    UserSession.getInstance().setTickets(tickets);
                } catch (Exception e) {
                    Logger.error(e.getMessage());
                    return e;
                }
            } else if (tickets.size() == 1) {
                try {
                    ticket = tickets.pop();

                    HashMap<String, String> params = new HashMap<>();
                    params.put("exclude_ticket", ticket.get("ticket"));
                    JSONObject json = ApiClient.request(121, params, RequestMethods.HttpMethod.POST);

                    UserSession.getInstance().setTickets(json.getJSONArray("list"));

                    if (json.has("familymart_applicable")) {
                        AppPreferences.AppPrefs.putInt("familymart_applicable", json.optInt("familymart_applicable"));
                    } else {
                        AppPreferences.AppPrefs.putInt("familymart_applicable", 0);
                    }
                } catch (ApiException e) {
                    // An ApiException discards the popped ticket and is returned for the server
                    // message.
                    return e;
                } catch (Exception e) {
                    Logger.error(e.getMessage());
                    // Other failures store back the list, now emptied by the pop, so the next run
                    // fetches again, and still use the popped ticket.
                    UserSession.getInstance().setTickets(tickets);
                }
            } else {
                ticket = tickets.pop();
                UserSession.getInstance().setTickets(tickets);

            }

            // A missing ticket, ticket id or scrambling value gives a bare Exception, which shows
            // a blank message dialog and the error view.
            if (ticket == null) {
                error = new Exception();
            } else {
                String ticketId = ticket.get("ticket");
                String familyMartTicketId = ticket.get("familymart_ticket");
                String scrambling = ticket.get("scrambling");

                if (TextUtils.isEmpty(ticketId) || TextUtils.isEmpty(scrambling)) {
                    error = new Exception();
                } else {
                    try {
                        // Built from the first six characters of the card number and the ticket's
                        // scrambling value; a shorter card number throws, and the catch returns
                        // that as the failure.
                        qrGenerator = new QrCodeGenerator(
                                UserSession.getInstance().getCardNumber().substring(0, 6),
                                scrambling);

                        qrGenerator.setSize(qrcodeDimension);
                        qrGenerator.setTicketId(ticketId);

                        // The barcode ticket id is passed only when the config flag is on, even if
                        // the ticket carries one.
                        if (AppConfig.isFamilyMartEnabled()) {
                            qrGenerator.setFamilyMartTicketId(familyMartTicketId);
                        }
                    } catch (Exception e) {
                        Logger.error(e.getMessage());
                        return e;
                    }

                    // Reports the ticket id with request 170; a failure here is only logged, and
                    // the code is still shown.
                    try {
                        HashMap<String, String> params = new HashMap<>();
                        params.put("ticket", ticketId);
                        ApiClient.request(170, params, RequestMethods.HttpMethod.POST);
                    } catch (Exception e) {
                        Logger.error(e.getMessage());
                    }
                }
            }

            return error;
        }

        @Override
        protected final void onPostExecute(Object result) {

            // The checks run from specific types to the general Exception, and null falls through
            // to painting. For codes "3020" and "3010" the session is cleared, and a second dialog
            // closes the screen when dismissed.
            if (result instanceof IOException) {
                DialogHelper.createErrorDialog(PaymentActivity.this, false).show();
                paymentHandler.sendEmptyMessage(MSG_SHOW_ERROR_VIEW);
            } else if (result instanceof ApiException) {
                String errorCode = ((ApiException) result).getErrorCode();
                String errorMessage = ((ApiException) result).getErrorMessage();

                DialogHelper.createMessageDialog(PaymentActivity.this, errorMessage).show();

                if (errorCode.equals("3020") || errorCode.equals("3010")) {
                    UserSession.getInstance().clear();

                    AlertDialog dialog = DialogHelper.createMessageDialog(
                            PaymentActivity.this,
                            "",
                            errorMessage,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    finish();
                                }
                            });
                    dialog.show();
                }

                paymentHandler.sendEmptyMessage(MSG_SHOW_ERROR_VIEW);
            } else if (result instanceof Exception) {
                DialogHelper.createMessageDialog(PaymentActivity.this, "").show();

                paymentHandler.sendEmptyMessage(MSG_SHOW_ERROR_VIEW);
            } else {
                paymentHandler.sendEmptyMessage(MSG_UPDATE_QR_CODE);
            }

            // Dismissed on every outcome, after the follow-up message is queued.
            progressDialog.dismiss();
            super.onPostExecute(result);
        }
    }

    /**
     * Static, and holds the activity only weakly, so queued messages do not keep a destroyed
     * activity alive; messages that arrive after it is collected are dropped.
     */
    static final class PaymentHandler extends Handler {
        private WeakReference<PaymentActivity> activityRef;

        public PaymentHandler(PaymentActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public final void handleMessage(Message msg) {
            PaymentActivity activity = activityRef.get();

            if (activity != null) {
                switch (msg.what) {
                    case MSG_START_TASK:
                        activity.startQrTask();
                        break;
                    case MSG_SHOW_ERROR_VIEW:
                        activity.showErrorView();
                        break;
                    case MSG_UPDATE_QR_CODE:
                        // Paints the QR bitmap and text; the barcode is shown only when the config
                        // flag is on and the generator produced a barcode bitmap.
                        Bitmap bitmap = activity.qrGenerator.getQrBitmap();
                        activity.qrcodeImage.setImageBitmap(bitmap);
                        activity.qrcodeText.setText(activity.qrGenerator.getQrText());

                        if (AppConfig.isFamilyMartEnabled()) {
                            if (activity.qrGenerator.getBarcodeBitmap() != null) {
                                activity.barcodeLayout.setVisibility(View.VISIBLE);
                                activity.barcodeImage.setImageBitmap(activity.qrGenerator.getBarcodeBitmap());
                                activity.barcodeText.setText(activity.qrGenerator.getBarcodeText());
                            }
                        }
                        activity.qrcodeLayout.setVisibility(View.VISIBLE);

                        final WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
                        // Full brightness helps scanning; onDestroy restores the value captured in
                        // onCreate.
                        attributes.screenBrightness = 1.0F;
                        activity.getWindow().setAttributes(attributes);
                        activity.updateCardLevel();

                        // Reports RESULT_OK to the caller once a code has been painted.
                        activity.setResult(RESULT_OK);

                        // Shown after each successful paint, including after a retry, for as long
                        // as the dialog exists.
                        if (activity.descriptionDialog != null) activity.descriptionDialog.show();
                        break;
                }
            }
        }
    }
}
