/*
 * Lets the user redeem a promotion code. The field may be prefilled from the code extra, and the
 * confirm button checks the length and runs RedeemCodeTask behind a progress dialog. The task
 * reports back through onRedeemSuccess or onRedeemError; on success a PromotionRefreshTask is
 * started, a message is shown and the field is cleared. An unread item carrying apq_id also starts
 * a loader with that id.
 */
package com.galrilix.card.share;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.galrilix.card.R;
import com.galrilix.card.app.GalrilixCardActivity;
import com.galrilix.card.network.PromotionRefreshTask;
import com.galrilix.card.network.RedeemCodeTask;
import com.galrilix.card.ui.DialogHelper;

public class PromotionCodeActivity extends GalrilixCardActivity implements RedeemCodeTask.RedeemCallback {

    private ProgressDialog progressDialog;
    private EditText codeInput;
    private Button confirmButton;
    private RedeemCodeTask redeemTask;
    private String initialCode;
    private PromotionRefreshTask refreshTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before onSetupComplete, which uses it to prefill the field.
        initialCode = getIntent().getStringExtra("code");
        onSetupComplete();
        Bundle extras = getIntent().getExtras();
        // is_read defaults to false, so an extra without it counts as unread and starts the
        // loader.
        if ((extras != null) && extras.containsKey("apq_id")
                && !extras.getBoolean("is_read", false)) {
            int notificationId = extras.getInt("apq_id");
            Bundle args = new Bundle();
            args.putInt("apq_id", notificationId);
            getSupportLoaderManager().initLoader(1441956679, args, loaderCallbacks);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Login is checked on every resume, not only at creation; the result is not used here.
        checkLogin();
    }

    @Override
    protected void onDestroy() {
        // Unfinished tasks are cancelled and the dialog closed before the activity is destroyed.
        if (redeemTask != null && redeemTask.getStatus() != AsyncTask.Status.FINISHED)
            redeemTask.cancel(true);
        if (refreshTask != null && refreshTask.getStatus() != AsyncTask.Status.FINISHED)
            refreshTask.cancel(true);
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        super.onDestroy();
    }

    @Override
    protected final void onSetupComplete() {
        super.onSetupComplete();

        setContentView(R.layout.gomajicard_activity_promotion_code);
        codeInput = findViewById(R.id.edt_promotion_code);
        if (!TextUtils.isEmpty(initialCode)) {
            codeInput.setText(initialCode);
            // Puts the cursor after the prefilled text.
            codeInput.setSelection(initialCode.length());
        }
        confirmButton = findViewById(R.id.btn_confirm);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                String promotionCode = codeInput.getText().toString();
                // Codes shorter than 3 characters, such as "AB", get a format message here and
                // never reach RedeemCodeTask.
                if (promotionCode.length() < 3) {
                    DialogHelper.createMessageDialog(PromotionCodeActivity.this, "",
                            getString(R.string.gomajicard_error_promotion_code_format))
                            .show();
                    return;
                }
                progressDialog = ProgressDialog.show(PromotionCodeActivity.this, "",
                        getString(R.string.gomajicard_processing_wait), true);
                redeemTask = new RedeemCodeTask(PromotionCodeActivity.this, promotionCode);
                redeemTask.execute();
            }
        });
    }

    @Override
    public final void onRedeemSuccess(String message) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // The refresh task starts only after a successful redemption; onDestroy cancels it if it
        // is still running.
        refreshTask = new PromotionRefreshTask();
        refreshTask.execute();

        // The server message is shown when present, otherwise the default success text.
        DialogHelper
                .createMessageDialog(this, "", TextUtils.isEmpty(message) ? getResources().getString(R.string.gomajicard_setting_sucess) :
                        message).show();
        codeInput.setText("");
    }

    @Override
    public final void onRedeemError(String errorCode, String errorMessage) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Code 10001 asks the user to log in and 1010 shows the generic error dialog. Any other
        // code shows its message, or nothing at all when the message is empty.
        if (errorCode.equals("10001")) {
            DialogHelper.createLoginDialog(this, false).show();
        } else if (errorCode.equals("1010")) {
            DialogHelper.createErrorDialog(this, "").show();
        } else if (!TextUtils.isEmpty(errorMessage)) {
            DialogHelper.createMessageDialog(this, "", errorMessage).show();
        }
    }
}
