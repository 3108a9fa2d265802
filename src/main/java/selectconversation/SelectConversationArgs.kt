/*
 * Navigation arguments for the conversation selection screen, read from a Bundle.
 * isFromCrossPlatform defaults to false when the key is absent.
 */
package selectconversation

import android.os.Bundle
import androidx.navigation.NavArgs

data class SelectConversationArgs(
    val isFromCrossPlatform: Boolean = false
) : NavArgs {
    override fun toString(): String {
        // Reports the name SelectConversationFragmentArgs, not this class's name.
        return "SelectConversationFragmentArgs(isFromCrossPlatform=$isFromCrossPlatform)"
    }

    companion object {
        @JvmStatic
        @JvmName("fromBundle")
        fun fromBundle(bundle: Bundle): SelectConversationArgs {
            // Sets the bundle's class loader to this class's loader before any value is read.
            bundle.setClassLoader(SelectConversationArgs::class.java.getClassLoader())
            return SelectConversationArgs(
                if (bundle.containsKey("isFromCrossPlatform")) bundle.getBoolean("isFromCrossPlatform") else false
            )
        }
    }
}
