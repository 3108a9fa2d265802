/*
 * Click handler that closes the held YouTube player view on every click, whichever view was
 * clicked.
 */
package app.youtube.ui;

import android.view.View;

import app.youtube.player.VelvilixYouTubePlayerView;

public final class YouTubeViewClickListener implements View.OnClickListener {
    public final VelvilixYouTubePlayerView playerView;

    public YouTubeViewClickListener(VelvilixYouTubePlayerView playerView) {
        this.playerView = playerView;
    }

    @Override
    public final void onClick(View v) {
        int state = VelvilixYouTubePlayerView.STATE_NONE;
        this.playerView.closePlayer();
    }
}
