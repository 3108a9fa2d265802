/*
 * Maps a day-of-month condition to a comparable number. isValidDayOfMonth checks raw input, and
 * evaluate gives the configured day or a day shifted from today. current and fromReference give
 * the day for now and for the inherited reference value, after the inherited resolve.
 */
package calendar;

import conditions.DateField;

import datetime.LocalDateTimeCast;
import datetime.LocalDateTimeDayOfMonth;
import datetime.ZonedDateTimeDayOfMonth;

import java.time.LocalDateTime;
import java.time.ZonedDateTime;
import java.util.TimeZone;

import org.json.JSONArray;

public final class DayOfMonthField extends DateField {

    public DayOfMonthField(Object value, String mode, String operator, TimeZone tz) {
        super(value, mode, operator, tz);
    }

    public static boolean isValidDayOfMonth(Object value, String operator) {
        // validate the value depending on the comparison operator
        boolean error = false;
        try {
            if ("in".equals(operator)) {
                JSONArray days = (JSONArray) value;
                error = true;
                for (int i = 0; i < days.length(); i++) {
                    int day = days.getInt(i);
                    // Validity starts true and is ANDed per element, so an empty array passes and
                    // [1, 32] fails. A failed cast or getInt falls to the catch and gives false.
                    error = error && (day >= 0 && day <= 31);
                }
            } else {
                int day = (Integer) value;
                error = (day >= 0 && day <= 31);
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
                // Any non-absolute mode other than relative_past shifts forward. For example,
                // relative_past 3 on March 2 gives 27, or 28 in a leap year.
                newDate = current.minusDays((Integer) value);
            } else {
                newDate = current.plusDays((Integer) value);
            }
            return ZonedDateTimeDayOfMonth.get(newDate);
        }
    }

    @Override
    public final Object current() {
        // Uses the JVM default zone here, while evaluate uses getTimeZone().
        LocalDateTime now = LocalDateTime.now();
        LocalDateTime value = resolve(now);
        return LocalDateTimeDayOfMonth.get(value);
    }

    @Override
    public final Object fromReference() {
        Object value = super.fromReference();
        LocalDateTime dateTime = LocalDateTimeCast.get(value);

        LocalDateTime resolved = resolve(dateTime);
        return LocalDateTimeDayOfMonth.get(resolved);
    }
}
