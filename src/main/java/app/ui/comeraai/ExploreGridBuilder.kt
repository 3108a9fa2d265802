/*
 * Calls lazyGrid.b once. It passes the current size of fragment.items, three further arguments and
 * the result of V0.a_2 wrapping a VelvilixAiItemContent built from the fragment and the
 * itemContent callback. The size is read only when invoke runs.
 */
package app.ui.comeraai

import com.app.velvilix.ui.settings.fragment.explore.comeraai.VelvilixAiEvent
import com.app.velvilix.ui.settings.fragment.explore.comeraai.VelvilixAiItemContent
import com.app.velvilix.ui.settings.fragment.explore.comeraai.ExploreVelvilixAiFragment
import w0.H_2
import w0.I_2

internal class ExploreGridBuilder(
    private val fragment: ExploreVelvilixAiFragment,
    private val itemContent: (VelvilixAiEvent) -> Unit
) : (I_2 )-> Unit{
    override fun invoke(lazyGrid: I_2) {
        lazyGrid.b(
            fragment.items.value.size,
            null,
            null,
            H_2.c,
            V0.a_2(-704728345, true, VelvilixAiItemContent(fragment, itemContent))
        )

    }
}
