/*
 * Each invoke call builds a new ViewModel factory that registers one type,
 * BackStackEntryState.SavedStateViewModel, created by a ViewModelInitializer.
 */
package app.viewmodel.factory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class ViewModelBuilder implements Function0 {

    @Override
    public final Object invoke() {
        viewmodel.ViewModelFactoryBuilder builder = new viewmodel.ViewModelFactoryBuilder();
        ViewModelInitializer initializer = new ViewModelInitializer();
        // The initializer is registered under a Kotlin class reference obtained through
        // Reflection.
        builder.addInitializer(Reflection.a.b(BackStackEntryState.SavedStateViewModel.class), initializer);
        return builder.build();
    }
}
