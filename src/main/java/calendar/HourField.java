/*
 * Maps an hour condition to an hour of day from 0 to 23. isValidHour rejects "today" and
 * out-of-range input. evaluate returns the configured hour, or the hour reached by shifting now by
 * the value in hours within the field's zone. current and fromReference read the hour of now and
 * of the resolved reference value.
 */
package calendar;

import conditions.DateField;

import datetime.LocalDateTimeCast;

import java.time.LocalDateTime;
import java.time.ZonedDateTime;
import java.util.TimeZone;

import org.json.JSONArray;

public final class HourField extends DateField {

    public HourField(Object value, String mode, String operator, TimeZone tz) {
        super(value, mode, operator, tz);
    }

    public static boolean isValidHour(Object value, String operator) {
        // the comparison "today" is not accepted for hours
        if ("today".equals(operator))
            return false;
        // validate the value depending on the comparison operator
        boolean error = false;
        try {
            if ("in".equals(operator)) {
                JSONArray hours = (JSONArray) value;
                error = true;
                for (int i = 0; i < hours.length(); i++) {
                    int hour = hours.getInt(i);
                    // Validity starts true and is ANDed per entry, so an empty array passes and
                    // [5, 24] fails.
                    error = error && (hour >= 0 && hour <= 23);
                }
            } else {
                int hour = (Integer) value;
                error = (hour >= 0 && hour <= 23);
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
                // Hours wrap across days: relative_past 3 at 01:00 gives 22.
                newDate = current.minusHours((Integer) value);
            } else {
                newDate = current.plusHours((Integer) value);
            }
            return newDate.getHour();
        }
    }

    @Override
    public final Object current() {
        // Reads the JVM default zone clock, not getTimeZone(), before resolve.
        LocalDateTime now = LocalDateTime.now();
        LocalDateTime value = resolve(now);
        return value.getHour();
    }

    @Override
    public final Object fromReference() {
        Object value = super.fromReference();
        LocalDateTime dateTime = LocalDateTimeCast.get(value);
        return resolve(dateTime).getHour();
    }
}
