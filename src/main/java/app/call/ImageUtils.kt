/*
 * Holds default call signal names and static image and MIME helpers. compressImage and
 * createThumbnail run one pipeline that differs only in box size, ratio threshold and buffer size:
 * read the bounds, fit them into the box keeping aspect ratio, choose a sample size with
 * calculateInSampleSize, decode, draw scaled onto a new ARGB_8888 bitmap, rotate by EXIF
 * orientation, and overwrite the source as JPEG. Errors are printed, not thrown.
 */
package app.call

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.media.ExifInterface
import android.text.TextUtils
import android.webkit.MimeTypeMap
import com.app.velvilix.conversation.main.utils.MimeUtils
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.Locale

object ImageUtils {
	/**
	 * Default signal names, used by CallLogStorage when no stored list exists; with the app's own
	 * GSM_CALL_ONGOING (sent when a phone call comes during a call, handled when received).
	 */
	@JvmField
	val callSignals = arrayOf(
		"START_CALL",
		"RINGING_CALL",
		"OFFER",
		"ANSWER",
		"ICE",
		"BYE",
		"BUSY",
		"NO_ANSWER",
		"DECLINE",
		"CANCEL",
		"ON_HOLD",
		"RESUME",
		"MUTE",
		"UN_MUTE",
		"SWITCH_TO_VIDEO",
		"SWITCH_TO_AUDIO",
		"SWITCH_TO_VIDEO_ACCEPTED",
		"SWITCH_TO_VIDEO_DECLINED",
		"SWITCH_AUDIO_SPEAKER_ON_REQUEST",
		"SWITCH_AUDIO_SPEAKER_OFF_REQUEST",
		"SWITCH_AUDIO_SPEAKER_ACCEPTED_RESPONSE",
		"SWITCH_AUDIO_SPEAKER_DECLINED_RESPONSE",
		"CAMERA_ON",
		"CAMERA_OFF",
		"DUMMY_MESSAGE",
		"THIRD_PERSON_RINGING",
		"JOIN_OFFER",
		"JOIN_CALL",
		"LEAVE_CALL_SIGNAL",
		"USERS_JOINING",
		"USERS_REMOVED",
		"NONE",
		"LOW_BATTERY",
		"VIDEO_PAUSE",
		"VIDEO_RESUME",
		"UPDATE_VIDEO_QUALITY",
		"SWITCH_TO_SCREEN_SHARE",
		"SWITCH_TO_SCREEN_SHARE_ACCEPTED",
		"SCREEN_SHARING_STOPPED",
		"GSM_CALL_ONGOING"
	)

	/**
	 * Returns the rounded smaller of the height and width ratios from the bounds in options,
	 * raised until the sampled pixel count is at most twice reqWidth*reqHeight. For 4000x3000 to
	 * 612x459, both ratios round 6.54 up to 7, and 12,000,000/49=244,898 is under the cap of
	 * 561,816, so the result is 7.
	 */
	@JvmStatic
	fun calculateInSampleSize(
		options: BitmapFactory.Options,
		reqWidth: Int,
		reqHeight: Int,
	): Int {
		val height = options.outHeight
		val width = options.outWidth
		var inSampleSize = 1
		// A source already inside the requested size stays at 1, since its pixel count is also
		// under the cap.
		if (height > reqHeight || width > reqWidth) {
			// Calculate ratios of height and width to requested height and width
			val heightRatio = Math.round(height.toFloat() / reqHeight.toFloat())
			val widthRatio = Math.round(width.toFloat() / reqWidth.toFloat())
			// Choose the smallest ratio as inSampleSize value
			inSampleSize = if (heightRatio < widthRatio) heightRatio else widthRatio
		}
		val totalPixels = width * height.toFloat()
		val totalReqPixelsCap = reqWidth * reqHeight * 2f
		// Raise the sample size until the decoded image has at most twice the requested pixel count
		while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
			inSampleSize++
		}
		return inSampleSize
	}


	/**
	 * Resizes to fit 612 wide by 816 high; the 0.75 used below is that box's width-to-height
	 * ratio.
	 */
	@JvmStatic
	fun compressImage(imagePath: String?): File? {
		var scaledBitmap: Bitmap? = null
		try {
			//Part 1: Decode image
			val options = BitmapFactory.Options()
			// A bounds-only decode fills outWidth and outHeight without loading pixels, so this
			// call returns null.
			options.inJustDecodeBounds = true
			var unscaledBitmap = BitmapFactoryInstrumentation.decodeFile(imagePath, options)
			var actualHeight = options.outHeight
			var actualWidth = options.outWidth
			val imgRatio = actualWidth.toFloat() / actualHeight.toFloat()
			val targetHeight = 816.0f
			val targetWidth = 612.0f
			// Images inside the box keep their size; taller ones take height 816 and wider ones
			// take width 612. For example, 3000x4000 becomes 612x816, and 4000x3000 becomes 612 by
			// int(612/4000*3000)=459.
			if (actualHeight > targetHeight || actualWidth > targetWidth) {
				val maxWidthForMaxHeight = (targetHeight / actualHeight * actualWidth).toInt()
				val maxHeightForMaxWidth = (targetWidth / actualWidth * actualHeight).toInt()
				if (imgRatio < 0.75f) {
					actualWidth = maxWidthForMaxHeight
					actualHeight = targetHeight.toInt()
				} else if (imgRatio > 0.75f) {
					actualWidth = targetWidth.toInt()
					actualHeight = maxHeightForMaxWidth
				} else {
					actualWidth = targetWidth.toInt()
					actualHeight = targetHeight.toInt()
				}
			}
			// Part 2: Decode final bitmap using inSampleSize
			options.inSampleSize = calculateInSampleSize(options, actualWidth, actualHeight)
			options.inJustDecodeBounds = false
			options.inDither = false
			options.inPurgeable = true
			options.inInputShareable = true
			options.inTempStorage = ByteArray(1024 * 1024 * 2)
			try {
				// An OutOfMemoryError leaves the null from the bounds pass in unscaledBitmap. Once
				// the target bitmap exists, drawing then throws, and the outer catch ends the
				// method before the file is written.
				unscaledBitmap = BitmapFactoryInstrumentation.decodeFile(imagePath, options)
			} catch (exception: OutOfMemoryError) {
				exception.printStackTrace()
			}
			try {
				scaledBitmap = Bitmap.createBitmap(actualWidth, actualHeight, Bitmap.Config.ARGB_8888)
			} catch (exception: OutOfMemoryError) {
				exception.printStackTrace()
			}
			// After the second decode, outWidth and outHeight hold the sampled size, so these
			// ratios map it onto the target: 612/1000 and 459/750 both give 0.612.
			val ratioX = actualWidth.toFloat() / options.outWidth
			val ratioY = actualHeight.toFloat() / options.outHeight
			val middleX = actualWidth / 2.0f
			val middleY = actualHeight / 2.0f
			val scaleMatrix = Matrix()
			// Scaling about the centre, with the bitmap drawn centred on that same point, makes it
			// fill the target exactly.
			scaleMatrix.setScale(ratioX, ratioY, middleX, middleY)
			if (scaledBitmap != null) {
				val canvas = Canvas(scaledBitmap)
				canvas.setMatrix(scaleMatrix)
				canvas.drawBitmap(
					unscaledBitmap,
					middleX - unscaledBitmap.width / 2,
					middleY - unscaledBitmap.height / 2,
					Paint(Paint.FILTER_BITMAP_FLAG)
				)
			}
			// Part 3: Find rotation angle and rotate
			try {
				val exif = ExifInterface(imagePath ?: "")
				// EXIF values 6, 3 and 8 mean rotate 90, 180 and 270 degrees. A missing tag reads
				// as 0, and it and every other value leave the image unrotated.
				val orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0)
				val matrix = Matrix()
				when (orientation) {
					6 -> matrix.postRotate(90f)
					3 -> matrix.postRotate(180f)
					8 -> matrix.postRotate(270f)
					else -> {
					}
				}
				if (scaledBitmap != null) {
					// Rotation builds a new bitmap, so 90 or 270 degrees swap its sides; for
					// example, 612x459 becomes 459x612.
					scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.width, scaledBitmap.height, matrix, true)
				}
			} catch (e: IOException) {
				e.printStackTrace()
			}
			// The output is JPEG at quality 100 whatever the source format, so a PNG at this path
			// becomes JPEG data under its old name.
			try {
				// Overwrites the source file in place.
				FileOutputStream(imagePath).use { out ->
					scaledBitmap?.compress(Bitmap.CompressFormat.JPEG, 100, out)
				}
			} catch (e: FileNotFoundException) {
				e.printStackTrace()
			}
		} catch (e: Exception) {
			// Any other exception ends the method early; the caller still gets a File for the same
			// path and cannot tell whether it was rewritten.
			e.printStackTrace()
		}
		return File(imagePath)
	}


	/**
	 * Runs the same steps as compressImage with a 120x120 box, a ratio threshold of 1 and a
	 * smaller buffer; the thumbnail replaces the image at imagePath.
	 */
	@JvmStatic
	fun createThumbnail(imagePath: String?): File? {
		var scaledBitmap: Bitmap? = null
		try {
			//Part 1: Decode image
			val options = BitmapFactory.Options()
			options.inJustDecodeBounds = true
			var unscaledBitmap = BitmapFactoryInstrumentation.decodeFile(imagePath, options)
			var actualHeight = options.outHeight
			var actualWidth = options.outWidth
			val imgRatio = actualWidth.toFloat() / actualHeight.toFloat()
			val targetHeight = 120.0f
			val targetWidth = 120.0f
			// 4000x3000 becomes 120 by int(120/4000*3000)=90, and 3000x4000 becomes 90x120; a
			// square image larger than 120 becomes 120x120.
			if (actualHeight > targetHeight || actualWidth > targetWidth) {
				val maxWidthForMaxHeight = (targetHeight / actualHeight * actualWidth).toInt()
				val maxHeightForMaxWidth = (targetWidth / actualWidth * actualHeight).toInt()
				if (imgRatio < 1) {
					actualWidth = maxWidthForMaxHeight
					actualHeight = targetHeight.toInt()
				} else if (imgRatio > 1) {
					actualWidth = targetWidth.toInt()
					actualHeight = maxHeightForMaxWidth
				} else {
					actualWidth = targetWidth.toInt()
					actualHeight = targetHeight.toInt()
				}
			}
			// Part 2: Decode final bitmap using inSampleSize
			options.inSampleSize = calculateInSampleSize(options, actualWidth, actualHeight)
			options.inJustDecodeBounds = false
			options.inDither = false
			options.inPurgeable = true
			options.inInputShareable = true
			options.inTempStorage = ByteArray(500 * 1024)
			try {
				unscaledBitmap = BitmapFactoryInstrumentation.decodeFile(imagePath, options)
			} catch (exception: OutOfMemoryError) {
				exception.printStackTrace()
			}
			try {
				scaledBitmap = Bitmap.createBitmap(actualWidth, actualHeight, Bitmap.Config.ARGB_8888)
			} catch (exception: OutOfMemoryError) {
				exception.printStackTrace()
			}
			val ratioX = actualWidth.toFloat() / options.outWidth
			val ratioY = actualHeight.toFloat() / options.outHeight
			val middleX = actualWidth / 2.0f
			val middleY = actualHeight / 2.0f
			val scaleMatrix = Matrix()
			scaleMatrix.setScale(ratioX, ratioY, middleX, middleY)
			if (scaledBitmap != null) {
				val canvas = Canvas(scaledBitmap)
				canvas.setMatrix(scaleMatrix)
				canvas.drawBitmap(
					unscaledBitmap,
					middleX - unscaledBitmap.width / 2,
					middleY - unscaledBitmap.height / 2,
					Paint(Paint.FILTER_BITMAP_FLAG)
				)
			}
			// Part 3: Find rotation angle and rotate
			try {
				val exif = ExifInterface(imagePath ?: "")
				val orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0)
				val matrix = Matrix()
				when (orientation) {
					6 -> matrix.postRotate(90f)
					3 -> matrix.postRotate(180f)
					8 -> matrix.postRotate(270f)
					else -> {
					}
				}
				if (scaledBitmap != null) {
					scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.width, scaledBitmap.height, matrix, true)

				}
			} catch (e: IOException) {
				e.printStackTrace()
			}
			try {
				FileOutputStream(imagePath).use { out ->
					scaledBitmap?.compress(Bitmap.CompressFormat.JPEG, 100, out)
				}
			} catch (e: FileNotFoundException) {
				e.printStackTrace()
			}
		} catch (e: java.lang.Exception) {
			e.printStackTrace()
		}
		return File(imagePath)
	}


	/**
	 * Maps a file name's last extension to a MIME type, trying Android's MimeTypeMap first and
	 * MimeUtils second. Unlike MimeTypes.resolveMimeType, it lowercases with the default locale
	 * and turns each null into "", so it never returns null.
	 */
	@JvmStatic
	fun getMimeType(file: File): String {
		var type = ""
		val url = file.name ?: ""
		val index = url.lastIndexOf(".")
		if (index >= 0) {
			// Keeps the dot and drops any query: "clip.MP4?dl=1" gives ".MP4", which is looked up
			// as "mp4".
			type = url.substring(index)
			if (type.contains("?")) {
				type = type.substring(0, type.indexOf("?"))
			}
		}
		if (!TextUtils.isEmpty(type)) {
			// Falls back to MimeUtils' guess when Android's map does not know the extension.
			type = if (TextUtils.isEmpty(MimeTypeMap.getSingleton().getMimeTypeFromExtension(type.substring(1).lowercase(Locale.getDefault())))) {
				MimeUtils.guessMimeTypeFromExtension(MimeUtils.extractRelevantExtension(file.name))
					?: ""
			} else {
				MimeTypeMap.getSingleton().getMimeTypeFromExtension(type.substring(1).lowercase(Locale.getDefault())) ?: ""
			}
		} else {
			// A name without a dot, such as "README", is treated as generic binary.
			type = "application/octet-stream"
		}
		return type
	}

}
