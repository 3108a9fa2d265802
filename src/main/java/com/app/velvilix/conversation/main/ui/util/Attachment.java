/*
 * Parcelable model of one attachment (media, file or location). It carries its Uri, mime and Type
 * along with editable state such as caption, selection, mute, trim range, view-once and deletable
 * flags. The static of factories build instances from picked Uris, files or stored message data,
 * guess the mime with MimeUtils and derive the Type from the mime prefix; extractAttachments does
 * the same for an Intent's data or clip data. uuid, type, mime, timeSent, fileOwner and thumbnail
 * are fixed at construction, and the rest change through setters. Instances move between
 * components through writeToParcel and the Parcel constructor, which must keep the same field
 * order.
 */
package com.app.velvilix.conversation.main.ui.util;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.app.velvilix.conversation.main.ui.XmppActivity;
import com.app.velvilix.conversation.main.utils.FileUtils;
import com.app.velvilix.conversation.main.utils.MimeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class Attachment implements Parcelable {
    /**
     * Rebuilds instances through the Parcel constructor, so it relies on that constructor reading
     * fields in the order writeToParcel writes them.
     */
    public static final Creator<Attachment> CREATOR = new Creator<Attachment>() {
        @Override
        public Attachment createFromParcel(Parcel in) {
            return new Attachment(in);
        }

        @Override
        public Attachment[] newArray(int size) {
            return new Attachment[size];
        }
    };


    private final Type type;
    private final String mime;
    private final long timeSent;
    private final String fileOwner;
    private final String thumbnail;
    private final String uuid;
    /**
     * body and caption start as empty strings and expiredIn as 0 until a factory, setter or parcel
     * supplies them.
     */
    private String body = "";
    private long expiredIn = 0;
    private boolean isSelected = false;
    private String caption = "";
    /**
     * path is filled only by setPath or from a parcel; no constructor or factory sets it.
     */
    private String path;
    //Field that shows if a video is muted
    private boolean isMuted;
    /**
     * Trim bounds default to 0 and are copied from matching entries by the list factory that takes
     * selectable state.
     */
    private Float trimStart = 0f;
    private Float trimEnd = 0f;
    private Uri uri;
    private boolean isViewOnceMessage = false;
    private boolean isDeletable = false;

    /**
     * Neither this field nor ctaCaptionParsed is written to the Parcel, so a copy rebuilt from one
     * has null and false.
     */
    private AwsUploadedFile awsUploadedFile = null; //Details of the file uploaded to AWS

    private boolean ctaCaptionParsed = false;

    /**
     * Assigns a fresh random uuid and fills timeSent with 0 and fileOwner and thumbnail with empty
     * strings; the Context-based factories and extractAttachments build through this constructor.
     */
    public Attachment(Uri uri, Type type, String mime) {
        this.uri = uri;
        this.type = type;
        this.mime = mime;
        this.uuid = UUID.randomUUID().toString();
        this.timeSent = 0;
        this.fileOwner = "";
        this.thumbnail = "";
    }

    /**
     * Works like the public Uri constructor but keeps the caller's uuid, so a file-based
     * attachment can reuse an existing identifier.
     */
    private Attachment(String uuid, Uri uri, Type type, String mime) {
        this.uri = uri;
        this.type = type;
        this.mime = mime;
        this.uuid = uuid;
        this.timeSent = 0;
        this.fileOwner = "";
        this.thumbnail = "";
    }

    public Attachment(String uuid, Uri uri, Type type, String mime, long timeSent, String fileOwner, String thumbnail, String body) {
        this.uri = uri;
        this.type = type;
        this.mime = mime;
        this.uuid = uuid;
        this.timeSent = timeSent;
        this.fileOwner = fileOwner;
        this.thumbnail = thumbnail;
        this.body = body;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Booleans come back from ints,
     * where 1 means true. type is restored by enum name, so the stored string must match a current
     * Type constant or valueOf throws.
     */
    public Attachment(Parcel in) {
        uri = in.readParcelable(Uri.class.getClassLoader());
        path = in.readString();
        mime = in.readString();
        thumbnail = in.readString();
        uuid = in.readString();
        type = Type.valueOf(in.readString());
        timeSent = in.readLong();
        fileOwner = in.readString();
        body = in.readString();
        expiredIn = in.readLong();
        isSelected = in.readInt() == 1;
        caption = in.readString();
        trimStart = in.readFloat();
        trimEnd = in.readFloat();
        isMuted = in.readInt() == 1;
        isViewOnceMessage = in.readInt() == 1;
        isDeletable = in.readInt() == 1;
    }

    /**
     * LOCATION skips mime guessing and stores a null mime; the result is a one-element immutable
     * list.
     */
    public static List<Attachment> of(Context context, Uri uri, Type type) {
        final String mime;
        if (type == Type.LOCATION) {
            mime = null;
        } else {
            mime = MimeUtils.guessMimeTypeFromUri(context, uri);
        }
        return Collections.singletonList(new Attachment(uri, type, mime));
    }

    /**
     * Uses the same mime rule as the list variant above but returns the single attachment with its
     * caption already set.
     */
    public static Attachment of(Context context, Uri uri, Type type, String caption) {
        final String mime;
        if (type == Type.LOCATION) {
            mime = null;
        } else {
            mime = MimeUtils.guessMimeTypeFromUri(context, uri);
        }

        Attachment attachment = new Attachment(uri, type, mime);
        attachment.setCaption(caption);
        return attachment;
    }

    /**
     * Builds one attachment per Uri, in input order. When MimeUtils cannot guess a mime and the
     * connection service is available, the Uri is resolved to a file path and replaced by a file
     * Uri. The mime is then guessed again from whichever Uri remains.
     */
    public static List<Attachment> of(Context context, List<Uri> uris) {
        List<Attachment> attachments = new ArrayList<>();
        for (Uri tempUri : uris) {
            String mime = MimeUtils.guessMimeTypeFromUri(context, tempUri);
            Uri finalUri = tempUri;
            if (mime == null) {
                if (XmppActivity.xmppConnectionService != null) {
                    try {
                        // A null path makes new File throw NullPointerException. That exception is
                        // swallowed, so finalUri keeps the original Uri, and the finally block
                        // still retries the guess.
                        String path = FileUtils.getPath(XmppActivity.xmppConnectionService, tempUri);
                        File f = new File(path);
                        finalUri = Uri.fromFile(f);
                    } catch (NullPointerException e) {
                        //suppress and move on
                    } finally {
                        mime = MimeUtils.guessMimeTypeFromUri(context, finalUri);
                    }
                }
            }
            // Mime to Type: image/gif in any case gives IMAGE_GIF, any other image/ gives IMAGE,
            // video/ gives VIDEO and audio/ gives AUDIO. For example, application/pdf or a mime
            // that is still null stays FILE. The gif test must come before the image/ prefix test.
            Type type = Type.FILE;
            if (mime != null && mime.equalsIgnoreCase("image/gif")) {
                type = Type.IMAGE_GIF;
            } else if (mime != null && mime.startsWith("image/")) {
                type = Type.IMAGE;
            } else if (mime != null && mime.startsWith("video/")) {
                type = Type.VIDEO;
            } else if (mime != null && mime.startsWith("audio/")) {
                type = Type.AUDIO;
            }

            attachments.add(new Attachment(finalUri, type, mime));
        }
        return attachments;
    }

    /**
     * Image and video mimes both map to IMAGE; any other mime, or null, gives FILE.
     */
    public static Attachment of(String uuid, File file, String mime) {
        return new Attachment(uuid,
                Uri.fromFile(file),
                mime != null && (mime.startsWith("image/") || mime.startsWith("video/")) ?
                        Type.IMAGE : Type.FILE,
                mime);
    }

    /**
     * A null file becomes an empty parsed Uri instead of causing a failure.
     */
    public static Attachment of(String uuid, File file, String mime, long timeSent, String fileOwner, String thumbnail, String body, int attachmentType) {
        Type type = getAttachmentType(attachmentType, mime);
        return new Attachment(uuid,
                file != null ? Uri.fromFile(file) : Uri.parse(""),
                type,
                mime,
                timeSent,
                fileOwner,
                thumbnail,
                body);
    }

    /**
     * An attachmentType of 52 forces FILE whatever the mime. Otherwise the image/video rule
     * applies, so (0, video/mp4) gives IMAGE and (0, audio/mpeg) gives FILE.
     */
    private static Type getAttachmentType(int attachmentType, String mime) {
        if (attachmentType == 52) {
            return Type.FILE;
        }
        return mime != null && (mime.startsWith("image/") || mime.startsWith("video/")) ?
                Type.IMAGE : Type.FILE;
    }

    /**
     * Returns true only when every attachment is LOCATION. An empty list also returns true because
     * the loop never runs.
     */
    public static boolean canBeSendInband(List<Attachment> attachments) {
        for (Attachment attachment : attachments) {
            if (attachment.getType() != Type.LOCATION) {
                return false;
            }
        }
        return true;
    }

    /**
     * The Intent's own type is passed only as a hint to MimeUtils. A data Uri takes precedence,
     * and clip data is then ignored; otherwise each clip item is tried. Items whose Uri FileUtils
     * cannot map to a path are dropped, and kept ones are stored as file Uris built from that
     * path. A null Intent, or one with neither data nor clip data, yields an empty list.
     */
    public static List<Attachment> extractAttachments(Context context, Intent intent, Type type) {
        ArrayList<Attachment> attachments = new ArrayList<>();
        if (intent == null) {
            return attachments;
        }
        final String mime = intent.getType();
        final Uri uri = intent.getData();
        if (uri == null) {
            final ClipData clipData = intent.getClipData();
            if (clipData != null) {
                for (int i = 0; i < clipData.getItemCount(); ++i) {
                    final Uri tmpUri = clipData.getItemAt(i).getUri();
                    final String resolvedMime = MimeUtils.guessMimeTypeFromUriAndMime(context, tmpUri, mime);
                    final String filePath = FileUtils.getPath(context, tmpUri);
                    if (filePath != null) {
                        attachments.add(new Attachment(Uri.fromFile(new File(filePath)), type, resolvedMime));
                    }
                }
            }
        } else {
            final String resolvedMime = MimeUtils.guessMimeTypeFromUriAndMime(context, uri, mime);
            final String filePath = FileUtils.getPath(context, uri);
            if (filePath != null) {
                attachments.add(new Attachment(Uri.fromFile(new File(filePath)), type, resolvedMime));
            }
        }
        return attachments;
    }

    /**
     * Applies the same Uri resolution and Type rules as the two-argument list factory. It then
     * copies caption, selection, mute, view-once and trim values from the selectableAttachments
     * entry at the same index and applies isDeletable to every result. selectableAttachments needs
     * at least as many entries as uris, or get throws IndexOutOfBoundsException.
     */
    public static List<Attachment> of(Context context, List<Uri> uris, Boolean isDeletable, List<Attachment> selectableAttachments) {
        List<Attachment> attachments = new ArrayList<>();
        for (int index = 0; index < uris.size(); index++) {
            String mime = null;
            Uri tempUri = uris.get(index);
            Uri finalUri;
            mime = MimeUtils.guessMimeTypeFromUri(context, tempUri);
            finalUri = tempUri;
            if (mime == null) {
                if (XmppActivity.xmppConnectionService != null) {
                    try {
                        String path = FileUtils.getPath(XmppActivity.xmppConnectionService, tempUri);
                        File f = new File(path);
                        finalUri = Uri.fromFile(f);
                    } catch (NullPointerException e) {
                        //suppress and move on
                    } finally {
                        mime = MimeUtils.guessMimeTypeFromUri(context, finalUri);
                    }
                }
            }
            Type type = Type.FILE;
            if (mime != null && mime.equalsIgnoreCase("image/gif")) {
                type = Type.IMAGE_GIF;
            } else if (mime != null && mime.startsWith("image/")) {
                type = Type.IMAGE;
            } else if (mime != null && mime.startsWith("video/")) {
                type = Type.VIDEO;
            } else if (mime != null && mime.startsWith("audio/")) {
                type = Type.AUDIO;
            }
            Attachment attachment = new Attachment(finalUri, type, mime);
            attachment.setCaption(selectableAttachments.get(index).caption);
            attachment.setSelected(selectableAttachments.get(index).isSelected);
            attachment.setMuted(selectableAttachments.get(index).isMuted);
            attachment.setViewOnceMessage(selectableAttachments.get(index).isViewOnceMessage);
            attachment.setTrimStart(selectableAttachments.get(index).trimStart);
            attachment.setTrimEnd(selectableAttachments.get(index).trimEnd);
            attachment.setDeletable(isDeletable);
            attachments.add(attachment);
        }
        return attachments;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public AwsUploadedFile getAwsUploadedFile() {
        return awsUploadedFile;
    }

    public void setAwsUploadedFile(AwsUploadedFile awsUploadedFile) {
        this.awsUploadedFile = awsUploadedFile;
    }

    public String getBody() {
        return body;
    }


    public String getFileOwner() {
        return fileOwner;
    }

    public long getExpiredIn() {
        return expiredIn;
    }

    public void setExpiredIn(long expiredIn) {
        this.expiredIn = expiredIn;
    }

    public boolean isCtaCaptionParsed() {
        return ctaCaptionParsed;
    }

    public void setCtaCaptionParsed(boolean ctaCaptionParsed) {
        this.ctaCaptionParsed = ctaCaptionParsed;
    }

    public String getCaption() {
        return caption;
    }


    public void setCaption(String caption) {
        this.caption = caption;
    }

    /**
     * Returns an empty string instead of null, while isVideo and renderThumbnail test the raw
     * field directly.
     */
    public String getMime() {
        return mime == null ? "" : mime;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public long getTimeSent() {
        return timeSent;
    }


    public Float getTrimStart() {
        return trimStart;
    }

    public void setTrimStart(Float trimStart) {
        this.trimStart = trimStart;
    }

    public Float getTrimEnd() {
        return trimEnd;
    }

    public void setTrimEnd(Float trimEnd) {
        this.trimEnd = trimEnd;
    }

    public Type getType() {
        return type;
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public String getUuid() {
        return uuid;
    }


    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * Checks the raw mime and not type, so a null mime gives false whatever the Type.
     */
    public boolean isVideo() {
        return mime != null && mime.startsWith("video/");
    }

    public boolean isMuted() {
        return isMuted;
    }

    public void setMuted(boolean muted) {
        isMuted = muted;
    }

    public boolean isViewOnceMessage() {
        return isViewOnceMessage;
    }

    public void setViewOnceMessage(boolean viewOnceMessage) {
        isViewOnceMessage = viewOnceMessage;
    }

    public boolean isDeletable() {
        return isDeletable;
    }

    public void setDeletable(boolean deletable) {
        isDeletable = deletable;
    }

    /**
     * IMAGE_GIF, IMAGE, VIDEO and GALLERY always get a thumbnail. FILE gets one only with an
     * image/ or video/ mime: FILE with image/png is true, and FILE with application/pdf is false.
     * Every other type is false.
     */
    public boolean renderThumbnail() {
        if (type == Type.IMAGE_GIF || type == Type.IMAGE || type == Type.VIDEO || type == Type.GALLERY) {
            return true;
        } else if (type == Type.FILE) {
            if (mime != null && (mime.startsWith("video/") || mime.startsWith("image/"))) {
                return true;
            }
        }
        return false;
    }

    /**
     * This write order is the contract with the Parcel constructor, so a new field needs the same
     * position in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(uri, flags);
        dest.writeString(path);
        dest.writeString(mime);
        dest.writeString(thumbnail);
        dest.writeString(uuid.toString());
        dest.writeString(type.toString());
        dest.writeLong(timeSent);
        dest.writeString(fileOwner);
        dest.writeString(body);
        dest.writeLong(expiredIn);
        dest.writeInt(isSelected ? 1 : 0);
        dest.writeString(caption);
        dest.writeFloat(trimStart);
        dest.writeFloat(trimEnd);
        dest.writeInt(isMuted ? 1 : 0);
        dest.writeInt(isViewOnceMessage ? 1 : 0);
        dest.writeInt(isDeletable ? 1 : 0);
    }

    /**
     * The mime-based factories yield only FILE, IMAGE, IMAGE_GIF, VIDEO or AUDIO. Other constants
     * come only from a Type passed in by the caller or read from a parcel.
     */
    public enum Type {
        FILE, VIDEO, AUDIO, IMAGE, GALLERY, LOCATION, RECORDING,
        IMAGE_GIF, IMAGE_STICKER, IMAGE_EMOJI
    }


}
