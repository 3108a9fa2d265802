package kyc;

import com.galtero.sdk.ui.registration.completeProfile.KycActivity;

/**
 * Entry point through which the activity component injects a KycActivity (KycBaseActivity casts
 * generatedComponent() to it).
 */
public interface KycFlowInjector {
    void injectKycActivity(KycActivity kycActivity);
}
