/*
 * Supplier that branches on an index fixed at construction, returning either a converted size or
 * the NotificationService instance.
 */
package app.calling.screen;

import com.app.velvilix.conversation.main.services.NotificationService;

import app.call.bridge.DisplayUtils;

import kotlin.jvm.functions.Function0;

public final class IndexedSupplier implements Function0 {
    public final int index;
    public IndexedSupplier(int i) {
        this.index = i;
    }
    @Override
    public final Object invoke() {
        // Only 0 takes the size branch; for example, 1 or -3 both fall to default and return
        // NotificationService.getInstance().
        switch (index) {
            case 0:
                return DisplayUtils.dpToPx(70.0f);
            default:
                return NotificationService.getInstance();
        }
    }
}
