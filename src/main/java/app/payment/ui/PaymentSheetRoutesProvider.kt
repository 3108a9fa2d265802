/*
 * Builds a kotlinx.serialization sealed-class serializer for PaymentSheetRoutes each time it is
 * called. The serializer covers five object routes, so a route can be encoded and decoded by its
 * serial name. Each subclass is paired with an ObjectSerializer at the same position. The serial
 * names are fixed strings, not derived from the current Kotlin class names. The visibility checks
 * are suppressed so the internal ObjectSerializer can be used.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.payment.ui

import kotlin.Function0
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.internal.ObjectSerializer

@OptIn(InternalSerializationApi::class)
internal class PaymentSheetRoutesProvider : Function0<Any?> {
    override fun invoke(): Any? {
        val baseClass = PaymentSheetRoutes::class
        // SealedClassSerializer pairs these classes with the serializer array by index and
        // requires the two to have equal length. A route left out of either array cannot be
        // serialized.
        val actualClasses = arrayOf(
            PaymentSheetRoutes.AccountList::class,
            PaymentSheetRoutes.AddBankList::class,
            PaymentSheetRoutes.CardList::class,
            PaymentSheetRoutes.DepositStatus::class,
            PaymentSheetRoutes.Main::class
        )
        // The final empty array means no class annotations are attached to the sealed descriptor.
        return SealedClassSerializer(
            "com.galtero.sdk.ui.payment.sheets.PaymentSheetRoutes",
            baseClass, actualClasses,
            arrayOf<KSerializer<out PaymentSheetRoutes>>(
                ObjectSerializer("com.galtero.sdk.ui.payment.sheets.PaymentSheetRoutes.AccountList", PaymentSheetRoutes.AccountList, arrayOf()),
                ObjectSerializer("com.galtero.sdk.ui.payment.sheets.PaymentSheetRoutes.AddBankList", PaymentSheetRoutes.AddBankList, arrayOf()),
                ObjectSerializer("com.galtero.sdk.ui.payment.sheets.PaymentSheetRoutes.CardList", PaymentSheetRoutes.CardList, arrayOf()),
                ObjectSerializer("com.galtero.sdk.ui.payment.sheets.PaymentSheetRoutes.DepositStatus", PaymentSheetRoutes.DepositStatus, arrayOf()),
                ObjectSerializer("com.galtero.sdk.ui.payment.sheets.PaymentSheetRoutes.Main", PaymentSheetRoutes.Main, arrayOf())
            ),
            arrayOf()
        )
    }
}
