package app.calling.ui

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.app.velvilix.ui.calling.audio.AudioCallFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** The audio output button: routes the call audio by the devices at hand ([SpeakerPreferenceLoader]). */
class AudioOutputClickListener(private val fragment: AudioCallFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        fragment.lifecycleScope.launch(Dispatchers.IO) {
            SpeakerPreferenceLoader(fragment).load()
        }
    }
}
