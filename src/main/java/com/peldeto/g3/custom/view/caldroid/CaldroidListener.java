package com.peldeto.g3.custom.view.caldroid;

import android.view.View;

import java.util.Date;

/**
 * 日历回调: a day tapped (required), a long press, a month change and the view being ready.
 */
public abstract class CaldroidListener {
    /**
     * The only callback that must be overridden. The others do nothing unless overridden.
     */
    public abstract void onSelectDate(Date date, View view);

    public void onLongClickDate(Date date, View view) {
    }

    /** month is 1 to 12 */
    public void onChangeMonth(int month, int year) {
    }

    public void onCaldroidViewCreated() {
    }
}
