/*
 * Pairs an image URL with a mutable selection flag, unselected by default.
 */
package app.avatar2

data class AvatarImageItem(val imageUrl: String, var isSelected: Boolean = false)
