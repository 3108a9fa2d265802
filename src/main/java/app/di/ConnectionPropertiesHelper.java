package app.di;

import com.app.velvilix.CallEndpointManager;

public final class ConnectionPropertiesHelper {
    /**
     * Applies the fixed property value 128 to the given connection.
     */
    public static void applyConnectionProperties(CallEndpointManager connection) {
        connection.setConnectionProperties(128);
    }

}
