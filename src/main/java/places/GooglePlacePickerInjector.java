/*
 * Injection hook a component implements to fill in a GooglePlacePickerActivity's members;
 * GooglePlaceContextListener calls it.
 */
package places;

import com.app.velvilix.ui.googleplaces.GooglePlacePickerActivity;

public interface GooglePlacePickerInjector {
  void injectGoogleActivity(GooglePlacePickerActivity checkoutActivity);
}
