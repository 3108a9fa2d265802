/*
 * Flags a JobInfo builder's job as important while the app is foreground.
 */
package jobs.converter;

import android.app.job.JobInfo;

public final class JobInfoImportance {

    public static void applyImportantWhileForeground(JobInfo.Builder builder) {
        builder.setImportantWhileForeground(true);
    }
}
