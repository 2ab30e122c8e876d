package com.galrilix.card.signup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

/**
 * The mobile number belongs to several e-mail addresses (argument "mails"): the person picks the
 * one to sign up with, which goes to the screen's EmailChooserFragment.EmailSelectListener
 * (verifyEmail), as in EmailChooserFragment. Written from its caller (SuccessWithNotSignInActivity).
 */
public class EmailPickerFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final String[] mails = getArguments() != null && getArguments().getStringArray("mails") != null
                ? getArguments().getStringArray("mails") : new String[0];
        ListView list = new ListView(inflater.getContext());
        list.setAdapter(new ArrayAdapter<String>(inflater.getContext(), android.R.layout.simple_list_item_1, mails));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                if (getActivity() instanceof EmailChooserFragment.EmailSelectListener) {
                    ((EmailChooserFragment.EmailSelectListener) getActivity()).verifyEmail(mails[position]);
                }
            }
        });
        return list;
    }
}
