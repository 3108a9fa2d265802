/*
 * Wraps a FlexBoxLayout that serves as both root and flex content, together with an emoji text
 * view and a nested AvatarInfoBinding for an included status bar. The static bind works on an
 * existing view rather than inflating one. It finds dynamic_emoji_text and included_bar under the
 * given root, binds the bar through AvatarInfoBinding.bind, and passes the root twice to the
 * constructor. The shadow and rounded-image bindings in this package call it for their included
 * text blocks.
 */
package app.ui.binding;

import android.view.View;

import com.app.velvilix.R;
import com.app.velvilix.conversation.main.ui.widget.FlexBoxLayout;
import com.app.velvilix.util.DynamicSizeEmojiTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds a FlexBoxLayout root. Note that the constructor takes copyTextViewMsgBody before flexContent, unlike
 * the field order.
 */
public final class FlexTextBinding implements ViewBinding {
  public final FlexBoxLayout rootView;

  public final FlexBoxLayout flexContent;

  public final DynamicSizeEmojiTextView copyTextViewMsgBody;

  public final AvatarInfoBinding includedBar;

  public FlexTextBinding(FlexBoxLayout rootView, DynamicSizeEmojiTextView copyTextViewMsgBody,
      FlexBoxLayout flexContent, AvatarInfoBinding includedBar) {
    this.rootView = rootView;
    this.flexContent = flexContent;
    this.copyTextViewMsgBody = copyTextViewMsgBody;
    this.includedBar = includedBar;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /* The message holders also call the status bar include statusLayout, statusRow or bubbleInclude. */

  public AvatarInfoBinding getStatusLayout() {
    return includedBar;
  }

  public AvatarInfoBinding getStatusRow() {
    return includedBar;
  }

  public AvatarInfoBinding getBubbleInclude() {
    return includedBar;
  }

  /**
   * Precondition: rootView must be a FlexBoxLayout. Once dynamic_emoji_text is found, the cast
   * below throws ClassCastException for any other type.
   */
  public static FlexTextBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.dynamic_emoji_text;
      DynamicSizeEmojiTextView dynamicEmojiText = ViewBindings.findChildViewById(rootView, id);
      if (dynamicEmojiText == null) {
        break missingId;
      }

      FlexBoxLayout flexRoot = (FlexBoxLayout) rootView;

      id = R.id.included_bar;
      View includedBar = ViewBindings.findChildViewById(rootView, id);
      if (includedBar == null) {
        break missingId;
      }
      // Any exception thrown by AvatarInfoBinding.bind propagates straight out of this method.
      AvatarInfoBinding bindingIncludedBar = AvatarInfoBinding.bind(includedBar);

      // flexRoot fills both rootView and flexContent, so the two fields refer to the same view
      // when the binding is built here.
      return new FlexTextBinding(flexRoot, dynamicEmojiText, flexRoot,
          bindingIncludedBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
