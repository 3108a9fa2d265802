/*
 * Lists the package name of every installed application from the held PackageManager, wrapped as
 * PackageName; a null manager throws.
 */
package app.device

import android.content.pm.PackageManager

class InstalledPackagesSupplier(
    private val packageManagerHolder: PackageManagerHolder,
) : () -> List<PackageName> {

    override fun invoke(): List<PackageName> {
        return packageManagerHolder.packageManager!!
            .getInstalledApplications(PackageManager.GET_META_DATA).map { PackageName(it.packageName) }
    }
}
