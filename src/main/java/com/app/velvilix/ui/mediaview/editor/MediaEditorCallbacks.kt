package com.app.velvilix.ui.mediaview.editor

import com.app.velvilix.base.BaseNavigator

/**
 * What the media editor's GIF download ([com.app.velvilix.ui.indepedent.gifview.GifViewFragmentViewModel])
 * reports back to the editor screen.
 */
interface MediaEditorCallbacks : BaseNavigator {
    /** Download progress in percent (0-100). */
    fun onDownloadProgress(progress: Int)

    /** The file is complete; its path is the view model's filePath. */
    fun onDownloadCompleted()

    fun onDownloadFailed()
}
