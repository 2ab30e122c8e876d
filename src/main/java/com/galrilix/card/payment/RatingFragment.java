/*
 * Shows a rating event's title and picture from its arguments and takes a star rating and a
 * comment. On submit it sends three values to the host activity's ReceiptFragment.ReceiptCallback:
 * the stars cut to an int, the trimmed comment, and the "reward_point" from the receipt detail.
 * That detail comes from the ReceiptFragment tagged with its simple class name in the parent
 * fragment manager. Afterwards the fragment pops the back stack, so the host must implement the
 * callback and the receipt must be added under that tag.
 */
package com.galrilix.card.payment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galrilix.card.R;
import com.galrilix.card.util.AppUtils;

/** The rating event page: event title and picture, stars and a comment, then submit. */
public class RatingFragment extends Fragment {
    private String eventTitle;
    private String eventPic;

    /**
     * Empty constructor used when the framework recreates the fragment; title and picture then
     * come back from the saved arguments.
     */
    public RatingFragment() {
    }

    /**
     * Values go into the arguments rather than fields so they survive recreation, which uses the
     * empty constructor.
     */
    public RatingFragment(String eventTitle, String eventPic) {
        Bundle args = new Bundle();
        args.putString("event_title", eventTitle);
        args.putString("event_pic", eventPic);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.gomajicard_fragment_rating, container, false);
        // Without arguments both fields stay null and the title shows empty.
        if (getArguments() != null) {
            eventTitle = getArguments().getString("event_title");
            eventPic = getArguments().getString("event_pic");
        }
        ((TextView) view.findViewById(R.id.tv_title)).setText(eventTitle);
        // The picture is skipped when its URL is null or empty.
        if (!TextUtils.isEmpty(eventPic)) {
            AppUtils.loadImage(eventPic, (ImageView) view.findViewById(R.id.iv_image), null);
        }
        final RatingBar ratingBar = (RatingBar) view.findViewById(R.id.rb_rating);
        final EditText commentInput = (EditText) view.findViewById(R.id.edt_comment);
        view.findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With zero stars or a host lacking the callback, the click does nothing and the
                // page stays open.
                if (ratingBar.getRating() <= 0 || !(getActivity() instanceof ReceiptFragment.ReceiptCallback)) {
                    return;
                }
                ((ReceiptFragment.ReceiptCallback) getActivity()).onSubmitRating((int) ratingBar.getRating(),
                        commentInput.getText().toString().trim(), ((ReceiptFragment) getParentFragmentManager()
                                .findFragmentByTag(ReceiptFragment.class.getSimpleName())).detail.optInt("reward_point"));
                // Removes this page only after the callback has run.
                getParentFragmentManager().popBackStack();
            }
        });
        return view;
    }
}
