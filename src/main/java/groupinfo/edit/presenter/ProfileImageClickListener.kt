/*
 * Click handler shared by two screens and chosen by type. Type 0 handles taps on the group picture
 * in GroupInfoEditFragment, and any other type acts on a GPHMediaPreviewDialog. In both cases the
 * fragment is cast to the class its type implies, so a mismatched pair throws ClassCastException.
 */
package groupinfo.edit.presenter

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.app.velvilix.VelvilixApp
import com.app.velvilix.R
import com.app.velvilix.ui.chat.fragments.groupinfo.edit.GroupInfoEditFragment
import com.app.velvilix.ui.mediaview.activity.MediaViewerActivity
import com.giphy.sdk.core.models.Media
import com.giphy.sdk.ui.views.GPHMediaPreviewDialog
import app.call.bridge.AvatarImages
import app.call.bridge.FeatureFlags

class ProfileImageClickListener(
    private val fragment: Fragment,
    private val type: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val groupInfoFragment = fragment as GroupInfoEditFragment
                val resourceHelper = groupInfoFragment.resourceHelper
                val conversation = VelvilixApp.getInstance().currentConversation

                // A real picture opens the full-screen viewer. With no picture, or while
                // isOpeningViewer is still true, the tap goes to the options branch instead.
                if (AvatarImages.hasRealText(conversation?.picture, resourceHelper) && !groupInfoFragment.isOpeningViewer) {
                    // This is set before the activity starts, so a quick second tap cannot start a
                    // second viewer.
                    groupInfoFragment.isOpeningViewer = true
                    val intent = Intent(groupInfoFragment.requireContext(), MediaViewerActivity::class.java)
                    intent.putExtra("profileImage", VelvilixApp.getInstance()
                        .currentConversation?.picture)
                    val currentConversation = VelvilixApp.getInstance().currentConversation
                    val string = currentConversation?.jid?.asBareJid()?.toString()
                    intent.putExtra("jid", string)
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    val activity: Context? = groupInfoFragment.activity
                    activity?.startActivity(intent)
                    // PaymentResult is posted to the main thread 700 ms later with this fragment
                    // and 0.
                    Handler(Looper.getMainLooper()).postDelayed(PaymentResult(groupInfoFragment, 0), 700L)
                } else {
                    // When FeatureFlags.isDEB() is false, the picture options are not offered and
                    // a long "oops" toast is shown instead.
                    val isDEB = FeatureFlags.isDEB()
                    if (isDEB) {
                        groupInfoFragment.showPictureOptions()
                    } else {
                        val oops = groupInfoFragment.getString(R.string.oops)
                        Toast.makeText(groupInfoFragment.requireContext(), oops, Toast.LENGTH_LONG).show()
                        return
                    }
                }
            }
            else -> {
                // Passes the dialog's media to its z callback and then closes the dialog.
                with(fragment as GPHMediaPreviewDialog) {
                    (z as (Media) -> Unit).invoke(media)
                    dismiss()
                }
            }
        }
    }
}
