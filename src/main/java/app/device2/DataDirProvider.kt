package app.device2

import android.content.pm.PackageManager
import app.evaluation.StringValue

internal class DataDirProvider(
    private val packageManagerHolder: PackageInfoReader,
    private val packageName: String,
) : () -> StringValue {
    /**
     * 128 is PackageManager.GET_META_DATA. A null packageManager or an unknown package name throws
     * here.
     */
    override fun invoke(): StringValue =
        StringValue(packageManagerHolder.packageManager!!.getApplicationInfo(packageName, PackageManager.GET_META_DATA).dataDir)
}
