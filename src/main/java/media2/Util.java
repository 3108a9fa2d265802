/*
 * Closes a data source, ignoring null and swallowing any IOException, so cleanup paths do not
 * throw on close.
 */
package media2;

import java.io.IOException;

@Deprecated
public final class Util {
    public static void closeQuietly(DataSource dataSource) {
        try {
            if (dataSource != null) {
                dataSource.close();
            }
        } catch (IOException unused) {
        }
    }
}
