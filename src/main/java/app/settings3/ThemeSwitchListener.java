package app.settings3;

import android.widget.CompoundButton;

import app.callbacks2.ConsentListener;
import app.settings.item.SettingsItem;
import app.settings.model.SettingsKey;

/**
 * Reports a user toggle of a switch to the holder's fragment as a consent change.
 */
public final class ThemeSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final SwitchItemViewHolder holder;
    public final SettingsItem model;

    public ThemeSwitchListener(SwitchItemViewHolder holder, SettingsItem model) {
        this.holder = holder;
        this.model = model;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean toggled) {
        // Only presses by the user reach the fragment; changes set in code are ignored.
        if (compoundButton.isPressed()) {
            if (holder.fragment != null) {
                ((ConsentListener) holder.fragment).onConsentChanged(
                        toggled,
                        SettingsKey.valueOf(model.getSettingsItemType()));
            }
        }
    }
}
