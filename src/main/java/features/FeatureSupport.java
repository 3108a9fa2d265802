/*
 * Answers whether a named feature is supported. It collects every entry of g4.a_2.c whose a()
 * equals the name and throws when none match. Otherwise it returns true as soon as one collected
 * entry reports isSupported, and false if none does.
 */
package features;

import app.webview.t_2;
import app.webview.w_2;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class FeatureSupport {
    public static boolean isFeatureSupported(String feature) {
        // Read so that the feature classes are initialized before the lookup.
        g4.a_2.d_2 featureKind = w_2.a;
        Collection<t_2> unmodifiableFeatures = Collections.unmodifiableSet(g4.a_2.c);
        Set<t_2> filteredFeatures = new HashSet<>();
        for (t_2 f : unmodifiableFeatures) {
            if (f.a().equals(feature)) {
                filteredFeatures.add(f);
            }
        }

        // An unknown name such as "X" is an error with the message "Unknown feature X", not a
        // false result.
        if (filteredFeatures.isEmpty()) {
            throw new RuntimeException("Unknown feature ".concat(feature));
        }

        boolean isSupported = false;
        Iterator<t_2> iterator = filteredFeatures.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                break;
            }
            if (iterator.next().isSupported()) {
                isSupported = true;
                break;
            }
        }

        return isSupported;
    }
}
