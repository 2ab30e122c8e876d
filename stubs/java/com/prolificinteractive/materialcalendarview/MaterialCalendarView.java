// Stand-in for material-calendarview 2.x (not served by the registry): a plain month grid (header with arrows, 6x7 day cells) with min/max dates, one selected day and day decorators.
package com.prolificinteractive.materialcalendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prolificinteractive.materialcalendarview.format.TitleFormatter;

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.LocalDate;
import org.threeten.bp.format.TextStyle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class MaterialCalendarView extends LinearLayout {

    private static final int ROWS = 6;
    private static final int COLUMNS = 7;

    private final TextView titleView;
    private final TextView previousButton;
    private final TextView nextButton;
    private final TextView[] cells = new TextView[ROWS * COLUMNS];
    private final List<DayViewDecorator> decorators = new ArrayList<>();
    private final List<DayViewFacade> facades = new ArrayList<>();

    private State state = new State(new StateBuilder());
    private LocalDate shownMonth = LocalDate.now().withDayOfMonth(1);
    private CalendarDay selectedDate;
    private TitleFormatter titleFormatter;
    private OnDateSelectedListener dateSelectedListener;

    public MaterialCalendarView(Context context) {
        this(context, null);
    }

    public MaterialCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        LinearLayout header = new LinearLayout(context);
        header.setOrientation(HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        previousButton = headerButton(context, "\u2039");
        nextButton = headerButton(context, "\u203A");
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(16);
        header.addView(previousButton, new LayoutParams(dp(48), dp(48)));
        header.addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        header.addView(nextButton, new LayoutParams(dp(48), dp(48)));
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Months change only through these two arrows in this stub, whereas the library also pages
        // between months by swiping.
        previousButton.setOnClickListener(v -> showMonth(shownMonth.minusMonths(1)));
        nextButton.setOnClickListener(v -> showMonth(shownMonth.plusMonths(1)));

        LinearLayout weekDays = new LinearLayout(context);
        for (int c = 0; c < COLUMNS; c++) {
            TextView label = new TextView(context);
            label.setGravity(Gravity.CENTER);
            label.setText(DayOfWeek.SUNDAY.plus(c).getDisplayName(TextStyle.SHORT, Locale.getDefault()));
            weekDays.addView(label, new LayoutParams(0, dp(32), 1f));
        }
        addView(weekDays, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        for (int r = 0; r < ROWS; r++) {
            LinearLayout row = new LinearLayout(context);
            for (int c = 0; c < COLUMNS; c++) {
                TextView cell = new TextView(context);
                cell.setGravity(Gravity.CENTER);
                cells[r * COLUMNS + c] = cell;
                row.addView(cell, new LayoutParams(0, dp(44), 1f));
            }
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        render();
    }

    public State state() {
        return state;
    }

    public void setTitleFormatter(TitleFormatter titleFormatter) {
        this.titleFormatter = titleFormatter;
        render();
    }

    public void setSelectedDate(CalendarDay date) {
        selectedDate = date;
        render();
    }

    public CalendarDay getSelectedDate() {
        return selectedDate;
    }

    public void setCurrentDate(CalendarDay day) {
        if (day != null) {
            showMonth(day.getDate().withDayOfMonth(1));
        }
    }

    public CalendarDay getCurrentDate() {
        return CalendarDay.from(shownMonth);
    }

    public void addDecorators(DayViewDecorator... dayViewDecorators) {
        decorators.addAll(Arrays.asList(dayViewDecorators));
        invalidateDecorators();
    }

    public void removeDecorators() {
        decorators.clear();
        invalidateDecorators();
    }

    public void invalidateDecorators() {
        facades.clear();
        for (DayViewDecorator decorator : decorators) {
            DayViewFacade facade = new DayViewFacade();
            decorator.decorate(facade);
            facades.add(facade);
        }
        render();
    }

    public void setOnDateChangedListener(OnDateSelectedListener listener) {
        this.dateSelectedListener = listener;
    }

    private void showMonth(LocalDate firstOfMonth) {
        LocalDate min = state.minimumDate;
        LocalDate max = state.maximumDate;
        if (min != null && firstOfMonth.isBefore(min.withDayOfMonth(1))) {
            firstOfMonth = min.withDayOfMonth(1);
        }
        if (max != null && firstOfMonth.isAfter(max.withDayOfMonth(1))) {
            firstOfMonth = max.withDayOfMonth(1);
        }
        shownMonth = firstOfMonth;
        render();
    }

    private void render() {
        if (cells[cells.length - 1] == null) {
            return;
        }
        CalendarDay monthDay = CalendarDay.from(shownMonth);
        titleView.setText(titleFormatter != null ? titleFormatter.format(monthDay)
                : shownMonth.getMonth().getDisplayName(TextStyle.FULL, Locale.getDefault()) + " " + shownMonth.getYear());
        LocalDate min = state.minimumDate;
        LocalDate max = state.maximumDate;
        previousButton.setEnabled(min == null || shownMonth.isAfter(min.withDayOfMonth(1)));
        nextButton.setEnabled(max == null || shownMonth.isBefore(max.withDayOfMonth(1)));

        // The week always starts on Sunday here, in the labels and the grid alike, whereas the
        // library takes the first day of the week from the default locale unless one is set.
        int offset = shownMonth.getDayOfWeek().getValue() % 7; // Sunday first
        int length = shownMonth.lengthOfMonth();
        for (int i = 0; i < cells.length; i++) {
            TextView cell = cells[i];
            int dayOfMonth = i - offset + 1;
            if (dayOfMonth < 1 || dayOfMonth > length) {
                cell.setText("");
                cell.setBackground(null);
                cell.setOnClickListener(null);
                cell.setClickable(false);
                continue;
            }
            final CalendarDay day = CalendarDay.from(shownMonth.withDayOfMonth(dayOfMonth));
            boolean enabled = (min == null || !day.getDate().isBefore(min))
                    && (max == null || !day.getDate().isAfter(max));
            SpannableString text = new SpannableString(String.valueOf(dayOfMonth));
            // Day text is fixed black, or light grey when disabled, whereas the library styles it
            // from its date text appearance.
            int color = Color.BLACK;
            for (int d = 0; d < decorators.size() && d < facades.size(); d++) {
                if (!decorators.get(d).shouldDecorate(day)) {
                    continue;
                }
                DayViewFacade facade = facades.get(d);
                if (facade.disabledSet) {
                    enabled = enabled && !facade.daysDisabled;
                }
                for (Object span : facade.spans) {
                    text.setSpan(span, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            cell.setText(text);
            cell.setTextColor(enabled ? color : Color.LTGRAY);
            if (day.equals(selectedDate)) {
                GradientDrawable circle = new GradientDrawable();
                circle.setShape(GradientDrawable.OVAL);
                // The selection is a fixed orange circle, whereas the library draws it in a
                // selection colour that can be set and defaults to the theme accent.
                circle.setColor(0xFFFF8800);
                cell.setBackground(circle);
            } else {
                cell.setBackground(null);
            }
            if (enabled) {
                cell.setOnClickListener(v -> {
                    selectedDate = day;
                    render();
                    if (dateSelectedListener != null) {
                        dateSelectedListener.onDateSelected(MaterialCalendarView.this, day, true);
                    }
                });
            } else {
                cell.setOnClickListener(null);
                cell.setClickable(false);
            }
        }
    }

    private TextView headerButton(Context context, String label) {
        TextView button = new TextView(context);
        button.setText(label);
        button.setTextSize(24);
        button.setGravity(Gravity.CENTER);
        return button;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    public class State {
        final LocalDate minimumDate;
        final LocalDate maximumDate;

        State(StateBuilder builder) {
            this.minimumDate = builder.minimumDate;
            this.maximumDate = builder.maximumDate;
        }

        public StateBuilder edit() {
            StateBuilder builder = new StateBuilder();
            builder.minimumDate = minimumDate;
            builder.maximumDate = maximumDate;
            return builder;
        }
    }

    public class StateBuilder {
        LocalDate minimumDate;
        LocalDate maximumDate;

        public StateBuilder setMinimumDate(LocalDate date) {
            this.minimumDate = date;
            return this;
        }

        public StateBuilder setMaximumDate(LocalDate date) {
            this.maximumDate = date;
            return this;
        }

        public void commit() {
            state = new State(this);
            showMonth(shownMonth);
        }
    }
}
