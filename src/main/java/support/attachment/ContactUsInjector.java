/*
 * Injection entry point for ContactUsBottomSheet's dependencies.
 */
package support.attachment;

import com.galtero.sdk.ui.settings.support.ContactUsBottomSheet;

public interface ContactUsInjector {
    void injectContactUsBottomSheet(ContactUsBottomSheet contactUsBottomSheet);
}
