/*
 * Builds the settings screen and wires each row to an action. The push row flips the checkbox and
 * saves it through NotificationHelper. The UI row writes "ui_mode_source" into the "DataCache"
 * preferences. The clear row wipes two KeychainManager namespaces except selected fields. The
 * password, delivery and email rows open other activities. When signed in, a background thread
 * loads the bonus into moneyLeftView. Fling gestures on the title bar are counted in
 * testModeTapCount, and the fifth one shows a dialog that can flip the static
 * ApiClient.isTestMode. Returning from the email screen reloads UserInfo and KeychainManager.
 */
package com.lanranix.galrilix.settings;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galrilix.card.model.UserSession;
import com.lanranix.galrilix.api.ApiClient;
import com.lanranix.galrilix.api.ApiRequest;
import com.lanranix.galrilix.checkout.DeliveryAddressActivity;
import com.lanranix.galrilix.exception.ConnectionException;
import com.lanranix.galrilix.exception.ServerFormatException;
import com.lanranix.galrilix.exception.ServerReturnFailException;
import com.lanranix.galrilix.modal.UserInfo;
import com.lanranix.galrilix.notification.NotificationHelper;
import com.lanranix.galrilix.signin.ChangePasswordActivity;
import com.lanranix.galrilix.signin.ForgetPasswordActivity;
import com.lanranix.galrilix.analytics.AnalyticsTracker;
import com.lanranix.galrilix.util.KeychainManager;
import com.lanranix.galrilix.util.ViewUtils;
import com.mirevex.galrilix2.R;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Settings screen: push toggle, UI mode, clearing stored data, password screens, delivery
 * addresses and bound email change. A hidden fling gesture on the title bar toggles
 * ApiClient.isTestMode.
 */
public class SettingsActivity extends Activity {

    private RelativeLayout pushLayout;
    /**
     * performClick toggles the checkbox first, so every isChecked() below reads the new state. The
     * city id is stored as text under the empty key of "Push_City_ID" and is parsed with
     * Integer.valueOf. It therefore must be decimal digits; when it is absent, "0" yields 0.
     */
    private View.OnClickListener pushClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            pushCheckBox.performClick();
            NotificationHelper.setPushEnabled(getApplicationContext(), pushCheckBox.isChecked());
            NotificationHelper.getInstance(getApplicationContext()).setPushSettingChanged(true);
            AnalyticsTracker.trackPushSetting(SettingsActivity.this, pushCheckBox.isChecked(),
                Integer.valueOf(getSharedPreferences("Push_City_ID", MODE_PRIVATE)
                    .getString("", "0")));
        }
    };
    private TextView titleBar;
    private TextView clearInfoView;
    /**
     * Asks first in a non-cancelable dialog. On confirm, it clears two keychain namespaces while
     * keeping listed fields, resets the card prefill flag, and shows a toast.
     */
    private View.OnClickListener clearInfoClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            AlertDialog.Builder alert = new AlertDialog.Builder(SettingsActivity.this);
            alert.setMessage("確定要清除手機上個人基本及付費資料?");
            alert.setCancelable(false);
            alert.setPositiveButton("確定", new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int which) {
                    {
                        // Kept values are read before the clear. Null values are skipped, so a
                        // field that was absent is not recreated as a null entry.
                        HashMap<KeychainManager.KeychainManagerItemField, Object> keptValues =
                            new HashMap<KeychainManager.KeychainManagerItemField, Object>();
                        for (KeychainManager.KeychainManagerItemField keychainKey : new KeychainManager.KeychainManagerItemField[]{KeychainManager.KeychainManagerItemField.DeliveryAddressArrayList}) {
                            Object value = keychainStore.get(keychainKey, "KeychainManagerGeneralNamespace");
                            if (value != null) {
                                keptValues.put(keychainKey, value);
                            }
                        }
                        // The namespace is saved empty and then saved again after the kept values
                        // are put back, so the stored copy ends up holding only those fields.
                        keychainStore.clear("KeychainManagerGeneralNamespace");
                        keychainStore.save(SettingsActivity.this);
                        for (Map.Entry<KeychainManager.KeychainManagerItemField, Object> deliveryEntry : keptValues.entrySet()) {
                            keychainStore.putItem(deliveryEntry.getKey(), deliveryEntry.getValue(), "KeychainManagerGeneralNamespace");
                        }
                        keychainStore.save(SettingsActivity.this);
                    }

                    {
                        // The account namespace keeps Account, Phone and DeliveryAddressArrayList
                        // the same way.
                        HashMap<KeychainManager.KeychainManagerItemField, Object> keptValues =
                            new HashMap<KeychainManager.KeychainManagerItemField, Object>();
                        for (KeychainManager.KeychainManagerItemField keychainKey : new KeychainManager.KeychainManagerItemField[]{
                            KeychainManager.KeychainManagerItemField.Account,
                            KeychainManager.KeychainManagerItemField.Phone,
                            KeychainManager.KeychainManagerItemField.DeliveryAddressArrayList}) {
                            Object value = keychainStore.get(keychainKey, "KeychainAccountGeneralNamespace");
                            if (value != null) {
                                keptValues.put(keychainKey, value);
                            }
                        }
                        keychainStore.clear("KeychainAccountGeneralNamespace");
                        keychainStore.save(SettingsActivity.this);
                        for (Map.Entry<KeychainManager.KeychainManagerItemField, Object> deliveryEntry : keptValues.entrySet()) {
                            keychainStore.putItem(deliveryEntry.getKey(), deliveryEntry.getValue(), "KeychainAccountGeneralNamespace");
                        }
                        keychainStore.save(SettingsActivity.this);
                    }

                    // Prefill_Card_Info is reset to 0 alongside the keychain data; commit writes
                    // synchronously.
                    SettingsActivity.this.getSharedPreferences("UserPreference", MODE_PRIVATE).edit()
                        .putInt("Prefill_Card_Info", 0).commit();
                    Toast.makeText(SettingsActivity.this, getString(R.string.setting_clear_user_info), Toast.LENGTH_SHORT).show();
                }
            });
            // The empty handler only lets the button close the dialog.
            alert.setNegativeButton("取消", new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int which) {
                }
            });
            alert.create().show();
        }
    };
    private TextView deliveryInfoView;
    private TextView moneyLeftView;
    private CheckBox pushCheckBox;
    private String account = "";
    private int bufferSize = 65536;
    /**
     * Written by the bonus thread and shown on the UI thread through runOnUiThread. When no bonus
     * arrives it stays "".
     */
    private String bonusText = "";
    private TextView forgotPwdView;
    private TextView changePwdView;
    /**
     * Obtained in onCreate before any listener that uses it can fire.
     */
    private KeychainManager keychainStore;
    private LinearLayout backButton;
    private Context appContext;
    private View uiSettingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings);
        appContext = getApplicationContext();
        keychainStore = KeychainManager.getInstance(this);
        backButton = (LinearLayout) findViewById(R.id.my_back_btn);
        backButton.setClickable(true);
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });
        pushLayout = (RelativeLayout) findViewById(R.id.setting_push_notification);
        pushLayout.setOnClickListener(pushClickListener);
        uiSettingView = findViewById(R.id.setting_ui);
        uiSettingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final SharedPreferences settings = getSharedPreferences("DataCache", MODE_PRIVATE);
                // Stored values -1, 0 and 1 map to list rows 0, 1 and 2. For example, a stored 1
                // preselects row 2, and any other stored value preselects row 0.
                int uiMode = settings.getInt("ui_mode_source", -1);
                int selectedIdx = 0;
                if (uiMode != -1) {
                    if (uiMode == 0) {
                        selectedIdx = 1;
                    } else if (uiMode == 1) {
                        selectedIdx = 2;
                    }
                }
                AlertDialog.Builder dlg = new AlertDialog.Builder(SettingsActivity.this);
                dlg.setSingleChoiceItems(com.galrilix.card.R.array.galrilix_ui_mode, selectedIdx, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // This reverses the mapping above: row 0 stores -1 and row 2 stores 1. A
                        // row index outside 0–2 would store 0.
                        int uiMode = 0;
                        SharedPreferences.Editor editor = settings.edit();
                        if (which == 0) {
                            uiMode = -1;
                        } else if (which == 1) {
                            uiMode = 0;
                        } else if (which == 2) {
                            uiMode = 1;
                        }
                        editor.putInt("ui_mode_source", uiMode);
                        editor.commit();

                        AnalyticsTracker.trackUiMode(SettingsActivity.this, uiMode);
                        dialog.dismiss();
                    }
                });
                dlg.show();
            }
        });
        pushCheckBox = (CheckBox) findViewById(R.id.setting_push_checkbox);
        // The checkbox starts from the saved push setting, so the first click in pushClickListener
        // flips that value.
        pushCheckBox.setChecked(NotificationHelper.isPushEnabled(
            getApplicationContext()));

        titleBar = (TextView) findViewById(R.id.setting_title_bar);
        moneyLeftView = (TextView) findViewById(R.id.setting_money_left_detail);
        clearInfoView = (TextView) findViewById(R.id.setting_clear_info);
        clearInfoView.setOnClickListener(clearInfoClickListener);
        forgotPwdView = (TextView) findViewById(R.id.setting_forgot_pwd);
        forgotPwdView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SettingsActivity.this, ForgetPasswordActivity.class);
                startActivity(intent);
            }
        });
        changePwdView = (TextView) findViewById(R.id.setting_change_pwd);
        changePwdView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SettingsActivity.this, ChangePasswordActivity.class);
                startActivity(intent);
            }
        });

        final FlingGestureListener g = new FlingGestureListener();
        // Every touch on the title bar goes to this detector, and its only handler is the fling
        // check.
        final GestureDetector gestureDetector = new GestureDetector(g);

        View.OnTouchListener onTouchListener = new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }

        };
        titleBar.setOnTouchListener(onTouchListener);
        // The empty listener makes the title clickable, so its own onTouchEvent consumes
        // ACTION_DOWN when the detector returns false. Without it, the later move and up events
        // would not arrive, and no fling would be seen.
        titleBar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                //Nothing added here

            }
        });
        // The bonus request runs only when isSingIn() is true, on a background thread, so the
        // screen does not wait for it; the bonus or the ServerReturnFailException message is shown
        // on the UI thread. Other failures are ignored and bonusText keeps its initial value.
        account = UserInfo.getSiginAccount(getApplicationContext());
        if (!UserInfo.getInstance(this).isSingIn()) {
            account = "";
        } else {
            new Thread(new Runnable() {
                public void run() {
                    try {
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("account", account);
                        // The response must hold a "bonus" string. A missing key ends in the
                        // ignored JSONException.
                        JSONObject jObject = ApiClient.request(51, params, ApiRequest.HttpMethod.POST);
                        bonusText = jObject.getString("bonus");
                        runOnUiThread(new Runnable() {
                            public void run() {
                                moneyLeftView.setText(bonusText);
                            }
                        });
                    } catch (IOException e) {
                    } catch (final ServerReturnFailException e) {
                        runOnUiThread(new Runnable() {
                            public void run() {
                                ViewUtils.showMessage(SettingsActivity.this, e.getErrorMessage());
                            }
                        });
                    } catch (ConnectionException e) {
                    } catch (ServerFormatException e) {
                    } catch (JSONException e) {
                    }
                }
            }).start();
        }
        // This usually shows the initial ""; the thread replaces the text once the request
        // returns.
        moneyLeftView.setText(bonusText);
        deliveryInfoView = (TextView) findViewById(R.id.setting_delivery_info);
        deliveryInfoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SettingsActivity.this, DeliveryAddressActivity.class);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(intent);
            }
        });

        // The activity opened depends on UserSession: signed in opens the com.galrilix.card.signup
        // screen, otherwise the one in this package. Both use request code 256, which
        // onActivityResult checks.
        findViewById(R.id.setting_change_email).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent;
                if(UserSession.getInstance().isSignedIn()) {
                  intent = new Intent(SettingsActivity.this, com.galrilix.card.signup.ChangeBindEmailActivity.class);
                } else {
                  intent = new Intent(SettingsActivity.this, ChangeBindEmailActivity.class);
                }
                startActivityForResult(intent, 256);
            }
        });
    }

    protected void onPause() {
        super.onPause();

        // AnalyticsTracker is notified on each pause and resume.
        AnalyticsTracker.onActivityPaused(this, this);
    }

    protected void onResume() {
        super.onResume();

        AnalyticsTracker.onActivityResumed(this, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The reload runs for any resultCode, so a cancelled return reloads as well.
        if (requestCode == 256) {
            UserInfo.loadData(this);
            KeychainManager.reload(this);
        }

    }

    /**
     * Counts qualifying flings across separate gestures. It is reset only when the test-mode
     * dialog opens.
     */
    private int testModeTapCount = 0;

    final class FlingGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            try {
                // A fling qualifies when it moves more than 100 px to the right with horizontal
                // speed above 50 px/s. Flings one to four raise the count from 0 to 4, and the
                // fifth finds 4, opens the dialog and resets to 0.
                if (e2.getX() - e1.getX() > 100) {
                    if (Math.abs(velocityX) > 50) {
                        if (testModeTapCount < 4) {
                            ++testModeTapCount;
                        } else {
                            testModeTapCount = 0;
                            AlertDialog.Builder builder = new AlertDialog.Builder(SettingsActivity.this);
                            // The prompt reflects the current flag, and confirming inverts the
                            // shared static, which affects every later ApiClient use.
                            builder.setMessage(ApiClient.isTestMode.booleanValue() ? "是否取消測試模式" : "是否啓動測試模式")
                                .setCancelable(true)
                                .setPositiveButton(R.string.dialog_btn_confirm, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        ApiClient.isTestMode = !ApiClient.isTestMode;
                                        dialog.cancel();
                                    }
                                })
                                .setNegativeButton(R.string.dialog_btn_cancel, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                    }
                                });
                            AlertDialog alert = builder.create();
                            alert.show();
                        }
                    }
                }
            } catch (Exception e) {
            }
            // Any exception, such as a null first event, is swallowed. Returning false leaves the
            // event unconsumed.
            return false;
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        switch (id) {
            case 1:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                dialog = builder.setTitle("確定要清除個人資料")
                    .setPositiveButton("yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    })
                    .setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    })
                    .create();
                break;
            default:
                dialog = null;
        }
        return dialog;
    }
}
