package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.velvilix.R;
import com.galtero.sdk.utils.customUtil.ButtonFilled;

/**
 * Views of the fragment_home layout.
 */
public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonFilled btnGetStarted;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final ComposeView homeComposeView;

  @NonNull
  public final AppCompatImageView ivBadgeBg;

  @NonNull
  public final AppCompatImageView ivBadgeIcon;

  @NonNull
  public final AppCompatImageView ivEyeIcon;

  @NonNull
  public final AppCompatImageView ivNotification;

  @NonNull
  public final AppCompatImageView ivUser;

  @NonNull
  public final SwipeRefreshLayout ptrLayout;

  @NonNull
  public final RecyclerView rvServices;

  @NonNull
  public final RecyclerView rvTransactions;

  @NonNull
  public final View sendHome;

  @NonNull
  public final AppCompatTextView tvBadgeCta;

  @NonNull
  public final AppCompatTextView txtBalance;

  @NonNull
  public final AppCompatTextView txtSeeAll;

  @NonNull
  public final AppCompatTextView txtUserTitle;

  @NonNull
  public final AppCompatTextView txtUserType;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final AppCompatTextView emptyTransactionsText;

  @NonNull
  public final AppCompatTextView transactionsTitle;

  @NonNull
  public final ConstraintLayout depositView;

  @NonNull
  public final ConstraintLayout withdrawView;

  @NonNull
  public final AppCompatImageView kycStatusIcon;

  @NonNull
  public final AppCompatTextView kycStatusText;

  @NonNull
  public final ConstraintLayout kycVerifiedContent;

  private FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull ButtonFilled btnGetStarted, @NonNull ComposeView composeView, @NonNull ComposeView homeComposeView, @NonNull AppCompatImageView ivBadgeBg, @NonNull AppCompatImageView ivBadgeIcon, @NonNull AppCompatImageView ivEyeIcon, @NonNull AppCompatImageView ivNotification, @NonNull AppCompatImageView ivUser, @NonNull SwipeRefreshLayout ptrLayout, @NonNull RecyclerView rvServices, @NonNull RecyclerView rvTransactions, @NonNull View sendHome, @NonNull AppCompatTextView tvBadgeCta, @NonNull AppCompatTextView txtBalance, @NonNull AppCompatTextView txtSeeAll, @NonNull AppCompatTextView txtUserTitle, @NonNull AppCompatTextView txtUserType, @NonNull ConstraintLayout headerLayout, @NonNull AppCompatTextView emptyTransactionsText, @NonNull AppCompatTextView transactionsTitle, @NonNull ConstraintLayout depositView, @NonNull ConstraintLayout withdrawView, @NonNull AppCompatImageView kycStatusIcon, @NonNull AppCompatTextView kycStatusText, @NonNull ConstraintLayout kycVerifiedContent) {
    this.rootView = rootView;
    this.btnGetStarted = btnGetStarted;
    this.composeView = composeView;
    this.homeComposeView = homeComposeView;
    this.ivBadgeBg = ivBadgeBg;
    this.ivBadgeIcon = ivBadgeIcon;
    this.ivEyeIcon = ivEyeIcon;
    this.ivNotification = ivNotification;
    this.ivUser = ivUser;
    this.ptrLayout = ptrLayout;
    this.rvServices = rvServices;
    this.rvTransactions = rvTransactions;
    this.sendHome = sendHome;
    this.tvBadgeCta = tvBadgeCta;
    this.txtBalance = txtBalance;
    this.txtSeeAll = txtSeeAll;
    this.txtUserTitle = txtUserTitle;
    this.txtUserType = txtUserType;
    this.headerLayout = headerLayout;
    this.emptyTransactionsText = emptyTransactionsText;
    this.transactionsTitle = transactionsTitle;
    this.depositView = depositView;
    this.withdrawView = withdrawView;
    this.kycStatusIcon = kycStatusIcon;
    this.kycStatusText = kycStatusText;
    this.kycVerifiedContent = kycVerifiedContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnGetStarted;
      ButtonFilled btnGetStarted = ViewBindings.findChildViewById(rootView, id);
      if (btnGetStarted == null) {
        break missingId;
      }

      id = R.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.homeComposeView;
      ComposeView homeComposeView = ViewBindings.findChildViewById(rootView, id);
      if (homeComposeView == null) {
        break missingId;
      }

      id = R.id.ivBadgeBg;
      AppCompatImageView ivBadgeBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBadgeBg == null) {
        break missingId;
      }

      id = R.id.ivBadgeIcon;
      AppCompatImageView ivBadgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivBadgeIcon == null) {
        break missingId;
      }

      id = R.id.iv_eye_icon;
      AppCompatImageView ivEyeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivEyeIcon == null) {
        break missingId;
      }

      id = R.id.iv_notification;
      AppCompatImageView ivNotification = ViewBindings.findChildViewById(rootView, id);
      if (ivNotification == null) {
        break missingId;
      }

      id = R.id.iv_user;
      AppCompatImageView ivUser = ViewBindings.findChildViewById(rootView, id);
      if (ivUser == null) {
        break missingId;
      }

      id = R.id.ptrLayout;
      SwipeRefreshLayout ptrLayout = ViewBindings.findChildViewById(rootView, id);
      if (ptrLayout == null) {
        break missingId;
      }

      id = R.id.rvServices;
      RecyclerView rvServices = ViewBindings.findChildViewById(rootView, id);
      if (rvServices == null) {
        break missingId;
      }

      id = R.id.rvTransactions;
      RecyclerView rvTransactions = ViewBindings.findChildViewById(rootView, id);
      if (rvTransactions == null) {
        break missingId;
      }

      id = R.id.sendHome;
      View sendHome = ViewBindings.findChildViewById(rootView, id);
      if (sendHome == null) {
        break missingId;
      }

      id = R.id.tvBadgeCta;
      AppCompatTextView tvBadgeCta = ViewBindings.findChildViewById(rootView, id);
      if (tvBadgeCta == null) {
        break missingId;
      }

      id = R.id.txtBalance;
      AppCompatTextView txtBalance = ViewBindings.findChildViewById(rootView, id);
      if (txtBalance == null) {
        break missingId;
      }

      id = R.id.txtSeeAll;
      AppCompatTextView txtSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (txtSeeAll == null) {
        break missingId;
      }

      id = R.id.txtUserTitle;
      AppCompatTextView txtUserTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtUserTitle == null) {
        break missingId;
      }

      id = R.id.txtUserType;
      AppCompatTextView txtUserType = ViewBindings.findChildViewById(rootView, id);
      if (txtUserType == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.emptyTransactionsText;
      AppCompatTextView emptyTransactionsText = ViewBindings.findChildViewById(rootView, id);
      if (emptyTransactionsText == null) {
        break missingId;
      }

      id = R.id.transactionsTitle;
      AppCompatTextView transactionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (transactionsTitle == null) {
        break missingId;
      }

      id = R.id.depositView;
      ConstraintLayout depositView = ViewBindings.findChildViewById(rootView, id);
      if (depositView == null) {
        break missingId;
      }

      id = R.id.withdrawView;
      ConstraintLayout withdrawView = ViewBindings.findChildViewById(rootView, id);
      if (withdrawView == null) {
        break missingId;
      }

      id = R.id.kycStatusIcon;
      AppCompatImageView kycStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (kycStatusIcon == null) {
        break missingId;
      }

      id = R.id.kycStatusText;
      AppCompatTextView kycStatusText = ViewBindings.findChildViewById(rootView, id);
      if (kycStatusText == null) {
        break missingId;
      }

      id = R.id.kycVerifiedContent;
      ConstraintLayout kycVerifiedContent = ViewBindings.findChildViewById(rootView, id);
      if (kycVerifiedContent == null) {
        break missingId;
      }

      return new FragmentHomeBinding((ConstraintLayout) rootView, btnGetStarted, composeView, homeComposeView, ivBadgeBg, ivBadgeIcon, ivEyeIcon, ivNotification, ivUser, ptrLayout, rvServices, rvTransactions, sendHome, tvBadgeCta, txtBalance, txtSeeAll, txtUserTitle, txtUserType, headerLayout, emptyTransactionsText, transactionsTitle, depositView, withdrawView, kycStatusIcon, kycStatusText, kycVerifiedContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
