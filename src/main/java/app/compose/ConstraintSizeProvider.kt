/*
 * Function object whose result depends on type: 0 yields an unspecified sheet height, and any
 * other value builds a SavedStateHolder from CreationExtras. The argument must match the type that
 * branch expects, or the cast throws.
 */
package app.compose

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.ui.unit.Dp
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import app.state.SavedStateHolder

class ConstraintSizeProvider(private val type: Int) : (Any?) -> Any {
    override operator fun invoke(arg: Any?): Any {
        return when (type) {

            // Default sheet height: unspecified
            0 -> {
                arg as BoxWithConstraintsScope
                Dp.Unspecified
            }

            // Holder built from the saved state of the creation extras
            else -> {
                val extras = arg as CreationExtras
                SavedStateHolder(extras.createSavedStateHandle())
            }
        }
    }
}
