/*
 * Stand-in for OpenCV's Java native library "opencv_java4" (libopencv_java4.so of org.opencv:opencv 4.10.0, which
 * ships for Android ABIs only). TalbevoSDK.init loads it before the identity SDK's scanning libraries; it exports
 * nothing: no path the app's jobs run calls an org.opencv native member (the camera frame analyzers that call them
 * stay out of the build).
 */
#include <jni.h>
