package app.network3;

import cache.CacheHost;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Writes network responses into the lottie network cache directory.
 */
public final class NetworkCache {

    public final CacheHost context;

    public NetworkCache(CacheHost context) {
        this.context = context;
    }

    public File getCacheDirectory() {
        File cache = new File(context.context.getCacheDir(), "lottie_network_cache");
        // A plain file with the directory's name is deleted so that mkdirs can create the
        // directory.
        if (cache.isFile()) {
            cache.delete();
        }
        if (!cache.exists()) {
            cache.mkdirs();
        }
        return cache;
    }

    // Produces a stable cache file name for the given url (and temp suffix if needed)
    public static String buildCacheFileName(String url, CacheFormat extension, boolean temp) {
        StringBuilder cacheName = new StringBuilder("lottie_cache_");
        cacheName.append(url.replaceAll("\\W+", ""));
        cacheName.append(temp ? extension.tempExtension() : extension.extension);
        return cacheName.toString();
    }

    // Copies the inputStream into a temporary cache file and returns that file
    public File writeToCache(String key, InputStream is, CacheFormat extension) throws IOException {
        // Writes to the temp name only; the file is not renamed here.
        String tempName = buildCacheFileName(key, extension, true);
        File tempFile = new File(getCacheDirectory(), tempName);
        try {
            OutputStream output = new FileOutputStream(tempFile);
            try {
                // Copies in 1 KB chunks until read returns -1.
                byte[] buffer = new byte[1024];
                int read;
                while ((read = is.read(buffer)) != -1) {
                    output.write(buffer, 0, read);
                }
                output.flush();
            } finally {
                output.close();
            }
        } finally {
            is.close();
        }
        return tempFile;
    }
}
