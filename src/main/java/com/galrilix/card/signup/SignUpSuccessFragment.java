package com.galrilix.card.signup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galrilix.card.R;
import com.galrilix.card.model.UserSession;

/**
 * The phone sign-up's last page: the new member (UserSession) is told they are signed up; "OK"
 * reports the sign-up as finished to the screen (EmailVerifyListener.onSignUpFinished), which
 * closes the form. Written from its caller (SuccessWithNotSignInActivity).
 */
public class SignUpSuccessFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout page = new LinearLayout(inflater.getContext());
        page.setOrientation(LinearLayout.VERTICAL);
        final UserSession session = UserSession.getInstance();
        TextView done = new TextView(inflater.getContext());
        done.setText(getString(R.string.lx_signup_done) + "\n" + session.getEmail());
        page.addView(done);
        Button ok = new Button(inflater.getContext());
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() instanceof EmailVerifyCallbacks.EmailVerifyListener) {
                    ((EmailVerifyCallbacks.EmailVerifyListener) getActivity()).onSignUpFinished(session.getEmail(),
                            session.getUid(), getArguments() != null ? getArguments().getString("mobile_phone") : "");
                }
            }
        });
        page.addView(ok);
        return page;
    }
}
