/*
 * Reacts to network type changes for a bandwidth estimator while holding the estimator's lock. A
 * change is accepted only if no type was known yet or the estimator resets on changes. Each
 * accepted change records the new type. For types other than 0, 1 and 8 it also does three things:
 * it reseeds the bitrate estimate for the new type, reports the partial sample gathered so far,
 * and clears the sample totals and percentile window, so estimation starts over.
 */
package media2;

import net.ixrino.NetworkStateMonitor;

import android.os.SystemClock;

public final class PlaybackStateListener implements NetworkStateMonitor.NetworkListener {
    public final BandwidthEstimator owner;

    public PlaybackStateListener(BandwidthEstimator bandwidthMeter) {
        this.owner = bandwidthMeter;
    }

    @Override
    public final void onNetworkTypeChanged(int networkType) {
        synchronized (owner) {
            int previousType = owner.networkType;
            // Example: previous 0 and new 4 passes; previous 3 and new 4 passes only if
            // resetOnNetworkTypeChange is set; the same type twice never passes.
            if ((previousType == 0 || owner.resetOnNetworkTypeChange) && previousType != networkType) {
                owner.networkType = networkType;
                if (networkType != 1 && networkType != 0 && networkType != 8) {
                    owner.bitrateEstimate = owner.initialBitrateEstimate(networkType);
                    owner.clock.getClass();
                    long nowMs = SystemClock.elapsedRealtime();
                    // With no active streams the sample is reported as lasting 0 ms, because
                    // sampleStartTimeMs is not meaningful then.
                    int sampleElapsedTimeMs = owner.streamCount > 0 ? (int) (nowMs - owner.sampleStartTimeMs) : 0;
                    long bytesTransferred = owner.sampleBytesTransferred;
                    long bitrateEstimate = owner.bitrateEstimate;
                    owner.maybeNotifyBandwidthSample(sampleElapsedTimeMs, bytesTransferred, bitrateEstimate);
                    owner.sampleStartTimeMs = nowMs;
                    owner.sampleBytesTransferred = 0L;
                    owner.totalElapsedTimeMs = 0L;
                    owner.totalBytesTransferred = 0L;
                    PercentileWindow slidingPercentile = owner.slidingPercentile;
                    // Resetting the sort order to -1 and the counters empties the percentile
                    // window so old samples no longer weigh on the new estimate.
                    slidingPercentile.samples.clear();
                    slidingPercentile.currentSortOrder = -1;
                    slidingPercentile.nextSampleIndex = 0;
                    slidingPercentile.totalWeight = 0;
                }
            }
        }
    }
}
