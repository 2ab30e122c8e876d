package com.lanranix.galrilix.majicoin;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Bundle;

import com.mirevex.galrilix2.R;

/**
 * Shown once a day when the member's MajiCoin is enabled: tells of the daily coin and offers the
 * MajiCoin screen. Written from its callers (deal list screens): constructor, setCancelable, show.
 */
public class MajiCoinDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage(R.string.lx_maji_coin_daily)
                .setPositiveButton(android.R.string.ok, (d, w) ->
                        startActivity(new Intent(getActivity(), MajiCoinActivity.class)))
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
