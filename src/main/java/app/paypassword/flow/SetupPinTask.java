/*
 * Function0 keyed by classId and target, with a native invoke. It is loaded by the static
 * initializer at class load.
 */
package app.paypassword.flow;

import velvilix.Loader;

import kotlin.jvm.functions.Function0;

public final class SetupPinTask implements Function0 {
    public final int classId;
    public final Object target;

    static {
        // Executed once when the class loads.
        Loader.l(-368251907);
    }

    public SetupPinTask(Object obj, int i) {
        this.classId = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final native Object invoke();
}
