/*
 * Injects the app's custom views from the application component, one method per view type. Each
 * method reads the providers it needs when it is called and stores their values; nothing is built
 * here. The two dynamic-size text views both receive the chat font-size manager. The link view and
 * the player seekbar are filled through their _MembersInjector helpers, and the others by direct
 * field writes.
 */
package app.di;

import com.app.velvilix.conversation.main.ui.conversation.widget.PlayerVisualizerSeekbar;
import com.app.velvilix.conversation.main.ui.conversation.widget.PlayerVisualizerSeekbar_GeneratedInjector;
import com.app.velvilix.conversation.main.ui.conversation.widget.PlayerVisualizerSeekbar_MembersInjector;
import com.app.velvilix.conversation.main.ui.widget.LinkView;
import com.app.velvilix.conversation.main.ui.widget.LinkView_GeneratedInjector;
import com.app.velvilix.conversation.main.ui.widget.LinkView_MembersInjector;
import com.app.velvilix.util.DynamicSizeEmojiTextView;
import com.app.velvilix.util.DynamicSizeEmojiTextView_GeneratedInjector;
import com.app.velvilix.util.DynamicSizeTextView;
import com.app.velvilix.util.DynamicSizeTextView_GeneratedInjector;
import com.app.velvilix.util.views.avatarview.view.AvatarView;

import avatar.AvatarViewInjector;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.internal.GeneratedComponent;

public final class ViewInjectorImpl implements
    PlayerVisualizerSeekbar_GeneratedInjector,
    LinkView_GeneratedInjector,
    DynamicSizeTextView_GeneratedInjector,
    DynamicSizeEmojiTextView_GeneratedInjector,
    AvatarViewInjector,
    ViewComponent,
    GeneratedComponent {
  /**
   * The only state kept: the application component whose providers every inject method reads at
   * call time. A new ViewInjectorImpl is made on each ViewHolderInjector.build().
   */
  public final AppComponent component;

  public ViewInjectorImpl(AppComponent component) {
    this.component = component;
  }

  @Override
  public final void injectDynamicSizeTextView(DynamicSizeTextView view) {
    view.chatFontSizeManager = component.chatFontSizeManager.get();
  }

  @Override
  public final void injectAvatarView(AvatarView view) {
    view.initialsFactory = component.avatarImageLoader.get();
    view.colorGenerator = component.avatarCache.get();
  }

  @Override
  public final void injectDynamicSizeEmojiTextView(DynamicSizeEmojiTextView view) {
    view.chatFontSizeManager = component.chatFontSizeManager.get();
  }

  @Override
  public final void injectLinkView(LinkView view) {
    LinkView_MembersInjector.injectLinkUtils(view, component.linksUtil.get());
    LinkView_MembersInjector.injectDefaultDispatcher(view, component.computationDispatcher.get());
    LinkView_MembersInjector.injectPreferenceManager(view, component.preferenceManager.get());
  }

  @Override
  public final void injectPlayerVisualizerSeekbar(PlayerVisualizerSeekbar seekbar) {
    PlayerVisualizerSeekbar_MembersInjector.injectIoDispatcher(seekbar, component.ioDispatcher.get());
    PlayerVisualizerSeekbar_MembersInjector.injectMainDispatcher(seekbar, component.mainDispatcher.get());
  }

}
