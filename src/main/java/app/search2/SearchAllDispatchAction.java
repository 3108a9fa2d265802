package app.search2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.app.velvilix.ui.search.frag.searchall.SearchAllFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Chooses its behaviour by arg, and owner's type must match the branch taken.
 */
public final class SearchAllDispatchAction implements Function0 {

  public final int arg;

  public final Object owner;

  public SearchAllDispatchAction(Object owner, int arg) {
    this.arg = arg;
    this.owner = owner;
  }

  @Override
  public final Object invoke() {
    // 0 creates the item event handler; anything else opens the app's settings page
    switch (arg) {
      case 0:
        // With arg 0, owner must be the SearchAllFragment.
        SearchAllFragment receiver = (SearchAllFragment) owner;
        return new SearchItemEventHandler(receiver);
      default:
        // With any other arg, owner must be a Context.
        Context requireContext = (Context) owner;
        try {
          Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
          // The "package" scheme plus this app's package name opens the details page for this app.
          intent.setData(Uri.fromParts("package", requireContext.getPackageName(), null));
          requireContext.startActivity(intent);
        } catch (Exception unused) {
        }
        return Unit.INSTANCE;
    }
  }
}
