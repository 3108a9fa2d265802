package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import com.app.velvilix.ui.mediaview.editor.trimmer.view.RangeSeekBarView;
import com.app.velvilix.ui.mediaview.editor.trimmer.view.TimeLineView;
import com.google.android.exoplayer2.ui.PlayerView;

/**
 * Views of R.layout.trimmer_view; VideoTrimmer looks them up itself and hands them to this
 * constructor.
 */
public final class TrimmerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton muteButton;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final ImageView playOverlay;

  @NonNull
  public final AppCompatTextView timeLabel;

  @NonNull
  public final AppCompatTextView sizeLabel;

  @NonNull
  public final RangeSeekBarView rangeSeekBar;

  @NonNull
  public final TimeLineView timeLine;

  @NonNull
  public final PlayerView playerView;

  public TrimmerBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton muteButton,
      @NonNull SeekBar seekBar, @NonNull ImageView playOverlay, @NonNull AppCompatTextView timeLabel,
      @NonNull AppCompatTextView sizeLabel, @NonNull RangeSeekBarView rangeSeekBar,
      @NonNull TimeLineView timeLine, @NonNull PlayerView playerView) {
    this.rootView = rootView;
    this.muteButton = muteButton;
    this.seekBar = seekBar;
    this.playOverlay = playOverlay;
    this.timeLabel = timeLabel;
    this.sizeLabel = sizeLabel;
    this.rangeSeekBar = rangeSeekBar;
    this.timeLine = timeLine;
    this.playerView = playerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
