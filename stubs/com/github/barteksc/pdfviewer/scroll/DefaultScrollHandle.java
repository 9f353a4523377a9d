/* Stand-in for android-pdf-viewer's scroll handle (see PDFView in stubs/); the stand-in does not scroll. */
package com.github.barteksc.pdfviewer.scroll;

import android.content.Context;

public class DefaultScrollHandle {
    /**
     * This stub does nothing, unlike the library's handle, which is a draggable page indicator
     * view.
     */
    public DefaultScrollHandle(Context context) {
    }
}
