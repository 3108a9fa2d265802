package conversation;

import com.galtero.sdk.ui.internalMoneyTransfer.bottomsheet.CountrySelectionBottomSheet;

public interface CountrySelectionBottomSheetComponent {
    void injectCountrySelectionBottomSheet(CountrySelectionBottomSheet countrySelectionBottomSheet);
}
