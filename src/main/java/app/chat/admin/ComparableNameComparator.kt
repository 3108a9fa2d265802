/*
 * Orders room users ascending by comparableName, using that value's own compareTo.
 */
package app.chat.admin

import com.app.velvilix.conversation.main.entities.MucOptions

class ComparableNameComparator : Comparator<MucOptions.User> {
    override fun compare(lhs: MucOptions.User, rhs: MucOptions.User): Int = lhs.comparableName.compareTo(rhs.comparableName)
}
