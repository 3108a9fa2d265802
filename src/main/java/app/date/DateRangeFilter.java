package app.date;

import criteria.BaseFilter;
import filter.BankSearchAdapter;
import filter.HeaderContent;
import filter.PaymentResult;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * Date filter that formats dates in an optional time zone.
 *
 * @param <T> comparable type that is also a BankSearchAdapter of Double
 */
public class DateRangeFilter<T extends Comparable<T> & BankSearchAdapter<Double>>
        extends BaseFilter {

    public final TimeZone timeZone;

    public DateRangeFilter(TimeZone timeZone) {
        super(1);
        this.timeZone = timeZone;
    }

    /**
     * Checks if targetDate matches minimumDate or lies strictly between minimumDate and maximumDate.
     *
     * @param targetDate  the date to check
     * @param minimumDate the minimum date
     * @param maximumDate the maximum date
     * @return true if it matches the minimum or falls between
     */
    public static boolean isBetween(HeaderContent targetDate,
                                    HeaderContent minimumDate,
                                    HeaderContent maximumDate) {

        // True when the target equals the minimum, or lies strictly between minimum and maximum;
        // && binds tighter than ||, so the equality check alone is enough, and a target equal to
        // the maximum is excluded.
        return BaseFilter.isEqual(targetDate, minimumDate)
                || targetDate.compareTo(minimumDate) > 0
                && targetDate.compareTo(maximumDate) < 0;
    }

    public final String formatDate(Date date) {
        // A new formatter is made on every call because SimpleDateFormat is not thread-safe; with
        // a null timeZone it keeps the JVM default zone.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        if (timeZone != null) {
            dateFormat.setTimeZone(timeZone);
        }

        return dateFormat.format(date);
    }

    public final boolean isValidForNextDay(PaymentResult transactionDate, PaymentResult minDate) {
        // 8.64E07 is one day in milliseconds
        long nextDayMillis = (long) ((Double) minDate.getValue() + 8.64E07);
        final Date nextMinDate = new Date(nextDayMillis);
        String stringDate = formatDate(nextMinDate);
        // The upper bound is rebuilt from the formatted string, so it carries only whole-second
        // precision in the filter's time zone.
        HeaderContent maxDate = new PaymentResult(
                stringDate,
                "absolute",
                "on",
                timeZone);

        return isBetween(transactionDate, minDate, maxDate);
    }
}
