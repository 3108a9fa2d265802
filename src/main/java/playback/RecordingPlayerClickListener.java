/*
 * A click listener that toggles playback of one recording. Each click calls
 * RecordingPlayer.togglePlayback with the player and PlayerBinding captured at construction,
 * whichever view was clicked.
 */
package playback;

import app.ui.binding.PlayerBinding;

import android.view.View;

import com.app.velvilix.util.recorderview.player.RecordingPlayer;

public final class RecordingPlayerClickListener implements View.OnClickListener {
	public final PlayerBinding item;
	public final RecordingPlayer player;

	public RecordingPlayerClickListener(RecordingPlayer recordingPlayer, PlayerBinding recordingItem) {
		this.player = recordingPlayer;
		this.item = recordingItem;
	}

	@Override // android.view.View.OnClickListener
	public final void onClick(View view) {
		RecordingPlayer.togglePlayback(this.player, this.item);
	}
}
