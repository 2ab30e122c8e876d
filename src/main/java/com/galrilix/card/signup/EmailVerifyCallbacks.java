package com.galrilix.card.signup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.galrilix.card.R;

/**
 * Second sign-up step: the verification code sent to the e-mail address. Submitting reports
 * (code, false), "resend" reports (null, true), "later" finishes.
 */
public class EmailVerifyCallbacks extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.gomajicard_fragment_email_verify, container, false);
        final EditText codeInput = (EditText) view.findViewById(R.id.edt_verify_code);
        view.findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = codeInput.getText().toString().trim();
                if (code.length() > 0 && getActivity() instanceof EmailVerifyListener) {
                    ((EmailVerifyListener) getActivity()).onAuthResult(code, false);
                }
            }
        });
        view.findViewById(R.id.btn_resend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() instanceof EmailVerifyListener) {
                    ((EmailVerifyListener) getActivity()).onAuthResult(null, true);
                }
            }
        });
        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() instanceof EmailVerifyListener) {
                    ((EmailVerifyListener) getActivity()).onFinish();
                }
            }
        });
        return view;
    }

    public interface EmailVerifyListener {
        void onAuthResult(String code, boolean resend);

        void onFinish();

        // The phone sign-up pages' reports (card.signup Phone/VerifyPhone/SignUpSuccess/EmailPicker fragments
        // in a checkout success screen); a screen without that form leaves them be.
        default void onSignUpStep(String step, boolean success) {
        }

        /** The sign-up form is ready to be shown. */
        default void hideSignUpProgress() {
        }

        default void onSignUpFinished(String registeredEmail, String ssoId, String phoneNumber) {
        }

        default void onSignUpFailed(String message) {
        }

        default void onSignUpCancelled() {
        }

        /** What the person entered on the phone sign-up page (the mobile number). */
        default void onSignUpMessage(String message) {
        }
    }
}
