/*
 * Stand-in for the page view of the PDF page-view library the viewer dialog uses, which no registry
 * serves. It renders every page of the file with the platform PdfRenderer, one image below the other
 * in a scroll view, and reports the page at the top of the view as the user scrolls. Zoom settings
 * are kept but no pinch zoom is drawn.
 */
package pdfpages;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.io.File;
import java.io.IOException;

import pdfevents.OnPageChangedListener;

public class PdfPageView extends FrameLayout {
    private final ScrollView scrollView;
    private final LinearLayout pages;
    private int quality = 1440;
    private boolean zoomEnabled;
    private float maxZoom = 1f;
    private OnPageChangedListener onPageChangedListener;
    private int currentPage;

    public PdfPageView(Context context) {
        super(context);
        scrollView = new ScrollView(context);
        pages = new LinearLayout(context);
        pages.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(pages, new ScrollView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        scrollView.setOnScrollChangeListener((v, x, y, oldX, oldY) -> updateCurrentPage(y));
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public void setZoomEnabled(boolean zoomEnabled) {
        this.zoomEnabled = zoomEnabled;
    }

    public void setMaxZoom(float maxZoom) {
        this.maxZoom = maxZoom;
    }

    public void setOnPageChangedListener(OnPageChangedListener listener) {
        this.onPageChangedListener = listener;
    }

    /**
     * Renders all pages of the file; throws IOException when the file is not a readable PDF.
     */
    public void setup(File file) throws IOException {
        pages.removeAllViews();
        try (ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer renderer = new PdfRenderer(descriptor)) {
            for (int index = 0; index < renderer.getPageCount(); index++) {
                try (PdfRenderer.Page page = renderer.openPage(index)) {
                    int width = quality;
                    int height = Math.max(1, (int) ((long) page.getHeight() * width / Math.max(1, page.getWidth())));
                    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    bitmap.eraseColor(Color.WHITE);
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    ImageView image = new ImageView(getContext());
                    image.setAdjustViewBounds(true);
                    image.setImageBitmap(bitmap);
                    pages.addView(image, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                }
            }
        }
        currentPage = 0;
        updateCurrentPage(0);
    }

    private void updateCurrentPage(int scrollY) {
        int count = pages.getChildCount();
        if (count == 0) {
            return;
        }
        int page = count - 1;
        for (int index = 0; index < count; index++) {
            if (pages.getChildAt(index).getBottom() > scrollY) {
                page = index;
                break;
            }
        }
        if (page + 1 != currentPage) {
            currentPage = page + 1;
            if (onPageChangedListener != null) {
                onPageChangedListener.onPageChanged(currentPage, count);
            }
        }
    }
}
