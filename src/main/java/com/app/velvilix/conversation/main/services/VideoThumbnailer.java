/*
 * Wraps ThumbnailUtils.createVideoThumbnail for a file and target size. It passes a null
 * cancellation signal, so the call can't be cancelled, and it may throw IOException.
 */
package com.app.velvilix.conversation.main.services;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.util.Size;

import java.io.File;
import java.io.IOException;

public final class VideoThumbnailer {
   public static Bitmap createVideoThumbnail(File file, Size size) throws IOException {
      return ThumbnailUtils.createVideoThumbnail(file, size, null);
   }
}
