/*
 * Callback for received IQ packets that keeps a service and a ProfilePhotoVisibility value;
 * onIqPacketReceived is native, so how it handles the Account and IqPacket it is given is not
 * written in Java. Both references are set in the constructor and never change.
 */
package com.app.velvilix.conversation.main.services;

import com.app.velvilix.conversation.main.entities.Account;
import com.app.velvilix.conversation.main.xmpp.OnIqPacketReceived;
import com.app.velvilix.conversation.main.xmpp.stanzas.IqPacket;

import app.settings.prefs.ProfilePhotoVisibility;

import velvilix.Loader;

public final class ServiceIqPacketListener implements OnIqPacketReceived {
    public final ProfilePhotoVisibility listener;
    public final XmppConnectionService service;

    static {
        // Loads the native implementation of this class
        Loader.l(-1687358294);
    }

    public ServiceIqPacketListener(XmppConnectionService xmppConnectionService, ProfilePhotoVisibility profilePhotoVisibility) {
        this.service = xmppConnectionService;
        this.listener = profilePhotoVisibility;
    }

    @Override
    public final native void onIqPacketReceived(Account account, IqPacket iqPacket);
}
