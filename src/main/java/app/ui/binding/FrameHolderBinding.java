/*
 * Inflates the frame_holder layout and wraps its FrameLayout root together with the child
 * FrameLayout whose id is content. The one-argument inflate passes a null parent and no attach,
 * and the three-argument form may attach. Both end in bind, which throws NullPointerException
 * naming the id when content is absent.
 */
package app.ui.binding;

import android.view.View;
import androidx.viewbinding.ViewBindings;
import com.app.velvilix.R;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class FrameHolderBinding implements ViewBinding {

    public final FrameLayout rootView;

    public final FrameLayout content;

    public FrameHolderBinding(FrameLayout rootView,
            FrameLayout content) {
        this.rootView = rootView;
        this.content = content;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static FrameHolderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FrameHolderBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true needs a non-null parent, because addView is called on it directly.
        View root = inflater.inflate(R.layout.frame_holder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FrameHolderBinding bind(View rootView) {
        int id;
        // The labeled block is left by break only when content is missing. id still holds
        // content's id for the message, and success returns from inside the block.
        missingId: {
            id = R.id.content;
            FrameLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }
            // The root is cast to FrameLayout only after content has been found.
            return new FrameHolderBinding((FrameLayout) rootView, content);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
