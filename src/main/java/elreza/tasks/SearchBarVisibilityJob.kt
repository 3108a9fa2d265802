/*
 * Hides the fab when visible is true and shows it otherwise; run touches views, so call it on the
 * main thread.
 */
package elreza.tasks

class SearchBarVisibilityJob(
    private val visible: Boolean,
    private val fragment: com.app.velvilix.ui.chat.fragments.contacts.elreza.ElreZaFragment
) {

    suspend fun run() {
        val f = fragment
        if (visible) {
            f.viewDataBinding.fab.hide()
        } else {
            f.viewDataBinding.fab.show()
        }
    }

}
