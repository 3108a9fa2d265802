/*
 * Gives each list index a content type by passing that contact to the mapper.
 */
package app.chat.compose

import report.ContactModel

class ListItemLookup(
    private val nullMapper: NullLambda,
    private val items: List<ContactModel>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        val item = items[index]

        return nullMapper(item)
    }
}
