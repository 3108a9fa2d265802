/*
 * Pairs a lifecycle owner with its view model store in a ViewModelHolder; the owner must also be a
 * ViewModelStoreOwner, or the cast throws ClassCastException.
 */
package app.viewmodel;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;

public abstract class ViewModelUtil {


    public interface Callback<D> {
        void onResult(Object data);
    }

    public static ViewModelHolder createHolder(LifecycleOwner owner) {
        return new ViewModelHolder(
                owner,
                ((ViewModelStoreOwner) owner).getViewModelStore()
        );
    }
}
