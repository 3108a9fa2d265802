/*
 * Function0 whose invoke always throws IllegalStateException, stating that
 * LocalSavedStateRegistryOwner has no value in the composition.
 */
package app.compose.state;

import kotlin.jvm.functions.Function0;

public final class MissingSavedStateOwnerProvider implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        throw new IllegalStateException("CompositionLocal LocalSavedStateRegistryOwner not present");
    }
}
