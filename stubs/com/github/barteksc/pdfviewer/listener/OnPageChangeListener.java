/* Stand-in for android-pdf-viewer's page listener (see PDFView in stubs/). */
package com.github.barteksc.pdfviewer.listener;

public interface OnPageChangeListener {
    void onPageChanged(int page, int pageCount);
}
