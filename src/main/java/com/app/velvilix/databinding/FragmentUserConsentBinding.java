package com.app.velvilix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.velvilix.R;

/**
 * Binding of R.layout.fragment_user_consent, the wallet's consent screen (UserConsentFragment).
 */
public final class FragmentUserConsentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvWalletConsent;

  @NonNull
  public final Button btnWalletConsentAgree;

  private FragmentUserConsentBinding(@NonNull LinearLayout rootView, @NonNull TextView tvWalletConsent,
      @NonNull Button btnWalletConsentAgree) {
    this.rootView = rootView;
    this.tvWalletConsent = tvWalletConsent;
    this.btnWalletConsentAgree = btnWalletConsentAgree;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserConsentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserConsentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_user_consent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserConsentBinding bind(@NonNull View rootView) {
    int id = R.id.tv_wallet_consent;
    TextView tvWalletConsent = ViewBindings.findChildViewById(rootView, id);
    if (tvWalletConsent != null) {
      id = R.id.btn_wallet_consent_agree;
      Button btnWalletConsentAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnWalletConsentAgree != null) {
        return new FragmentUserConsentBinding((LinearLayout) rootView, tvWalletConsent, btnWalletConsentAgree);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
