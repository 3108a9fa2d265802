package com.app.velvilix.ui.gallery.ui.directory

/**
 * Keys and codes of the media picker's results.
 */
object Constants {
    /** Result code of the square/rounded image crop screen. */
    const val REQUEST_IMAGE_CROP_SQR_ROUNDED = 2002

    /** Fragment result key of a profile picture picked (and cropped) here. */
    const val PROFILE_MEDIA_EVENT = "profile_media_event"

    /** Fragment result key of the media picked to send. */
    const val VIEW_MEDIA_EVENT = "view_media_event"

    /** Extra/bundle key of the picked media's uri. */
    const val MEDIA_RESULT_URI = "media_result_uri"

    /** Bundle key of the picked media uris. */
    const val SELECTED_MEDIA_URI = "selected_media_uri"
}
