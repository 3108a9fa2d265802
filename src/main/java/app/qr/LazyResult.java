/*
 * Function0 whose result depends on a kind code fixed at construction. Kind 0 pops the navigation
 * back stack of a ScanAndPayFragment and returns Unit. Every other kind reads a boolean argument
 * of an IndependentContactsFragment and returns a ContactListKind. The stored fragment must match
 * the type its kind selects, because invoke casts it without checking.
 */
package app.qr;

import android.os.BaseBundle;

import androidx.fragment.app.Fragment;

import androidx.navigation.fragment.NavHostFragment;
import app.contacts2.ContactListKind;

import com.app.velvilix.ui.indepedent.fragment.IndependentContactsFragment;
import com.galtero.sdk.ui.fragments.scanAndPay.ScanAndPayFragment;
import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.navigation.NavController;
import androidx.navigation.NavHostController;

public final class LazyResult implements Function0 {

    public final int kind;

    /**
     * Typed as the common Fragment supertype so one class can carry either target.
     */
    public final Fragment fragment;

    public LazyResult(Fragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Fragment fragment = this.fragment;
        switch (kind) {
            case 0:
                ScanAndPayFragment scanAndPayFragment = (ScanAndPayFragment)fragment;
                // findNavController looks up the controller from the fragment's host, so kind 0
                // must be invoked while the fragment sits inside one, or it throws.
                NavController navController = NavHostFragment.findNavController(scanAndPayFragment);
                // Only NavHostController controllers go through NavigationController.popBackStack; any other
                // controller calls j() directly. Both paths return Unit.
                if (!(navController instanceof NavHostController)) {
                    navController.popBackStack();
                    return Unit.INSTANCE;
                }
                NavigationController.popBackStack((NavHostController)navController);
                return Unit.INSTANCE;
            default:
                BaseBundle arguments = ((IndependentContactsFragment)fragment).getArguments();
                // Missing arguments, a missing flag or a false flag all give NON_VELVILIX_CONTACTS.
                return arguments != null && arguments.getBoolean("velvilix_contact_boolean_key", false) ? ContactListKind.VELVILIX_CONTACTS : ContactListKind.NON_VELVILIX_CONTACTS;
        }
    }
}
