package app.network3;

import com.airbnb.lottie.utils.Logger;

public enum CacheFormat {
    JSON(".json"),
    ZIP(".zip");

    public final String extension;

    CacheFormat(String extension) {
        this.extension = extension;
    }

    // Derives the format from the file name (default fallback is JSON)
    public static CacheFormat forFile(String fileName) {
        // Checks the extensions in declaration order and returns the first one the name ends with.
        for (CacheFormat format : values()) {
            if (fileName.endsWith(format.extension)) {
                return format;
            }
        }
        // Names with no known extension are logged and read as JSON rather than rejected.
        Logger.warning("Unable to find correct extension for " + fileName);
        return JSON;
    }

    // Extension used for temporary cache files
    public String tempExtension() {
        // Example: ZIP gives ".temp.zip", which still ends in ".zip".
        return ".temp" + extension;
    }

    @Override
    public String toString() {
        return extension;
    }
}
