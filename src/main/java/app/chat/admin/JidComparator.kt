/*
 * Orders room users ascending by comparableName, the same ordering as ComparableNameComparator.
 */
package app.chat.admin

import com.app.velvilix.conversation.main.entities.MucOptions

class JidComparator : Comparator<MucOptions.User> {
    override fun compare(a: MucOptions.User, b: MucOptions.User): Int = a.comparableName.compareTo(b.comparableName)
}
