package com.lanranix.galrilix.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.widget.EditText;

import java.util.ArrayList;

/**
 * A form dialog with one text field (title, current value, input type, at most maxLength
 * characters; -1 = no limit); its buttons hand the form's type, the button and the entered text to a
 * {@link DialogInputListener}. Written from its caller (ReceiptActivity).
 */
public class FormDialogBuilder {

    public interface DialogInputListener {
        void onDialogResult(DialogInterface dialog, int type, int which, ArrayList<String> values);
    }

    private final int type;
    private final AlertDialog.Builder builder;
    private final EditText input;

    public FormDialogBuilder(int type, Context context, String title, String value, int inputType, int maxLength) {
        this.type = type;
        input = new EditText(context);
        input.setInputType(inputType);
        if (maxLength > 0) {
            input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
        input.setText(value);
        builder = new AlertDialog.Builder(context).setTitle(title).setView(input);
    }

    private DialogInterface.OnClickListener relay(final DialogInputListener listener) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ArrayList<String> values = new ArrayList<String>();
                values.add(input.getText().toString());
                listener.onDialogResult(dialog, type, which, values);
            }
        };
    }

    public void setPositiveButton(String text, DialogInputListener listener) {
        builder.setPositiveButton(text, relay(listener));
    }

    public void setNegativeButton(String text, DialogInputListener listener) {
        builder.setNegativeButton(text, relay(listener));
    }

    public AlertDialog create() {
        return builder.create();
    }
}
