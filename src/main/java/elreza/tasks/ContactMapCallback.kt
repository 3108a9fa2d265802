/*
 * Stores a received map as the contact adapter's letter index, using an unchecked String-to-Int
 * cast.
 */
package elreza.tasks

class ContactMapCallback(
    private val fragment: com.app.velvilix.ui.chat.fragments.contacts.elreza.ElreZaFragment
) : (HashMap<*, *>) -> Unit {
    override fun invoke(map: HashMap<*, *>) {
        val f = fragment
        f.contactListAdapter.letterIndex = map as HashMap<String, Int>
    }
}
