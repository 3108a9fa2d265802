/*
 * Static helper that applies a NetworkRequest as the required network of a JobInfo builder.
 */
package jobs.converter;

import android.app.job.JobInfo;
import android.net.NetworkRequest;

public final class JobInfoNetwork {

    public static void applyRequiredNetwork(JobInfo.Builder builder, NetworkRequest networkRequest) {
        builder.setRequiredNetwork(networkRequest);
    }
}
