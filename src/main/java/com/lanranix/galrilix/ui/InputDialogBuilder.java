package com.lanranix.galrilix.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import java.util.ArrayList;

/**
 * A dialog with one text field (title, current value, input type); its buttons hand the dialog's
 * id and the entered text to an {@link InputDialogListener}. Written from its caller
 * (BasicInfoActivity): constructor, setMessage, setInputPositiveButton, setInputNegativeButton,
 * create.
 */
public class InputDialogBuilder {

    private final int id;
    private final AlertDialog.Builder builder;
    private final EditText input;

    public InputDialogBuilder(int id, Context context, String title, String value, int inputType) {
        this.id = id;
        input = new EditText(context);
        input.setInputType(inputType);
        input.setText(value);
        builder = new AlertDialog.Builder(context).setTitle(title).setView(input);
    }

    public void setMessage(String message) {
        builder.setMessage(message);
    }

    private DialogInterface.OnClickListener relay(final InputDialogListener listener) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ArrayList<String> values = new ArrayList<String>();
                values.add(input.getText().toString());
                listener.onInputResult(dialog, id, which, values);
            }
        };
    }

    public void setInputPositiveButton(String text, InputDialogListener listener) {
        builder.setPositiveButton(text, relay(listener));
    }

    public void setInputNegativeButton(String text, InputDialogListener listener) {
        builder.setNegativeButton(text, relay(listener));
    }

    public AlertDialog create() {
        return builder.create();
    }
}
