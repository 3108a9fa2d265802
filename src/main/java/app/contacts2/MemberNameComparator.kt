/*
 * Orders group members for sorting. The member whose memberJid equals the given one always sorts
 * last. Names matching namePattern sort after names that do not match. Two matching names compare
 * as 0, and other pairs use case-sensitive String.compareTo. A null memberName counts as an empty
 * string.
 */
package app.contacts2

import com.app.velvilix.conversation.main.entities.GroupMembers
import java.util.regex.Pattern

class MemberNameComparator(
    private val memberJid: String?,
    private val namePattern: Pattern
) : (GroupMembers, GroupMembers) -> Int {

    override fun invoke(senderOne: GroupMembers, senderTwo: GroupMembers): Int {
        val firstIsSelf = senderOne.memberJid == memberJid
        val secondIsSelf = senderTwo.memberJid == memberJid
        if (firstIsSelf && !secondIsSelf) {
            return 1
        }
        if (secondIsSelf && !firstIsSelf) {
            return -1
        }

        val firstName =
            senderOne.memberName ?: ""
        val secondName =
            senderTwo.memberName ?: ""

        // Example: if the pattern matches "123" but not "Ann", then "Ann" comes before "123".
        return if (namePattern.matcher(firstName).matches() && namePattern.matcher(secondName).matches()) {
            0
        } else if (namePattern.matcher(firstName).matches() && !namePattern.matcher(
                secondName
            ).matches()) {
            1
        } else if (namePattern.matcher(secondName).matches() && !namePattern.matcher(
                firstName
            ).matches()) {
            -1
        } else firstName.compareTo(secondName)
    }
}
