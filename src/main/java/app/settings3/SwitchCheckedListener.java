package app.settings3;

import android.widget.CompoundButton;

import com.app.velvilix.base.BaseFragment;
import com.app.velvilix.base.BindingViewHolder;

import app.callbacks2.ConsentListener;
import app.settings.item.SettingsItem;
import app.settings.model.SettingsKey;
import app.settings.model.SettingsScreen;
import app.settings4.SettingsItemViewHolder;

/**
 * Listener for changes of a settings switch.
 */
public final class SwitchCheckedListener implements CompoundButton.OnCheckedChangeListener {
    // 0: target is a NestedSettingViewHolder, 1: target is a SettingsItemViewHolder
    public final int mode;
    /**
     * Its itemType must match a SettingsKey constant, or valueOf throws.
     */
    public final SettingsItem model;
    public final BindingViewHolder  target;

    /**
     * Mode 0 handles nested settings rows.
     */
    public SwitchCheckedListener(SettingsItem model, NestedSettingViewHolder target) {
        this.mode = 0;
        this.model = model;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean selection) {
        switch (mode) {
            case 0:
                // Only react to changes made by the user
                if (compoundButton.isPressed()) {
                    NestedSettingViewHolder holder = (NestedSettingViewHolder) target;
                    // Appearance rows report only the screen to the holder and skip the consent
                    // callback.
                    if ((this.model.getParentSettings() == SettingsScreen.APPEARANCE)) {

                        if (holder.getCheckListener() != null) {
                            holder.getCheckListener().onResultReceived
                                    (SettingsScreen.APPEARANCE);
                        }
                    } else {

                        BaseFragment fragment = holder.getFragment();
                        if (fragment != null) {
                            ((ConsentListener) fragment).
                                    onConsentChanged(selection, SettingsKey.valueOf(model.getSettingsItemType()));
                        }
                    }
                }
                break;
            // Mode 1 casts target to SettingsItemViewHolder and reports the consent change
            // directly.
            default:

                if (compoundButton.isPressed()) {
                    BaseFragment fragment = ((SettingsItemViewHolder) target).getFragment();
                    if (fragment != null) {
                        ((ConsentListener) fragment).
                                onConsentChanged(selection, SettingsKey.valueOf(model.getSettingsItemType()));
                    }
                }
        }
    }

    /**
     * Mode 1 constructor; its argument order is reversed from mode 0 so the two overloads stay
     * distinct.
     */
    public SwitchCheckedListener(SettingsItemViewHolder target, SettingsItem model) {
        this.mode = 1;
        this.target = target;
        this.model = model;
    }
}
