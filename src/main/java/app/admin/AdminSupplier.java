/*
 * Wraps AdminFragment.unitCallback() as a Kotlin Function0, so each invoke returns that call's
 * current result.
 */
package app.admin;

import com.app.velvilix.conversation.main.ui.conversation.admin.AdminFragment;

import kotlin.jvm.functions.Function0;

public final class AdminSupplier implements Function0 {
    @Override public Object invoke() {
        return AdminFragment.unitCallback();
    }
}
