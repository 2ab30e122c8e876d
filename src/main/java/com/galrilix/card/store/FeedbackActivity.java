/*
 * Collects a feedback report about one branch and sends it with SubmitFeedbackTask. The branch id
 * comes from the intent. The email is taken from the stored preference, then the account helper,
 * then the keychain, stopping at the first that gives a value. The radio group sets a numeric
 * feedback type and shows the date field only for refused payment. The remember box decides
 * whether the typed email is saved. A successful submit shows a toast and closes the screen; a
 * failure shows a dialog and keeps the form.
 */
package com.galrilix.card.store;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.galrilix.card.R;
import com.galrilix.card.app.GalrilixCardActivity;
import com.galrilix.card.network.SubmitFeedbackTask;
import com.galrilix.card.ui.DialogHelper;
import com.galrilix.card.util.AppPreferences;
import com.galrilix.card.util.account.AccountHelper;
import com.galrilix.card.util.account.KeychainManager;

import java.util.Calendar;

public class FeedbackActivity extends GalrilixCardActivity implements SubmitFeedbackTask.FeedbackCallback {
    private EditText contentField;
    private CheckBox rememberCheckBox;

    private Button submitButton;
    private RadioGroup typeGroup;
    private EditText emailField;

    private SubmitFeedbackTask submitTask;
    private ProgressDialog progressDialog;

    /**
     * Date picked for the report, with a zero-based month as the date picker uses it.
     */
    private int year;
    private int month;
    private int day;
    private EditText dateField;

    /**
     * Stays 0 until a radio button is chosen; the mapping is closed 1, location 2, store info 3,
     * refused payment 4, not best price 5.
     */
    private int feedbackType;
    private int branchId;
    private KeychainManager keychain;
    private AccountHelper accountHelper;
    private String email = "";

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Falls back to 0 when the intent has no mbranchId.
        branchId = getIntent().getIntExtra("mbranchId", 0);
        email = AppPreferences.CardStatsStore.getString("email", null);
        // Only a missing preference triggers the fallbacks; a stored empty string is not null, so
        // they are skipped and the field stays blank.
        if (email == null) {
            accountHelper = new AccountHelper(this);
            email = accountHelper.getAccountEmail();

            if (TextUtils.isEmpty(email)) {
                // initialize must run before getInstance; the value read here may still be null or
                // empty.
                KeychainManager.initialize(this);
                keychain = KeychainManager.getInstance(this);
                email = (String) keychain.getValue(KeychainManager.KeychainKey.Account, "KeychainManagerGeneralNamespace");
            }
        }
        // The picker opens on today until the user chooses another date.
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        onSetupComplete();
    }

    @Override
    protected void onDestroy() {
        if (submitTask != null && submitTask.getStatus() != AsyncTask.Status.FINISHED) {
            submitTask.cancel(true);
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected final void onSetupComplete() {
        super.onSetupComplete();
        setContentView(R.layout.gomajicard_activity_feedback);
        emailField = (EditText) findViewById(R.id.edt_email);
        if (!TextUtils.isEmpty(email)) {
            emailField.setText(email);
        }
        contentField = (EditText) findViewById(R.id.edt_feedback);
        dateField = (EditText) findViewById(R.id.edt_date);
        // Not focusable, so a tap opens the date picker instead of the keyboard.
        dateField.setFocusable(false);
        dateField.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint({"InlinedApi", "NewApi"})
            public final void onClick(View view) {
                // A theme of 0 lets the dialog use the activity's default; from Lollipop on the
                // Material light min-width dialog is used.
                int theme = 0;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    theme = android.R.style.Theme_Material_Light_Dialog_MinWidth;
                }
                new DatePickerDialog(FeedbackActivity.this, theme, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public final void onDateSet(DatePicker datePicker, int year, int month, int day) {
                        FeedbackActivity.this.year = year;
                        FeedbackActivity.this.month = month;
                        FeedbackActivity.this.day = day;
                        // Adds 1 to the zero-based month, so month 11 and day 3 are written as
                        // "-12-03" after the year.
                        dateField.setText(String.format("%04d-%02d-%02d", FeedbackActivity.this.year, FeedbackActivity.this.month + 1, FeedbackActivity.this.day));
                    }
                }, FeedbackActivity.this.year, FeedbackActivity.this.month, FeedbackActivity.this.day).show();
            }
        });
        typeGroup = (RadioGroup) findViewById(R.id.rg_feedback_type);
        typeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(RadioGroup group, int checkedId) {
                // The date field is only hidden, not cleared, so any date already chosen is still
                // sent with other feedback types.
                if (checkedId == R.id.rb_feedback_payment_refused) {
                    dateField.setVisibility(View.VISIBLE);
                } else {
                    dateField.setVisibility(View.GONE);
                }
                if (checkedId == R.id.rb_feedback_closed) {
                    feedbackType = 1;
                } else if (checkedId == R.id.rb_feedback_location) {
                    feedbackType = 2;
                } else if (checkedId == R.id.rb_feedback_store_info) {
                    feedbackType = 3;
                } else if (checkedId == R.id.rb_feedback_not_best_price) {
                    feedbackType = 5;
                } else if (checkedId == R.id.rb_feedback_payment_refused) {
                    feedbackType = 4;
                }
            }
        });
        rememberCheckBox = (CheckBox) findViewById(R.id.ckb_remember_email);
        rememberCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
                // Unchecking asks for confirmation, and the dialog cannot be dismissed without a
                // choice. OK clears the stored email. Cancel checks the box again, which calls
                // this listener with true, and that call does nothing.
                if (!isChecked) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(FeedbackActivity.this);
                    builder.setCancelable(false);
                    builder.setMessage(R.string.gomajicard_confirm_cancel_remember_email);
                    builder.setPositiveButton(R.string.gomajicard_btn_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialogInterface, int which) {
                            AppPreferences.CardStatsStore.putString("email", "");
                            dialogInterface.dismiss();
                        }
                    });
                    builder.setNegativeButton(R.string.gomajicard_btn_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialogInterface, int which) {
                            rememberCheckBox.setChecked(true);
                            dialogInterface.dismiss();
                        }
                    });
                    builder.create().show();
                }
            }
        });
        submitButton = (Button) findViewById(R.id.btn_submit);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The email is saved before sending, whether or not the submit later succeeds.
                if (rememberCheckBox.isChecked()) {
                    AppPreferences.CardStatsStore.putString("email", emailField.getText().toString().trim());
                }
                progressDialog = ProgressDialog.show(FeedbackActivity.this, "", getString(R.string.gomajicard_processing_wait), true);
                // A new task is built on each tap, taking the fields as they are at that moment;
                // the branch id is its only execute argument.
                submitTask = new SubmitFeedbackTask(FeedbackActivity.this, feedbackType, emailField.getText().toString().trim(), contentField.getText().toString().trim(), dateField.getText().toString().trim());
                submitTask.execute(new Integer[]{branchId});
            }
        });
    }

    @Override
    public final void onSubmitSucceeded(String message) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Uses the server message when it is non-empty and the default success text otherwise,
        // then closes the screen.
        Toast.makeText(this,
                !TextUtils.isEmpty(message) ? message : getString(R.string.gomajicard_feedback_success), Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public final void onSubmitFailed(String resultCode, String description) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        // 10001 opens the login dialog. Otherwise the server description is shown, or a generic
        // error if there is none. The form stays filled so the user can retry.
        if (resultCode.equals("10001")) {
            DialogHelper.createLoginDialog(this, false).show();
        } else if (!TextUtils.isEmpty(description)) {
            DialogHelper.createMessageDialog(this, "", description).show();
        } else {
            DialogHelper.createErrorDialog(this, "").show();
        }
    }
}
