/*
 * Provides a static method with no effect, for call sites that need an action but should change
 * nothing.
 */
package com.app.velvilix.conversation.main.services;

public final class EmptyActionHelper {
  public static void doNothing() {
    // No-op
  }
}
