/*
 * Fills a receipt layout from a JSON purchase detail that may arrive before or after the view
 * exists. Both onCreateView and setDetail call bind, which does nothing until both are present. A
 * positive "rating" locks the stars and hides the rate button. Otherwise the button hands off to
 * the host's ReceiptCallback, either to open a rating event page or to submit the chosen stars.
 * onRatingSubmitted locks the view after the host saves.
 */
package com.galrilix.card.payment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galrilix.card.R;

import org.json.JSONObject;

/**
 * The receipt of one purchase: store, time, amounts, points and the rating given. Rating it opens
 * the rating event page (when the purchase has one) or submits stars directly.
 */
public class ReceiptFragment extends Fragment {
    /**
     * Inflated layout; null until onCreateView has run.
     */
    private View root;
    /**
     * Package-visible so RatingFragment can read "reward_point" from it.
     */
    JSONObject detail;

    public ReceiptFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.gomajicard_fragment_receipt, container, false);
        bind();
        return root;
    }

    /**
     * Can be called again; each call rebinds all texts and the rating state.
     */
    final void setDetail(JSONObject detail) {
        this.detail = detail;
        bind();
    }

    /** Called after the rating was saved: the rating can no longer be changed. */
    final void onRatingSubmitted() {
        // Does nothing before the view is inflated; afterwards the stars become display-only.
        if (root != null) {
            root.findViewById(R.id.btn_rate).setVisibility(View.GONE);
            ((RatingBar) root.findViewById(R.id.rb_rating)).setIsIndicator(true);
        }
    }

    private void bind() {
        // Whichever of view and detail arrives last triggers the binding.
        if (root == null || detail == null) {
            return;
        }
        ((TextView) root.findViewById(R.id.tv_branch_name)).setText(detail.optString("branch_name"));
        ((TextView) root.findViewById(R.id.tv_time)).setText(detail.optString("time"));
        ((TextView) root.findViewById(R.id.tv_bill_no)).setText(detail.optString("bill_no"));
        ((TextView) root.findViewById(R.id.tv_money)).setText(detail.optString("money"));
        ((TextView) root.findViewById(R.id.tv_amount)).setText(detail.optString("amount"));
        ((TextView) root.findViewById(R.id.tv_reward_point)).setText(detail.optString("earned_points"));
        final RatingBar ratingBar = (RatingBar) root.findViewById(R.id.rb_rating);
        // A missing "rating" reads as 0, which counts as not yet rated.
        final int rating = detail.optInt("rating");
        ratingBar.setRating(rating);
        Button rateButton = (Button) root.findViewById(R.id.btn_rate);
        if (rating > 0) {
            onRatingSubmitted();
            return;
        }
        // Editability and button visibility are reset explicitly because an earlier bind of a
        // rated detail may have locked them.
        ratingBar.setIsIndicator(false);
        rateButton.setVisibility(View.VISIBLE);
        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getActivity is null once the fragment is detached; the cast assumes the host
                // implements the callback.
                ReceiptCallback callback = (ReceiptCallback) getActivity();
                if (callback == null) {
                    return;
                }
                JSONObject event = detail.optJSONObject("rating_event");
                // A rating event with a non-empty title takes priority, and stars set here are not
                // sent. Otherwise only a rating above zero is submitted, with an empty comment.
                if (event != null && !TextUtils.isEmpty(event.optString("title"))) {
                    callback.onShowRatingEvent(event.optString("title"), event.optString("pic"));
                } else if (ratingBar.getRating() > 0) {
                    // Fractional stars are cut off, so 3.5 is sent as 3.
                    callback.onSubmitRating((int) ratingBar.getRating(), "", detail.optInt("reward_point"));
                }
            }
        });
    }

    /**
     * Implemented by the host activity; RatingFragment also calls onSubmitRating, passing the
     * user's comment.
     */
    public interface ReceiptCallback {
        void onSubmitRating(int rating, String comment, int rewardPoint);

        void onShowRatingEvent(String eventTitle, String eventPic);
    }
}
