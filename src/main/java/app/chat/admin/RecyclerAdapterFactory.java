/*
 * Builds the group info screen's combined list adapter, placing the info section above the members
 * section in one RecyclerView.
 */
package app.chat.admin;

import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.app.velvilix.ui.chat.fragments.groupinfo.GroupInfoFragment;

import kotlin.jvm.functions.Function0;

public final class RecyclerAdapterFactory implements Function0 {
    public final GroupInfoFragment fragment;

    public RecyclerAdapterFactory(GroupInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // ISOLATED_STABLE_IDS lets each child adapter keep its own stable ids without clashing
        // with the other adapter's ids.
        ConcatAdapter.Config config = new ConcatAdapter.Config.Builder()
                .setStableIdMode(ConcatAdapter.Config.StableIdMode.ISOLATED_STABLE_IDS)
                .build();

        // Array order is display order: the group info rows come first, then the members rows.
        RecyclerView.Adapter[] adapters =
                new RecyclerView.Adapter[]{
                        fragment.groupInfoAdapter.getValue(),
                        fragment.getMembersAdapter()
                };

        return new ConcatAdapter(config, adapters);
    }
}
