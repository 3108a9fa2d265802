/*
 * Returns log text chosen by classId. Values 0 and 1 give fixed strings. Any other value builds an
 * in-app creation message from owner's tag, device dimensions and status bar height, so owner must
 * be an InAppViewBuilder.
 */
package app.cards3

import inapp.InAppViewBuilder
import kotlin.jvm.internal.Lambda

class RepositoryClearLambda(@JvmField val owner: Any?, @JvmField val classId: Int) : Lambda<String>(0), () -> String {

    override fun invoke(): String {
        return when (classId) {
            0 -> "CardsCore_2.3.2_LocalRepositoryImpl clearData() : "
            1 -> "Core_UserIdentificationHandler onUserIdentified() : "
            else -> {
                val builder = owner as InAppViewBuilder
                builder.tag + " createInApp() : Device Dimensions: " + builder.deviceDimensions + ", status bar height: " + builder.statusBarHeight
            }
        }
    }
}
