/*
 * Reports whether the device appears rooted by OR-ing a chain of checks. Evaluation stops at the
 * first check that returns true, so later checks run only when all earlier ones returned false.
 * The file and package name lists are built once, when the object is first initialized, by
 * reversing the shifted strings through AlphabetShifter and getDevKeys().
 */
package io.talbevo.sdk

import android.content.Context
import android.os.Build
import java.io.IOException

object RootChecker {

    /**
     * This list is passed to StringListValidator.hasInvalidString, and any match makes
     * isDeviceRooted return true.
     */
    @JvmField
    val rootFileNames: List<String> = listOf(
        AlphabetShifter.shiftBackward("tv"),
        AlphabetShifter.shiftBackward("nbhjtl"),
        AlphabetShifter.shiftBackward("TvqfsTv.bql"),
        ObfuscatedStringSource.getDevKeys(),
        ObfuscatedStringSource.getDevKeys()
    )

    /**
     * PackageChecker.isAnyInstalled checks these names, so finding any one of them installed
     * counts as rooted.
     */
    @JvmField
    val rootPackageNames: List<String> = listOf(
        AlphabetShifter.shiftBackward("fv.dibjogjsf.tvqfstv"),
        AlphabetShifter.shiftBackward("dpn.upqkpioxv.nbhjtl")
    )

    // Build tags are compared in their encrypted form.
    @JvmStatic
    @Throws(IOException::class)
    fun isDeviceRooted(context: Context): Boolean {
        // Checks run in this order, from RootDetector through ExecutableChecker. An IOException
        // from any of them propagates to the caller instead of counting as rooted.
        return RootDetector(context).isRooted() ||
                SystemChecker.hasMissingMarkerFile(context) ||
                FirstLineChecker.isMultiLine(RootDetectionConstants.RO_BUILD_TAGS_TEST_KEYS) ||
                AlphabetShifter.shiftForward(Build.TAGS).contains(AlphabetShifter.shiftForward(AlphabetShifter.shiftBackward("uftu-lfzt")), false) ||
                AlphabetShifter.shiftForward(Build.TAGS).contains(AlphabetShifter.shiftForward(ObfuscatedStringSource.getDevKeys()), false) ||
                StringListValidator.hasInvalidString(rootFileNames) ||
                PackageChecker.isAnyInstalled(context, rootPackageNames) ||
                ExecutableChecker.isDeviceRooted()
    }
}
