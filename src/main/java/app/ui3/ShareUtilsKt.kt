/*
 * Collects stateless Android helpers used across screens: toasts and keyboard hiding, currency
 * styling and price binding on TextViews, conversions between fixed date-string patterns, image
 * rotation and saving to MediaStore, connectivity checks, URI name and size lookups, clipboard and
 * share intents, and building a QR payment PDF. No state is shared; every call creates its own
 * formatters, streams and intents. bindPriceViews feeds highlightCurrency, rotateAndSaveImage
 * relies on rotateBitmap, saveBitmapWithPermission reaches saveBitmapToGallery directly or through
 * a permission request, and createQrPdf hands its bytes to writePdfAndShare, which passes a cache
 * file to shareFile.
 */
@file:JvmName("ShareUtilsKt")

package app.ui3

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.AssetFileDescriptor
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Typeface
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.text.SpannableString
import android.text.Spanned
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.content.res.ResourcesCompat
import androidx.exifinterface.media.ExifInterface
import com.core.util.SdkPreferenceManager
import com.itextpdf.io.image.ImageDataFactory
import com.itextpdf.kernel.colors.ColorConstants
import com.itextpdf.kernel.colors.DeviceRgb
import com.itextpdf.kernel.pdf.PdfDocument
import com.itextpdf.kernel.pdf.PdfWriter
import com.itextpdf.kernel.pdf.action.PdfAction
import com.itextpdf.layout.Document
import com.itextpdf.layout.element.Div
import com.itextpdf.layout.element.Image
import com.itextpdf.layout.element.Paragraph
import com.itextpdf.layout.properties.BorderRadius
import com.itextpdf.layout.properties.HorizontalAlignment
import com.itextpdf.layout.properties.TextAlignment
import com.itextpdf.layout.properties.VerticalAlignment
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import app.focus.MoneyFormat
import com.app.velvilix.conversation.main.utils.CustomTypefaceSpan
import app.ui2.PermissionHelper
import app.ui2.PermissionRequestCallback
import app.util4.empty
import com.app.velvilix.R

/**
 * Displays a toast message in the given [Context].
 *
 * This utility function shows a short-duration toast with the provided [message].
 *
 * @param context The application or activity context used to create the toast.
 * @param message The text message to be displayed in the toast.
 */
fun showToast(
    context: Context,
    message: String,
) {
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
}

/**
 * A null activity makes this a no-op. When nothing holds focus, a fresh View built on the activity
 * stands in, so the call is never handed a null view.
 */
fun hideKeyboard(activity: Activity?) {
    if (activity != null) {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow((activity.currentFocus ?: View(activity)).windowToken, 0)
    }
}

/**
 * Replaces the view's text with a SpannableString in which every occurrence of "AED", matched in
 * any letter case, carries the bundled black font, or the default typeface if that font cannot
 * load, in the view's current text colour. For example, "aed 10 AED" gets spans over 0..3 and
 * 7..10.
 */
fun TextView.highlightCurrency(
    text: String,
) {
    val currency = "AED"

    val font = ResourcesCompat.getFont(context, R.font.euclidcircularblack) ?: Typeface.DEFAULT

    val spannable = SpannableString(text)

    // Matching runs on an upper-cased copy, while the spans go on the original text at the same
    // indices.
    val upper = text.uppercase(Locale.ROOT)
    var start = upper.indexOf(currency)

    while (start != -1) {
        val end = start + currency.length
        spannable.setSpan(CustomTypefaceSpan(null, font, currentTextColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The search resumes at the end of the last match, so matches never overlap: "AEDAED"
        // yields spans 0..3 and 3..6.
        start = upper.indexOf(currency, end)
    }

    this.text = spannable
}

/**
 * Adds the parsed base and service amounts for the pay button. It then decides whether the
 * requested amount is shown struck through. Null strings are passed to
 * MoneyFormat.parseScaledDecimal as empty strings.
 */
fun bindPriceViews(tvPay: TextView, context: Context, currency: String?, baseAmount: String?, serviceCharge: String?, requestedAmount: String?, tvTotalAmount: TextView) {
    val base = MoneyFormat.parseScaledDecimal(2, baseAmount ?: "")
    val service = MoneyFormat.parseScaledDecimal(2, serviceCharge ?: "")
    val total = base.add(service)

    // Pay button text
    tvPay.highlightCurrency("$currency $total")

    // Show the pay-now text in the disabled colour if the base amount is 0.00
    if (baseAmount == "0.00") {
        tvPay.text = context.getString(R.string.pay_now)
        tvPay.setTextColor(ContextCompat.getColor(context, R.color.disable_button))
    }

    // Show the struck-through requested amount if the base amount is below it
    val requested = MoneyFormat.parseScaledDecimal(2, requestedAmount ?: "")
    // This parses the same baseAmount that produced base above, so it is compared with requested
    // at the same scale argument.
    val current = MoneyFormat.parseScaledDecimal(2, baseAmount ?: "")

    // Example: base "50.00" and requested "75.00" show "<currency> 75.00" struck through. A base
    // of "75.00" or more hides the view.
    if (current < requested) {
        tvTotalAmount.setVisible()
        tvTotalAmount.highlightCurrency("$currency ${requestedAmount ?: "0.00"}")
        // The strike flag is ORed into the existing flags, so any underline or other paint flags
        // are kept.
        tvTotalAmount.paintFlags = tvTotalAmount.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    } else {
        tvTotalAmount.setGone()
    }
}

fun makeBold(view: AppCompatTextView) {
    // Passing the current typeface keeps its family and only requests the bold style.
    view.setTypeface(view.typeface, android.graphics.Typeface.BOLD)
}

fun TextView.underlineText() {
    // ORing the flag keeps the other paint flags, and calling this again changes nothing.
    this.paintFlags = this.paintFlags or Paint.UNDERLINE_TEXT_FLAG
}

/**
 * Converts a UTC timestamp string to a user-friendly local date and time string.
 *
 * This function parses the UTC date and time string and reformats it in the local
 * timezone, using a 24-hour or 12-hour pattern depending on the device setting.
 *
 * @param context The context.
 * @param utcTimestampString The UTC timestamp as a string.
 * @return The formatted date and time string in the local timezone, or an empty string if formatting fails.
 */
fun utcToLocalDateTime(
    context: Context,
    utcTimestampString: String,
): String {
    var localDateTimeString = ""
    try {
        // The input pattern has a literal 'Z', so the zone comes only from the UTC setting applied
        // here and not from the string.
        val inputFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }

        // A null parse result returns an empty string at once. A ParseException is caught below
        // and also leaves the result empty.
        val utcDate = inputFormatter.parse(utcTimestampString) ?: return String.empty()

        // The output uses the device zone and the device's 24-hour setting. An input time of
        // 13:05:00.000Z, read in a zone four hours ahead, prints as 17:05 in 24-hour mode or as
        // 5:05 PM otherwise.
        val outputFormatter = if (android.text.format.DateFormat.is24HourFormat(context)) {
            SimpleDateFormat("EEE, MMM d, HH:mm", Locale.ENGLISH).apply {
                timeZone = TimeZone.getDefault()
            }
        } else {
            SimpleDateFormat("EEE, MMM d, h:mm a", Locale.ENGLISH).apply {
                timeZone = TimeZone.getDefault()
            }
        }
        localDateTimeString = outputFormatter.format(utcDate)
    } catch (e: Exception) {
        e.printStackTrace()
        String.empty()
    }
    return localDateTimeString
}

/**
 * Parses in GMT and formats in the device zone by setting the zones on the caller's own formatter
 * objects, which keep those zones after the call.
 */
fun convertDateFormat(
    inputDate: String,
    inputFormat: SimpleDateFormat,
    outputFormat: SimpleDateFormat,
): String {
    // This placeholder is returned whenever one of the three caught exceptions occurs. Other
    // exception types propagate to the caller.
    var parsed = "00-00-0000 00:00"
    try {
        inputFormat.timeZone = TimeZone.getTimeZone("GMT")
        val date: Date? = inputFormat.parse(inputDate)
        outputFormat.timeZone = TimeZone.getDefault()
        // A null date from parse fails inside format and lands in one of the catches, so the
        // placeholder is returned.
        parsed = outputFormat.format(date)
    } catch (e: ParseException) {
    } catch (e: NullPointerException) {
    } catch (e: IllegalArgumentException) {
    }
    return parsed
}

/**
 * Turns a dd/MM/yyyy day into the ISO-like pattern with a literal 'Z'. Neither formatter sets a
 * zone, so the result is midnight in the device zone, with zeros in the time part. A failure
 * returns "" and prints the message.
 */
fun formatUtcDate(utcTimestampString: String): String {
    var formattedDate = ""
    val inputFormatter = SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH)

    val outputFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH)

    try {
        val utcDate = inputFormatter.parse(utcTimestampString)
        formattedDate = outputFormatter.format(utcDate)
    } catch (e: Exception) {
        e.printStackTrace()
        "ErrorTimeUTCZone${e.message}".also { println(it) }
    }
    return formattedDate
}

/**
 * The string must parse as a Long. Text such as "abc" raises NumberFormatException and yields "".
 * The day is taken in the device zone.
 */
fun millisToDateString(milliseconds: String): String =
    try {
        val date = Date(milliseconds.toLong())
        SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(date)
    } catch (e: Exception) {
        String.empty()
    }

/**
 * Parses dateString with the caller's pattern after removing ordinal suffixes. It returns "ddMMMyy
 * HH-mm", so a time of 14:30 ends in "14-30". It returns an empty string on a null parse or any
 * exception.
 */
fun parseOrdinalDate(
    dateString: String,
    pattern: String,
): String {
    val result = ""
    // Strip ordinal suffixes such as "1st" or "22nd" before parsing
    val cleanedDateString = dateString.replace(Regex("(\\d+)(st|nd|rd|th)"), "$1")
    try {
        val dateFormatter = SimpleDateFormat(pattern, Locale.ENGLISH)
        val date: Date = dateFormatter.parse(cleanedDateString) ?: return String.empty()
        val inputDateFormat = SimpleDateFormat("ddMMMyy", Locale.ENGLISH)
        val timeFormatter = SimpleDateFormat("HH-mm", Locale.ENGLISH)
        val formattedDate = inputDateFormat.format(date)
        val formattedTime = timeFormatter.format(date)
        return "$formattedDate $formattedTime"
    } catch (e: Exception) {
        e.printStackTrace()
        String.empty()
    }
    return result
}

/**
 * Reformats a dd/MM/yyyy receiver as full month name plus two-digit day. Day 05 of month 03 gives
 * "March 05". The receiver is returned unchanged if parsing fails.
 */
fun String.formatDateMonthDay(): String {
    try {
        val originalFormat = SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH)
        val date: Date = originalFormat.parse(this) ?: return this
        val newFormat = SimpleDateFormat("MMMM dd", Locale.ENGLISH)
        return newFormat.format(date)
    } catch (e: Exception) {
        return this
    }
}

/**
 * Trims, lower-cases, splits on underscores and capitalises each piece. "PAYMENT_STATUS" becomes
 * "Payment Status". A doubled underscore leaves an empty piece, so "A__B" becomes "A  B" with two
 * spaces.
 */
fun String.humanizeSnakeCase(): String {
    return this.trim()
        .lowercase()
        .split("_")
        .joinToString(" ") { it.lowercase().replaceFirstChar { c -> c.uppercase() } }
}

/**
 * Returns the JVM simple name cut to at most 23 characters. Anonymous classes have an empty simple
 * name and yield "".
 */
fun Any.getShortClassName(): String = this::class.java.simpleName.take(23)

/**
 * Retrieves the version name of the application.
 *
 * This function uses a context to access the package manager and retrieve the
 * version name from the package info. If the package is not found, it returns null.
 *
 * @param context The context.
 * @return The version name of the application.
 */
fun getVersionName(context: Context): String? =
    try {
        // Looks up this app's own package with flags 0. versionName itself may be null even when
        // the package is found.
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        packageInfo.versionName
    } catch (e: PackageManager.NameNotFoundException) {
        e.printStackTrace()
        null
    }

/**
 * Reads the EXIF orientation, decodes the image and rotates it by 90, 180 or 270 degrees for tags
 * 6, 3 and 8. It then inserts a new full-quality JPEG into MediaStore Pictures and returns its
 * uri, or null if the insert fails. The source image is not modified, and exceptions are not
 * caught here.
 */
fun rotateAndSaveImage(context: Context, imageUri: Uri): Uri? {
    val inputStream = context.contentResolver.openInputStream(imageUri)
    // This input stream is closed once the EXIF data is read, and the bitmap below is decoded from
    // a second, separate stream.
    val exif = inputStream?.use { ExifInterface(it) }
    // A missing stream or a missing tag gives null or 0, and both fall to the no-rotation branch.
    val orientation = exif?.getAttributeInt("Orientation", 0)

    // The whole image is decoded into memory before any rotation.
    val originalBitmap: Bitmap = MediaStore.Images.Media.getBitmap(context.contentResolver, imageUri)
    val rotatedBitmap = when (orientation) {
        6 -> rotateBitmap(originalBitmap, 90f)  // Rotate 90°
        3 -> rotateBitmap(originalBitmap, 180f)  // Rotate 180°
        8 -> rotateBitmap(originalBitmap, 270f)  // Rotate 270°
        else -> originalBitmap  // No rotation
    }

    // Save the rotated image
    val contentValues = ContentValues().apply {
        // The current time in milliseconds makes the display name differ between calls made in
        // different milliseconds.
        put(MediaStore.MediaColumns.DISPLAY_NAME, "image_${System.currentTimeMillis()}.jpg")
        put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
        // RELATIVE_PATH only exists on API 29 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
        }
    }

    // If insert returns null, nothing is written and null is returned.
    val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)

    uri?.let {
        context.contentResolver.openOutputStream(it)?.use { outputStream ->
            rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
        }
    }

    return uri  // Return the saved image URI

}

fun isOnline(context: Context): Boolean {
    val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // Returns false when there is no active network or when its capabilities cannot be read.
    val network = connectivityManager.activeNetwork ?: return false
    val activeNetwork = connectivityManager.getNetworkCapabilities(network) ?: return false

    // Only the declared internet capability is checked on the active network.
    return activeNetwork.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
}

/** [isOnline] in the receiver form most screens call (`requireContext().isOnline()`). */
@JvmName("isOnlineReceiver")
fun Context.isOnline(): Boolean = isOnline(this)


/**
 * Retrieves the file name from a content URI.
 *
 * This function queries the content provider associated with the URI to find the display name of the file.
 * It handles both content URIs and file URIs.
 *
 * @param context The context.
 * @param uri The content URI of the file.
 * @return The file name, or null if it cannot be determined.
 */
fun getFileName(
    context: Context,
    uri: Uri,
): String? {
    var fileName: String? = null

    // For content URIs, the DISPLAY_NAME of the first row is used. An empty cursor, a missing
    // column or a null value leaves fileName null, which triggers the path fallback below.
    if (uri.scheme == "content") {
        val cursor = context.contentResolver.query(uri, null, null, null, null)
        cursor?.use {
            val nameIndex = if (it.moveToFirst()) it.getColumnIndex(OpenableColumns.DISPLAY_NAME) else -1
            fileName = if (nameIndex != -1) it.getString(nameIndex) else null
        }
    }

    if (fileName == null) {
        // The fallback takes the text after the last slash, so "/docs/report.pdf" gives
        // "report.pdf". A path without a slash is returned whole, and a null path gives null.
        fileName = uri.path?.let { path ->
            path.substringAfterLast('/', path)
        }
    }
    return fileName
}

/**
 * Returns a string representing the file size of the file at the given URI.
 *
 * This function queries the content resolver to get the size of the file
 * pointed to by the provided URI.  It then formats the size into a human-readable
 * string (B, KB, or MB).
 *
 * @param contentResolver The ContentResolver to use.
 * @param uri             The URI of the file to get the size of.
 * @return A human-readable string representing the file size, or "0 B" if the size cannot be determined.
 * @throws IOException    If an I/O error occurs while accessing the file.
 */
fun getFileSizeText(contentResolver: ContentResolver, uri: Uri): String {
    // openAssetFileDescriptor can throw if the uri cannot be opened, and that exception is not
    // caught here. A null descriptor is treated as a size of -1.
    val afd: AssetFileDescriptor? = contentResolver.openAssetFileDescriptor(uri, "r")
    val fileSizeBytes = afd?.use {
        it.length
    } ?: -1L

    // Unknown or negative lengths and zero bytes all report "0 B".
    if (fileSizeBytes <= 0) return "0 B"

    val sizeKb = fileSizeBytes / 1024.0
    val sizeMb = sizeKb / 1024.0

    // Whole megabytes come first, then kilobytes. 500 bytes gives "500 B", 1536 gives "2 KB" and
    // 1536000 gives "1.5 MB". String.format uses the default locale, so the decimal separator
    // follows it.
    return when {
        sizeMb >= 1 -> String.format("%.1f MB", sizeMb)
        sizeKb >= 1 -> String.format("%.0f KB", sizeKb)
        else -> "$fileSizeBytes B"
    }
}

fun rotateBitmap(bitmap: Bitmap, degrees: Float): Bitmap {
    val matrix = Matrix().apply { postRotate(degrees) }
    // Builds a new bitmap through the rotation matrix with filtering on. A 90 or 270 degree turn
    // swaps width and height. The source bitmap is not recycled here.
    return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
}

/**
 * Tries the store app's market scheme first. If no activity handles it, the same package is opened
 * on the store's web page instead.
 */
fun openPlayStore(activity: Activity, packageName: String) {
    try {
        activity.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
        )
    } catch (e: ActivityNotFoundException) {
        activity.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
        )
    }
}

fun copyToClipboard(context: Context, text: String) {
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    // The clip label is the app name.
    clipboard.setPrimaryClip(ClipData.newPlainText(context.getString(R.string.app_name), text))

    // The toast is shown only below API 33, because from Android 13 the system shows its own
    // clipboard confirmation.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
        val toastMessage = context.getString(R.string.copied_to_clipboard)
        showToast(context, toastMessage)
    }
}

fun AppCompatImageView.setTint(colorRes: Int) {
    // colorRes is a colour resource id, not a colour value, and is resolved to a ColorStateList
    // for the image tint.
    imageTintList = ContextCompat.getColorStateList(context, colorRes)
}

/**
 * The reverse of formatUtcDate, but on failure it returns the input unchanged instead of "". No
 * zone is set, so the day is taken in the device zone.
 */
fun utcToDateString(utcTimestampString: String): String {
    var formattedDate = utcTimestampString
    val inputFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH)

    val outputFormatter = SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH)

    try {
        val utcDate = inputFormatter.parse(utcTimestampString)
        formattedDate = outputFormatter.format(utcDate)
    } catch (e: Exception) {
        e.printStackTrace()
        "ErrorTimeUTCZone${e.message}".also { println(it) }
    }
    return formattedDate
}

/// Save as PNG + Share
fun Bitmap.saveBitmapWithPermission(activity: Activity, permissionUtilsNew: PermissionHelper, title: String?, message: String?) {
    // The name joins title, or the default QR title, with message, or the current time's toString,
    // with no separator between them.
    val fileName: String = (title ?: activity.getString(R.string.title_qr_code)) + (message ?: Calendar.getInstance().time.toString())

    // From API 29, saving goes through MediaStore without a storage permission. Below that, the
    // permission is checked and, if missing, requested with a lambda that performs the same save.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        saveBitmapToGallery(activity, this, fileName)
    } else {
        if (permissionUtilsNew.hasStoragePermission()) {
            saveBitmapToGallery(activity, this, fileName)
        } else {
            permissionUtilsNew.requestPermissions(
                activity,
                PermissionHelper.getStoragePermissions().toList(),
                {
                    saveBitmapToGallery(activity, this, fileName)
                },
                PermissionRequestCallback(),
                null
            )
        }
    }
}

/**
 * Writes the bitmap as a full-quality PNG to Pictures and then opens a share chooser for the
 * resulting uri. Only IOException is caught; other exceptions propagate.
 */
fun saveBitmapToGallery(activity: Activity, bitmap: Bitmap, fileDisplayName: String) {
    val contentValues = ContentValues().apply {
        put(MediaStore.Images.Media.DISPLAY_NAME, fileDisplayName)
        put(MediaStore.Images.Media.MIME_TYPE, "image/png")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
        }
    }

    var uri: Uri? = null
    val resolver = activity.contentResolver

    try {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // On API 29 and later, the MediaStore row is inserted first and the PNG is then
            // streamed into it.
            uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
            uri?.let {
                resolver.openOutputStream(it)?.use { outputStream ->
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
                }
            }
        } else {
            // Below API 29, the file is written directly into the public Pictures directory with
            // ".png" appended. Its absolute path is then registered through the DATA column.
            val imagesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString()
            val file = File(imagesDir, "$fileDisplayName.png")
            FileOutputStream(file).use { fos ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
            }
            contentValues.put(MediaStore.Images.Media.DATA, file.absolutePath)
            uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
        }
    } catch (e: IOException) {
        e.printStackTrace()
    }

    val shareIntent = Intent(Intent.ACTION_SEND).apply {
        type = "image/*"
        putExtra(Intent.EXTRA_STREAM, uri)
        // NEW_TASK lets the chooser start even when the activity's task state would not otherwise
        // allow it.
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    activity.startActivity(Intent.createChooser(shareIntent, activity.getString(R.string.share_qr_code_via)))
}

/**
 * Opens a chooser for a plain-text send with the given text.
 */
fun shareText(activity: Activity, text: String) {
    activity.startActivity(Intent.createChooser(Intent().apply {
        action = Intent.ACTION_SEND
        putExtra(
            Intent.EXTRA_TEXT,
            text
        )
        type = "text/plain"
    }, activity.getString(R.string.share_via)))
}

/**
 * Lays out a PDF in memory: heading, the receiver bitmap at 500 by 500, the message, the title
 * shown after "AED", and a rounded blue box linking to the stored "qr_code_link" URI. The bytes
 * are shared once the document is closed.
 */
fun Bitmap.createQrPdf(context: Context, title: String, message: String?) {
    val outputStream = ByteArrayOutputStream()
    var document: Document? = null

    try {
        val writer = PdfWriter(outputStream)
        val pdf = PdfDocument(writer)
        document = Document(pdf)

        val darkBlueColor = DeviceRgb(2, 12, 80)
        val blueColor = DeviceRgb(9, 29, 167)

        val tvTitle = Paragraph(context.getString(R.string.qr_to_pay))
            .setFontSize(30f).simulateBold().setTextAlignment(TextAlignment.CENTER)
            .setFontColor(darkBlueColor)
            .setMarginTop(10f)
            .setHorizontalAlignment(HorizontalAlignment.CENTER)

        val name = Paragraph(message ?: "").setFontSize(30f).simulateBold()
            .setTextAlignment(TextAlignment.CENTER)
            .setFontColor(darkBlueColor)
            .setMargins(0f, 10f, 0f, 10f)
            .setHorizontalAlignment(HorizontalAlignment.CENTER)

        // The title parameter fills the amount line, shown after the literal "AED".
        val tvPrice = Paragraph("AED $title")
            .setFontSize(30f)
            .simulateBold()
            .setTextAlignment(TextAlignment.CENTER)
            .setFontColor(darkBlueColor)
            .setMargins(0f, 10f, 0f, 10f)
            .setHorizontalAlignment(HorizontalAlignment.CENTER)

        val byteArrayOutputStream = ByteArrayOutputStream()
        // The bitmap is embedded as PNG. For PNG the quality value has no effect.
        this.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream)

        val pdfImage = Image(ImageDataFactory.create(byteArrayOutputStream.toByteArray()))
        pdfImage.setWidth(500f)
            .setHeight(500f)
            .setHorizontalAlignment(HorizontalAlignment.CENTER)

        val pdfLinkText = context.getString(R.string.pdf_link_text)
        val link =
            SdkPreferenceManager(context).getSecureString("qr_code_link")

        val linkParagraph = Paragraph(pdfLinkText).setTextAlignment(TextAlignment.CENTER)
            .setFontSize(30f).setFontColor(ColorConstants.WHITE)
            .setHorizontalAlignment(HorizontalAlignment.CENTER)
            .setVerticalAlignment(VerticalAlignment.MIDDLE)
        val container = Div().add(linkParagraph)
            .setBackgroundColor(blueColor)
            .setTextAlignment(TextAlignment.CENTER)
            .setBorderRadius(BorderRadius(45f))
            .setWidth(400f)
            .setMarginTop(30f)
            .setPadding(5f)
            .setHeight(60f)
            .setHorizontalAlignment(HorizontalAlignment.CENTER)

        // The whole box, not only its text, carries the URI action, so clicking anywhere in it
        // follows the link.
        container.setAction(PdfAction.createURI(link))
        val div = Div().setHorizontalAlignment(HorizontalAlignment.CENTER)
            .also {
                it.add(tvTitle)
                it.add(pdfImage)
                it.add(name)
                it.add(tvPrice)
                it.add(container)
            }

        document.add(div)
        document.setMargins(20f, 20f, 20f, 20f)

    } catch (e: Exception) {
        e.printStackTrace()
    } finally {
        // Closing the document writes the PDF out to the byte stream. Reading the bytes before
        // close would give incomplete output, and bytes are shared here even after a caught
        // exception.
        document?.close()
        if (outputStream.size() > 0) {
            val pdfData = outputStream.toByteArray()
            pdfData.writePdfAndShare(context)
        }
    }
}

fun ByteArray.writePdfAndShare(context: Context) {
    // createTempFile gives each call a unique name inside cacheDir.
    val tempPdfFile = File.createTempFile("velvilix_pay_share_qr", ".pdf", context.cacheDir)
    try {
        FileOutputStream(tempPdfFile).use { outputStream ->
            outputStream.write(this)
        }
        shareFile(context, tempPdfFile, "application/pdf", context.getString(R.string.share_pdf_via), context.getString(R.string.qr_to_pay))
    } catch (e: IOException) {
        e.printStackTrace()
    } finally {
        // deleteOnExit only schedules removal for when the VM exits, so the file remains readable
        // while the receiving app handles the share.
        tempPdfFile.deleteOnExit()
    }
}

fun shareFile(context: Context, file: File, mimeType: String, chooserTitle: String, subject: String?) {
    // The authority must match a FileProvider declared with package name plus ".files" whose paths
    // cover the file. Otherwise getUriForFile throws IllegalArgumentException.
    val authority = "${context.applicationContext.packageName}.files"
    val fileUri: Uri = FileProvider.getUriForFile(context, authority, file)
    val shareIntent = Intent(Intent.ACTION_SEND).apply {
        type = mimeType
        putExtra(Intent.EXTRA_STREAM, fileUri)
        subject?.let {
            putExtra(Intent.EXTRA_SUBJECT, it)
        }
        // The read grant lets the chosen app open the content uri without any storage permission.
        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }

    context.startActivity(Intent.createChooser(shareIntent, chooserTitle))
}
