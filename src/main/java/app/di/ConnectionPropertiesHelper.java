/*
 * Gives a call connection the fixed connection-properties value 128 through one static call.
 */
package app.di;

import com.app.velvilix.CallConnection;

public final class ConnectionPropertiesHelper {
    public static void applyConnectionProperties(CallConnection connection) {
        connection.setConnectionProperties(128);
    }

}
