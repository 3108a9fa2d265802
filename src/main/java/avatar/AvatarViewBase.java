/*
 * Hilt view base for AvatarView: the constructor asks the lazily built view component to inject
 * the view once, skipping injection in layout previews.
 */
package avatar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

import com.app.velvilix.util.views.avatarview.view.AvatarView;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class AvatarViewBase extends CardView implements GeneratedComponentManager {

    public ViewComponentManager componentManager;

    public boolean injected;

    public AvatarViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Edit mode means a layout preview with no component to inject from.
        if (isInEditMode()) {
            return;
        }
        // The flag keeps injection to a single run for this instance; the cast means only an
        // AvatarView can use this base.
        if (!this.injected) {
            this.injected = true;
            ((AvatarViewInjector) generatedComponent()).injectAvatarView((AvatarView) this);
        }
    }

    @Override
    public final Object generatedComponent() {
        // The manager is built on the first call and reused for every later call.
        if (this.componentManager == null) {
            this.componentManager = new ViewComponentManager(this, false);
        }
        return this.componentManager.generatedComponent();
    }
}
