/*
 * Shows a customer-service choice dialog when a view is clicked, then acts on the row that was
 * picked. The rows come from a string array resource. Row 0 opens WebviewActivity with a URL from
 * ApiClient and that row's text as its title. Row 1 dials a fixed number when the device has
 * telephony, or shows an explanatory message otherwise. Row 2 closes the dialog.
 */
package com.lanranix.galrilix.dailydeals;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.ArrayAdapter;

import com.lanranix.galrilix.api.ApiClient;
import com.lanranix.galrilix.ui.DialogHelper;
import com.lanranix.galrilix.ui.WebviewActivity;
import com.lanranix.galrilix.util.NonProguardedOnClickListener;
import com.mirevex.galrilix2.R;

public class CustomerServiceOnClickListener implements NonProguardedOnClickListener {
    @Override
    public void onClick(final View v) {
        // The array order must match the which indexes tested below: the first three entries map
        // to web page, call and close, and any further row falls through every branch and does
        // nothing.
        final String[] itemArray = v.getContext().getResources().getStringArray(R.array.customer_service_dialog_choice);
        AlertDialog.Builder customerServiceBuilder = new AlertDialog.Builder(v.getContext());
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(v.getContext(), R.layout.simple_list_item, R.id.text1, itemArray);
        customerServiceBuilder.setTitle(R.string.customer_service_business_hour).setAdapter(adapter,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        final Context localContext = v.getContext();
                        // The view's context is cast to Activity because starting activities and
                        // showing the message both go through it, so the listener expects to sit
                        // on a view inside an Activity.
                        final Activity callerContext = (Activity) localContext;
                        if (which == 0) {
                            try {
                                final String url = ApiClient.getUrl(203);
                                Intent it = new Intent(callerContext, WebviewActivity.class);
                                it.putExtra("Url", url);
                                it.putExtra("Title", itemArray[which]);
                                callerContext.startActivity(it);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (which == 1) {
                            // A device without a phone feature gets a message instead of the call
                            // intent.
                            if (!localContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
                                DialogHelper.showMessage(callerContext, "", callerContext.getString(R.string.customer_service_call_incompatible));
                            } else {
                                Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:0200000000"));
                                callerContext.startActivity(callIntent);
                            }
                        } else if (which == 2) {
                            dialog.dismiss();
                        }
                    }
                });
        customerServiceBuilder.show();
    }
}
