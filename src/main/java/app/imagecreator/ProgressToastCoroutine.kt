/*
 * Swaps the inline loader for the activity's progress toast titled with the image-generating text;
 * no toast is shown when the fragment has no activity.
 */
package app.imagecreator

import com.app.velvilix.R
import com.app.velvilix.ui.settings.fragment.explore.comeraai.imagecreator.ImageCreatorAiFragment
import app.ui.binding.ImageCreatorBinding
import app.util4.hideView
import util.showProgressToast

suspend fun ImageCreatorAiFragment.progressToastCoroutine() {
    (viewDataBinding as ImageCreatorBinding).loader.hideView()
    activity?.showProgressToast(titleResource = R.string.image_generating)
}
