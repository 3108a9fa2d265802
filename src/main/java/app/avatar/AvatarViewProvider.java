package app.avatar;

import com.app.velvilix.R;
import com.app.velvilix.util.views.avatarview.view.AvatarView;

import kotlin.jvm.functions.Function0;

/**
 * Looks the view up again on every call; nothing is cached.
 */
public final class AvatarViewProvider implements Function0<AvatarView> {
    public final AudioMessageViewHolder $tmp0;

    public AvatarViewProvider(AudioMessageViewHolder holder) {
        this.$tmp0 = holder;
    }

    /**
     * Looks up the [AvatarView] in the holder's item view.
     *
     * @return the [AvatarView], or null if absent.
     */
    @Override
    public final AvatarView invoke() {
        // The id is a resource constant; findViewById returns null when the view is absent.
        return (AvatarView) $tmp0.itemView.findViewById(R.id.avatarImage);
    }
}
