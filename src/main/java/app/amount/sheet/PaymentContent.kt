/*
 * Renders the body of the payment sheet as a callable object: the sheet builds a PaymentContent
 * from its state and invokes it with the sheet's inner padding. Tab 0 shows a QR code image
 * decoded from Base64 text kept in secure preferences, with request and share buttons. Tab 1 shows
 * the fields of the collected Resource, with clipboard copy on IBAN rows and a button that shares
 * all fields as text. The selectedTab state is shared with the sheet, so a chip click here also
 * changes the sheet title.
 */
package app.amount.sheet

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.util.Base64
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.account.model.PhoneContact
import app.compose.OptionCard
import app.account.renderEmpty
import app.ui2.PermissionHelper
import app.ui2.Resource
import app.avatar.ui2.LabeledValueRow
import app.avatar.ui2.PrimaryButton
import app.avatar.ui2.SecondaryButton
import app.avatar.ui2.VerticalSpacer
import com.core.util.SdkPreferenceManager

/**
 * Holds references only; the State objects are read inside invoke, so each recomposition sees
 * their current values.
 */
class PaymentContent(
    private val preferences: SdkPreferenceManager,
    private val ibanState: androidx.compose.runtime.State<Resource<PhoneContact>?>,
    private val context: Context,
    private val selectedTab: MutableState<Int>,
    private val onRequestAmountClicked: () -> Unit,
    private val permissionHelper: PermissionHelper
) {
    @Composable
    operator fun invoke(innerPadding: PaddingValues) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(innerPadding)
                .padding(16.dp)
        ) {
            val userTypeCache = preferences.getSecureString("cp_user_type")
            // The comparison ignores case, so "normal" passes; a null or any other stored value
            // becomes null.
            val userType: String? = if (userTypeCache.equals("NORMAL", true)) {
                userTypeCache
            } else {
                null
            }

            // The tab chips are only shown to users of type NORMAL
            userType?.let {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    OptionCard(
                        selectedTab.value == 0,
                        R.drawable.ic_qr_code,
                        stringResource(R.string.screen_title_pay_my),
                        { selectedTab.value = 0 }
                    )
                    OptionCard(
                        selectedTab.value == 1,
                        R.drawable.ic_iban,
                        stringResource(R.string.iban),
                        { selectedTab.value = 1 }
                    )
                }
                VerticalSpacer(24)
            }
            // The body follows selectedTab even when the chips are hidden, so a sheet opened with
            // initialTab 1 shows the IBAN tab to any user type; values other than 0 and 1 draw
            // nothing.
            when (selectedTab.value) {
                0 -> {
                    val imEncode = preferences.getSecureString("qr_code_string")
                    // Base64 decoding throws IllegalArgumentException on malformed text, and
                    // decodeByteArray returns null when the bytes are not a decodable image.
                    val imageBytes = Base64.decode(imEncode, Base64.DEFAULT)
                    val bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)

                    // Without a decodable image, tab 0 shows nothing at all, buttons included.
                    if (bitmap != null) {
                        Box(
                            modifier = Modifier.fillMaxWidth(),
                            contentAlignment = Alignment.Center
                        ) {
                            Image(
                                bitmap = bitmap.asImageBitmap(),
                                contentDescription = null,
                                modifier = Modifier.size(200.dp)
                            )
                        }
                        // Takes the Column's leftover height, pushing the button row to the bottom
                        // of the space the sheet gives.
                        Spacer(modifier = Modifier.weight(1f))
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 16.dp),
                            horizontalArrangement = Arrangement.SpaceEvenly
                        ) {
                            SecondaryButton(
                                text = stringResource(R.string.request_amount),
                                icon = R.drawable.ic_request_amount,
                                onClick = onRequestAmountClicked
                            )
                            // The share action is built from the bitmap decoded in this
                            // composition, so it shares the image currently shown.
                            PrimaryButton(
                                text = stringResource(R.string.share),
                                icon = R.drawable.ic_share,
                                onClick = BitmapShareAction(context, bitmap, permissionHelper)
                            )
                        }
                    }
                }

                1 -> {
                    // ErrorResource, LoadingResource and the null initial value show no fields;
                    // only SuccessResource shows the fields and the share button.
                    when (ibanState.value) {
                        is Resource.ErrorResource -> {

                        }

                        is Resource.LoadingResource -> {
                            renderEmpty()
                        }

                        is Resource.SuccessResource -> {
                            Column(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 16.dp)
                            ) {
                                // Reads the state again and casts it; the enclosing branch has
                                // just matched SuccessResource.
                                val currentIbanList =
                                    (ibanState.value as Resource.SuccessResource<PhoneContact>).data
                                currentIbanList.result.fields.forEach { detail ->
                                    val iconResource = when {
                                        // Only a field titled IBAN, ignoring case, gets the bank
                                        // icon; every other field gets no icon and so no copy
                                        // action.
                                        detail.title.equals("IBAN", true) -> R.drawable.bank
                                        else -> null
                                    }

                                    // Only rows with an icon can be copied
                                    val onIconClick: (() -> Unit)? = if (iconResource != null) {
                                        {
                                            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                                            // The clip label is the field title and the copied
                                            // text is the field's value alone, without the title.
                                            clipboard.setPrimaryClip(ClipData.newPlainText(detail.title, detail.value))
                                        }
                                    } else {
                                        null
                                    }

                                    // Rows without an icon pass an empty lambda, so tapping them
                                    // does nothing.
                                    LabeledValueRow(
                                        detail.title,
                                        detail.value,
                                        Modifier,
                                        iconResource,
                                        onIconClick ?: {}
                                    )
                                }
                                Spacer(modifier = Modifier.height(12.dp))
                            }
                            // Pushes the share button to the bottom of the sheet's remaining
                            // height, below the field list.
                            Spacer(modifier = Modifier.weight(1f))
                            PrimaryButton(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 16.dp),
                                text = stringResource(R.string.share),
                                leadingContent = {
                                    Icon(
                                        painter = painterResource(R.drawable.ic_share),
                                        contentDescription = null
                                    )
                                },
                                onClick = {
                                    (ibanState.value as? Resource.SuccessResource<PhoneContact>)?.let { success ->
                                        val text = success.data.result.fields
                                            .joinToString("\n") { "${it.title}: ${it.value}" }
                                        // Shares every field, not only IBAN, as one "title: value"
                                        // line per field; e.g. fields IBAN=X and Name=Y give
                                        // "IBAN: X\nName: Y". The as? cast makes the click do
                                        // nothing once the state is no longer a success.
                                        val intent = Intent(Intent.ACTION_SEND)
                                            .setType("text/plain")
                                            .putExtra(Intent.EXTRA_TEXT, text)
                                        // The chooser makes the system show its app picker each
                                        // time, with no title given, instead of going straight to
                                        // a default share target.
                                        context.startActivity(Intent.createChooser(intent, null))
                                    }
                                }
                            )
                        }

                        else -> {

                        }
                    }
                }
            }
        }
    }
}
