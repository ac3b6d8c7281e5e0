// Stand-in for the SublimePicker library (com.appeaser.sublimepickerlibrary), which no registry
// serves: only the members this app calls.
package com.appeaser.sublimepickerlibrary.recurrencepicker;

/**
 * Holds only the recurrence choice a picker reports. The app's picker offers no repeating, so
 * the one option is "does not repeat".
 */
public class SublimeRecurrencePicker {

    public enum RecurrenceOption {
        DOES_NOT_REPEAT
    }

    private SublimeRecurrencePicker() {
    }
}
