/*
 * Each invoke returns a fresh MutableLiveData whose starting value is false, so holders never
 * share one flag.
 */
package app.chat.admin;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.functions.Function0;

public final class FalseStateSupplier implements Function0 {
    @Override
    public final Object invoke() {
        return new MutableLiveData<>(Boolean.FALSE);
    }
}
