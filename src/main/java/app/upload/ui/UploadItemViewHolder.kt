package app.upload.ui

import androidx.recyclerview.widget.RecyclerView
import app.binding2.ProgressCardBinding
import app.focus.setClickFunction
import app.report.images.ReportImageItem
import app.report.images.UploadState
import app.ui3.setGone
import app.ui3.setInvisible
import app.ui3.setVisible

/**
 * A picked document's card: name and size, a progress bar while it uploads, the error caption when
 * it failed, and a delete tap that goes to the list's delete handler.
 */
open class UploadItemViewHolder(val binding: ProgressCardBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: ReportImageItem, deleteListener: (ReportImageItem) -> Unit) {
        binding.subtitle.text = item.fileName
        binding.title.text = item.fileSize
        when (item.uploadState) {
            UploadState.UPLOADING -> {
                binding.progressBar.setVisible()
                binding.caption.setGone()
            }
            UploadState.UPLOADED -> {
                binding.progressBar.setInvisible()
                binding.caption.setGone()
            }
            UploadState.FAILED -> {
                binding.progressBar.setInvisible()
                binding.caption.setVisible()
            }
        }
        // A bitmap preview wins over the uri, as in the report image list.
        val bitmap = item.bitmap
        val uri = item.uri
        if (bitmap != null) {
            binding.imageStart.setImageBitmap(bitmap)
        } else if (uri != null) {
            binding.imageStart.setImageURI(uri)
        }
        binding.imageEnd.setClickFunction { deleteListener(item) }
    }
}
