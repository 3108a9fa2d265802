package io.talbevo.sdk.scanner.view

import android.os.Bundle
import androidx.fragment.app.Fragment

/** The camera step: its preview and frame analyzer (DocumentScanAnalyzer) are out of the build. */
internal class CameraFragment : Fragment() {
    class ArgumentsProvider(private val fragment: Fragment) : () -> Bundle {
        public override fun invoke(): Bundle {
            // Throws instead of returning an empty Bundle, so a fragment created without arguments
            // fails on its first read.
            val args = fragment.arguments

            if (args == null) {
                throw IllegalStateException("Fragment $fragment has null arguments")
            } else {
                return args
            }
        }
    }
}
