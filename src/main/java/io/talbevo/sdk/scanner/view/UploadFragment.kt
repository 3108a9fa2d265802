package io.talbevo.sdk.scanner.view

import android.os.Bundle
import androidx.fragment.app.Fragment

internal class UploadFragment {
    class ArgumentsProvider(private val fragment: Fragment) : () -> Bundle {
        public override fun invoke(): Bundle {
            // Throws when the fragment has no arguments, so callers can always rely on getting a
            // non-null Bundle.
            val args = fragment.arguments

            if (args == null) {
                throw IllegalStateException("Fragment $fragment has null arguments")
            } else {
                return args
            }
        }
    }
}
