/*
 * Settings screen that opens the card info page and walks the user through setting, clearing and
 * changing a local password in PasswordActivity. It also turns system and nearby notifications on
 * or off through DeviceRegistrationTask. The password steps are chained by request codes: each
 * result in onActivityResult either ends the flow or relaunches PasswordActivity with the next
 * code. The two switch listeners send a request only when isSetupDone is true and
 * restoringSwitches is false, so switches set from stored preferences do not start tasks. A hidden
 * gesture on the title asks to flip development mode, then runs an ApiCallbacks task behind a
 * progress dialog.
 */
package com.galrilix.card.setting;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import androidx.appcompat.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galrilix.card.AppSession;
import com.galrilix.card.R;
import com.galrilix.card.app.GalrilixCardActivity;
import com.galrilix.card.config.AppConfig;
import com.galrilix.card.model.UserSession;
import com.galrilix.card.network.ApiCallbacks;
import com.galrilix.card.network.DeviceRegistrationTask;
import com.galrilix.card.ui.DialogHelper;
import com.galrilix.card.util.AppPreferences;

/**
 * Implements the listener interfaces of both DeviceRegistrationTask and ApiCallbacks, so both
 * kinds of task report back through the callbacks below.
 */
public class SettingActivity extends GalrilixCardActivity implements DeviceRegistrationTask.DeviceRegistrationListener, ApiCallbacks.ApiListener {

    private TextView passwordToggleText;
    private RelativeLayout cardInfoLayout;
    private RelativeLayout passwordToggleLayout;
    private RelativeLayout editPasswordLayout;
    private RelativeLayout systemNotificationLayout;
    private RelativeLayout nearbyNotificationLayout;
    private SwitchCompat systemNotificationSwitch;
    private SwitchCompat nearbyNotificationSwitch;
    /**
     * Holds the first entry of a new password (step 7 or 11) until the confirm step (8 or 12)
     * compares the second entry with it.
     */
    private String pendingPassword;
    /**
     * Keeps only the latest notification request: each accepted switch change replaces it, and
     * onDestroy cancels whichever is still unfinished.
     */
    private DeviceRegistrationTask notificationTask;
    private ProgressDialog progressDialog;
    private ApiCallbacks developmentModeTask;
    /**
     * Counts qualifying right flings on the title, from 0 up to 4, and goes back to 0 when the
     * dialog is shown; it keeps its value for the life of the activity.
     */
    private int flingCount = 0;
    /**
     * Set while loadNotificationSettings re-applies stored values after an error, so the switch
     * listeners do not send a new request for that programmatic change.
     */
    private boolean restoringSwitches = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // markSetupDone runs only after onSetupComplete, so the setChecked calls made while
        // building the views come before it.
        onSetupComplete();
        // The SET_PASSWORD action starts the password toggle at once, as if the row were tapped; a
        // plain launch has a null action, hence the null check first.
        if ((getIntent().getAction() != null) &&
                (getIntent().getAction()
                        .equals("com.galrilix.card.setting.SettingActivity.action.SET_PASSWORD"))) {
            passwordToggleLayout.performClick();
        }
        markSetupDone();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the password rows on every resume, including the return from PasswordActivity
        // after a step has saved or cleared the password.
        updatePasswordViews();
    }

    @Override
    protected void onDestroy() {
        // Unfinished tasks are cancelled and the progress dialog closed before the activity goes
        // away, so neither finishes against a destroyed window.
        if (notificationTask != null && notificationTask.getStatus() != AsyncTask.Status.FINISHED)
            notificationTask.cancel(true);
        if (developmentModeTask != null && developmentModeTask.getStatus() != AsyncTask.Status.FINISHED)
            developmentModeTask.cancel(true);
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected final void onSetupComplete() {
        super.onSetupComplete();

        setContentView(R.layout.gomajicard_activity_setting);

        cardInfoLayout = findViewById(R.id.rl_card_info);
        cardInfoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                startActivity(new Intent(SettingActivity.this, CardInfoActivity.class));
            }
        });

        passwordToggleText = findViewById(R.id.tv_toggle_password);
        passwordToggleLayout = findViewById(R.id.rl_toggle_password);
        passwordToggleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Without a user id no password can be set, so only a warning is shown. Otherwise
                // the stored password picks the step: none gives request code 7 (enter a new one),
                // and a stored one gives 9 (enter it to clear it).
                if (TextUtils.isEmpty(UserSession.getInstance().getUserId())) {
                    DialogHelper.createMessageDialog(SettingActivity.this, "", getString(R.string.gomajicard_setting_password_waring_msg))
                            .show();
                } else {
                    int requestCode;
                    if (TextUtils.isEmpty(UserSession.getInstance().getPassword())) {
                        requestCode = 7;
                    } else {
                        requestCode = 9;
                    }
                    Intent intent = new Intent(SettingActivity.this, PasswordActivity.class);
                    Bundle bundle = new Bundle();
                    // PasswordActivity gets the step both as the request_code extra and as the
                    // request code of its result.
                    bundle.putInt("request_code", requestCode);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, requestCode);
                }
            }
        });

        editPasswordLayout = findViewById(R.id.rl_edit_password);
        editPasswordLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                Intent intent = new Intent(SettingActivity.this, PasswordActivity.class);
                Bundle bundle = new Bundle();
                // Code 10 starts the change flow by asking for the current password.
                bundle.putInt("request_code", 10);
                intent.putExtras(bundle);
                startActivityForResult(intent, 10);
            }
        });

        systemNotificationSwitch = findViewById(R.id.cb_system_notification);
        systemNotificationSwitch
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public final void onCheckedChanged(
                            CompoundButton buttonView,
                            boolean isChecked) {
                        // Only changes after setup send a request; the new state goes in the first
                        // argument as 1 for on or 0 for off, and the nearby slot is null.
                        if (isSetupDone() && !restoringSwitches) {
                            int enable = isChecked ? 1 : 0;
                            notificationTask = new DeviceRegistrationTask(SettingActivity.this);
                            notificationTask
                                    .execute(enable, null, 1);
                        }
                    }
                });
        systemNotificationLayout = findViewById(R.id.rl_toggle_system_notification);
        systemNotificationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Tapping the row clicks the switch, which toggles it and so fires the listener
                // above.
                systemNotificationSwitch.performClick();
            }
        });

        nearbyNotificationSwitch = findViewById(R.id.cb_nearby_notification);
        nearbyNotificationSwitch
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public final void onCheckedChanged(
                            CompoundButton buttonView,
                            boolean isChecked) {
                        if (isSetupDone() && !restoringSwitches) {
                            // Same as the system switch, but here the value goes in the second
                            // argument and the first is null.
                            int enable = isChecked ? 1 : 0;
                            notificationTask = new DeviceRegistrationTask(SettingActivity.this);
                            notificationTask
                                    .execute(null, enable, 1);
                        }
                    }
                });
        nearbyNotificationLayout = findViewById(R.id.rl_toggle_nearby_notification);
        nearbyNotificationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                nearbyNotificationSwitch.performClick();
            }
        });
        // Sets both switches from stored preferences; in onCreate this runs before markSetupDone,
        // so these calls send no request.
        loadNotificationSettings();

        final GestureDetector gestureDetector =
                new GestureDetector(this, new FlingListener());
        View.OnTouchListener gestureListener = new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public final boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        };
        // The title is 300 wide when the reported screen width is 480 or less and 400 otherwise,
        // and its text is centred.
        if (AppSession.getInstance().getScreenWidth() <= 480)
            this.titleView.setWidth(300);
        else {
            this.titleView.setWidth(400);
        }
        this.titleView.setGravity(Gravity.CENTER);
        // Every touch on the title goes to the gesture detector, which calls
        // FlingListener.onFling.
        this.titleView.setOnTouchListener(gestureListener);
        // The empty click listener makes the title clickable, so it takes the whole touch stream
        // and the detector also receives the move and up events a fling needs.
        this.titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
            }
        });
    }

    private void updatePasswordViews() {
        // The enable/disable row is shown only to a logged-in user.
        if (!UserSession.getInstance().isLoggedIn()) {
            passwordToggleLayout.setVisibility(View.GONE);
        } else {
            passwordToggleLayout.setVisibility(View.VISIBLE);
        }
        // An empty stored password means none is set: the row offers to enable one and the edit
        // row is hidden. With a password, the row offers to disable it and editing is allowed.
        if (TextUtils.isEmpty(UserSession.getInstance().getPassword())) {
            passwordToggleText.setText(getString(R.string.gomajicard_setting_enable_password));
            editPasswordLayout.setVisibility(View.GONE);
        } else {
            passwordToggleText.setText(getString(R.string.gomajicard_setting_disable_password));
            editPasswordLayout.setVisibility(View.VISIBLE);
        }
    }

    private void loadNotificationSettings() {
        // Missing preferences default to 1, so both notifications start as on; any value above 0
        // counts as on.
        systemNotificationSwitch.setChecked(
                AppPreferences.CardStatsStore.getInt("system_notification", 1) > 0);
        nearbyNotificationSwitch.setChecked(
                AppPreferences.CardStatsStore.getInt("nearby_notification", 1) > 0);
    }

    @Override
    public final void onRequestError(String errorCode, String errorMessage) {
        // Code 10001 shows the login dialog; 4025 and 4027 show a toast and undo the switch
        // change; any other code shows its message, or a generic error dialog when the message is
        // empty.
        if (errorCode.equals("10001")) {
            DialogHelper.createLoginDialog(this, false).show();
        } else if (errorCode.equals(
                "4025") || errorCode.equals("4027")) {
            Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
            // The flag must be set before reloading and cleared after, or the setChecked calls
            // would fire the listeners and send the request again.
            restoringSwitches = true;
            loadNotificationSettings();
            restoringSwitches = false;
        } else if (!TextUtils.isEmpty(errorMessage)) {
            DialogHelper.createMessageDialog(this, "", errorMessage).show();
        } else {
            DialogHelper.createErrorDialog(this, "").show();
        }
    }

    @Override
    public final void onSettingsChanged() {
    }

    /**
     * Drives the password flow: 7/8 set and confirm, 9 clear, 10 verify the old password,
     * 11/12 enter and confirm the new one.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result other than RESULT_OK, such as the user backing out, ends the flow without
        // relaunching.
        if (resultCode == RESULT_OK) {
            // The intent and bundle are built up front but used only if a next step remains, that
            // is if requestCode ends above 0.
            Intent intent = new Intent(SettingActivity.this, PasswordActivity.class);
            Bundle bundle = new Bundle();
            switch (requestCode) {
                case 7:
                case 11:
                    // The first entry is stored and the confirm screen follows: 7 moves to 8, and
                    // 11 moves to 12.
                    pendingPassword = data.getExtras().getString("password");
                    bundle.putBoolean("confirm", true);
                    if (requestCode == 7) {
                        requestCode = 8;
                    } else {
                        requestCode = 12;
                    }
                    break;
                case 8:
                case 12:
                    String password = data.getExtras().getString("password");
                    // A matching confirmation saves the password and ends the flow with code 0. On
                    // a mismatch the flow goes back to the entry step (8 to 7, 12 to 11) with the
                    // mismatch flag, and the next entry replaces pendingPassword.
                    if (password.equals(pendingPassword)) {
                        UserSession.getInstance().setPassword(password);
                        updatePasswordViews();
                        requestCode = 0;
                    } else {
                        bundle.putBoolean("mismatch", true);
                        if (requestCode == 8) {
                            requestCode = 7;
                        } else {
                            requestCode = 11;
                        }
                    }
                    break;
                case 9:
                    password = data.getExtras().getString("password");
                    // Clearing needs the stored password. A match stores an empty string, which
                    // updatePasswordViews reads as no password; a mismatch keeps code 9 and
                    // reopens the same step.
                    if (password.equals(UserSession.getInstance().getPassword())) {
                        UserSession.getInstance().setPassword("");
                        updatePasswordViews();
                        requestCode = 0;
                    } else {
                        bundle.putBoolean("mismatch", true);
                    }
                    break;
                case 10:
                    password = data.getExtras().getString("password");
                    // The current password must match before the new one is asked for under code
                    // 11; a mismatch repeats step 10.
                    if (password.equals(UserSession.getInstance().getPassword())) {
                        requestCode = 11;
                    } else {
                        bundle.putBoolean("mismatch", true);
                    }
                    break;
                default:
                    requestCode = 0;
            }
            // Example: set "a1", then confirm "a2". Code 7 leads to 8, the mismatch turns 8 back
            // into 7, and PasswordActivity reopens with mismatch set.
            if (requestCode > 0) {
                bundle.putInt("request_code", requestCode);
                intent.putExtras(bundle);
                startActivityForResult(intent, requestCode);
            }
        }
    }


    @Override
    public final void dismissProgress() {
        // Listener callback that hides the progress dialog if it is still showing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public final void onDevelopmentModeFailed(String msg, String errCode, String errMsg) {
        // Hides the progress dialog and shows a fixed failure message; the passed message and
        // codes are not displayed.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        DialogHelper.createMessageDialog(this, "", getString(R.string.gomajicard_setting_failed_to_switch_development_mode))
                .show();
    }

    /**
     * Repeated right swipes on the title ask to toggle development mode.
     */
    final class FlingListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            try {
                // A fling counts only when it ends more than 100 px to the right of where it
                // started and its horizontal speed is above 50; other flings neither count nor
                // reset the count. Four counted flings bring flingCount to 4, and the fifth shows
                // the dialog and resets it to 0.
                if (e2.getX() - e1.getX() > 100
                        && Math.abs(velocityX) > 50) {
                    if (flingCount < 4) {
                        flingCount++;
                    } else {
                        //Reset flingCount
                        flingCount = 0;

                        AlertDialog.Builder builder = new AlertDialog.Builder(SettingActivity.this);
                        // The message offers to disable or enable development mode depending on
                        // the current mode, and the dialog can be closed only with its buttons.
                        builder.setCancelable(false)
                                .setMessage(
                                        AppConfig.isDevelopmentMode() ? R.string.gomajicard_setting_disable_development_mode
                                                : R.string.gomajicard_setting_enable_development_mode)
                                .setPositiveButton(R.string.gomajicard_btn_confirm,
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public final void onClick(
                                                    DialogInterface dialog, int id) {
                                                // The mode is flipped first, then a progress dialog
                                                // is shown unless one is already visible, then
                                                // ApiCallbacks is started; dismissProgress and
                                                // onDevelopmentModeFailed both close that dialog.
                                                AppConfig.setDevelopmentMode(!AppConfig.isDevelopmentMode());

                                                if (progressDialog == null
                                                        || !progressDialog.isShowing()) {
                                                    progressDialog = ProgressDialog
                                                            .show(SettingActivity.this, "",
                                                                    getString(R.string.gomajicard_processing_wait),
                                                                    true);
                                                }
                                                developmentModeTask = new ApiCallbacks(SettingActivity.this);
                                                developmentModeTask.execute();

                                                dialog.dismiss();
                                            }
                                        })
                                .setNegativeButton(R.string.gomajicard_btn_cancel,
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public final void onClick(DialogInterface dialog, int id) {
                                                dialog.dismiss();
                                            }
                                        });
                        builder.create().show();
                    }
                }
            } catch (Exception ignore) {
            }
            // Always returns false, whether or not the fling counted or an exception was swallowed
            // above.
            return false;
        }
    }
}
