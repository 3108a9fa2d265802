package app.settings3;

import android.view.View;

import app.settings.item.SettingsItem;
import app.ui.binding.SettingsRowBinding;

/**
 * Click listener for a settings row: toggles the row's switch and reports
 * the row position and the item's expanded flag to the holder's listener.
 */
public final class SwitchRowClickListener implements View.OnClickListener {
    public final SettingsRowBinding binding;
    public final NestedSettingViewHolder holder;
    public final SettingsItem settingModel;

    public SwitchRowClickListener(SettingsRowBinding binding, NestedSettingViewHolder holder, SettingsItem settingModel) {

        this.binding = binding;
        this.holder = holder;
        this.settingModel = settingModel;
    }

    @Override
    public final void onClick(View view) {

        // Flip the switch and notify the listener
        binding.toggle.setChecked(!binding.toggle.isChecked());

        // The position and expanded flag are reported only when a listener is set; the switch
        // toggles either way.
        if (holder.getClickListener() != null) {
            holder.getClickListener().onItemChecked(
                    holder.getLayoutPosition(),
                    settingModel.getExpanded());
        }


    }
}
