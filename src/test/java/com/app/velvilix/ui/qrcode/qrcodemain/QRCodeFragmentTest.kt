package com.app.velvilix.ui.qrcode.qrcodemain

import android.content.Intent
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.fragment.FragmentNavigator
import com.app.velvilix.R
import com.app.velvilix.bindXmppService
import com.app.velvilix.conversation.main.entities.Account
import com.app.velvilix.conversation.main.xmpp.Jid
import com.app.velvilix.ui.indepedent.activity.IndependentActivity
import com.app.velvilix.ui.qrcode.QrCodeServer
import com.app.velvilix.ui.qrcode.QrCodeServer.Companion.shownCode
import com.app.velvilix.ui.qrcode.QrCodeServer.Companion.until
import com.app.velvilix.util.dialog.BottomDialogManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowBitmapFactory

/**
 * The user's own QR code screen. No route in the tree opens QRCodeFragment, so it is started as a Hilt host starts
 * it: the first screen of a nav host in one of the app's Hilt activities (IndependentActivity). It asks the QR code
 * service (a local server, QrCodeServer) for the signed-in user's code and shows the image it returns; the code reads
 * as the user's profile link. The menu's reset, confirmed (ResetConfirmListener), shows the new code.
 */
@RunWith(RobolectricTestRunner::class)
class QRCodeFragmentTest {
    @Test
    fun myCodeReadsAsMyProfileLinkAndAResetGivesANewOne() = QrCodeServer("https://join.example/group").use { server ->
        val app = RuntimeEnvironment.getApplication()
        // As on a device, a missing or unreadable image file decodes to no bitmap (the screen's cache check).
        ShadowBitmapFactory.setAllowInvalidImageData(false)
        val me = server.register("me", "+96890000009", "Me")
        server.signIn(me)
        val service = bindXmppService(app)
        service.accounts.add(Account(Jid.of("me@velvilix.example"), "secret", null))
        val controller = Robolectric.buildActivity(IndependentActivity::class.java, Intent(app, IndependentActivity::class.java)).create()
        val navController = controller.get().toolbarController
        val screen = navController.navigatorProvider.getNavigator(FragmentNavigator::class.java).createDestination()
            .setClassName(QRCodeFragment::class.java.name).apply { id = 1 }
        navController.setGraph(NavGraph(navController.navigatorProvider.getNavigator(NavGraphNavigator::class.java)).apply {
            addDestination(screen)
            setStartDestination(screen.id)
        }, null)
        controller.start().postCreate(null).resume().visible()
        val fragment = controller.get().navHostFragment.childFragmentManager.primaryNavigationFragment as QRCodeFragment
        val icon = fragment.viewDataBinding.avatarProfile.icon
        val code = shownCode(icon, "qr-my-code.png")
        println("my QR screen: \"${fragment.viewDataBinding.avatarProfile.subtitle.text}\", asked ${server.requests.poll()}, " +
            "shows a code reading \"$code\" (saved as target/qr-my-code.png)")
        assertEquals(server.profileLink(me), code)

        // The menu's reset, confirmed in its dialog (ResetConfirmListener): the service renews the code.
        fragment.viewDataBinding.header.toolbar.menu.performIdentifierAction(R.id.item_reset_menu, 0)
        until { fragment.childFragmentManager.fragments.any { it is BottomDialogManager } }
        fragment.childFragmentManager.fragments.filterIsInstance<BottomDialogManager>().single().viewBinding.btnNetural.performClick()
        val newCode = shownCode(icon, "qr-my-code-reset.png")
        println("reset: asked ${server.requests.poll()}, the code now reads \"$newCode\"")
        assertNotEquals(code, newCode)
        assertEquals(server.profileLink(me), newCode)
    }
}
