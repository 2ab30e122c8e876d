/*
 * Builds the code-entry page in code: a numeric field, a verify button and a resend button. Each
 * button forwards to the hosting activity when it implements EmailVerifyListener and does nothing
 * otherwise. The fragment keeps no state of its own, and the entered code is read only when the
 * button is clicked.
 */
package com.galrilix.card.signup;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.galrilix.card.R;

/**
 * The phone sign-up's second page: the code the backend sent to the mobile number. "Verify" hands
 * (code, false) to the screen's EmailVerifyListener.onAuthResult, "resend" (null, true), as
 * EmailVerifyCallbacks does for e-mail. Written from its caller (SuccessWithNotSignInActivity).
 */
public class VerifyPhoneFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout form = new LinearLayout(inflater.getContext());
        form.setOrientation(LinearLayout.VERTICAL);
        final EditText code = new EditText(inflater.getContext());
        code.setId(R.id.lx_signup_code);
        // The number input class brings up a numeric keyboard.
        code.setInputType(InputType.TYPE_CLASS_NUMBER);
        code.setHint(R.string.lx_signup_code);
        form.addView(code);
        Button verify = new Button(inflater.getContext());
        verify.setId(R.id.lx_signup_submit);
        verify.setText(R.string.lx_signup_verify);
        verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Surrounding spaces are dropped, so " 1234 " reaches the listener as "1234". A
                // blank field sends nothing.
                String entered = code.getText().toString().trim();
                if (entered.length() > 0 && getActivity() instanceof EmailVerifyCallbacks.EmailVerifyListener) {
                    ((EmailVerifyCallbacks.EmailVerifyListener) getActivity()).onAuthResult(entered, false);
                }
            }
        });
        form.addView(verify);
        Button resend = new Button(inflater.getContext());
        resend.setText(R.string.lx_signup_resend);
        resend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A resend passes a null code with resend set to true, whatever the field holds.
                if (getActivity() instanceof EmailVerifyCallbacks.EmailVerifyListener) {
                    ((EmailVerifyCallbacks.EmailVerifyListener) getActivity()).onAuthResult(null, true);
                }
            }
        });
        form.addView(resend);
        return form;
    }
}
