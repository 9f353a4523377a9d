/* Stand-in for android-pdf-viewer's fit policy (see PDFView in stubs/). */
package com.github.barteksc.pdfviewer.util;

public enum FitPolicy {
    /**
     * The library also has HEIGHT and BOTH.
     */
    WIDTH
}
