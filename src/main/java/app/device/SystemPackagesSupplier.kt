/*
 * Lists package names of installed applications whose APK path, sourceDir, begins with /system/; a
 * null manager throws.
 */
package app.device

import android.content.pm.PackageManager

class SystemPackagesSupplier(
    private val packageManagerHolder: PackageManagerHolder,
) : () -> List<PackageName> {

    override fun invoke(): List<PackageName> {
        return packageManagerHolder.packageManager!!
            .getInstalledApplications(PackageManager.GET_META_DATA).filter { it.sourceDir.startsWith("/system/") }
            .map { PackageName(it.packageName) }
    }
}
