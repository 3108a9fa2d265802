package app.attachment2

import com.app.velvilix.base.AlertPresenter

/**
 * Navigator interface for managing attachment UI interactions
 */
interface AttachmentNavigator : AlertPresenter {

    /** Update progress UI */
    fun showProgress(progress: Int)

    /** Show preview UI when attachment is loaded */
    fun showPreview()

    /** Show failure message */
    fun showFailure()
}
