/*
 * Owns one mutable results list, created empty along with the holder.
 */
package app.converter.registry;

import java.util.ArrayList;

public final class ResultHolder {
    public final ArrayList results;

    public ResultHolder() {
        this.results = new ArrayList();
    }
}
