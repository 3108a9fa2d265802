package com.app.velvilix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.app.velvilix.R;

/** View binding of layout activity_migration_progress (MigrationProgressActivity); its native onCreate looks up no view. */
public final class ActivityMigrationProgressBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  public ActivityMigrationProgressBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMigrationProgressBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.activity_migration_progress, null, false);
    return new ActivityMigrationProgressBinding((FrameLayout) root);
  }
}
