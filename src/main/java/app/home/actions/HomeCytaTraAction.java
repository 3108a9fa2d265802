package app.home.actions;

import android.content.Intent;

import com.galtero.sdk.ui.fragments.home.HomeFragment;
import com.galtero.sdk.ui.cytaTra.CytaTraActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class HomeCytaTraAction implements Function0 {

  public final HomeFragment homeFragment;

  public HomeCytaTraAction(HomeFragment homeFragment) {
    this.homeFragment = homeFragment;
  }

  @Override
  public final Object invoke() {
    HomeFragment frag = homeFragment;
    // requireContext throws if the fragment is detached, so this must only run while the fragment
    // is attached.
    Intent intent = new Intent(frag.requireContext(), CytaTraActivity.class);
    frag.startActivity(intent);
    return Unit.INSTANCE;
  }
}
