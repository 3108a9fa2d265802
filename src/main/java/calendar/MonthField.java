/*
 * Maps a month condition to a month number. isValidMonth accepts 0 to 12, or for "in" a JSONArray
 * of such values. evaluate returns the configured month, or the month reached by shifting now by
 * the value in months within the field's zone. current and fromReference give the month of now and
 * of the resolved reference value.
 */
package calendar;

import conditions.DateField;

import datetime.LocalDateTimeCast;
import datetime.LocalDateTimeMonth;
import datetime.ZonedDateTimeMonth;

import java.time.LocalDateTime;
import java.time.ZonedDateTime;
import java.util.TimeZone;

import org.json.JSONArray;

public final class MonthField extends DateField {

    public MonthField(Object value, String mode, String operator, TimeZone tz) {
        super(value, mode, operator, tz);
    }

    public static boolean isValidMonth(Object value, String operator) {
        // validate the value depending on the comparison operator
        boolean error = false;
        try {
            if ("in".equals(operator)) {
                JSONArray months = (JSONArray) value;
                error = true;
                for (int i = 0; i < months.length(); i++) {
                    int month = months.getInt(i);
                    // Validity starts true and is ANDed per entry, so an empty array passes. Any
                    // failed cast or getInt ends in the catch as false.
                    error = error && (month >= 0 && month <= 12);
                }
            } else {
                int month = (Integer) value;
                error = (month >= 0 && month <= 12);
            }
        } catch (Exception e) {
            error = false;
        }
        return error;
    }

    @Override
    public final Object evaluate() {
        if ("absolute".equals(mode)) {
            return value;
        } else {
            ZonedDateTime current = ZonedDateTime.now(getTimeZone().toZoneId());
            ZonedDateTime newDate;
            if ("relative_past".equals(mode)) {
                // Shifting by months crosses year ends: relative_past 2 from January lands in
                // November of the prior year.
                newDate = current.minusMonths((Integer) value);
            } else {
                newDate = current.plusMonths((Integer) value);
            }
            return ZonedDateTimeMonth.get(newDate);
        }
    }

    @Override
    public final Object current() {
        // Reads the JVM default zone clock, not getTimeZone(), before resolve.
        LocalDateTime now = LocalDateTime.now();
        LocalDateTime value = resolve(now);
        return LocalDateTimeMonth.get(value);
    }

    @Override
    public final Object fromReference() {
        Object value = super.fromReference();
        LocalDateTime dateTime = LocalDateTimeCast.get(value);

        LocalDateTime resolved = resolve(dateTime);
        return LocalDateTimeMonth.get(resolved);
    }
}
