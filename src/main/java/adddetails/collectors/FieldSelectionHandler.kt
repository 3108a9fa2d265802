/*
 * Bound callable reference to an AddMoreDetailsFragment, passed where a (String, String) -> Any?
 * callback is expected. invoke casts the receiver, throwing ClassCastException for any other type,
 * and returns Unit.
 */
package adddetails.collectors

import com.galtero.sdk.ui.internalMoneyTransfer.fragments.adddetails.AddMoreDetailsFragment
import kotlin.jvm.internal.FunctionReferenceImpl

class FieldSelectionHandler(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceImpl(
    arity,
    receiver,
    owner,
    name,
    signature,
    flags
), Function2<String, String, Any?> {
    override fun invoke(fieldId: String, selectedValue: String) {
        // The referenced fragment callback does nothing with the values.
        receiver as AddMoreDetailsFragment
    }
}
