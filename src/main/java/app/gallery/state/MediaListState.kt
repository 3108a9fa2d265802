package app.gallery.state

import media.Media2

/**
 * The gallery's media list as GalleryViewModel.state holds it: Idle until a load starts, Loading
 * while it runs, then Loaded with the items or Error with the failure text.
 */
sealed class MediaListState {
    object Idle : MediaListState()

    object Loading : MediaListState()

    class Loaded(val items: List<Media2>?) : MediaListState()

    class Error(val message: String) : MediaListState()
}
