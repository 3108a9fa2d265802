package app.billpayment2

import androidx.fragment.app.Fragment

/**
 * Handed to AddBillingAccountBottomSheet with the screen that added the bill account
 * (AddNewBillAccountDetailFragment); the sheet keeps it while it is shown.
 */
class AnalyticsTracker(val fragment: Fragment)
