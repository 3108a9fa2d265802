/*
 * Supplies a new MutableLiveData starting at false on each invoke, for use as a lazy flag
 * initializer.
 */
package app.chat.admin;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.functions.Function0;

public final class FalseStateProvider implements Function0 {
    @Override
    public final Object invoke() {
        return new MutableLiveData<>(Boolean.FALSE);
    }
}
