/*
 * Supplies NumberPicker labels by passing each picker value unchanged to
 * DateTimePickerManager.formatHourText.
 */
package com.app.velvilix.conversation.schedulemessage.utils;

import android.widget.NumberPicker;

public final class DateTimePickerSecondFormatter implements NumberPicker.Formatter {

    @Override
    public final String format(int i) {
        return DateTimePickerManager.formatHourText(i);
    }

}
