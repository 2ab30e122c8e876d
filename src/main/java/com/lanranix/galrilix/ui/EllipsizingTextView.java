/*
 * Truncates the text to a set line count at draw time. Text changes record the full string and
 * mark it dirty. onDraw then measures it with StaticLayout, cuts it at the last allowed line and
 * shortens it further until the text plus "..." fits. The shortened text goes back through setText
 * with settingText raised, so onTextChanged does not take it for new source text. Truncation
 * happens only after setMaxLines has been called, and line spacing is copied locally so measuring
 * uses the same spacing as display.
 */
package com.lanranix.galrilix.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * TextView that limits its text to the maximum line count and appends "..." when it fits.
 */
public class EllipsizingTextView extends TextView {

    /**
     * Whether the text now shown carries the appended ellipsis; each new result is compared with
     * it so a change can be detected.
     */
    private boolean   ellipsized;
    /**
     * Set by external text changes and by setMaxLines; cleared only after onDraw has replaced the
     * shown text without an exception.
     */
    private boolean   textDirty;
    /**
     * Raised around the internal setText so onTextChanged leaves sourceText and textDirty alone.
     */
    private boolean   settingText;
    /**
     * Full untruncated text; every truncation is computed from this, never from the shown text.
     */
    private String    sourceText;
    private Character breakChar = null;

    private final List<Object> listeners = new ArrayList<Object>();

    /**
     * Kept in step with setLineSpacing so buildLayout measures lines exactly as they are
     * displayed.
     */
    private float       spacingAdd  = 0f;
    private float       spacingMult = 1.0f;
    private int         maxLinesLimit;
    private boolean     maxLinesSet;

    public EllipsizingTextView(Context context) {
        super(context);
    }

    public EllipsizingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EllipsizingTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * create Layout by text
     * @param text input text String to create
     * @return Layout
     */
    private Layout buildLayout(String text) {
        // The width leaves out horizontal padding so lines break as in the text area;
        // include-padding is off.
        return new StaticLayout(
                text, getPaint(), getWidth() - getPaddingLeft() - getPaddingRight(),
                Layout.Alignment.ALIGN_NORMAL, spacingMult, spacingAdd,
                false);
    }

    @Override
    public int getMaxLines() {
        // -1 means no limit has been set, which makes onDraw skip truncation.
        return maxLinesSet ? maxLinesLimit : -1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (textDirty) {
            // Superclass ellipsizing is cleared because this class does the truncation itself.
            super.setEllipsize(null);
            int maxLines = getMaxLines();
            boolean newEllipsized = false;
            String workingText = sourceText;
            if (maxLines != -1) {
                Layout layout = buildLayout(workingText);
                if (layout.getLineCount() > maxLines) {
                    // getLineEnd(maxLines - 1) is the offset just past the last allowed line; for
                    // maxLines 2 on a four-line layout this keeps the characters of the first two
                    // lines, and trim drops a trailing space or newline.
                    String trimmedText = sourceText.substring(0, layout.getLineEnd(maxLines - 1)).trim();
                    if (breakChar != null && buildLayout(trimmedText + "...").getLineCount() > maxLines) {
                        int indexEllipsize = trimmedText.lastIndexOf(breakChar);
                        if (indexEllipsize != -1) {
                            trimmedText = trimmedText.substring(0, indexEllipsize);
                            super.onDraw(canvas);
                            return;
                        }
                    }
                    {
                        String tempText = trimmedText + "...";
                        layout = buildLayout(tempText);
                        if (layout.getLineCount() > maxLines) {
                            // binary search for the longest prefix that fits together with the ellipsis
                            int end = trimmedText.length() - 2;
                            // Searches prefix lengths from 1 to length - 2: an overflowing prefix
                            // lowers high and a fitting one raises low, so at exit high is the
                            // longest fitting length. For a 10-character text: mid 4 fits, low 5;
                            // mid 6 overflows, high 5; mid 5 fits, low 6; the result is 5
                            // characters plus "...".
                            int high = end;
                            int low = 1;
                            while (low <= high) {
                                end = (high - low) / 2 + low;
                                if (buildLayout(trimmedText.substring(0, end) + "...").getLineCount() > maxLines) {
                                    high = end - 1;
                                    continue;
                                }
                                low = end + 1;
                            }
                            // If no prefix fits, high ends at 0 and only "..." is shown.
                            workingText = trimmedText.substring(0, high) + "...";
                            newEllipsized = true;
                        } else {
                            // The cut text already fits together with the ellipsis, so no further
                            // shortening is needed.
                            workingText = tempText;
                            newEllipsized = true;
                        }
                    }
                }
            }
            // Skipping setText when nothing changed avoids another text change and redraw.
            if (!workingText.equals(getText())) {
                settingText = true;
                try {
                    setText(workingText);
                    settingText = false;
                    textDirty = false;
                    if (newEllipsized != ellipsized) {
                        ellipsized = newEllipsized;
                        for (Object o : listeners) {
                        }
                    }
                } catch (Exception e) {
                    // On failure settingText is reset so later external edits are still recorded;
                    // textDirty stays set, so the next draw tries again.
                    settingText = false;
                }

            }
        }
        super.onDraw(canvas);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start,
                                 int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Only external changes update the source; the internal setText from onDraw is filtered
        // out here.
        if (!settingText) {
            sourceText = text.toString();
            textDirty = true;
        }
    }

    /**
     * Calls are ignored so outside code cannot turn the superclass's ellipsizing back on.
     */
    @Override
    public void setEllipsize(TextUtils.TruncateAt where) {
        // Ellipsize NOT allowed
    }

    @Override
    public void setLineSpacing(float add, float mult) {
        spacingAdd = add;
        spacingMult = mult;
        super.setLineSpacing(add, mult);
    }

    @Override
    public void setMaxLines(int maxlines) {
        super.setMaxLines(maxlines);
        maxLinesLimit = maxlines;
        maxLinesSet = true;
        // A new limit makes the next draw truncate again from sourceText.
        textDirty = true;
    }
}
