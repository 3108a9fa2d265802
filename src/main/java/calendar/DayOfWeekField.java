/*
 * Maps a day-of-week condition to java.time numbering, where Monday is 1 and Sunday is 7.
 * isValidDayOfWeek accepts 0 to 7. evaluate converts configured days to that numbering, or shifts
 * today by the value in days within the field's zone. current and fromReference read the weekday
 * of now and of the inherited reference value after the inherited resolve.
 */
package calendar;

import conditions.DateField;

import datetime.LocalDateTimeCast;
import datetime.LocalDateTimeDayOfWeek;

import java.time.LocalDateTime;
import java.time.ZonedDateTime;
import java.util.TimeZone;

import lombok.SneakyThrows;

import org.json.JSONArray;

public final class DayOfWeekField extends DateField {

    public DayOfWeekField(Object value, String mode, String operator, TimeZone tz) {
        super(value, mode, operator, tz);
    }

    public static boolean isValidDayOfWeek(Object value, String operator) {
        // validate the value depending on the comparison operator
        boolean error = false;
        try {
            if ("in".equals(operator)) {
                JSONArray days = (JSONArray) value;
                error = true;
                for (int i = 0; i < days.length(); i++) {
                    int day = days.getInt(i);
                    // Validity starts true and is ANDed per entry, so an empty array passes.
                    // Because both 0 and 7 are accepted, Sunday can be written either way.
                    error = error && (day >= 0 && day <= 7);
                }
            } else {
                int day = (Integer) value;
                error = (day >= 0 && day <= 7);
            }
        } catch (Exception e) {
            error = false;
        }
        return error;
    }

    @Override
    @SneakyThrows
    public final Object evaluate() {
        if ("absolute".equals(mode)) {
            if ("in".equals(operator)) {
                // Sunday may be given as 0; map it to 7 as in DayOfWeek values (Monday = 1)
                JSONArray days = (JSONArray) value;
                JSONArray newValue = new JSONArray();
                for (int i = 0; i < days.length(); i++) {
                    int day = days.getInt(i);
                    day = day != 0 ? day : 7;
                    // Writes at the same index, so [0, 3] becomes [7, 3] with order kept.
                    newValue.put(i, day);
                }
                return newValue;
            } else {
                // Sunday may be given as 0; map it to 7 as in DayOfWeek values (Monday = 1)
                int day = (Integer) value;
                day = day != 0 ? day : 7;
                return day;
            }
        } else {
            ZonedDateTime current = ZonedDateTime.now(getTimeZone().toZoneId());
            ZonedDateTime newDate;
            if ("relative_past".equals(mode)) {
                newDate = current.minusDays((Integer) value);
            } else {
                // Any mode other than absolute and relative_past adds days: a value of 1 on a
                // Sunday gives 1, Monday.
                newDate = current.plusDays((Integer) value);
            }
            return newDate.getDayOfWeek().getValue();
        }
    }

    @Override
    public final Object current() {
        // Uses the JVM default zone clock, not getTimeZone(), before resolve.
        LocalDateTime now = LocalDateTime.now();
        LocalDateTime value = resolve(now);
        return LocalDateTimeDayOfWeek.get(value).getValue();
    }

    @Override
    public final Object fromReference() {
        Object value = super.fromReference();
        LocalDateTime dateTime = LocalDateTimeCast.get(value);

        LocalDateTime resolved = resolve(dateTime);
        return LocalDateTimeDayOfWeek.get(resolved).getValue();
    }
}
