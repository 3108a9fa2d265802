/*
 * Wraps ThumbnailUtils.createImageThumbnail for a file and target size. It passes a null
 * cancellation signal, so the call can't be cancelled, and it may throw IOException.
 */
package com.app.velvilix.conversation.main.services;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.util.Size;

import java.io.File;
import java.io.IOException;

public final class ImageThumbnailer {
   public static Bitmap createImageThumbnail(File file, Size size) throws IOException {
      return ThumbnailUtils.createImageThumbnail(file, size, null);
   }
}
