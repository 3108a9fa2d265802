package pdf.viewer

import javax.inject.Inject

/**
 * Injected into the PDF dialog, which only checks that injection has happened before it loads a
 * document.
 */
class PdfFileLoader @Inject constructor()
