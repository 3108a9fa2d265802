package app.search2;

import androidx.navigation.NavController;
import androidx.navigation.NavHostController;

import com.app.velvilix.ui.search.frag.searchall.SearchAllFragment;
import com.app.velvilix.ui.search.frag.searchall.SearchResultsForwarderSeven;
import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.chat.adapter.MessageAdapter;

/**
 * Chooses its behaviour by arg, and owner must be a SearchAllFragment for 0 or a NavController
 * otherwise.
 */
public final class SearchAllDispatcher implements Function0 {

  public final int arg;

  public final Object owner;

  public SearchAllDispatcher(Object owner, int arg) {
    this.arg = arg;
    this.owner = owner;
  }

  @Override
  public final Object invoke() {
    SearchAllFragment fragment;
    // 0 creates the message adapter; anything else pops the navigation back stack
    switch (arg) {
      case 0:
        fragment = (SearchAllFragment) owner;
        // The message adapter sends clicks to the fragment's onItemClicked.
        return new MessageAdapter(new SearchResultsForwarderSeven(fragment));
      default:
        NavController navController = (NavController) owner;
        if (!(navController instanceof NavHostController)) {
            navController.popBackStack();
        } else {
            // Pops through the New Relic wrapper so the navigation is recorded.
            NavigationController.popBackStack((NavHostController) navController);
        }
        return Unit.INSTANCE;
    }
  }
}
