package io.talbevo.sdk.scanner.view

import android.os.Bundle
import androidx.fragment.app.Fragment
import io.talbevo.sdk.R

/**
 * The camera step: it shows the camera's preview; the frame analyzer (DocumentScanAnalyzer, whose models are not in
 * the tree) is out of the build, and hands the accepted scan on to the output step.
 */
internal class CameraFragment : Fragment(R.layout.uq_scanner_fragment_camera) {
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
