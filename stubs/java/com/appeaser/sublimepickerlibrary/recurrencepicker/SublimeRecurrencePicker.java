// Stand-in for SublimePicker's recurrence picker (not served): only the recurrence option type the callback carries; the stand-in offers no repetition.
package com.appeaser.sublimepickerlibrary.recurrencepicker;

public class SublimeRecurrencePicker {

    /**
     * Only DOES_NOT_REPEAT here; SublimePicker's own enum also has repeating options.
     */
    public enum RecurrenceOption {
        DOES_NOT_REPEAT
    }
}
