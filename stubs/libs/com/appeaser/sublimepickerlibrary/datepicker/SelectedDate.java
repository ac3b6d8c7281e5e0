// Stand-in for the SublimePicker library (com.appeaser.sublimepickerlibrary), which no registry
// serves: only the members this app calls.
package com.appeaser.sublimepickerlibrary.datepicker;

import java.util.Calendar;

/**
 * A date picked in the date picker: a span from a start day to an end day. A single date starts
 * and ends on the same day.
 */
public class SelectedDate {

    public enum Type {
        SINGLE, RANGE
    }

    private Calendar mStartDate;
    private Calendar mEndDate;

    public SelectedDate(Calendar date) {
        mStartDate = date;
        mEndDate = date;
    }

    public Calendar getStartDate() {
        return mStartDate;
    }

    public Type getType() {
        boolean sameDay = mStartDate.get(Calendar.YEAR) == mEndDate.get(Calendar.YEAR)
                && mStartDate.get(Calendar.DAY_OF_YEAR) == mEndDate.get(Calendar.DAY_OF_YEAR);
        return sameDay ? Type.SINGLE : Type.RANGE;
    }
}
