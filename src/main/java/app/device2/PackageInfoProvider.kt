/*
 * Looks up one package's info, with metadata, through the owner's package manager; for an unknown
 * package getPackageInfo throws NameNotFoundException, which callers must absorb.
 */
package app.device2

import android.content.pm.PackageInfo
import android.content.pm.PackageManager

internal class PackageInfoProvider(
    private val owner: PackageInfoReader,
    private val packageName: String
) : Function0<PackageInfo> {
    override fun invoke(): PackageInfo {
        return this.owner.packageManager.getPackageInfo(
            packageName,
            PackageManager.GET_META_DATA
        )
    }
}
