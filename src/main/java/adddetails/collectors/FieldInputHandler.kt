/*
 * Bound callable reference to an AddMoreDetailsFragment, usable wherever a (String, String) ->
 * Any? callback is expected. invoke only casts the receiver, throwing ClassCastException if it is
 * any other type.
 */
package adddetails.collectors

import com.galtero.sdk.ui.internalMoneyTransfer.fragments.adddetails.AddMoreDetailsFragment
import kotlin.jvm.internal.FunctionReferenceImpl

class FieldInputHandler(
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
    override fun invoke(fieldId: String, value: String) {
        // The referenced fragment callback does nothing with the values.
        receiver as AddMoreDetailsFragment
    }
}
