/*
 * Click listener that calls readAloud on the TextToSpeechAiFragment it was built with; the clicked
 * view is ignored, so the listener can be attached to any view.
 */
package app.settings;

import android.view.View;

import com.app.velvilix.ui.settings.fragment.explore.comeraai.audio.TextToSpeechAiFragment;

public final class ReadAloudClickListener implements View.OnClickListener {
    public final TextToSpeechAiFragment fragment;

    public ReadAloudClickListener(TextToSpeechAiFragment textToSpeechAiFragment) {
        this.fragment = textToSpeechAiFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.fragment.readAloud();
    }
}
