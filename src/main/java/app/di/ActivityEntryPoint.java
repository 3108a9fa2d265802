package app.di;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

/**
 * The activity-retained component that ActivityModule implements: it hands out the retained
 * lifecycle and a builder for each activity's component under the names Hilt's managers ask for.
 */
public abstract class ActivityEntryPoint extends AbstractEntryPoint implements ActivityRetainedComponent {
    public abstract ActivityRetainedLifecycle getViewModelComponent();

    public abstract ComponentBuilderData getBuilderData();

    @Override
    public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return getViewModelComponent();
    }

    @Override
    public final ActivityComponentBuilder activityComponentBuilder() {
        return getBuilderData();
    }
}
