/*
 * Closed set of picker row kinds, so a when over it needs no else. Header, Footer and EmptyState
 * are singletons.
 */
package app.picker.items

import media.Directory

sealed class PickerItem {
    object Header : PickerItem()
    object Footer : PickerItem()
    object EmptyState : PickerItem()
    data class Errors(val errorMsg: String) : PickerItem()
    data class MediaItem(val media: ArrayList<*>?) : PickerItem()
    data class DirectoryItems(val directory: List<Directory>) : PickerItem()
}
