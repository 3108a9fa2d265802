/*
 * Sets a JobInfo builder's battery-not-low requirement to the given flag.
 */
package jobs.converter;

import android.app.job.JobInfo;

public final class JobInfoBatteryNotLow {

    public static void applyRequiresBatteryNotLow(JobInfo.Builder builder, boolean enabled) {
        builder.setRequiresBatteryNotLow(enabled);
    }
}
