package app.search2;

import com.app.velvilix.conversation.main.entities.Conversation;
import com.app.velvilix.conversation.main.services.XmppConnectionService;
import com.app.velvilix.ui.search.frag.searchall.SearchAllFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Asks the XMPP service to unblock the conversation that was captured when this action was
 * created.
 */
public final class SearchAllUnblockAction implements Function0 {

  public final SearchAllFragment fragment;

  public final Conversation conversation;

  public SearchAllUnblockAction(SearchAllFragment searchAllFragment, Conversation conversation) {
    this.fragment = searchAllFragment;
    this.conversation = conversation;
  }

  @Override
  public final Object invoke() {
    // Touches the view model so it exists before the request is sent.
    fragment.getSearchViewModel();
    XmppConnectionService xmppService = XmppConnectionService.xmppConnectionServiceRef;
    // If the service is not running, nothing is sent and nothing is reported.
    if (xmppService != null) {
      xmppService.sendUnblockRequest(conversation);
    }
    return Unit.INSTANCE;
  }
}
