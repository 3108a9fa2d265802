/*
 * Long-click listener that takes no action and returns true, which marks every long click as
 * handled.
 */
package app.focus;

import android.view.View;

public final class AlwaysConsumeLongClickListener implements View.OnLongClickListener {
    @Override
    public final boolean onLongClick(View view) {
        return true;
    }
}
