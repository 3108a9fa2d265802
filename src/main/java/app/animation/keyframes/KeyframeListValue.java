package app.animation.keyframes;

import com.airbnb.lottie.value.Keyframe;
import java.util.Arrays;
import java.util.List;

/**
 * The type, fixed by the constructor, selects how values is cast: 0 holds a keyframe list, 1 holds
 * a queue of events.
 * (The shrinker merged a second class, an event queue, into this one; its constructor and
 * enqueueEvent used classes that are nowhere in the tree and that no caller selects, so they are
 * left out and type is always 0.)
 */
public abstract class KeyframeListValue implements Animatable2 {
    public final int type;
    public final Object values;

    @Override
    public List getKeyframes() {
        switch (this.type) {
            default:
                return (List) this.values;
        }
    }

    @Override
    public boolean isStatic() {
        switch (this.type) {
            default:
                List list = (List) this.values;
                // An empty list counts as static, as does a single keyframe whose c() is true.
                return list.isEmpty() || (list.size() == 1 && ((Keyframe) list.get(0)).isStatic());
        }
    }

    @Override
    public String toString() {
        switch (this.type) {
            case 0:
                StringBuilder sb = new StringBuilder();
                List list = (List) this.values;
                // With an empty list the result is an empty string.
                if (!list.isEmpty()) {
                    sb.append("values=");
                    sb.append(Arrays.toString(list.toArray()));
                }
                return sb.toString();
            default:
                return super.toString();
        }
    }

    public KeyframeListValue(List list) {
        this.type = 0;
        this.values = list;
    }
}
