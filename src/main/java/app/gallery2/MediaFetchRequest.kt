package app.gallery2

/**
 * Sealed class representing requests to fetch gallery media items.
 */
sealed class MediaFetchRequest {
  /**
   * Fetch all media items from the gallery.
   */
  object FetchAllGalleryMedia : MediaFetchRequest()

  /**
   * Fetch media items from a specific directory.
   *
   * @property folderPath The folder path to fetch media from.
   */
  data class FetchGalleryMediaForDirectory(val folderPath: String) : MediaFetchRequest()
}
