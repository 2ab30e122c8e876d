/*
 * Lists the strings in the "mails" argument array and passes the tapped one to the host's
 * EmailSelectListener.verifyEmail; the fragment itself does not change the screen.
 */
package com.galrilix.card.signup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.galrilix.card.R;

/** Lets the user pick one of the e-mail addresses of the "mails" argument. */
public class EmailChooserFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.gomajicard_fragment_email_chooser, container, false);
        // Final so the click listener can index it; null when there are no arguments or no "mails"
        // key.
        final String[] mails = getArguments() != null ? getArguments().getStringArray("mails") : null;
        ListView list = (ListView) view.findViewById(R.id.lv_mails);
        list.setAdapter(new ArrayAdapter<String>(inflater.getContext(), android.R.layout.simple_list_item_1,
                mails != null ? mails : new String[0]));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The position indexes the same array the adapter displays.
                if (mails != null && getActivity() instanceof EmailSelectListener) {
                    ((EmailSelectListener) getActivity()).verifyEmail(mails[position]);
                }
            }
        });
        return view;
    }

    /**
     * Implemented by the host activity to receive the chosen address.
     */
    public interface EmailSelectListener {
        void verifyEmail(String email);
    }
}
