/*
 * Inflates the coupon layout and, when an NfcPushInfo was passed under "nfc_info", fills title,
 * description, validity period and image from it; without one the unfilled layout is returned.
 */
package com.galrilix.card.nfc.coupon;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galrilix.card.R;
import com.galrilix.card.nfc.NfcPushInfo;
import com.galrilix.card.util.AppUtils;

/** Shows the coupon of the "nfc_info" argument: image, title, description and validity. */
public class CouponDetailFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.gomajicard_fragment_coupon_detail, container, false);
        NfcPushInfo info = getArguments() != null ? (NfcPushInfo) getArguments().getParcelable("nfc_info") : null;
        if (info != null) {
            ((TextView) view.findViewById(R.id.tv_title)).setText(info.getTitle());
            ((TextView) view.findViewById(R.id.tv_description)).setText(info.getDescription());
            // With no end date only the start date is shown; otherwise both are joined with " ~ ",
            // so start A and end B show "A ~ B".
            String period = TextUtils.isEmpty(info.getEndDate()) ? info.getStartDate() : info.getStartDate() + " ~ " + info.getEndDate();
            ((TextView) view.findViewById(R.id.tv_date)).setText(period);
            // The image is loaded from the info's url only when that url is non-empty.
            if (!TextUtils.isEmpty(info.getUrl())) {
                AppUtils.loadImage(info.getUrl(), (ImageView) view.findViewById(R.id.iv_image), null);
            }
        }
        return view;
    }
}
