/*
 * Injection entry point that AvatarViewBase casts its generated component to.
 */
package avatar;

import com.app.velvilix.util.views.avatarview.view.AvatarView;

public interface AvatarViewInjector {
    void injectAvatarView(AvatarView avatarView);
}
