package com.app.velvilix.conversation.main.ui.conversation

object ChatConstant {

    /**
     * For text
     */
    const val REQUEST_TRUST_KEYS_TEXT = 520


    /**
     * For Attachments
     */
    const val REQUEST_TRUST_KEYS_ATTACHMENTS = 521

    /**
     * State last message uuid for saved instance state
     */
    const val STATE_LAST_MESSAGE_UUID = "state_last_message_uuid"

    /**
     * Keys of the broadcast intent reporting the compression progress of uploading files
     */
    const val PROGRESS_COMPRESS_INTENT = "com.app.velvilix.PROGRESS_COMPRESS_INTENT"
    /**
     * Int extra with compression percent; missing values read as 0.
     */
    const val PROGRESS_KEY = "progress"
    /**
     * Thumbnail loaded into the corner image while progress is below 5.
     */
    const val MEDIA_THUMBNAIL_KEY = "imgUrl"
    /**
     * Conversation uuid the progress belongs to; compared case-insensitively with the open
     * conversation.
     */
    const val PROGRESS_UUID = "progress_uuid"

    /**
     * Number of recently sent messages checked for spam.
     */
    const val SPAM_MESSAGES_CHECK_LIMIT = 5

    /**
     * Group admins can only send message.
     */
    const val ADMIN_ONLY = "1"

    /**
     * Request codes for attachment choices; they must stay distinct from each other and from the
     * trust-key codes below.
     */
    const val ATTACHMENT_CHOICE_CHOOSE_GALLERY = 0x0301
    const val ATTACHMENT_CHOICE_TAKE_PHOTO = 0x0302
    const val ATTACHMENT_CHOICE_CHOOSE_FILE = 0x0303
    const val ATTACHMENT_CHOICE_RECORD_VOICE = 0x0304
    const val ATTACHMENT_CHOICE_LOCATION = 0x0305
    const val ATTACHMENT_CHOICE_RECORD_VIDEO = 0x0307
    const val ATTACHMENT_CHOICE_AUDIO_FILE = 0x3011
    const val ATTACHMENT_CHOICE_CONTACT = 0x400

    const val REQUEST_TRUST_KEYS_AUDIO_CALL = 0x0308
    const val REQUEST_TRUST_KEYS_VIDEO_CALL = 0x0309
    const val REQUEST_TRUST_KEYS_ONLY = 0x200
}
