/*
 * Adapts a RecordingPlayer into a Function1 over PlaybackEvent. Each event goes to
 * RecordingPlayer.onPlayerEvent with the bound player, and Unit is returned to satisfy the Kotlin
 * function type.
 */
package playback;

import app.playback.PlaybackEvent;

import com.app.velvilix.util.recorderview.player.RecordingPlayer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RecordingPlayerCallback implements Function1<PlaybackEvent, Unit> {
	public final RecordingPlayer player;

	public RecordingPlayerCallback(RecordingPlayer recordingPlayer) {
		this.player = recordingPlayer;
	}

	@Override // kotlin.jvm.functions.Function1
	public final Unit invoke(PlaybackEvent event) {
		RecordingPlayer.onPlayerEvent(this.player, event);
		return Unit.INSTANCE;
	}
}
