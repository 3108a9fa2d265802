/*
 * Starts IndependentActivity from the fragment's context. It passes R.id.allExploreFragmentV2
 * under the extra "default_nav_host_key".
 */
package app.explore;

import android.content.Context;
import android.content.Intent;

import com.app.velvilix.R;
import com.app.velvilix.ui.indepedent.activity.IndependentActivity;
import com.app.velvilix.ui.settings.fragment.explore.details.Hilt_SouqDetailsFragment;
import com.app.velvilix.ui.settings.fragment.explore.details.SouqDetailsFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SouqDetailsOpenIndependentActivity implements Function0 {
	public final SouqDetailsFragment fragment;

	public SouqDetailsOpenIndependentActivity(SouqDetailsFragment souqDetailsFragment) {
		this.fragment = souqDetailsFragment;
	}

	@Override // kotlin.jvm.functions.Function0
	public final Object invoke() {
		Hilt_SouqDetailsFragment fragment = this.fragment;
		Context context = fragment.getContext();
		// A fragment that is not attached has no context, so in that case invoke skips the launch
		// instead of throwing.
		if (context != null) {
			Intent intent = new Intent(fragment.getContext(), (Class<?>) IndependentActivity.class);
			// The value is an int resource id, so the receiver must read it with getIntExtra, not
			// as a string.
			intent.putExtra("default_nav_host_key", R.id.allExploreFragmentV2);
			context.startActivity(intent);
		}
		return Unit.INSTANCE;
	}
}
