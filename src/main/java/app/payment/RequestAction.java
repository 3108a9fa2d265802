/*
 * Callback pair a queued bind action gets once binding fails or succeeds.
 */
package app.payment;

public interface RequestAction {
  void onFail ();

  void onReady ();
}
