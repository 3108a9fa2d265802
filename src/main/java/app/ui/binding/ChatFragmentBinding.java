package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.appcompat.widget.AppCompatImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import com.airbnb.lottie.LottieAnimationView;
import com.app.velvilix.conversation.main.ui.widget.EditMessage;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.velvilix.R;

/**
 * The AI chat screens' layout (chat_fragment): toolbar, message history, input row and the
 * speech controls. A holder only; bind() looks each view up by id.
 */
public final class ChatFragmentBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Toolbar toolbar;

  public final RecyclerView historyRecyclerView;

  public final ImageView sendButton;

  public final ImageView attachAttachment;

  public final EditMessage textinput;

  public final EditMessage messageInput;

  public final FloatingActionButton ivSilence;

  public final ImageView ivBackButton;

  public final AppCompatImageView ivEmployeeIcon;

  public final TextView tvConversationName;

  public final TextView chatBotTitle;

  public final TextView headerText;

  public final TextView personaGenieName;

  public final RelativeLayout relativeInputViewParent;

  public final LottieAnimationView speakerAnimation;

  public final View keyboardSpacer;

  public ChatFragmentBinding(ConstraintLayout rootView, Toolbar toolbar, RecyclerView historyRecyclerView, ImageView sendButton, ImageView attachAttachment, EditMessage textinput, EditMessage messageInput, FloatingActionButton ivSilence, ImageView ivBackButton, AppCompatImageView ivEmployeeIcon, TextView tvConversationName, TextView chatBotTitle, TextView headerText, TextView personaGenieName, RelativeLayout relativeInputViewParent, LottieAnimationView speakerAnimation, View keyboardSpacer) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.historyRecyclerView = historyRecyclerView;
    this.sendButton = sendButton;
    this.attachAttachment = attachAttachment;
    this.textinput = textinput;
    this.messageInput = messageInput;
    this.ivSilence = ivSilence;
    this.ivBackButton = ivBackButton;
    this.ivEmployeeIcon = ivEmployeeIcon;
    this.tvConversationName = tvConversationName;
    this.chatBotTitle = chatBotTitle;
    this.headerText = headerText;
    this.personaGenieName = personaGenieName;
    this.relativeInputViewParent = relativeInputViewParent;
    this.speakerAnimation = speakerAnimation;
    this.keyboardSpacer = keyboardSpacer;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ChatFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ChatFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ChatFragmentBinding bind(View rootView) {
    int id;
    id = R.id.toolbar;
    Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
    if (toolbar == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.history_recycler_view;
    RecyclerView historyRecyclerView = ViewBindings.findChildViewById(rootView, id);
    if (historyRecyclerView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.send_button;
    ImageView sendButton = ViewBindings.findChildViewById(rootView, id);
    if (sendButton == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.attach_attachment;
    ImageView attachAttachment = ViewBindings.findChildViewById(rootView, id);
    if (attachAttachment == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.textinput;
    EditMessage textinput = ViewBindings.findChildViewById(rootView, id);
    if (textinput == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.message_input;
    EditMessage messageInput = ViewBindings.findChildViewById(rootView, id);
    if (messageInput == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.iv_silence;
    FloatingActionButton ivSilence = ViewBindings.findChildViewById(rootView, id);
    if (ivSilence == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.iv_back_button;
    ImageView ivBackButton = ViewBindings.findChildViewById(rootView, id);
    if (ivBackButton == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.iv_employee_icon;
    AppCompatImageView ivEmployeeIcon = ViewBindings.findChildViewById(rootView, id);
    if (ivEmployeeIcon == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.tv_conversation_name;
    TextView tvConversationName = ViewBindings.findChildViewById(rootView, id);
    if (tvConversationName == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.chat_bot_title;
    TextView chatBotTitle = ViewBindings.findChildViewById(rootView, id);
    if (chatBotTitle == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.header_text;
    TextView headerText = ViewBindings.findChildViewById(rootView, id);
    if (headerText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.persona_genie_name;
    TextView personaGenieName = ViewBindings.findChildViewById(rootView, id);
    if (personaGenieName == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.relative_input_view_parent;
    RelativeLayout relativeInputViewParent = ViewBindings.findChildViewById(rootView, id);
    if (relativeInputViewParent == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.speaker_animation;
    LottieAnimationView speakerAnimation = ViewBindings.findChildViewById(rootView, id);
    if (speakerAnimation == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.keyboard_spacer;
    View keyboardSpacer = ViewBindings.findChildViewById(rootView, id);
    if (keyboardSpacer == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return new ChatFragmentBinding((ConstraintLayout) rootView, toolbar, historyRecyclerView, sendButton, attachAttachment, textinput, messageInput, ivSilence, ivBackButton, ivEmployeeIcon, tvConversationName, chatBotTitle, headerText, personaGenieName, relativeInputViewParent, speakerAnimation, keyboardSpacer);
  }
}
