/*
 * Static helper that marks the job built by a JobInfo builder as expedited.
 */
package jobs.converter;

import android.app.job.JobInfo;

public final class JobInfoExpedited {

    public static void applyExpedited(JobInfo.Builder builder) {
        builder.setExpedited(true);
    }
}
