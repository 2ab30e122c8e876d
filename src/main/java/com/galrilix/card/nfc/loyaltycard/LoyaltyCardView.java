/*
 * Draws a loyalty card as two rows of point slots, where each slot is an ImageView that is either
 * selected or normal. The layout is inflated once in the constructor. Each setPoints call clears
 * both rows and rebuilds every slot, giving the last lower slot a full-card icon that is selected
 * or normal depending on the count.
 */
package com.galrilix.card.nfc.loyaltycard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galrilix.card.R;

public class LoyaltyCardView extends FrameLayout {

    /**
     * Stored by setPoints but not read anywhere in this class.
     */
    private int totalPoints;

    private LinearLayout upperContainer;

    private LinearLayout lowerContainer;

    /**
     * The selectedPoints value last passed to setPoints, stored without clamping.
     */
    private int points;

    public LoyaltyCardView(Context context) {
        this(context, null);
    }

    public LoyaltyCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoyaltyCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(getContext()).inflate(
                R.layout.gomajicard_loyaltycard_view, this, true);

        upperContainer = (LinearLayout) findViewById(R.id.upper_container);
        lowerContainer = (LinearLayout) findViewById(R.id.lower_container);
    }

    // The upper row shows the first half of the slots, the lower row the rest;
    // the last slot of the lower row shows the full-card icon.
    public final void setPoints(int totalPoints, int selectedPoints) {
        this.totalPoints = totalPoints;
        // The upper row gets floor(total/2) slots and the lower row gets the remaining ceil half,
        // so with 9 in total the split is 4 over 5.
        int upperPoints = totalPoints / 2;
        points = selectedPoints;
        upperContainer.removeAllViews();
        lowerContainer.removeAllViews();

        // Selected slots fill the upper row first, capped at its size and clamped at 0 for
        // negative input. With total 10 and 7 selected, the upper row has 5 selected and 0 normal
        // slots.
        int upperSelected = selectedPoints <= upperPoints ? selectedPoints : upperPoints;
        if (upperSelected < 0) {
            upperSelected = 0;
        }
        int upperNormal = upperPoints - upperSelected;
        for (int i=0; i<upperSelected; i++) {
            ImageView iv = createPointView(R.drawable.gomajicard_ic_loyalty_point_selected);
            upperContainer.addView(iv);
        }
        for (int i=0; i<upperNormal; i++) {
            ImageView iv = createPointView(R.drawable.gomajicard_ic_loyalty_point_normal);
            upperContainer.addView(iv);
        }

        // Continuing that example, the lower row has 5 slots, 2 selected (7 minus 5) and 3 normal.
        int lowerPoints = totalPoints - totalPoints/2;
        int lowerSelected = selectedPoints - upperPoints;
        if (lowerSelected < 0) {
            lowerSelected = 0;
        }
        int lowerNormal = lowerPoints - lowerSelected;
        // When every lower slot is selected (10 of 10), the last one gets the full-selected icon.
        // If selectedPoints is greater than totalPoints, lowerNormal goes negative and the else
        // branch draws only plain selected slots.
        if (lowerNormal == 0) {
            for (int i=0; i<lowerSelected; i++) {
                ImageView iv = createPointView(i == lowerSelected-1
                        ? R.drawable.gomajicard_ic_loyaltycard_full_selected
                        : R.drawable.gomajicard_ic_loyalty_point_selected);
                lowerContainer.addView(iv);
            }
        } else {
            for (int i=0; i<lowerSelected; i++) {
                ImageView iv = createPointView(R.drawable.gomajicard_ic_loyalty_point_selected);
                lowerContainer.addView(iv);
            }
            // In the 7-of-10 example this draws two normal slots and then the full-normal icon as
            // the last slot.
            for (int i=0; i<lowerNormal; i++) {
                ImageView iv = createPointView(i == lowerNormal-1
                        ? R.drawable.gomajicard_ic_loyaltycard_full_normal
                        : R.drawable.gomajicard_ic_loyalty_point_normal);
                lowerContainer.addView(iv);
            }
        }
    }

    public final int getPoints() {
        return points;
    }

    private ImageView createPointView(int resId) {
        ImageView iv = new ImageView(getContext());
        // A width of 0 with weight 1 makes every slot in a row share that row's width equally.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                0, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.weight = 1;
        iv.setLayoutParams(params);
        iv.setImageResource(resId);
        return iv;
    }

}
