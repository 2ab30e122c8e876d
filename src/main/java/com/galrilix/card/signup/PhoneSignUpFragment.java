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
 * Sign-up by mobile number, offered on the checkout success screen of a buyer who is not a member:
 * the number (argument "mobile_phone", the buyer's) can be changed; "sign up" hands a mobile
 * number (09 and 8 digits) to the screen (EmailVerifyListener.onSignUpMessage), any other entry is
 * refused (onSignUpFailed); "later" leaves the sign-up (onSignUpCancelled). The form tells the
 * screen once it is there (hideSignUpProgress). Written from its caller (SuccessWithNotSignInActivity).
 */
public class PhoneSignUpFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout form = new LinearLayout(inflater.getContext());
        form.setOrientation(LinearLayout.VERTICAL);
        final EditText mobile = new EditText(inflater.getContext());
        mobile.setId(R.id.lx_signup_mobile);
        mobile.setInputType(InputType.TYPE_CLASS_PHONE);
        mobile.setHint(R.string.lx_signup_mobile);
        if (getArguments() != null && getArguments().getString("mobile_phone") != null) {
            mobile.setText(getArguments().getString("mobile_phone"));
        }
        form.addView(mobile);
        Button signUp = new Button(inflater.getContext());
        signUp.setId(R.id.lx_signup_submit);
        signUp.setText(R.string.lx_signup_submit);
        signUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EmailVerifyCallbacks.EmailVerifyListener listener = listener();
                String number = mobile.getText().toString().trim();
                if (listener == null) {
                    return;
                }
                if (number.matches("09\\d{8}")) {
                    listener.onSignUpMessage(number);
                } else {
                    listener.onSignUpFailed(getString(R.string.lx_signup_bad_mobile));
                }
            }
        });
        form.addView(signUp);
        Button later = new Button(inflater.getContext());
        later.setText(R.string.lx_signup_later);
        later.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener() != null) {
                    listener().onSignUpCancelled();
                }
            }
        });
        form.addView(later);
        return form;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (listener() != null) {
            listener().hideSignUpProgress();
        }
    }

    private EmailVerifyCallbacks.EmailVerifyListener listener() {
        return getActivity() instanceof EmailVerifyCallbacks.EmailVerifyListener
                ? (EmailVerifyCallbacks.EmailVerifyListener) getActivity() : null;
    }
}
