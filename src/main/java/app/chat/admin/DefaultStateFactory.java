/*
 * Creates a new LoadingDialogHelper on each invoke, passing null to its constructor.
 */
package app.chat.admin;

import app.call.bridge.LoadingDialogHelper;

import kotlin.jvm.functions.Function0;

public final class DefaultStateFactory implements Function0 {
    @Override
    public final Object invoke() {
        return new LoadingDialogHelper(null);
    }
}
