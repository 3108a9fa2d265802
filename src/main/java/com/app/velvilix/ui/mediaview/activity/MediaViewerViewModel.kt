/*
 * Holds the path and name of the file the media viewer shows.
 */
package com.app.velvilix.ui.mediaview.activity

import com.app.velvilix.base.BaseViewModel2

class MediaViewerViewModel : BaseViewModel2<Unit>() {

    var filePath :String? = null
    var fileName :String? = null
}
