package com.app.velvilix;

/**
 * The app's build flags, which the Android Gradle build generates and this Maven build does not.
 * Only the flags the code reads; the tree holds no flavour setting for them, so both are off.
 */
public final class BuildConfig {
  /** On: Jitsi calls use the public meet server instead of the flavour's own. */
  public static final boolean USE_JITSI_PUBLIC_SERVER = false;

  /** On: START_CALL is always sent and a stored answer SDP is sent on accept (older peers). */
  public static final boolean START_CALLS_BWRD_COMPATIBILITY = false;
}
