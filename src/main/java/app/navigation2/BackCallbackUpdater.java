/*
 * Recomputes whether the NavController's back-pressed callback is enabled, then returns Unit.
 */
package app.navigation2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BackCallbackUpdater implements Function0 {
    public final NavController owner;

    public BackCallbackUpdater(NavController navController) {
        this.owner = navController;
    }

    @Override
    public final Object invoke() {
        NavController navController = this.owner;
        // The callback is enabled only when the controller allows it and the back stack holds more
        // than one destination. For example, a count of 1 disables it, so back presses go to the
        // next handler.
        navController.onBackPressedCallback.setEnabled(navController.enableOnBackPressedCallback && navController.getDestinationCountOnBackStack() > 1);
        return Unit.INSTANCE;
    }
}
