/*
 * Shows one month as a dialog, built in code: a header row, a weekday row, a 6×7 grid of day cells
 * and a confirm button. Callers register listeners and set per-day backgrounds and text colours,
 * which are kept in maps keyed by midnight DateTime values. refreshView paints the 42 cells from
 * the current month and these maps, and sets each cell's tag to its day for the click handlers.
 * saveStatesToKey and restoreDialogStatesFromKey carry the month, year and selected list across
 * recreation, using arguments that onCreate reads back.
 */
package com.peldeto.g3.custom.view.caldroid;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.peldeto.g3.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import hirondelle.date4j.DateTime;

/**
 * 日历对话框 (a compact Caldroid): one month as 6 weeks of 7 days starting on Sunday, arrows to
 * the previous and next month, and a confirm button. Tapping a day calls CaldroidListener.onSelectDate;
 * what a picked day looks like is set per day with the background and text colour setters and
 * shown by refreshView. The picked days are the list under "selectedDates" in getCaldroidData.
 * Each day cell carries its DateTime as its tag.
 */
public class CaldroidFragment extends DialogFragment {
    public interface CalendarConfirmListener {
        void onConfirm();
    }

    /**
     * Key of the selected-day list in caldroidData, also used for the same list in the saved state
     * bundle.
     */
    public static final String SELECTED_DATES = "selectedDates";
    private static final String MONTH = "month";
    private static final String YEAR = "year";
    /**
     * Weekday headers start on Sunday to line up with the Sunday-first grid built in refreshView.
     */
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    private int month;
    private int year;
    private final Map<String, Object> caldroidData = new HashMap<>();
    /**
     * Keys must have zero time fields, as CalendarHelper.convertDateToDateTime builds them, or
     * they will not equal the cell days computed in refreshView and will not match.
     */
    private final Map<DateTime, Integer> backgroundForDateTime = new HashMap<>();
    private final Map<DateTime, Integer> textColorForDateTime = new HashMap<>();
    private CaldroidListener caldroidListener;
    private CalendarConfirmListener confirmListener;
    private TextView monthTitle;
    /**
     * Day cells in reading order, index = row × 7 + column; created in onCreateView and repainted
     * by refreshView.
     */
    private final TextView[] cells = new TextView[42];

    public CaldroidFragment() {
        // Opens on the current month in the device's default time zone; the selected list is
        // created here so getCaldroidData holds an entry from the start.
        DateTime today = DateTime.today(TimeZone.getDefault());
        month = today.getMonth();
        year = today.getYear();
        caldroidData.put(SELECTED_DATES, new ArrayList<DateTime>());
    }

    public int getYear() {
        return year;
    }

    /** 1 to 12 */
    public int getMonth() {
        return month;
    }

    public Map<String, Object> getCaldroidData() {
        return caldroidData;
    }

    @SuppressWarnings("unchecked")
    private ArrayList<DateTime> selectedDates() {
        ArrayList<DateTime> list = (ArrayList<DateTime>) caldroidData.get(SELECTED_DATES);
        // Recreates the list if a caller removed the entry from the map returned by
        // getCaldroidData, so later adds and clears still have a list to work on.
        if (list == null) {
            list = new ArrayList<>();
            caldroidData.put(SELECTED_DATES, list);
        }
        return list;
    }

    public void setCaldroidListener(CaldroidListener listener) {
        caldroidListener = listener;
    }

    public void setConfirmListener(CalendarConfirmListener listener) {
        confirmListener = listener;
    }

    public void setSelectedDate(Date date) {
        DateTime dateTime = CalendarHelper.convertDateToDateTime(date);
        // Skips days already in the list, so selecting the same day twice keeps one entry.
        if (!selectedDates().contains(dateTime)) selectedDates().add(dateTime);
    }

    public void clearSelectedDate(Date date) {
        // Removes one matching entry; a day that is not in the list leaves the list unchanged.
        selectedDates().remove(CalendarHelper.convertDateToDateTime(date));
    }

    public void setBackgroundResourceForDate(int backgroundRes, Date date) {
        setBackgroundResourceForDateTime(backgroundRes, CalendarHelper.convertDateToDateTime(date));
    }

    public void setBackgroundResourceForDateTime(int backgroundRes, DateTime dateTime) {
        // Only stores the resource; the screen changes when refreshView next runs.
        backgroundForDateTime.put(dateTime, backgroundRes);
    }

    public void clearBackgroundResourceForDate(Date date) {
        clearBackgroundResourceForDateTime(CalendarHelper.convertDateToDateTime(date));
    }

    public void clearBackgroundResourceForDateTime(DateTime dateTime) {
        backgroundForDateTime.remove(dateTime);
    }

    public void setTextColorForDate(int textColorRes, Date date) {
        setTextColorForDateTime(textColorRes, CalendarHelper.convertDateToDateTime(date));
    }

    public void setTextColorForDateTime(int textColorRes, DateTime dateTime) {
        textColorForDateTime.put(dateTime, textColorRes);
    }

    public void clearTextColorForDate(Date date) {
        textColorForDateTime.remove(CalendarHelper.convertDateToDateTime(date));
    }

    /** 保存月份和已选日期 */
    public void saveStatesToKey(Bundle outState, String key) {
        // Days are stored as YYYY-MM-DD strings because a Bundle cannot hold DateTime; applyStates
        // parses them back.
        Bundle states = new Bundle();
        states.putInt(MONTH, month);
        states.putInt(YEAR, year);
        ArrayList<String> dates = new ArrayList<>();
        for (DateTime dateTime : selectedDates()) dates.add(dateTime.format("YYYY-MM-DD"));
        states.putStringArrayList(SELECTED_DATES, dates);
        outState.putBundle(key, states);
    }

    /**
     * Reads the states written by saveStatesToKey; a dialog the fragment manager restored under
     * dialogTag is replaced by this one.
     */
    public void restoreDialogStatesFromKey(FragmentManager manager, Bundle savedInstanceState, String key, String dialogTag) {
        // When nothing was saved under key, month, year and selection are left as they are.
        Bundle states = savedInstanceState.getBundle(key);
        if (states != null) {
            // Also stored as arguments, so onCreate applies them when this instance is created
            // inside a fragment manager.
            setArguments(states);
            applyStates(states);
        }
        Fragment existing = manager.findFragmentByTag(dialogTag);
        // A dialog restored by the fragment manager has no listeners, since listeners are plain
        // fields. It is dismissed and this instance is shown under the same tag; when no such
        // dialog exists, nothing is shown.
        if (existing instanceof CaldroidFragment) {
            ((CaldroidFragment) existing).dismiss();
            show(manager, dialogTag);
        }
    }

    private void applyStates(Bundle states) {
        // Missing keys fall back to the current values.
        month = states.getInt(MONTH, month);
        year = states.getInt(YEAR, year);
        ArrayList<String> dates = states.getStringArrayList(SELECTED_DATES);
        if (dates != null) {
            // Replaces the selection rather than merging with it.
            selectedDates().clear();
            for (String s : dates) {
                DateTime d = new DateTime(s);
                // Rebuilt with zero time fields because a date-only parse leaves the time units
                // empty, and such a value would not equal the midnight DateTimes used elsewhere.
                selectedDates().add(new DateTime(d.getYear(), d.getMonth(), d.getDay(), 0, 0, 0, 0));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Applies the arguments only when they hold a saved state, recognised by the month key.
        if (args != null && args.containsKey(MONTH)) applyStates(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(24, 24, 24, 24);
        // Header: the previous arrow, a month title that takes the remaining width, and the next
        // arrow.
        LinearLayout header = row(root);
        Button prev = new Button(getContext());
        prev.setId(R.id.calendar_left_arrow);
        prev.setText("<");
        prev.setOnClickListener(v -> changeMonth(-1));
        header.addView(prev);
        monthTitle = cell(header);
        monthTitle.setId(R.id.calendar_month_year_textview);
        Button next = new Button(getContext());
        next.setId(R.id.calendar_right_arrow);
        next.setText(">");
        next.setOnClickListener(v -> changeMonth(1));
        header.addView(next);
        LinearLayout week = row(root);
        for (String w : WEEK) cell(week).setText(w);
        // Six weeks cover any month: a 31-day month starting on Saturday fills 6 + 31 = 37 of the
        // 42 cells.
        for (int r = 0; r < 6; r++) {
            LinearLayout line = row(root);
            for (int c = 0; c < 7; c++) {
                final TextView day = cell(line);
                day.setPadding(0, 16, 0, 16);
                // Uses the DateTime tag set by refreshView, converted to a Date at the start of
                // that local day; days of neighbouring months respond to clicks as well.
                day.setOnClickListener(v -> {
                    if (caldroidListener != null) caldroidListener.onSelectDate(CalendarHelper.convertDateTimeToDate((DateTime) v.getTag()), v);
                });
                day.setOnLongClickListener(v -> {
                    if (caldroidListener != null) caldroidListener.onLongClickDate(CalendarHelper.convertDateTimeToDate((DateTime) v.getTag()), v);
                    // Consumes the long press so that no click follows it.
                    return true;
                });
                cells[r * 7 + c] = day;
            }
        }
        Button confirm = new Button(getContext());
        confirm.setId(R.id.calendar_confirm);
        confirm.setText("确定");
        // The listener is notified before dismiss, while the fragment is still attached.
        confirm.setOnClickListener(v -> {
            if (confirmListener != null) confirmListener.onConfirm();
            dismiss();
        });
        root.addView(confirm);
        // First paint; any earlier refreshView call returned at once because monthTitle was still
        // null.
        refreshView();
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Lets the listener adjust the calendar once the views exist.
        if (caldroidListener != null) caldroidListener.onCaldroidViewCreated();
    }

    private LinearLayout row(LinearLayout parent) {
        LinearLayout row = new LinearLayout(getContext());
        row.setGravity(Gravity.CENTER_VERTICAL);
        parent.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return row;
    }

    private TextView cell(LinearLayout row) {
        TextView tv = new TextView(getContext());
        tv.setGravity(Gravity.CENTER);
        // Zero width with weight 1 splits each row equally among its cells, seven per week row.
        row.addView(tv, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return tv;
    }

    private void changeMonth(int delta) {
        // Wraps across years: for example, month 1 with delta −1 becomes month 12 of the previous
        // year.
        month += delta;
        if (month < 1) {
            month = 12;
            year--;
        } else if (month > 12) {
            month = 1;
            year++;
        }
        // The listener runs before the redraw, so colours it sets for the new month show at once.
        if (caldroidListener != null) caldroidListener.onChangeMonth(month, year);
        refreshView();
    }

    /** 按当前月份和各日期的颜色重画日历 */
    public void refreshView() {
        // Before onCreateView there are no cells, so settings stay in the maps until the first
        // paint.
        if (monthTitle == null) return;
        monthTitle.setText(year + "年" + month + "月");
        DateTime first = new DateTime(year, month, 1, 0, 0, 0, 0);
        // getWeekDay counts Sunday as 1, so this steps back to the Sunday on or before the 1st;
        // for example, a 1st on Wednesday (4) starts the grid 3 days earlier.
        DateTime start = first.minusDays(first.getWeekDay() - 1);
        for (int i = 0; i < cells.length; i++) {
            DateTime day = start.plusDays(i);
            TextView cell = cells[i];
            cell.setTag(day);
            cell.setText(String.valueOf(day.getDay()));
            Integer bg = backgroundForDateTime.get(day);
            // Resource 0 clears any background this cell kept from an earlier month.
            cell.setBackgroundResource(bg != null ? bg : 0);
            Integer color = textColorForDateTime.get(day);
            // A colour set for the day takes precedence; otherwise days of the shown month are
            // black and days of neighbouring months are light grey.
            cell.setTextColor(color != null ? ContextCompat.getColor(cell.getContext(), color)
                    : day.getMonth() == month ? Color.BLACK : Color.LTGRAY);
        }
    }
}
