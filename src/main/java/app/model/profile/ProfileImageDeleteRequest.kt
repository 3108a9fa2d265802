/*
 * Request pairing a jid with an image URL; with no SerializedName annotations, Gson uses the
 * property names as keys.
 */
package app.model.profile

data class ProfileImageDeleteRequest(
    val jid: String,
    val imageUrl: String
)
