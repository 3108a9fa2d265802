package app.checkout;

import app.navigation2.RouteDestination;

import com.galtero.sdk.ui.checkoutsdk.CVVTokenizationDialogFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * One Function0 class serving two actions picked by kind; target must match the kind's expected
 * type.
 */
public final class CvvDialogAction implements Function0 {
    public final int kind;
    public final Object target;

    public CvvDialogAction(Object obj, int i) {
        kind = i;
        target = obj;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                ((CVVTokenizationDialogFragment) target).dismiss();
                return Unit.INSTANCE;
            default:
                // Any other kind expects a RouteDestination and returns a Boolean, not Unit.
                RouteDestination routeDestination = (RouteDestination) target;
                String route = routeDestination.route;
                return route != null && RouteDestination.Companion.isValidRoute(route);
        }
    }
}
