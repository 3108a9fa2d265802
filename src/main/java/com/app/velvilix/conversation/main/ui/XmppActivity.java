package com.app.velvilix.conversation.main.ui;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.IBinder;
import android.widget.Toast;

import app.call.SecureSettings;
import app.log.Logger2;
import com.app.velvilix.VelvilixApp;
import com.app.velvilix.conversation.main.entities.Conversation;
import com.app.velvilix.conversation.main.services.XmppConnectionService;
import com.app.velvilix.conversation.main.utils.ConferenceInvite;
import com.app.velvilix.ui.chat.activity.ChatActivity;
import java.util.ArrayList;

/**
 * Screen that talks to the XMPP service: binds to it while started, keeps the bound instance in
 * {@link #xmppConnectionService} and reports the connection through onBackendConnected.
 */
public abstract class XmppActivity extends BaseXmppActivity {

    /**
     * The service of the last screen that bound to it; null until the first bind.
     */
    public static XmppConnectionService xmppConnectionService;

    protected boolean xmppConnectionServiceBound = false;

    private boolean mBindRequested = false;

    /** Set by the activity injector (XmppActivity_MembersInjector). */
    public SecureSettings preferenceManager;

    private Toast mToast;

    protected final ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            XmppConnectionService.XmppConnectionBinder binder = (XmppConnectionService.XmppConnectionBinder) service;
            xmppConnectionService = binder.getService();
            xmppConnectionServiceBound = true;
            onBackendConnected();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            xmppConnectionServiceBound = false;
        }
    };

    /**
     * Opens the conversation of a group created through {@link ConferenceInvite}, or shows the
     * error it reports.
     */
    public final UiCallback<Conversation> adhocCallback = new UiCallback<Conversation>() {
        @Override
        public void success(final Conversation conversation) {
            runOnUiThread(() -> {
                switchToConversation(conversation);
                hideToast();
            });
        }

        @Override
        public void error(final int errorCode, Conversation object) {
            runOnUiThread(() -> replaceToast(getString(errorCode)));
        }

        @Override
        public void userInputRequired(PendingIntent pi, Conversation object) {
        }
    };

    @Override
    protected void onStart() {
        super.onStart();
        if (!xmppConnectionServiceBound) {
            connectToBackend();
        } else {
            onBackendConnected();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mBindRequested) {
            unbindService(mConnection);
            mBindRequested = false;
        }
        xmppConnectionServiceBound = false;
    }

    public void connectToBackend() {
        Intent intent = new Intent(this, XmppConnectionService.class);
        intent.setAction("ui");
        try {
            startService(intent);
        } catch (IllegalStateException e) {
            // A background start is refused on newer platforms; binding below still creates it.
        }
        bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
        mBindRequested = true;
    }

    public boolean isBackendConnected() {
        return xmppConnectionServiceBound;
    }

    /**
     * Starts XmppConnectionService with a read-permission grant on the uri, but only when the
     * service is not running yet, so it can read content it has no access to of its own. A failure
     * to start the service is logged and does not stop the caller.
     */
    public void delegateUriPermissionsToService(Uri uri) {
        if (XmppConnectionService.xmppConnectionServiceRef == null) {
            Intent intent = new Intent(this, XmppConnectionService.class);
            intent.setAction(Intent.ACTION_SEND);
            intent.setData(uri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                startService(intent);
            } catch (Exception e) {
                Logger2.e("TAG", "Handled exception delegateUriPermissionsToService", e);
            }
        }
    }

    /**
     * Adds the contacts of a member picker result ("contacts", "extra_conversation") to that
     * conversation.
     */
    public void addMembers(Intent data) {
        ConferenceInvite invite = ConferenceInvite.Companion.parse(data);
        if (invite != null && xmppConnectionService != null) {
            invite.execute(this);
        }
    }

    public void switchToConversation(Conversation conversation) {
        VelvilixApp.getInstance().currentConversation = conversation;
    }

    /**
     * Opens the chat of [conversation] with the content shared into the app: the text (EXTRA_TEXT,
     * "as_quote" when it is to be quoted) and the files (EXTRA_STREAM).
     */
    public void switchToConversation(Conversation conversation, String text, boolean asQuote, ArrayList<Uri> uris) {
        switchToConversation(conversation);
        Intent intent = ChatActivity.ChatIntentFactory.createIntent(this, conversation, false);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.putExtra("as_quote", asQuote);
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        startActivity(intent);
    }

    public void replaceToast(String msg) {
        hideToast();
        mToast = Toast.makeText(this, msg, Toast.LENGTH_LONG);
        mToast.show();
    }

    public void hideToast() {
        if (mToast != null) {
            mToast.cancel();
        }
    }
}
