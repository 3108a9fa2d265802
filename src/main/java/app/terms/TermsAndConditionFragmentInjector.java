/*
 * A one-method contract for injecting dependencies into a TermsAndConditionFragment.
 */
package app.terms;

import com.app.velvilix.ui.registration.fragments.terms.TermsAndConditionFragment;

public interface TermsAndConditionFragmentInjector {
	void injectTermsAndConditionFragment(TermsAndConditionFragment termsAndConditionFragment);
}
