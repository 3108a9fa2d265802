/*
 * Lazily collects StatFs handles for the device data directory and the primary external storage
 * directory. refresh fills them once, checking the volatile initialized flag without the lock and
 * again under it, and createStatFs builds or re-reads each handle, yielding null when a directory
 * is unusable.
 */
package app.storage;

import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;

import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import app.util.common.Logger2;

public final class StorageInfoCache {
    public static final long refreshIntervalMs = TimeUnit.MINUTES.toMillis(2);
    public volatile StatFs externalStats = null;
    public volatile File externalDir;
    public final ReentrantLock lock = new ReentrantLock();
    public volatile boolean initialized = false;
    public volatile File dataDir;
    public volatile StatFs internalStats = null;
    public static StorageInfoCache instance;
    public long lastUpdateMillis;

    public enum StorageLocation {
        INTERNAL,
        EXTERNAL
    }

    /**
     * A non-null statFs is re-read with restat and returned as the same object; null comes back
     * for a null or missing file or for a path StatFs rejects.
     */
    public static StatFs createStatFs(StatFs statFs, File file) {
        StatFs statFs2 = null;
        if (file != null && file.exists()) {
            try {
                if (statFs == null) {
                    String s = file.getAbsolutePath();
                    statFs = new StatFs(s);
                } else {
                    statFs.restat(file.getAbsolutePath());
                }
                statFs2 = statFs;
            }
            catch(IllegalArgumentException e) {
                // unusable path: no stats
            } catch(Throwable t) {
                Logger2.propagate(t);
                throw null;
            }
        }
        return statFs2;
    }

    public final void refresh() {
        if(!this.initialized) {
            this.lock.lock();
            try {
                if(!this.initialized) {
                    this.dataDir = Environment.getDataDirectory();
                    this.externalDir = Environment.getExternalStorageDirectory();
                    this.internalStats = StorageInfoCache.createStatFs(this.internalStats, this.dataDir);
                    this.externalStats = StorageInfoCache.createStatFs(this.externalStats, this.externalDir);
                    // Taken from uptimeMillis, which counts from boot and is unaffected by
                    // wall-clock changes.
                    this.lastUpdateMillis = SystemClock.uptimeMillis();
                    // Set last, so a thread that sees true without locking also sees the
                    // directories and stats written above through the volatile write.
                    this.initialized = true;
                }
            }
            finally {
                this.lock.unlock();
            }
        }
    }
}
