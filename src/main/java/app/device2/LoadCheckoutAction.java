/*
 * Failure subtype wrapping a Throwable, with nothing added to its parent.
 */
package app.device2;

public final class LoadCheckoutAction extends Failure {
    public LoadCheckoutAction(Throwable th) {
        super(th);
    }
}
