package app.calling.ui

import android.view.View
import androidx.fragment.app.Fragment
import com.app.velvilix.conversation.main.ui.conversation.ReportContactDialogFragment
import com.app.velvilix.ui.calling.audio.AudioCallFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Click listener whose menuAction selects the target fragment type and what to do. Action 0
 * expands the AudioCallFragment's calling menu bottom sheet, and CallButtonClickListener hides
 * that same sheet. Any other value forwards the click to a ReportContactDialogFragment's
 * onClearAttachmentClicked.
 */
class MenuClickListener(private val target:Fragment,private val menuAction:Int):View.OnClickListener{

    override fun onClick(view: View?) {

        when(menuAction){
            0->{
                val fragment=target as AudioCallFragment
                fragment.callingMenuBottomSheetBehavior.apply {
                    state=BottomSheetBehavior.STATE_EXPANDED
                }
            }
            else -> {
                // This unchecked cast throws if target is not a ReportContactDialogFragment.
                val fragment=target as ReportContactDialogFragment
                fragment.onClearAttachmentClicked()
            }
        }


    }


}
