/*
 * Reports an image request's progress to the screen. Text updates and errors replace the
 * activity's toast, and success hides it. Errors also hide the loader. Each UI change is launched
 * on the fragment's main dispatcher inside the view lifecycle scope, so nothing runs while no view
 * exists.
 */
package app.imagecreator

import android.app.PendingIntent
import androidx.lifecycle.lifecycleScope
import com.app.velvilix.VelvilixApp
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.ui.UiInformableCallback
import com.app.velvilix.conversation.main.ui.XmppActivity
import com.app.velvilix.ui.indepedent.activity.IndependentActivity
import com.app.velvilix.ui.settings.fragment.explore.comeraai.imagecreator.ImageCreatorAiFragment
import app.ui.binding.ImageCreatorBinding
import kotlinx.coroutines.launch
import app.util4.hideView

class ImageCreatorInformCallback(
    private val fragment: ImageCreatorAiFragment
) : UiInformableCallback<Message> {

    override fun inform(text: String) {
        // The view lifecycle owner is null before the view is created and after it is destroyed,
        // and then the update is dropped.
        fragment.viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch(fragment.mainDispatcher) {
            // The safe cast yields null unless the host is an IndependentActivity, and then the
            // toast is skipped.
            val activity: XmppActivity? = fragment.activity as? IndependentActivity
            activity?.replaceToast(text)
        }
    }

    override fun success(o: Message?) {
        val message = o
        fragment.viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch(fragment.mainDispatcher) {
            val activity: XmppActivity? = fragment.activity as? IndependentActivity
            activity?.hideToast()
        }
    }

    override fun error(errorCode: Int, o: Message?) {
        val message = o
        fragment.viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch(fragment.mainDispatcher) {
            (fragment.viewDataBinding as ImageCreatorBinding).loader.hideView()
            val activity: XmppActivity? = fragment.activity as? IndependentActivity
            // errorCode is used as a string resource id.
            activity?.replaceToast(VelvilixApp.getInstance().getString(errorCode))
        }
    }

    override fun userInputRequired(pi: PendingIntent, o: Message?) {
        val message = o
    }
}
