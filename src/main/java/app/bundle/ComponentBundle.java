/*
 * Holds one instance each of three component types in public, mutable fields, plus an empty marker
 * interface.
 */
package app.bundle;

import first.FirstComponent;
import second.SecondComponent;
import third.ThirdComponent;

public final class ComponentBundle {

    public FirstComponent first;

    public SecondComponent second;

    public ThirdComponent third;

    public interface Marker {
    }


}
