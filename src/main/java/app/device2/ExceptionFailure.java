/*
 * Failure subtype built from a Throwable, adding nothing to its parent.
 */
package app.device2;

public final class ExceptionFailure extends Failure {
    public ExceptionFailure(Throwable th) {
        super(th);
    }
}
