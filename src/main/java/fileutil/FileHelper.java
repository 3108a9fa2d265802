/*
 * negativeDuration returns minus one millisecond. createDirectories creates a directory and any
 * missing parents with the given attributes, and succeeds if the directory already exists.
 */
package fileutil;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileAttribute;
import java.time.Duration;

public final class FileHelper {
    public static Duration negativeDuration() {
        return Duration.ofMillis(-1L);
    }

    public static void createDirectories(Path dir, FileAttribute[] attrs) throws IOException {
        Files.createDirectories(dir, attrs);
    }
}
