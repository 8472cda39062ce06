package com.peldeto.g3.custom.view.caldroid;

import java.util.Calendar;
import java.util.Date;

import hirondelle.date4j.DateTime;

/**
 * Date and DateTime conversions of the calendar, both at the start of the local day.
 */
public class CalendarHelper {
    public static DateTime convertDateToDateTime(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // Calendar months count from 0 and DateTime months from 1, hence +1. The time of day is
        // dropped.
        return new DateTime(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH), 0, 0, 0, 0);
    }

    public static Date convertDateTimeToDate(DateTime dateTime) {
        Calendar c = Calendar.getInstance();
        // clear() zeroes every field, so the result is the start of that day in the local zone.
        c.clear();
        c.set(dateTime.getYear(), dateTime.getMonth() - 1, dateTime.getDay());
        return c.getTime();
    }
}
