package io.talbevo.sdk

import android.content.Context
import android.os.Build
import java.io.IOException

object TamperDetector {

    private val tamperIndicators = listOf(
        decrypt("tv"),
        decrypt("nbhjtl"),
        decrypt("TvqfsTv.bql"),
        ObfuscatedStringSource.nextString(),
        ObfuscatedStringSource.nextString()
    )

    private val tamperPackages = listOf(
        decrypt("fv.dibjogjsf.tvqfstv"),
        decrypt("dpn.upqkpioxv.nbhjtl")
    )

    @Throws(IOException::class)
    fun isDeviceTampered(context: Context): Boolean {
        // The full RootDetector chain runs first, so its process-starting checks run on every call
        // that reaches them.
        if (RootDetector(context).isRooted()) return true

        if (SystemChecker.isTampered(context)) return true
        if (FirstLineChecker.isMultiLine(RootDetectionConstants.RO_BUILD_TAGS_TEST_KEYS)) return true

        val buildTags = Build.TAGS
        val shifted = decrypt("uftu-lfzt").encrypt()
        if (buildTags.encrypt().contains(shifted, ignoreCase = false)) return true
        val hidden = ObfuscatedStringSource.nextString().encrypt()
        if (buildTags.encrypt().contains(hidden, ignoreCase = false)) return true

        if (StringListValidator.hasInvalidString(tamperIndicators)) return true
        if (PackageChecker.isAnyInstalled(context, tamperPackages)) return true
        if (ExecutableChecker.check()) return true

        return false
    }
}
