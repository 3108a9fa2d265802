/*
 * Wraps two AudioRecordView references as a view binding. There is no inflate or bind factory
 * here, so callers build it from views they already hold, and getRoot returns the first one.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.app.velvilix.util.recorderview.AudioRecordView;

public final class AudioRecordBinding2 implements ViewBinding {
  @NonNull
  public final AudioRecordView rootView;

  @NonNull
  public final AudioRecordView previewView;

  public AudioRecordBinding2(@NonNull AudioRecordView rootView,
      @NonNull AudioRecordView previewView) {
    this.rootView = rootView;
    this.previewView = previewView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
