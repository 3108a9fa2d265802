package com.garvatro.frames;

public final class BuildConfig {
  public static final String BUILD_TYPE = "release";

  public static final boolean DEBUG = false;

  public static final String LIBRARY_PACKAGE_NAME = "com.garvatro.frames";

  /**
   * The identifier for logging purposes
   */
  public static final String LOGGING_IDENTIFIER = "com.garvatro.frames-android";

  public static final String PRODUCT_IDENTIFIER = "com.github.checkout.frames-android";

  public static final String PRODUCT_NAME = "Checkout.com Frames Android SDK";

  /**
   * The version of this product
   */
  public static final String PRODUCT_VERSION = "4.2.4";
}
