/*
 * Parameterless action callback; noOp is a shared instance whose execute does nothing.
 */
package app.listener;

public interface Listener {
  Listener noOp = new Listener() {
    @Override
    public final void execute() {
    }
  };

  void execute();
}
