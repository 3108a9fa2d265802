/*
 * Injection hook a component implements for a HuaweiPlacePickerActivity;
 * HuaweiPlaceContextListener calls it.
 */
package places;

import com.app.velvilix.ui.googleplaces.HuaweiPlacePickerActivity;

public interface HuaweiPlacePickerInjector {
  void injectHuaweiActivity(HuaweiPlacePickerActivity checkoutActivity);
}
