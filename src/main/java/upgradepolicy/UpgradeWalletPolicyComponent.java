package upgradepolicy;

import com.galtero.sdk.ui.cytaTra.fragments.cytaTraPolicy.CytaTraPolicyFragment;

/**
 * Hilt_CytaTraPolicyFragment casts generatedComponent() to this type on attach, so the fragment's
 * component must implement it.
 */
public interface UpgradeWalletPolicyComponent {
    void injectCytaTraPolicyFragment(CytaTraPolicyFragment cytaTraPolicyFragment);
}
