/*
 * Stand-in for the identity SDK vendor's JNI library "scanning-native-jni-lib" (io.talbevo.sdk.scanning.jni
 * .NativeScanner), which cannot be had. TalbevoSDK.init loads it last and then counts the scanning libraries as
 * loaded, so the builders start their screens. It exports nothing: NativeScanner's members decrypt the model assets
 * (not in the tree) and work on camera frames in the frame analyzers (out of the build); no path the jobs run calls
 * them.
 */
#include <jni.h>
