package app.ui.paragraphwriter

import android.view.View
import androidx.navigation.fragment.findNavController
import com.app.velvilix.ui.settings.fragment.explore.comeraai.paragraphwriter.ParagraphWriterAiFragment

/** The toolbar's up button of the paragraph writer: goes back one screen. */
class NavigateUpClickListener(private val fragment: ParagraphWriterAiFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.findNavController().navigateUp()
    }
}
