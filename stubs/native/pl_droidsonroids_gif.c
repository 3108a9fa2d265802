/*
 * Stand-in for android-gif-drawable's native library "pl_droidsonroids_gif" (pl.droidsonroids.gif 1.2.29), which
 * ships for Android ABIs only and which LibraryLoader loads with System.loadLibrary. It gives the native members of
 * GifInfoHandle that the NFC readers' done animation calls (GifImageView.setImageResource on a raw GIF, then
 * GifDrawable.start) plain bodies. It is no renderer: a GIF opens as one frame of the size in its header, painted
 * in its background colour, and does not animate.
 *
 * openNativeFileDescriptor reads the size from the GIF header at the descriptor (the one createTempNativeFileDescriptor
 * made, into which the Java side dup2()s the resource's); a descriptor it cannot read a header from opens at 1x1.
 */
#include <jni.h>
#include <fcntl.h>
#include <stdint.h>
#include <stdlib.h>
#include <unistd.h>

typedef struct Gif {
    jint width, height, color;
} Gif;

#define GIF(p) ((Gif *) (intptr_t) (p))

JNIEXPORT jint JNICALL Java_pl_droidsonroids_gif_GifInfoHandle_createTempNativeFileDescriptor(JNIEnv *env, jclass c) {
    return open("/dev/null", O_RDONLY);
}

/* Reads the logical screen descriptor (and the background colour from the global colour table) at offset. */
JNIEXPORT jlong JNICALL Java_pl_droidsonroids_gif_GifInfoHandle_openNativeFileDescriptor(JNIEnv *env, jclass c, jint fd, jlong offset) {
    unsigned char h[13], rgb[3];
    Gif *gif = calloc(1, sizeof(Gif));
    gif->width = gif->height = 1;
    if (pread(fd, h, sizeof h, offset) == sizeof h && h[0] == 'G' && h[1] == 'I' && h[2] == 'F') {
        gif->width = h[6] | h[7] << 8;
        gif->height = h[8] | h[9] << 8;
        if ((h[10] & 0x80) && h[11] < (2 << (h[10] & 7)) && pread(fd, rgb, 3, offset + 13 + 3 * h[11]) == 3)
            gif->color = (jint) (0xFF000000u | rgb[0] << 16 | rgb[1] << 8 | rgb[2]);
    }
    close(fd);
    return (jlong) (intptr_t) gif;
}

JNIEXPORT jint JNICALL Java_pl_droidsonroids_gif_GifInfoHandle_getWidth(JNIEnv *env, jclass c, jlong p) { return GIF(p)->width; }

JNIEXPORT jint JNICALL Java_pl_droidsonroids_gif_GifInfoHandle_getHeight(JNIEnv *env, jclass c, jlong p) { return GIF(p)->height; }

JNIEXPORT jboolean JNICALL Java_pl_droidsonroids_gif_GifInfoHandle_isOpaque(JNIEnv *env, jclass c, jlong p) {
    return GIF(p)->color != 0;
}

/* Paints the one frame; -1: no next frame to schedule. */
JNIEXPORT jlong JNICALL Java_pl_droidsonroids_gif_GifInfoHandle_renderFrame(JNIEnv *env, jclass c, jlong p, jobject bitmap) {
    jmethodID erase = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, bitmap), "eraseColor", "(I)V");
    (*env)->CallVoidMethod(env, bitmap, erase, GIF(p)->color);
    return -1;
}

/* No frame is left part-shown, so there is no remainder to resume from. */
JNIEXPORT jlong JNICALL Java_pl_droidsonroids_gif_GifInfoHandle_restoreRemainder(JNIEnv *env, jclass c, jlong p) { return -1; }

JNIEXPORT void JNICALL Java_pl_droidsonroids_gif_GifInfoHandle_free(JNIEnv *env, jclass c, jlong p) { free(GIF(p)); }
