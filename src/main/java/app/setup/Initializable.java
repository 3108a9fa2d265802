/*
 * Contract for types that expose a raw list of items and an initialize step.
 */
package app.setup;

import java.util.List;

public interface Initializable {
    List getItems();

    void initialize();
}
