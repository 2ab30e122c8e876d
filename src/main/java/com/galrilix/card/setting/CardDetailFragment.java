/*
 * Reads the card number and level from the UserSession singleton when the view is created. It
 * shows the number in groups of four, with every digit but the last four replaced by '*'.
 */
package com.galrilix.card.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galrilix.card.R;
import com.galrilix.card.model.UserSession;

/** Shows the bound card, all but the last four digits masked, and the member's level. */
public class CardDetailFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.gomajicard_fragment_card_detail, container, false);
        String number = UserSession.getInstance().getCardNumber();
        StringBuilder masked = new StringBuilder();
        // Example: "1234567890" gives "**** **78 90"; a number of four characters or fewer is
        // shown unmasked.
        for (int i = 0; i < number.length(); i++) {
            if (i > 0 && i % 4 == 0) {
                masked.append(' ');
            }
            masked.append(i < number.length() - 4 ? '*' : number.charAt(i));
        }
        ((TextView) view.findViewById(R.id.tv_card_number)).setText(masked.toString());
        ((TextView) view.findViewById(R.id.tv_card_level)).setText(UserSession.getInstance().getCardLevel());
        return view;
    }
}
