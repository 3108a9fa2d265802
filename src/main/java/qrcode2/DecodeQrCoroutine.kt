/*
 * Reads an image from the given URI on the IO dispatcher, decodes a QR or other barcode from it
 * with ZXing, and then reports the result on the main dispatcher. The pipeline is: open the
 * stream, decode a bitmap, copy its pixels into an int array, build a luminance source, binarize
 * it, and read it. A null uri skips decoding. A caught NullPointerException, NotFoundException or
 * OutOfMemoryError leaves the text null. In every one of these cases the view receives an empty
 * string through showError.
 */
package qrcode2

import android.graphics.Bitmap
import com.app.velvilix.VelvilixApp
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.Result
import com.google.zxing.NotFoundException
import com.google.zxing.common.HybridBinarizer
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation
import kotlinx.coroutines.withContext

class DecodeQrCoroutine(private val args: DecodeQrArgs) {
    suspend fun run() {
        // This is written inside the IO block and read later on the main dispatcher, after
        // withContext has returned.
        var scannedText: String? = null

        args.ioDispatcher.let { ctx ->
            withContext(ctx) {
                try {
                    args.uri?.let {
                        val bitmap: Bitmap =
                            VelvilixApp.context().contentResolver?.openInputStream(it).use { stream -> BitmapFactoryInstrumentation.decodeStream(stream) }
                        // The array holds one ARGB int per pixel. A 1000×1000 image needs
                        // 1,000,000 ints, about 4 MB, which is one path to the caught
                        // OutOfMemoryError.
                        val intArray = IntArray(bitmap.width * bitmap.height)
                        bitmap.getPixels(intArray, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
                        val source = RGBLuminanceSource(bitmap.width, bitmap.height, intArray)
                        val binaryBitmap = BinaryBitmap(HybridBinarizer(source))
                        val reader = MultiFormatReader()
                        // Null hints make the reader use its default formats. decodeWithState then
                        // reuses these settings.
                        reader.setHints(null)

                        // This throws NotFoundException when the image contains no readable code.
                        val result: Result = reader.decodeWithState(binaryBitmap)
                        scannedText = result.text
                    }

                } catch (e: NullPointerException) {
                    e.printStackTrace()
                } catch (e: NotFoundException) {
                    e.printStackTrace()
                } catch (e: OutOfMemoryError) {
                    e.printStackTrace()
                }
            }
        }
        // If the navigator is null, the safe cast yields null and nothing is shown.
        args.mainDispatcher.let { ctx ->
            withContext(ctx) {
                (args.navigator as ScannerView?)?.showError(scannedText ?: "")
            }
        }
    }
}
