/*
 * Navigates from the phone verification screen to a destination id with optional arguments,
 * finding the nav controller from the binding's root view. Any failure in the lookup or the
 * navigation is caught and logged instead of thrown.
 */
package phoneverification

import kotlinx.coroutines.CoroutineScope
import android.os.Bundle
import app.log.Logger2
import androidx.navigation.Navigation
import com.app.velvilix.databinding.FragmentPhoneNumberVerificationBinding
import app.util4.simpleTagName
import com.app.velvilix.ui.registration.fragments.phone.PhoneNumberVerificationFragment

fun CoroutineScope.navigateToCoroutine(fragment: PhoneNumberVerificationFragment, destinationId: Int, args: Bundle?) {
    val result = runCatching {
        val binding = fragment.viewDataBinding as FragmentPhoneNumberVerificationBinding
        val navController = Navigation.findNavController(binding.root)
        navController.navigate(destinationId, args, null, null)
    }
    // The log tag is built from the coroutine scope receiver, not from the fragment.
    result.exceptionOrNull()?.let { Logger2.error(simpleTagName(this), "navigateTo failed. Exception: ${it.localizedMessage}") }
}
