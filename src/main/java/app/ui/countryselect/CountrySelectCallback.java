/*
 * Single-method callback type that receives the country selection fragment when it is called.
 */
package app.ui.countryselect;

import com.app.velvilix.ui.registration.fragments.country.CountrySelectFragment;

public interface CountrySelectCallback {

    void onCountrySelected(CountrySelectFragment countrySelectFragment);
}
