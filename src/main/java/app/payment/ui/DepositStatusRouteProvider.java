/*
 * Each call builds a new kotlinx.serialization ObjectSerializer for the DepositStatus route
 * object, pairing its serial name with the singleton instance and no annotations.
 */
package app.payment.ui;

import java.lang.annotation.Annotation;

import kotlin.jvm.functions.Function0;

import kotlinx.serialization.internal.ObjectSerializer;

public final class DepositStatusRouteProvider implements Function0 {
    @Override
    public final Object invoke() {
        return new ObjectSerializer<>("com.galtero.sdk.ui.payment.sheets.PaymentSheetRoutes.DepositStatus", PaymentSheetRoutes.DepositStatus.INSTANCE, new Annotation[0]);
    }
}
