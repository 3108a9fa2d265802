package com.app.velvilix.conversation.main.persistance;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.util.LruCache;

import androidx.core.content.FileProvider;

import com.app.velvilix.conversation.main.entities.DownloadableFile;
import com.app.velvilix.conversation.main.entities.Message;
import com.app.velvilix.conversation.main.ui.util.Attachment;
import com.app.velvilix.conversation.main.utils.MimeUtils;
import com.google.gson.annotations.SerializedName;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Where the files of messages live on the device: a message's relativeFilePath is read against the
 * app's media directory. Also measures files (size, pixel dimensions, play time) and shares them
 * through the app's FileProvider (authority: package name + ".files").
 */
public class FileBackend {

    private static final String MEDIA_DIRECTORY = "Media";
    private static final String BACKUP_DIRECTORY = "Backup";

    private final Context context;
    private final LruCache<String, Bitmap> bitmapCache = new LruCache<>(32);

    public FileBackend(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** Width and height of an image or video, in pixels. */
    public static class Dimensions {
        @SerializedName("height")
        public final int height;
        @SerializedName("width")
        public final int width;

        public Dimensions(int height, int width) {
            this.height = height;
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public int getWidth() {
            return width;
        }
    }

    private static File baseDirectory(Context context) {
        File external = context.getExternalFilesDir(null);
        return new File(external != null ? external : context.getFilesDir(), MEDIA_DIRECTORY);
    }

    /** The folder of one kind of conversation media (images, videos, files...); null without a service. */
    public static String getConversationsDirectory(Context context, String type) {
        if (context == null) {
            return null;
        }
        return new File(baseDirectory(context), type).getAbsolutePath() + File.separator;
    }

    public static File getBackupDirectory(Context context) {
        final File directory = new File(baseDirectory(context), BACKUP_DIRECTORY);
        directory.mkdirs();
        return directory;
    }

    public static Uri getUriForFile(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".files", file);
    }

    /** The size the content resolver reports for the uri, 0 when it reports none. */
    public static long getFileSize(Context context, Uri uri) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.SIZE}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getLong(0);
            }
        } catch (Exception e) {
            // an unreadable uri has no size
        }
        return 0;
    }

    /** The play time of an audio or video file in milliseconds, 0 when it cannot be read. */
    public static int getMediaRuntime(File file) {
        final MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file.getAbsolutePath());
            final String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0 : Integer.parseInt(duration);
        } catch (Exception e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing held
            }
        }
    }

    public LruCache<String, Bitmap> getBitmapCache() {
        return bitmapCache;
    }

    public DownloadableFile getFileForPath(String path) {
        if (path.startsWith(File.separator)) {
            return new DownloadableFile(path);
        }
        return new DownloadableFile(new File(baseDirectory(context), path).getAbsolutePath());
    }

    /** The file of a path stored for a message of the given direction (sent or received). */
    public DownloadableFile getFileForPath(String path, int direction) {
        return getFileForPath(path);
    }

    public DownloadableFile getFile(Message message) {
        return getFileForPath(message.getRelativeFilePath());
    }

    /** A new file for the camera to write a photo into, in the images folder. */
    public File getTakePhotoFile() {
        final File directory = new File(baseDirectory(context), "Images");
        directory.mkdirs();
        return new File(directory, "IMG_" + System.currentTimeMillis() + ".jpg");
    }

    /** The content uri of a new photo file ({@link #getTakePhotoFile()}), for the camera to write into. */
    public Uri getTakePhotoUri() {
        return getUriForFile(context, getTakePhotoFile());
    }

    /** The path of the file a content or file uri names, as the message stores it. */
    public String getOriginalPath(Uri uri) {
        if ("file".equals(uri.getScheme()) && uri.getPath() != null) {
            return uri.getPath();
        }
        return uri.toString();
    }

    /** Reads the size, and for images and videos the pixel size and play time, of the message's file. */
    public void updateFileParams(Message message) {
        final DownloadableFile file = getFile(message);
        final Message.FileParams params = message.getFileParams();
        params.size = file.length();
        final String mime = file.getMimeType();
        if (mime != null && mime.startsWith("image/")) {
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            params.width = Math.max(options.outWidth, 0);
            params.height = Math.max(options.outHeight, 0);
        } else if (mime != null && (mime.startsWith("video/") || mime.startsWith("audio/"))) {
            params.runtime = getMediaRuntime(file);
        }
    }

    /** The media rows of a conversation as attachments of their files. */
    public List<Attachment> convertToAttachments(List<DatabaseBackend.FilePath> relativeFilePaths) {
        final List<Attachment> attachments = new ArrayList<>();
        for (DatabaseBackend.FilePath filePath : relativeFilePaths) {
            final File file = getFileForPath(filePath.path);
            final String mime = MimeUtils.guessMimeTypeFromExtension(MimeUtils.extractRelevantExtension(file.getPath()));
            attachments.add(Attachment.of(filePath.uuid, file, mime, filePath.timeSent, filePath.fileOwner,
                    filePath.thumb, filePath.body, 0));
        }
        return attachments;
    }
}
