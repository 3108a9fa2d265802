package app.home.actions

import Yg.TransactionItem
import kotlin.reflect.KClass

// Accepts a transaction item and does nothing with it.
val ignoreTransactionItem: (TransactionItem) -> Unit = { }

// Looks up a serializer for the class, creating one when the class qualifies
// and none is registered, and wraps whatever was found.
val typeLookupFunction: (KClass<*>) -> Any? = { kClass ->
    val serializer = c9.e_2.d(kClass)
        ?: if (jx.A0_2.c(kClass)) fx.c_2(kClass) else null
    serializer?.let { gx.a_2.c(it) }
}
