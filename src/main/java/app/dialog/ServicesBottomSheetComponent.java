package app.dialog;

import com.galtero.sdk.bottomDialogs.utility.ServicesBottomSheet;

public interface ServicesBottomSheetComponent {
    void injectServicesBottomSheet(ServicesBottomSheet servicesBottomSheet);
}
