/*
 * Holds an Android PackageManager given at construction; declares no methods of its own.
 */
package app.device2;

import android.content.pm.PackageManager;

public final class PackageInfoReader {
    public final PackageManager packageManager;

    public PackageInfoReader(PackageManager packageManager) {
        this.packageManager = packageManager;
    }
}
