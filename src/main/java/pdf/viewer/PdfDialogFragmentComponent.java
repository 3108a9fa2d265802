package pdf.viewer;

import com.app.velvilix.ui.pdf.PdfDialogFragment;

/**
 * Entry point through which the fragment component injects a PdfDialogFragment.
 */
public interface PdfDialogFragmentComponent {
  void injectPdfDialogFragment(PdfDialogFragment fragment);
}
