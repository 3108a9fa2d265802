/*
 * Static view helpers: converting dp to pixels, wrapping ViewStubs, reading the status bar height
 * and layout direction, and opening files or dialogs. The view overloads all lead to the File
 * variant. That variant builds a read-granting ACTION_VIEW intent through FileBackend and reports
 * failures with toasts instead of throwing. viewPDF and viewPromotionalPopUp show dialog fragments
 * on the FragmentManager they are given.
 */
package com.app.velvilix.conversation.main.ui.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import com.app.velvilix.R;
import com.app.velvilix.conversation.main.entities.DownloadableFile;
import com.app.velvilix.conversation.main.persistance.FileBackend;
import com.app.velvilix.conversation.main.ui.conversation.widget.Stub;
import com.app.velvilix.ui.pdf.PdfDialogFragment;
import com.app.velvilix.ui.promotionalpopup.PromotionalPopUpDialogFragment;

import java.io.File;

import app.log.Logger2;

public class ViewUtil {

    public static final String TAG = "ViewUtil";
    /**
     * Uses the system display density, not any Context's. At density 1.5, for example, 3dp is 4.5
     * and rounds to 5px.
     */
    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * The id must belong to a ViewStub, otherwise the cast throws ClassCastException.
     */
    public static <T extends View> Stub<T> findStubById(View root, int id) {
        return new Stub<>((ViewStub) root.findViewById(id));
    }

    public static int getStatusBarHeight(View view) {
        Resources resources = view.getResources();
        // Looks up the platform status_bar_height dimension by name. getIdentifier returns 0 when
        // the dimension is absent, and the method then returns a height of 0.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }

    public static boolean isLtr(View view) {
        return isLtr(view.getContext());
    }

    public static boolean isLtr(Context context) {
        return context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_LTR;
    }


    public static void view(Context context, Attachment attachment) {
        view(context, new File(attachment.getUri().getPath()), attachment.getMime() == null ? "*/*" : attachment.getMime());
    }

    public static void view(Context context, final DownloadableFile file) {
        if (!file.exists()) {
            Toast.makeText(context, R.string.file_deleted, Toast.LENGTH_SHORT).show();
            return;
        }
        final String mimeType = file.getMimeType();
        final String mime = mimeType == null ? "*/*" : mimeType;
        view(context, file, mime);
    }

    /**
     * Gets the Uri from FileBackend.getUriForFile. A SecurityException there is logged and shown
     * as a toast, and nothing is launched.
     */
    public static void view(Context context, File f, String mime) {
        final Intent openIntent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        try {
            uri = FileBackend.getUriForFile(context, f);
        } catch (SecurityException e) {
            Logger2.log(TAG, "No permission to access " + f.getAbsolutePath(), new Object[]{e});
            Toast.makeText(context, context.getString(R.string.no_permission_to_access_x, f.getAbsolutePath()), Toast.LENGTH_SHORT).show();
            return;
        }
        openIntent.setDataAndType(uri, mime);
        // Grants the receiving app temporary read access to the Uri.
        openIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (context.getPackageManager().queryIntentActivities(openIntent, 0).size() == 0) {
            openIntent.setDataAndType(uri, "*/*");
        }
        try {
            context.startActivity(openIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, R.string.no_application_found_to_open_file, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Passes the Uri as a string under a fully qualified argument key and shows the dialog with
     * the tag PdfDialog.
     */
    public static void viewPDF(FragmentManager fragmentManager, Uri pdfUri) {
        Bundle dialogArgs = new Bundle();
        dialogArgs.putString("com.app.velvilix.ui.pdf.args.DOCUMENT_URI_ARGUMENT", pdfUri.toString());
        PdfDialogFragment pdfDialogFragment = new PdfDialogFragment();
        pdfDialogFragment.setArguments(dialogArgs);
        pdfDialogFragment.show(fragmentManager, "PdfDialog");
    }

    public static void viewPromotionalPopUp(FragmentManager fragmentManager) {
        // Returns without showing anything once the manager has saved its state (show() would throw then).
        if (fragmentManager.isStateSaved()) {
            return;
        }
        PromotionalPopUpDialogFragment promotionalPopUpDialogFragment = new PromotionalPopUpDialogFragment();
        promotionalPopUpDialogFragment.show(fragmentManager, "PdfDialog");
    }
}
