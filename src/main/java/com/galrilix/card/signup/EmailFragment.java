/*
 * Fills the e-mail box with the address from AccountHelper, checks the trimmed input against
 * Android's Patterns.EMAIL_ADDRESS, and passes a valid address to the host's
 * EmailFragmentListener.onEmailChanged.
 */
package com.galrilix.card.signup;

import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.galrilix.card.R;
import com.galrilix.card.util.account.AccountHelper;

/** First sign-up step: the member's e-mail address, prefilled from the device account. */
public class EmailFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.gomajicard_fragment_email, container, false);
        final EditText emailInput = (EditText) view.findViewById(R.id.edt_email);
        // Prefilled once, when the view is created; a null address leaves the box empty.
        emailInput.setText(new AccountHelper(inflater.getContext()).getAccountEmail());
        view.findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String email = emailInput.getText().toString().trim();
                // Trimmed first, so surrounding spaces do not fail the check; an invalid address
                // shows a toast and sends nothing.
                if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    Toast.makeText(getActivity(), R.string.gomajicard_error_email_format, Toast.LENGTH_SHORT).show();
                    return;
                }
                // If the host does not implement the listener, a valid submit does nothing.
                if (getActivity() instanceof EmailFragmentListener) {
                    ((EmailFragmentListener) getActivity()).onEmailChanged(email);
                }
            }
        });
        return view;
    }

    /**
     * Implemented by the host activity to receive the validated address.
     */
    public interface EmailFragmentListener {
        void onEmailChanged(String email);
    }
}
