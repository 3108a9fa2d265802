/*
 * Zero-argument factory chosen by type. 0 returns ChannelFragment.loadActivities for a
 * ChannelFragment receiver. Any other value builds a new c0_2 from the NavController receiver's
 * context field a and the s field of its b field.
 */
package com.app.velvilix.conversation.main.ui.conversation;

import android.content.Context;

import kotlin.jvm.functions.Function0;

import androidx.navigation.NavController;
import app.navigation2.c0_2;
import app.navigation2.p0_2;

public final class FragmentFactoryFunction implements Function0 {
    // Selects which of the merged factories this function runs.
    public final int type;
    public final Object receiver;

    public FragmentFactoryFunction(Object obj, int type) {
        this.type = type;
        this.receiver = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return ChannelFragment.loadActivities((ChannelFragment) this.receiver);
            default:
                {
                    NavController holder = (NavController) this.receiver;
                    // getClass() on a null receiver throws NullPointerException, so a missing
                    // controller fails here before any field is read.
                    holder.getClass();
                    // Reads the static field so the class gets initialized first.
                    Object classInit = c0_2.c;
                    p0_2 source = holder.b.s;
                    Context context = holder.a;
                    return new c0_2(context, source);
                }
        }
    }
}
