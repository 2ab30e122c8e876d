// Stand-in for QuickReturn (felipecsl, not served by the registry): one quick-return view and how far it is slid out of sight.
package com.felipecsl.quickreturn.library;

import android.view.View;

public class QuickReturnTargetView {

    public static final int POSITION_TOP = 0;
    public static final int POSITION_BOTTOM = 1;

    private final View view;
    private final int position;
    private float offset;

    public QuickReturnTargetView(View view, int position) {
        this.view = view;
        this.position = position;
    }

    public View getView() {
        return view;
    }

    /** Moves the view by the scrolled distance (positive = content scrolled down), kept within its height. */
    void onScrolled(int dy) {
        int height = view.getHeight();
        offset = Math.max(0f, Math.min(height, offset + dy));
        view.setTranslationY(position == POSITION_TOP ? -offset : offset);
    }
}
