/*
 * Resets the image creator screen on click in mode 0: it clears the prompt, hides the result and
 * action groups, shows the prompt label, and loads a placeholder image chosen by edit mode.
 */
package app.imagecreator

import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.app.velvilix.R
import com.app.velvilix.ui.settings.fragment.explore.comeraai.imagecreator.ImageCreatorAiFragment
import com.bumptech.glide.Glide
import app.ui.binding.ImageCreatorBinding
import app.util4.hideView
import app.util4.ignoreStringCompanion
import app.util4.showView

/**
 * Click handler whose behaviour is chosen by mode: 0 (the only mode created in this app) resets
 * the image creator screen.
 */
class FragmentClickListener(
    private val fragment: Fragment,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                // The constructor accepts any Fragment, so mode 0 throws a ClassCastException if
                // the fragment is not an ImageCreatorAiFragment.
                val fragment = fragment as ImageCreatorAiFragment
                val binding = fragment.viewDataBinding as ImageCreatorBinding

                binding.etPromt.setText(String.ignoreStringCompanion())
                binding.resultGroup.hideView()
                binding.promptLabel.showView()

                binding.actionGroup.hideView()
                val imagePath: Int
                binding.ivImage.let {
                    // CENTER shows the drawable unscaled in the middle of the view.
                    it.scaleType = ImageView.ScaleType.CENTER

                    // Edit mode shows the edit icon; otherwise the input placeholder drawable is
                    // shown.
                    imagePath = if (fragment.editMode) {
                        R.drawable.velvilix_icon_edit
                    } else {
                        R.drawable.ic_image_creator_input_image_place_holder
                    }
                    Glide.with(fragment.requireContext()).load(imagePath).into(it)
                }
            }
        }
    }
}
