// Stand-in for MoEngage core's data sync scheduler (not served by a registry; the tree carries no
// copy of its report/sync machinery). Plain stand-in: no background sync is scheduled.
package iq;

import android.content.Context;

public final class SyncScheduler {
    private SyncScheduler() {
    }

    public static void scheduleSync(Context context) {
    }
}
