/*
 * Creates two lazy holders, one from an AvatarColorPalette and one from a BackgroundColorPalette,
 * whose arguments are constructed along with the holder.
 */
package app.avatar.ui

class AvatarLazyHolder {
    val primaryLazy = lazy(AvatarColorPalette())
    val secondaryLazy = lazy(BackgroundColorPalette())
}
