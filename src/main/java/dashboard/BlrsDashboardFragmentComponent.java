package dashboard;

import com.galtero.sdk.ui.billPayments.fragments.blrsDashboard.BlrsDashboardFragment;

public interface BlrsDashboardFragmentComponent {
    void injectBlrsDashboardFragment(BlrsDashboardFragment blrsDashboardFragment);
}
