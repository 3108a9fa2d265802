/*
 * Represents a day of the year as an MMDD integer, so January 31 is 131 and December 5 is 1205,
 * and integer order follows calendar order. isValidDayOfYear accepts an integer or an "MM/DD"
 * string. evaluate parses that string or shifts today by whole days in the field's zone. current
 * and fromReference build the same number for now and for the resolved reference value.
 */
package calendar;

import conditions.DateField;

import datetime.LocalDateTimeCast;
import datetime.LocalDateTimeDayOfMonth;
import datetime.LocalDateTimeMonth;
import datetime.ZonedDateTimeDayOfMonth;
import datetime.ZonedDateTimeMonth;

import java.text.DecimalFormat;
import java.time.LocalDateTime;
import java.time.ZonedDateTime;
import java.util.TimeZone;

public final class DayOfYearField extends DateField {


    public DayOfYearField(Object value, String mode, String operator, TimeZone tz) {
        super(value, mode, operator, tz);
    }

    public static Integer combineMonthDay(int dayOfMonth, int month) {
        // Combines month and day into an MMDD integer
        DecimalFormat df = new DecimalFormat("00");
        // Zero-padding both parts keeps the month ahead of the day: month 3, day 7 becomes "03" +
        // "07", parsed as 307.
        return Integer.parseInt(df.format(month) + df.format(dayOfMonth));
    }

    public static boolean isValidDayOfYear(Object value, String operator) {
        if ("in".equals(operator)) {
            // testing whether the value is valid with the comparison "in" is not implemented
            return false;
        } else {
            try {
                // integer representation
                int day = (Integer) value;
                // Integers pass when within 0 to 365; this method does not convert them to MMDD.
                if (day < 0 || day > 365)
                    return false;
            } catch (Exception e) {
                try {
                    // string of the format "01/31"
                    String dateString = value.toString();
                    // Characters 0-1 hold the month and 3-4 the day. Each part is checked on its
                    // own against the month and day-of-month ranges.
                    int month = Integer.parseInt(dateString.substring(0, 2));
                    int dayOfMonth = Integer.parseInt(dateString.substring(3, 5));

                    if (!MonthField.isValidMonth(month, operator) || !DayOfMonthField.isValidDayOfMonth(dayOfMonth, operator))
                        return false;
                } catch (NumberFormatException f) {
                    return false;
                }
            }
            return true;
        }
    }

    @Override
    public final Object evaluate() {
        if ("absolute".equals(mode)) {
            // Absolute values are read in "MM/DD" form here, so "12/05" gives 1205.
            String dateString = value.toString();
            int month = Integer.parseInt(dateString.substring(0, 2));
            int dayOfMonth = Integer.parseInt(dateString.substring(3, 5));
            return combineMonthDay(dayOfMonth, month);
        } else {
            ZonedDateTime current = ZonedDateTime.now(getTimeZone().toZoneId());
            ZonedDateTime newDate;
            if ("relative_past".equals(mode)) {
                // Shifting whole days can cross a year end: relative_past 1 on January 1 gives
                // 1231.
                newDate = current.minusDays((Integer) value);
            } else {
                newDate = current.plusDays((Integer) value);
            }

            int dayOfMonth = ZonedDateTimeDayOfMonth.get(newDate);
            int month = ZonedDateTimeMonth.get(newDate);
            return combineMonthDay(dayOfMonth, month);
        }
    }

    @Override
    public final Object current() {
        // Uses the JVM default zone clock, not getTimeZone(), before resolve.
        LocalDateTime currentDate = resolve(LocalDateTime.now());
        int dayOfMonth = LocalDateTimeDayOfMonth.get(currentDate);
        int monthValue = LocalDateTimeMonth.get(currentDate);

        return combineMonthDay(dayOfMonth, monthValue);
    }

    @Override
    public final Object fromReference() {
        Object value = super.fromReference();
        LocalDateTime dateTime = LocalDateTimeCast.get(value);

        LocalDateTime resolved = resolve(dateTime);
        int dayOfMonth = LocalDateTimeDayOfMonth.get(resolved);
        int monthValue = LocalDateTimeMonth.get(resolved);

        return combineMonthDay(dayOfMonth, monthValue);
    }
}
