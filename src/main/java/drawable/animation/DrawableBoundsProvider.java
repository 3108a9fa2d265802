/*
 * Supplies a drawable's bounding Rect plus a separate bounds state value.
 */
package drawable.animation;

import Ri.d_2;

import android.graphics.Rect;

public interface DrawableBoundsProvider {
    Rect getBounds();

    d_2 getBoundsState();

}
