package io.talbevo.sdk.scanner.view

import android.os.Bundle
import androidx.fragment.app.Fragment

internal class ScannerHelpFragment {
    class ArgumentsProvider(private val fragment: Fragment) : () -> Bundle {
        public override fun invoke(): Bundle {
            // A missing arguments Bundle fails at once with IllegalStateException instead of
            // surfacing later as a null.
            val args = fragment.arguments

            if (args == null) {
                throw IllegalStateException("Fragment $fragment has null arguments")
            } else {
                return args
            }
        }
    }
}
