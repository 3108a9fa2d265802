/*
 * Shows a modal bottom sheet that decodes the base64 QR code in the response state and, if it
 * decodes to a bitmap, draws it with the payee name, amount and note above a save-image button.
 * The button hands the bitmap to BitmapSaveAction together with the context, permission helper and
 * state. The close icon calls dismissBottomSheet directly, while a dismiss request launches
 * DismissOnResumeLambda in the remembered scope, which calls the same function. Inside the sheet
 * nothing is drawn unless decoding yields a bitmap.
 */
package app.amount.sheet

import android.graphics.BitmapFactory
import android.util.Base64
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.R
import app.avatar.ui2.ActionContent
import app.avatar.ui2.outlinedButton
import app.avatar.ui2.VerticalSpacer
import app.compose.ModalBottomSheet
import app.focus.MoneyFormat.formatMoneyOrSelf
import app.ui2.PermissionHelper
import app.text.annotatedText
import app.theme.ThemeProvider
import app.theme.AppFontFamily
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun RequestPayBottomSheet(
    sheetState: SheetState,
    dismissBottomSheet: () -> Unit,
    requestPayAmountState: RequestPayAmountState,
    permissionHelper: PermissionHelper,
) {
    // The context is read here during composition, because LocalContext is a composition local,
    // and is then passed to the save action.
    val context = LocalContext.current
    // Coroutines launched from this scope are cancelled when this composable leaves the
    // composition.
    val scope = rememberCoroutineScope()
    // The sizeLambda returns 65% of the maxHeight it is given; for example, a maxHeight of 800.dp
    // gives 520.dp.
    ModalBottomSheet(
        label = stringResource(R.string.request_a_payment),
        trailingIcon =
            ActionContent.IconContent(
                onClick = { dismissBottomSheet() },
                R.drawable.ic_icn_close_circle_ios,
            ),
        sheetState = sheetState,
        sizeLambda = { it.maxHeight * 0.65f },
        onDismissRequest = {
            scope.launch(block = DismissOnResumeLambda(dismissBottomSheet))
        },
    ) {
        // The content lambda's receiver is passed to padding() below as the sheet's inner padding.
        val innerPadding = this

        // The QR image arrives as a base64 string in the response.
        val bitmap =
            requestPayAmountState.qRCodeResponse?.result?.code?.let { base64 ->
                val bytes = Base64.decode(base64, Base64.DEFAULT)
                // decodeByteArray returns null when the bytes are not a decodable image, and
                // Base64.decode throws IllegalArgumentException on malformed base64.
                BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            }

        // If there is no code, or the code does not decode to an image, the sheet shows only its
        // label and close icon.
        if (bitmap != null) {
            Column(
                modifier = Modifier.fillMaxWidth().padding(innerPadding).padding(vertical = 16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.Center,
                ) {
                    // The image has a null contentDescription and is drawn as a 200dp square,
                    // centred by the surrounding Box.
                    Image(bitmap.asImageBitmap(), null, Modifier.size(200.dp))
                }
                // The name, amount and note appear only when an amount was entered; the QR image
                // and the save button appear either way.
                if (requestPayAmountState.enteredAmount != null) {
                    val typography =
                        MaterialTheme.typography
                    val colors = ThemeProvider.colors
                    Spacer(Modifier.height(16.dp))
                    Text(
                        text = requestPayAmountState.userName,
                        color = colors.text,
                        style = typography.bodyLarge,
                    )
                    Spacer(Modifier.height(4.dp))
                    // The literal "AED " prefix is joined to the amount string after
                    // formatMoneyOrSelf has formatted it.
                    Text(
                        text = annotatedText("AED ${requestPayAmountState.enteredAmount.formatMoneyOrSelf()}"),
                        fontWeight = FontWeight.SemiBold,
                        fontSize = 24.sp,
                        fontFamily = AppFontFamily,
                    )
                    Text(
                        text = stringResource(R.string.request_amount),
                        color = colors.subTitleText,
                        style = typography.bodyLarge,
                    )
                    VerticalSpacer(8)
                    // A null note becomes an empty Text, so the layout of the column stays the
                    // same.
                    Text(
                        text = requestPayAmountState.note ?: "",
                        color = colors.subTitleText,
                        textAlign = TextAlign.Center,
                        style = typography.bodySmall,
                    )
                }
                // This weighted spacer takes up whatever height is left in the column, which
                // pushes the save button to the bottom.
                Spacer(Modifier.weight(1f))
                // A new BitmapSaveAction is built on each recomposition with the current bitmap
                // and state, while the button content reuses the single shared lambda.
                outlinedButton(
                    modifier = Modifier.padding(16.dp).fillMaxWidth(),
                    text = stringResource(R.string.save_image),
                    content = RequestPayComposables.payScreenLambda,
                    onClick = BitmapSaveAction(
                        context,
                        bitmap,
                        permissionHelper,
                        requestPayAmountState,
                    ),
                )
            }
        }
    }
}
