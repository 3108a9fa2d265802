package com.app.velvilix

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import com.app.velvilix.conversation.main.services.XmppConnectionService
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Test helper: the screens bind to the XMPP service in onStart; on a device the bind creates it. Robolectric
 * creates no service for a bind, so the service is created here and its binder handed out for the bind.
 */
fun bindXmppService(app: Application): XmppConnectionService {
    val service = Robolectric.buildService(XmppConnectionService::class.java).create().get()
    shadowOf(app).setComponentNameAndServiceForBindService(
        ComponentName(app, XmppConnectionService::class.java),
        service.onBind(Intent(app, XmppConnectionService::class.java)),
    )
    return service
}
