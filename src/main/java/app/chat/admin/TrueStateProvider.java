/*
 * Each invoke creates a separate MutableLiveData starting at true, so holders never share one
 * flag.
 */
package app.chat.admin;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.functions.Function0;

public final class TrueStateProvider implements Function0 {
    @Override
    public final Object invoke() {
        return new MutableLiveData<>(Boolean.TRUE);
    }
}
