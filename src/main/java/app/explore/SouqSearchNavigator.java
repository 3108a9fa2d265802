/*
 * A Function0 whose action depends on kind. Kind 0 navigates the SouqDetailsFragment target with a
 * SEARCH_API request built from its category id, search-bar flag and search query. Any other kind
 * returns BaseXmppConnectionService.resolve for the service target.
 */
package app.explore;

import androidx.navigation.fragment.NavHostFragment;
import app.conversation.ui.ExploreRequestKt;

import com.app.velvilix.conversation.main.services.BaseXmppConnectionService;
import com.app.velvilix.ui.settings.fragment.explore.details.SouqDetailsFragment;
import com.app.velvilix.ui.settings.fragment.explore.viewHolders.ExploreApiRequestType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SouqSearchNavigator implements Function0 {
	public final int kind;
	/**
	 * Holds either a fragment or a service, depending on kind; a mismatch fails at the cast with
	 * ClassCastException.
	 */
	public final Object target;

	public SouqSearchNavigator(Object target, int kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override // kotlin.jvm.functions.Function0
	public final Object invoke() {
		switch (this.kind) {
			case 0:
				SouqDetailsFragment souqDetailsFragment = (SouqDetailsFragment) this.target;
				String categoryId = souqDetailsFragment.categoryId;
				// A missing category id is replaced with an empty string, so createRequest never
				// receives null here.
				if (categoryId == null) {
					categoryId = "";
				}
				NavHostFragment.findNavController(souqDetailsFragment).g(ExploreRequestKt.createRequest(ExploreApiRequestType.SEARCH_API, categoryId, souqDetailsFragment.showSearchBar, souqDetailsFragment.searchQuery, 10));
				return Unit.INSTANCE;
			default:
				return BaseXmppConnectionService.resolve((BaseXmppConnectionService) this.target);
		}
	}
}
