package cytatra;

import com.galtero.sdk.ui.cytaTra.fragments.cytaTraType.CytaTraFragment;

/**
 * Entry point through which the component injects a CytaTraFragment.
 */
public interface CytaTraComponent {
    void inject(CytaTraFragment cytaTraFragment);
}
