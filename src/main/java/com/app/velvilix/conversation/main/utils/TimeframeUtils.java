/*
 * Turns a duration in milliseconds into a localized plural string, choosing the largest unit that
 * fits, from seconds up to 30-day months.
 */
package com.app.velvilix.conversation.main.utils;

import android.content.Context;

import com.app.velvilix.R;

public class TimeframeUtils {

    private static final Timeframe[] TIMEFRAMES = new Timeframe[]{
            new Timeframe(R.plurals.in_seconds, 1000L),
            new Timeframe(R.plurals.in_minutes, 60000L),
            new Timeframe(R.plurals.in_hours, 3600000L), new Timeframe(R.plurals.in_days, 86400000L),
            new Timeframe(R.plurals.in_weeks, 604800000L), new Timeframe(R.plurals.in_months, 2592000000L)};


    public static String resolve(Context context, long timeMillis) {
        int length = TIMEFRAMES.length;
        // Walks the units from largest to smallest. A unit is chosen once the time reaches its
        // duration minus half of the next smaller unit, and the count rounds up only when the
        // remainder is strictly more than half. For example, 3,570,000 ms meets the hour threshold
        // of 3,600,000 − 30,000, giving 0 hours plus one for the remainder, so the result is 1
        // hour.
        for (int i = length - 1; i >= 0; i--) {
            long duration = TIMEFRAMES[i].duration;
            long halfPrevious = i > 0 ? TIMEFRAMES[i - 1].duration / 2 : 0L;

            if (timeMillis >= duration - halfPrevious) {
                int count = (int) ((timeMillis / duration) + (timeMillis % duration > duration / 2 ? (long) 1 : 0));
                return context.getResources().getQuantityString(TIMEFRAMES[i].name, count, Integer.valueOf(count));
            }
        }
        // Times under 1000 ms, including negative values, end here and produce a count of zero
        // seconds.
        return context.getResources().getQuantityString(TIMEFRAMES[0].name, 0, 0);
    }

    public static class Timeframe {
        public final long duration;
        public final int name;

        public Timeframe(int name, int unused, long duration) {
            this(name, duration);
        }

        private Timeframe(int name, long duration) {
            this.duration = duration;
            this.name = name;
        }
    }
}
