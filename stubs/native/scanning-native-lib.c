/*
 * Stand-in for the identity SDK vendor's native scanning library "scanning-native-lib", which cannot be had.
 * TalbevoSDK.init loads it after opencv_java4; it exports nothing (the JNI side is scanning-native-jni-lib.c).
 */
#include <jni.h>
