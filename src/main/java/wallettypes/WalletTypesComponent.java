package wallettypes;

import com.galtero.sdk.ui.cytaTra.fragments.walletTypes.WalletTypesFragment;

/**
 * Entry point through which the component injects a WalletTypesFragment.
 */
public interface WalletTypesComponent {
    void inject(WalletTypesFragment walletTypesFragment);
}
