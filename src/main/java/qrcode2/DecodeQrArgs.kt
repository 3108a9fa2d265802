package qrcode2

import android.net.Uri
import kotlinx.coroutines.CoroutineDispatcher

/**
 * What [DecodeQrCoroutine] needs: the picked image, the dispatchers it reads and reports on, and
 * the scanner screen it reports to.
 */
class DecodeQrArgs(
    val uri: Uri?,
    val ioDispatcher: CoroutineDispatcher,
    val mainDispatcher: CoroutineDispatcher,
    val navigator: ScannerView?
)
