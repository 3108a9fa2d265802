/*
 * Single-method callback that hands a WebrtcCallSettingsFragment instance to its implementer.
 */
package app.settings.webrtc;

import com.app.velvilix.ui.settings.fragment.webrtc.WebrtcCallSettingsFragment;

public interface WebrtcSettingsListener {
    void onWebrtcSettings(WebrtcCallSettingsFragment webrtcCallSettingsFragment);
}
