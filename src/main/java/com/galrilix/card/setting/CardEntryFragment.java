/*
 * Collects a card number and a mobile number split into country code, prefix and number, and
 * passes them to the host activity's CardEntryListener on submit. Only the card number is checked.
 * The phone parts are only trimmed and may be empty.
 */
package com.galrilix.card.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.galrilix.card.R;

/** Form for binding a card: card number and the mobile number (country code, prefix, number). */
public class CardEntryFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.gomajicard_fragment_card_entry, container, false);
        final EditText cardInput = (EditText) view.findViewById(R.id.edt_card_number);
        final EditText countryInput = (EditText) view.findViewById(R.id.edt_country_code);
        final EditText prefixInput = (EditText) view.findViewById(R.id.edt_prefix);
        final EditText numberInput = (EditText) view.findViewById(R.id.edt_phone_number);
        view.findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every non-digit is removed, so "1234-5678 90" becomes "1234567890".
                String cardNumber = cardInput.getText().toString().replaceAll("\\D", "");
                // Fewer than six digits left shows an error toast and sends nothing.
                if (cardNumber.length() < 6) {
                    Toast.makeText(getActivity(), R.string.gomajicard_error_card_number, Toast.LENGTH_SHORT).show();
                    return;
                }
                // If the host does not implement the listener, a valid submit does nothing.
                if (getActivity() instanceof CardEntryListener) {
                    ((CardEntryListener) getActivity()).onCardSubmit(cardNumber,
                            countryInput.getText().toString().trim(),
                            prefixInput.getText().toString().trim(),
                            numberInput.getText().toString().trim());
                }
            }
        });
        return view;
    }

    /**
     * Implemented by the host activity; the card number it receives holds digits only.
     */
    public interface CardEntryListener {
        void onCardSubmit(String cardNumber, String countryCode, String prefix, String number);
    }
}
