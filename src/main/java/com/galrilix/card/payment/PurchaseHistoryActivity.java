/*
 * Lists the user's purchases and opens a chosen one in PurchaseDetailActivity. onCreate builds the
 * adapter and layout. onResume starts PurchaseHistoryLoader once checkLogin passes, and the
 * loader's callbacks either fill the adapter or show an error. When a detail screen returns a
 * rating, onActivityResult updates the record at the returned position, so the list shows the
 * rating without a reload.
 */
package com.galrilix.card.payment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galrilix.card.R;
import com.galrilix.card.adapter.PurchaseAdapter;
import com.galrilix.card.app.GalrilixCardActivity;
import com.galrilix.card.model.PurchaseRecord;
import com.galrilix.card.model.UserSession;
import com.galrilix.card.network.PurchaseHistoryLoader;
import com.galrilix.card.signup.SignUpActivity;
import com.galrilix.card.ui.DialogHelper;

import org.json.JSONArray;
import org.json.JSONObject;

public class PurchaseHistoryActivity extends GalrilixCardActivity implements PurchaseHistoryLoader.HistoryCallback {

    // Interactive components
    private ListView purchaseList;
    private ProgressDialog progressDialog;

    // Data
    private PurchaseHistoryLoader historyLoader;
    private PurchaseAdapter adapter;
    private TextView errorView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is created before onSetupComplete because that method attaches it to the
        // list.
        adapter = new PurchaseAdapter(this);
        onSetupComplete();

        // Start the apq loader when the notice hasn't been read yet.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("apq_id") && !bundle.getBoolean("is_read", false)) {
            int apqId = bundle.getInt("apq_id");
            Bundle args = new Bundle();
            args.putInt("apq_id", apqId);
            getSupportLoaderManager().initLoader(1442204686, args, loaderCallbacks);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Loads only once: markSetupDone prevents a reload on later resumes, which matters because
        // records are appended to the adapter, not replaced.
        if (checkLogin() && !isSetupDone()) {
            progressDialog = ProgressDialog.show(this, "", getString(R.string.gomajicard_loading_wait), true);
            historyLoader = new PurchaseHistoryLoader(this);
            historyLoader.execute();
            markSetupDone();
        }
    }

    @Override
    protected void onDestroy() {
        // An unfinished loader is cancelled and the dialog dismissed so neither outlives the
        // activity.
        if (historyLoader != null
                && historyLoader.getStatus() != AsyncTask.Status.FINISHED) {
            historyLoader.cancel(true);
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        } super.onDestroy();
    }

    @Override
    protected final void onSetupComplete() {
        super.onSetupComplete();
        setContentView(R.layout.gomajicard_activity_purchase_history);
        purchaseList = (ListView) findViewById(R.id.lv_purchase_history);

        purchaseList.setAdapter(adapter);
        adapter.setPurchaseItemListener(new PurchaseAdapter.PurchaseItemListener() {
            @Override
            public final void onItemClick(PurchaseRecord record, int position) {
                // Signed-out users are sent to sign-up instead of the detail screen.
                if (!UserSession.getInstance().isSignedIn()) {
                    startActivity(new Intent(PurchaseHistoryActivity.this, SignUpActivity.class));
                } else {
                    Intent intent = new Intent(PurchaseHistoryActivity.this, PurchaseDetailActivity.class);
                    Bundle bundle = new Bundle();
                    // PurchaseDetailActivity reads position and bill_no, and request code 5 routes
                    // its rating result back to onActivityResult.
                    bundle.putInt("position", position);
                    bundle.putString("bill_no", record.getBillNo());
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 5);
                }
            }
        });

        // This view replaces the list when error code 1014 arrives.
        errorView = (TextView) findViewById(R.id.tv_error_msg);
    }

    @Override
    public final void onHistoryLoaded(JSONArray purchaseHistoryList) {
        if (purchaseHistoryList != null) {
            // Entries that are not objects or have an empty bill_no are skipped. For example,
            // three entries with one empty bill_no add two records. Missing fields take the opt
            // defaults, and is_favorite counts as true only when above 0.
            for (int idx = 0; idx < purchaseHistoryList.length(); idx++) {
                JSONObject jsonObject = purchaseHistoryList.optJSONObject(idx);
                if (jsonObject != null) {
                    String billNo = jsonObject.optString("bill_no");
                    if (!billNo.equals("")) {
                        PurchaseRecord record = new PurchaseRecord();
                        record.setBillNo(billNo);
                        record.setTime(jsonObject.optString("time"));
                        record.setBranchId(jsonObject.optInt("mbranch_id"));
                        record.setGroupId(jsonObject.optInt("group_id"));
                        record.setBranchName(jsonObject.optString("branch_name"));
                        record.setImages(jsonObject.optJSONArray("img"));
                        record.setMoney(jsonObject.optString("money"));
                        record.setAmount(jsonObject.optString("amount"));
                        record.setRewardPoint(jsonObject.optString("reward_point"));
                        record.setEarnedPoints(jsonObject.optString("earned_points"));
                        record.setRating(jsonObject.optInt("rating"));
                        record.setComment(jsonObject.optString("comment"));
                        record.setDealFlag(jsonObject.optInt("deal_flag"));
                        record.setFavorite(jsonObject.optInt("is_favorite") > 0);
                        record.setOutOfService(jsonObject.optJSONObject("out_of_service"));
                        adapter.addRecord(record);
                    }
                }
            } adapter.notifyDataSetChanged();

        } if (progressDialog != null && progressDialog.isShowing()) {
            // The dialog is dismissed even when the array is null, in which case nothing is added.
            progressDialog.dismiss();
        }
    }

    @Override
    public final void onHistoryError(String errorCode, String message) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        handleResultCode(errorCode);
        // Codes 10001 and 1010 show the sign-out and generic error dialogs, and 1014 swaps the
        // list for the error view. Any other code shows the message only when it is non-empty.
        if (errorCode.equals("10001")) {
            DialogHelper.createSignOutDialog(this, false).show();

        } else if (errorCode.equals("1010")) {
            DialogHelper.createErrorDialog(this, "").show();

        } else if (errorCode.equals("1014")) {
            // The list is made invisible and the error view shown; the view's layout text stays
            // when the message is empty.
            purchaseList.setVisibility(View.INVISIBLE);
            errorView.setVisibility(View.VISIBLE);
            if (!message.equals("")) {
                errorView.setText(message);
            }
        } else if (!message.equals("")) {
            DialogHelper.createMessageDialog(this, "", message).show();

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 5 && resultCode == RESULT_OK) {
            int position = data.getExtras().getInt("position");
            int rating = data.getExtras().getInt("rating");
            String comment = data.getExtras().getString("comment");
            // The position from the detail screen indexes the adapter; when getRecord returns
            // null, the result is ignored.
            PurchaseRecord record = adapter.getRecord(position);
            if (record != null) {
                record.setRating(rating);
                record.setComment(comment);
                adapter.notifyDataSetChanged();
            }
        }
    }
}
