/*
 * Reads once, at first use, whether the device runs API 34 or newer.
 */
package handwriting

import android.os.Build

object SdkVersionFlags {

    val isApi34OrAbove: Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE

}
