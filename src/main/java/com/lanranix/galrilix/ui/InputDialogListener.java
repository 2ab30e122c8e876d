package com.lanranix.galrilix.ui;

import android.content.DialogInterface;

import java.util.ArrayList;

/**
 * Told which button closed an {@link InputDialogBuilder} dialog, with the dialog's id and the
 * text entered. Written from its implementer (BasicInfoActivity).
 */
public interface InputDialogListener {
    void onInputResult(DialogInterface dialog, int id, int which, ArrayList<String> values);
}
