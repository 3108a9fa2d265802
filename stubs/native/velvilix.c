/*
 * Stand-in for the protection vendor's native library "velvilix" (libvelvilix.so), which cannot be had.
 * It exports nothing: System.loadLibrary("velvilix") succeeds, and native members that the app's jobs run
 * through get their bodies in the Kotlin/Java sources instead.
 */
#include <jni.h>
