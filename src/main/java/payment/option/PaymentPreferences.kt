/*
 * Groups a preference manager with the application object and declares no behaviour of its own.
 */
package payment.option

import com.core.util.SdkPreferenceManager

import app.di.GeneratedApplication

class PaymentPreferences(
    val preferences: SdkPreferenceManager,
    val context: GeneratedApplication
) {

}
