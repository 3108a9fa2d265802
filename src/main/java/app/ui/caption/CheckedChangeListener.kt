package app.ui.caption

import android.widget.CompoundButton
import app.util4.hideView
import app.util4.showView
import com.app.velvilix.ui.mediaview.MediaCaptionBottomSheetFragment

/**
 * The toggle: its state is kept on the fragment and the left icon follows the same rule as when
 * the sheet opens.
 */
class CheckedChangeListener(private val fragment: MediaCaptionBottomSheetFragment) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        fragment.toggleChecked = isChecked
        val binding = fragment.viewDataBinding
        if (fragment.isReadOnly || isChecked) binding.leftIcon.hideView()
        else binding.leftIcon.showView()
    }
}
