/*
 * Each invoke call returns a newly constructed c0_2 and never reuses one.
 */
package app.viewmodel.factory;

import androidx.lifecycle.c0_2;

import kotlin.jvm.functions.Function0;

public final class ViewModelSupplier implements Function0 {

    @Override
    public final Object invoke() {
        return new c0_2();
    }
}
