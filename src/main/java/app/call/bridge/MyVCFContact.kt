/*
 * Mutable contact record; each instance gets its own empty lists unless lists are passed in.
 */
package app.call.bridge

data class MyVCFContact(
    var lastName: String? = null,
    val generalMobile: ArrayList<String> = arrayListOf(),
    val emails: ArrayList<String> = arrayListOf()
) {
    override fun toString(): String {
        return "MyVCFContact(lastName=${lastName}, generalMobile=${generalMobile}, emails=${emails})"
    }
}
