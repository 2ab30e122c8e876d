/*
 * A button that keeps a checked flag and exposes it to drawables as the platform checked state, so
 * state lists keyed on state_checked change its look; setChecked and toggle update the flag and
 * then refresh the drawable state, which calls onCreateDrawableState again.
 */
package com.lanranix.galrilix.search;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.Checkable;

public class CheckableButton extends Button implements Checkable {

    private boolean checked;

    public CheckableButton(final Context context) {
        super(context);
    }

    public CheckableButton(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public CheckableButton(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    private static final int[] CHECKED_STATE_SET = {
            android.R.attr.state_checked
    };

    /**
     * Asks the parent for one spare slot so merging the checked state cannot overflow the array;
     * when unchecked, that slot is left unused.
     */
    @Override
    public int[] onCreateDrawableState(final int extraSpace) {
        // Increase the size of the array by one for the checked state.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            // Combine the state of having a check with the rest of the states
            // traversed already.
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }
    
    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        refreshDrawableState();
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        checked = !checked;
        refreshDrawableState();
    }


}
