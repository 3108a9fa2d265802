/*
 * Waits 200 ms, then rebuilds the alphabet-scroll list's section index on mainDispatcher, since
 * that work touches views.
 */
package elreza.tasks

import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class DelayedRefreshJob(
    private val fragment: com.app.velvilix.ui.chat.fragments.contacts.elreza.ElreZaFragment
) {
    suspend fun run() {
        delay(200)
        val f = fragment
        withContext(f.mainDispatcher) {
            f.viewDataBinding.alphaScrollRecycler.buildSectionIndex()
        }
    }


}
