/*
 * Holds a channel's admin and member counts, both 0 when their keys are absent.
 */
package channel

import com.google.gson.annotations.SerializedName

class Count {
    @SerializedName("admins")
    private val admins: Int = 0

    @SerializedName("members")
    private val members: Int = 0

    fun getAdmins(): Int {
        return this.admins
    }

    fun getMembers(): Int {
        return this.members
    }

    /**
     * Equals admins * 31 + members, because an Int's hash is its own value; 2 admins and 5 members
     * give 2 * 31 + 5 = 67.
     */
    override fun hashCode(): Int {
        return this.members.hashCode() + (this.admins.hashCode() * 31)
    }

    override fun toString(): String {
        return "Count(admins=" + this.admins + ", members=" + this.members + ")"
    }
    override fun equals(obj: Any?): Boolean {
        if (this===obj) {
            return true
        }
        if (obj !is Count) {
            return false
        }
        if (this.admins != obj.admins) {
            return false
        }
        return this.members == obj.members
    }

}
