/*
 * Single-method callback through which an implementer receives an AudioCallFragment instance.
 */
package app.calling.ui;

import com.app.velvilix.ui.calling.audio.AudioCallFragment;

public interface AudioCallFragmentCallback {
    void onCallFragmentReady(AudioCallFragment fragment);
}
