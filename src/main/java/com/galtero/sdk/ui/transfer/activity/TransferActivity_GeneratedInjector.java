package com.galtero.sdk.ui.transfer.activity;

/**
 * The generated component implements this interface. Its injector casts generatedComponent() to it.
 */
public interface TransferActivity_GeneratedInjector {
  /**
   * Injects the members of the {@code TransferActivity} instance.
   */
  void injectTransferActivity(TransferActivity transferActivity);
}
