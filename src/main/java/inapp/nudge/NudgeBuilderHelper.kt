/*
 * An open base class that holds the nudge parameters, readable within the module;
 * HideViewRunnable, for example, reads the context from them.
 */
package inapp.nudge

import androidx.annotation.RestrictTo
import inapp.model.NudgeParams

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
open class NudgeBuilderHelper(internal val params: NudgeParams)
