/*
 * Groups typed references to the views of a chat screen into one object whose root is a
 * FrameLayout. Unlike the item bindings in this package, it has no inflate or bind method, so
 * whoever constructs it must find every view and pass them in the constructor's order, and nothing
 * here checks them for null. The recordPanel member is a nested binding rather than a view, and
 * three members are ViewStub placeholders for layouts inflated on demand. All fields are final, so
 * the object is a fixed snapshot of the references it was given.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.app.velvilix.conversation.main.ui.widget.AutoPushUpRecyclerView;
import com.app.velvilix.conversation.main.ui.widget.EditMessage;
import com.app.velvilix.util.recorderview.AudioRecordView;
import com.app.velvilix.util.views.avatarview.view.AvatarView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ChatActivityBinding implements ViewBinding {
    public final FrameLayout rootFrame;

    public final AppCompatImageView backButton;

    public final CoordinatorLayout coordinator;

    public final AppCompatImageView moreButton;

    /**
     * fab and scrollFab share a type and are assigned from separate parameters; swapping the two
     * arguments compiles but mixes them up.
     */
    public final FloatingActionButton fab;

    public final FrameLayout attachmentFrame;

    public final RoundedImageView avatar;

    public final AppCompatImageView callButton;

    public final AppCompatImageView videoButton;

    public final AvatarView contactAvatar;

    public final AppCompatImageView infoButton;

    public final FrameLayout contentFrame;

    public final ConstraintLayout bottomBar;

    public final LinearLayout emptyState;

    /**
     * A ViewStub replaces itself in the hierarchy when inflated, so after inflate() this field
     * still points at the detached stub; keep the view that inflate returns instead. The same
     * applies to secondStub and thirdStub.
     */
    public final ViewStub emptyStub;

    public final LinearLayout replyBar;

    public final LinearLayout selectionBar;

    public final LinearLayout searchBar;

    public final RelativeLayout messagePanel;

    public final AutoPushUpRecyclerView messageList;

    /**
     * A nested binding, not a view; its views are reached through recordPanel's own fields.
     */
    public final VideoPlayerBinding recordPanel;

    public final ProgressBar loadingBar;

    public final AudioRecordView audioRecorder;

    public final RelativeLayout inputPanel;

    public final ConstraintLayout notice;

    /**
     * Separate from messageList, which is the custom AutoPushUpRecyclerView; this one is a plain
     * RecyclerView.
     */
    public final RecyclerView listView;

    public final FloatingActionButton scrollFab;

    public final AppCompatImageView attachButton;

    public final AppCompatTextView titleText;

    public final AppCompatTextView subtitleText;

    public final AppCompatImageView emojiButton;

    public final AppCompatTextView counterText;

    public final AppCompatTextView hintText;

    public final AppCompatTextView statusText;

    public final EditMessage input;

    public final RelativeLayout quotePanel;

    /**
     * The androidx.appcompat Toolbar, the type AppCompatActivity.setSupportActionBar accepts, not
     * android.widget.Toolbar.
     */
    public final Toolbar toolbar;

    public final ViewStub secondStub;

    public final ViewStub thirdStub;

    /**
     * Many parameters share a type, such as the AppCompatImageView buttons, the AppCompatTextView
     * labels and the three ViewStubs, so an argument in the wrong position still compiles. Match
     * each argument to its parameter name. No argument is checked for null.
     */
    public ChatActivityBinding(FrameLayout rootFrame, AppCompatImageView backButton, CoordinatorLayout coordinator,
                               AppCompatImageView moreButton, FloatingActionButton fab, FrameLayout attachmentFrame, RoundedImageView avatar,
                               AppCompatImageView callButton, AppCompatImageView videoButton, AvatarView contactAvatar,
                               AppCompatImageView infoButton, FrameLayout contentFrame, ConstraintLayout bottomBar,
                               LinearLayout emptyState, ViewStub emptyStub, LinearLayout replyBar, LinearLayout selectionBar,
                               LinearLayout searchBar, RelativeLayout messagePanel, AutoPushUpRecyclerView messageList,
                               VideoPlayerBinding recordPanel, ProgressBar loadingBar, AudioRecordView audioRecorder,
                               RelativeLayout inputPanel, ConstraintLayout notice, RecyclerView listView, FloatingActionButton scrollFab,
                               AppCompatImageView attachButton, AppCompatTextView titleText, AppCompatTextView subtitleText,
                               AppCompatImageView emojiButton, AppCompatTextView counterText, AppCompatTextView hintText,
                               AppCompatTextView statusText, EditMessage input, RelativeLayout quotePanel, Toolbar toolbar,
                               ViewStub secondStub, ViewStub thirdStub) {
        this.rootFrame = rootFrame;
        this.backButton = backButton;
        this.coordinator = coordinator;
        this.moreButton = moreButton;
        this.fab = fab;
        this.attachmentFrame = attachmentFrame;
        this.avatar = avatar;
        this.callButton = callButton;
        this.videoButton = videoButton;
        this.contactAvatar = contactAvatar;
        this.infoButton = infoButton;
        this.contentFrame = contentFrame;
        this.bottomBar = bottomBar;
        this.emptyState = emptyState;
        this.emptyStub = emptyStub;
        this.replyBar = replyBar;
        this.selectionBar = selectionBar;
        this.searchBar = searchBar;
        this.messagePanel = messagePanel;
        this.messageList = messageList;
        this.recordPanel = recordPanel;
        this.loadingBar = loadingBar;
        this.audioRecorder = audioRecorder;
        this.inputPanel = inputPanel;
        this.notice = notice;
        this.listView = listView;
        this.scrollFab = scrollFab;
        this.attachButton = attachButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.emojiButton = emojiButton;
        this.counterText = counterText;
        this.hintText = hintText;
        this.statusText = statusText;
        this.input = input;
        this.quotePanel = quotePanel;
        this.toolbar = toolbar;
        this.secondStub = secondStub;
        this.thirdStub = thirdStub;
    }

    @Override
    public View getRoot() {
        // Returns rootFrame as passed to the constructor; nothing ties the other fields to this
        // view.
        return rootFrame;
    }
}
