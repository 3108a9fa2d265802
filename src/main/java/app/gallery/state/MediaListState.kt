package app.gallery.state

import media.Media

/**
 * State of the gallery's media list (GalleryViewModel.state): Idle until a load starts, Loading
 * while the repository reads the media store, then Loaded with the folder's items or Error with
 * the failure's text.
 */
sealed class MediaListState {
    object Idle : MediaListState()

    object Loading : MediaListState()

    class Loaded(val items: List<Media>?) : MediaListState()

    class Error(val message: String) : MediaListState()
}
