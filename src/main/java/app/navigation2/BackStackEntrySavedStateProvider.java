/*
 * Supplies the SavedStateHandle of a navigation back stack entry. It allows access only between
 * the point where the entry's saved state is attached and the point where its lifecycle is
 * destroyed, and throws IllegalStateException outside that window.
 */
package app.navigation2;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;

import app.backstack.BackStackEntryState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class BackStackEntrySavedStateProvider implements Function0 {
    public final NavBackStackEntry entry;

    public BackStackEntrySavedStateProvider(NavBackStackEntry entry) {
        this.entry = entry;
    }

    @Override
    public final Object invoke() {
        BackStackEntryState entryState = this.entry.entryState;
        // This is checked first, so an entry whose saved state is not attached fails with the "not
        // yet added" message whatever its lifecycle state.
        if (!entryState.savedStateAttached) {
            throw new IllegalStateException("You cannot access the NavBackStackEntry's SavedStateHandle until it is added to the NavController's back stack (i.e., the Lifecycle of the NavBackStackEntry reaches the CREATED state).");
        } else if (entryState.lifecycle.currentState != Lifecycle.State.DESTROYED) {
            // defaultFactory is a lazy value, so the factory is built on first access and reused
            // afterwards. The result is the handle field of the SavedStateViewModel obtained for
            // entryState.owner.
            ViewModelProvider.Factory factory = (ViewModelProvider.Factory) entryState.defaultFactory.getValue();
            BackStackEntryState.SavedStateViewModel viewModel = (BackStackEntryState.SavedStateViewModel) ViewModelProvider.b_2.a(entryState.owner, factory, 4).a(Reflection.a.b(BackStackEntryState.SavedStateViewModel.class));
            return viewModel.handle;
        } else {
            throw new IllegalStateException("You cannot access the NavBackStackEntry's SavedStateHandle after the NavBackStackEntry is destroyed.");
        }
    }
}
