/*
 * Function0 holding an activity and an integer kind, with a native invoke. The static initializer
 * calls Loader.l once, when the class is first initialized.
 */
package profile;

import app.lean.bank.ActivityBase;

import velvilix.Loader;

import kotlin.jvm.functions.Function0;

public final class ServiceSupplier implements Function0 {
    public final int kind;
    public final ActivityBase owner;

    static {
        Loader.l(-993885684);
    }

    public ServiceSupplier(ActivityBase activityBase, int i) {
        this.kind = i;
        this.owner = activityBase;
    }

    @Override // kotlin.jvm.functions.Function0
    public final native Object invoke();
}
