/*
 * Runs one of two settings actions chosen by kind. Kind 0 opens CytaTraActivity from the target
 * Context. Any other kind builds an ExploreAdapter wired to the target ExploreSettingsFragment.
 * The target's type must fit the kind, or the cast throws.
 */
package app.conversation.ui;

import android.content.Context;
import android.content.Intent;

import app.adapters.ExploreAdapter;

import com.app.velvilix.ui.settings.fragment.explore.ExploreSettingsFragment;
import com.galtero.sdk.ui.cytaTra.CytaTraActivity;

import explore.ExploreRedirectionListener;
import explore.NavigateToSearchAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.ui.handlers2.ExploreSettingsCallbackFactory;
import app.ui.handlers2.ExploreSettingsPresenterFactory;

public final class SettingsActionFunction implements Function0 {
    public final int kind;
    public final Object target;

    public SettingsActionFunction(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Context context = (Context) this.target;
                context.startActivity(new Intent(context, CytaTraActivity.class));
                // Starting the activity produces no value, so Unit is returned; the other branch
                // returns the adapter itself.
                return Unit.INSTANCE;
            default:
                ExploreSettingsFragment fragment = (ExploreSettingsFragment) this.target;
                // The presenter factory gets kind 1 and the callback factory gets kind 2; the
                // redirect listener and the search action are bound to the same fragment.
                Function1 exploreSettingsPresenterFactory = new ExploreSettingsPresenterFactory(fragment, 1);
                Function1 exploreSettingsCallbackFactory = new ExploreSettingsCallbackFactory(fragment, 2);
                ExploreRedirectionListener exploreRedirectionListener = new ExploreRedirectionListener(fragment);
                return new ExploreAdapter(exploreSettingsPresenterFactory, exploreSettingsCallbackFactory, exploreRedirectionListener, new NavigateToSearchAction(fragment));
        }
    }
}
