/*
 * Fills one entry of the contact-details document list. bindItem casts the generic item to
 * DocumentItemData, so any other item type throws ClassCastException. When the data carries a file
 * icon, that icon is shown and the extension label is hidden. Otherwise a generic file drawable is
 * shown together with the extension from the file name. Name, size and formatted time are then
 * copied as given.
 */
package com.app.velvilix.conversation.main.ui.contactdetails.adapter.viewholders

import android.view.View
import app.ui.binding.ContactDetailsDocumentBinding
import com.app.velvilix.R
import com.app.velvilix.base.BindingViewHolder
import com.app.velvilix.conversation.main.ui.contactdetails.documents.DocumentItemData
import org.apache.commons.io.FilenameUtils
import androidx.core.content.ContextCompat

/**
 * [BindingViewHolder] to manage document item binding
 */
class DocumentViewHolder<ITEM>(var contactDetailsDocumentViewHolderBinding: ContactDetailsDocumentBinding) : BindingViewHolder<ITEM>(
    contactDetailsDocumentViewHolderBinding.root
) {

    /**
     * Binds the data to UI
     *
     * @param item
     * Document item data value
     *
     */
    override fun bindItem(item: ITEM) {
        val documentItemData: DocumentItemData = item as DocumentItemData
        val fileIcon = documentItemData.fileIcon
        // Visibility is set in both branches, so a recycled holder never keeps the label state of
        // its previous item.
        if(fileIcon!=null){
            contactDetailsDocumentViewHolderBinding.fileIconImage.setImageDrawable(
                fileIcon
            )
            contactDetailsDocumentViewHolderBinding.fileExtensionText.visibility = View.GONE
        } else {
            contactDetailsDocumentViewHolderBinding.fileExtensionText.visibility = View.VISIBLE
            // FilenameUtils.getExtension takes the text after the last dot, so report.pdf shows
            // pdf, and a name without a dot shows an empty label.
            contactDetailsDocumentViewHolderBinding.fileExtensionText.text =
                FilenameUtils.getExtension(documentItemData?.fileName)
            contactDetailsDocumentViewHolderBinding.fileIconImage.setImageDrawable(
                ContextCompat.getDrawable(contactDetailsDocumentViewHolderBinding.fileIconImage.context, R.drawable.ic_material_file_image_dark)
            )
        }

        contactDetailsDocumentViewHolderBinding.fileNameText.text = documentItemData?.fileName
        contactDetailsDocumentViewHolderBinding.fileSizeText.text = documentItemData?.fileSize
        contactDetailsDocumentViewHolderBinding.formattedTimeText.text =
            documentItemData?.formattedTime
    }
}
