/*
 * Inflates the loyalty card layout and, when an NfcPushInfo was passed under "nfc_info", fills the
 * title and description and hands the point figures to the card view; without one the unfilled
 * layout is returned.
 */
package com.galrilix.card.nfc.loyaltycard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galrilix.card.R;
import com.galrilix.card.nfc.NfcPushInfo;

/** Shows the loyalty card of the "nfc_info" argument: title, description and collected points. */
public class LoyaltyCardDetailFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.gomajicard_fragment_loyaltycard_detail, container, false);
        NfcPushInfo info = getArguments() != null ? (NfcPushInfo) getArguments().getParcelable("nfc_info") : null;
        // The push's max count and total are passed to LoyaltyCardView.setPoints in that order.
        if (info != null) {
            ((TextView) view.findViewById(R.id.tv_title)).setText(info.getTitle());
            ((TextView) view.findViewById(R.id.tv_description)).setText(info.getDescription());
            ((LoyaltyCardView) view.findViewById(R.id.lcv_card)).setPoints(info.getMaxCount(), info.getTotal());
        }
        return view;
    }
}
