/*
 * Builds one record per requested package, in input order and with duplicates kept, from its
 * details and install time.
 */
package app.device2

import android.content.pm.PackageInfo
import app.device.PackageName

class InstalledPackagesCollector(
    private val packages: List<PackageName>,
    private val source: SensorHolder
) : Function0<List<RequestRecord>> {
    override fun invoke(): List<RequestRecord> {
        return packages.map { pkg ->
            val id = pkg.name
            val reader = source.packageReader
            // Each lookup goes through the timed runner, which waits up to 1000 ms; two lookups
            // per package means up to about two seconds each. A failure or timeout falls back to
            // empty details.
            val details = TimedRunner.runWithTimeout(PackageSourceTask(reader, id))
                .getOrDefault(PackageDetails(emptyList(), emptyList())) as PackageDetails
            // A failed or timed-out lookup yields null here, so the record gets a null install
            // time.
            val packageInfo = TimedRunner.runSafely(PackageInfoProvider(reader, pkg.name))
                .getOrDefault(null) as PackageInfo?
            RequestRecord(
                id,
                details,
                packageInfo?.let { Timeout(it.firstInstallTime) }
            )
        }
    }
}
