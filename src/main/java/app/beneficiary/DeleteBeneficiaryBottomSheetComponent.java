package app.beneficiary;

import com.galtero.sdk.bottomDialogs.imt.DeleteBeneficiaryBottomSheet;

public interface DeleteBeneficiaryBottomSheetComponent {
    void injectDeleteBeneficiaryBottomSheet(DeleteBeneficiaryBottomSheet deleteBeneficiaryBottomSheet);
}
