package app.upload.ui

import app.binding2.ProgressCardBinding

/**
 * The card of the second document list; it binds as [UploadItemViewHolder] does.
 */
class RetryItemViewHolder(binding: ProgressCardBinding) : UploadItemViewHolder(binding)
