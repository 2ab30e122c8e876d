package com.lanranix.galrilix.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * The sort-order choice of the purchase history: by purchase time (0) or by expiry (1). The
 * choice goes to the context when it is a DialogInterface.OnClickListener. Written from its
 * caller (HistoryActivity): constructor, setCurrentOrder, create.
 */
public class OrderDialogBuilder {

    private static final String[] ORDERS = {"依購買時間", "依到期時間"};

    private final Context context;
    private int checked = -1;

    public OrderDialogBuilder(Context context) {
        this.context = context;
    }

    public void setCurrentOrder(String order) {
        for (int i = 0; i < ORDERS.length; i++) {
            if (ORDERS[i].equals(order)) {
                checked = i;
            }
        }
    }

    public AlertDialog create() {
        DialogInterface.OnClickListener listener = context instanceof DialogInterface.OnClickListener
                ? (DialogInterface.OnClickListener) context : null;
        return new AlertDialog.Builder(context).setSingleChoiceItems(ORDERS, checked, listener).create();
    }
}
