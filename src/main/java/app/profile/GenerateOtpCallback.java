package app.profile;

import com.app.velvilix.ui.settings.fragment.generate_otp.GenerateAdminOtpFragment;

/**
 * Injection hook for GenerateAdminOtpFragment.
 */
public interface GenerateOtpCallback {

	void bindGenerateAdminOtp(GenerateAdminOtpFragment generateAdminOtpFragment);
}
