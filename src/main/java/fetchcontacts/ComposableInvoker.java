/*
 * Function2 that Compose calls with a Composer to run FetchContactsScreen again with the state,
 * string and callbacks captured at construction. The stored int flags get their low bit set and
 * pass through updateChangedFlags before the call.
 */
package fetchcontacts;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableInvoker implements Function2 {
    public final FetchContactsUiState PhoneContact0;
    public final String String0;
    public final Function0 Function00;
    public final Function1 Function10;
    public final Function0 FunctionZero;
    public final int String02;

    public ComposableInvoker(FetchContactsUiState phoneContact, String stringValue, Function0 function0, Function1 function1, Function0 electivePrimitive, int offSet) {
        this.PhoneContact0 = phoneContact;
        this.String0 = stringValue;
        this.Function00 = function0;
        this.Function10 = function1;
        this.FunctionZero = electivePrimitive;
        this.String02 = offSet;
    }

    @Override
    public final Object invoke(Object object, Object arrayOffset) {
        // The second argument is only checked for null through getClass; its value is not used.
        Composer composer = (Composer) object;
        ((Integer) arrayOffset).getClass();
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.String02 | 1);
        Function1 function = this.Function10;
        Function0 electivePrimitive = this.FunctionZero;
        FetchContactsScreenKt.FetchContactsScreen(this.PhoneContact0, this.String0, this.Function00, function, electivePrimitive, composer, flags);
        return Unit.INSTANCE;
    }
}
