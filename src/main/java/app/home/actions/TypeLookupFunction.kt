package app.home.actions

import transactions.TransactionItem
import kotlin.reflect.KClass
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.serializerOrNull

// Accepts a transaction item and does nothing with it.
val ignoreTransactionItem: (TransactionItem) -> Unit = { }

// Looks up a serializer for the class, creating a polymorphic one when the class is an
// interface and none is registered, and returns the nullable form of whatever was found.
@OptIn(InternalSerializationApi::class)
val typeLookupFunction: (KClass<*>) -> Any? = { kClass ->
    @Suppress("UNCHECKED_CAST")
    val anyClass = kClass as KClass<Any>
    val serializer = anyClass.serializerOrNull()
        ?: if (anyClass.java.isInterface) PolymorphicSerializer(anyClass) else null
    serializer?.let { it.nullable }
}
