package bankaccount;

import com.galtero.sdk.ui.withdraw.v2.WithdrawBankAccountsV2Activity;

public interface BankAccountInjector {
    void injectWithdrawBankAccountsV2Activity(WithdrawBankAccountsV2Activity activity);
}
