/*
 * Static helper that streams every byte of the file at the path into the given output stream and
 * lets IOException propagate.
 */
package app.notification.settings;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;

public final class FileCopier {
    public static void copyFileTo(Path path, OutputStream outputStream) throws IOException {
        Files.copy(path, outputStream);
    }
}
