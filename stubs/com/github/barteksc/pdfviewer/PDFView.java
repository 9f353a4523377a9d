/*
 * Stand-in for com.github.barteksc:android-pdf-viewer's PDFView, which the registry does not serve
 * and whose renderer (pdfium built for Android devices) cannot load on this host. It draws no page:
 * it counts the pages of the PDF asset, holds the current page and night mode, and shows them as
 * text. Only the members that PDFViewActivity calls are here.
 */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.github.barteksc.pdfviewer.util.FitPolicy;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends TextView {
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");

    private int currentPage, pageCount;
    private boolean nightMode;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextSize(24);
    }

    public Configurator fromAsset(String assetName) {
        return new Configurator(assetName);
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setNightMode(boolean nightMode) {
        this.nightMode = nightMode;
        show();
    }

    private void show() {
        setBackgroundColor(nightMode ? Color.BLACK : Color.WHITE);
        setTextColor(nightMode ? Color.WHITE : Color.BLACK);
        setText("Page " + (currentPage + 1) + " of " + pageCount + (nightMode ? "\nNight mode" : "\nDay mode"));
    }

    private int countPages(String assetName) {
        try (InputStream in = getContext().getAssets().open(assetName)) {
            Matcher m = PAGE.matcher(new String(in.readAllBytes(), StandardCharsets.ISO_8859_1));
            int pages = 0;
            while (m.find()) {
                pages++;
            }
            return pages;
        } catch (IOException e) {
            throw new IllegalStateException("Cannot open PDF asset " + assetName, e);
        }
    }

    public class Configurator {
        private final String assetName;
        private OnPageChangeListener onPageChangeListener;
        private int defaultPage;
        private boolean nightMode;

        private Configurator(String assetName) {
            this.assetName = assetName;
        }

        public Configurator onPageChange(OnPageChangeListener onPageChangeListener) {
            this.onPageChangeListener = onPageChangeListener;
            return this;
        }

        /**
         * The flag is ignored in this stub, whereas the library's PDFView renders annotations such
         * as links and form fields when it is true.
         */
        public Configurator enableAnnotationRendering(boolean annotationRendering) {
            return this;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        /**
         * Ignored here; the library scales each page to fit, for WIDTH to the view's width.
         */
        public Configurator pageFitPolicy(FitPolicy pageFitPolicy) {
            return this;
        }

        public Configurator nightMode(boolean nightMode) {
            this.nightMode = nightMode;
            return this;
        }

        public Configurator scrollHandle(DefaultScrollHandle scrollHandle) {
            return this;
        }

        /**
         * Ignored in this stub, where the library leaves that many dp of space between pages.
         */
        public Configurator spacing(int spacing) {
            return this;
        }

        /** Opens the document at defaultPage, kept within the book, and reports that page. */
        public void load() {
            pageCount = countPages(assetName);
            currentPage = Math.max(0, Math.min(defaultPage, pageCount - 1));
            PDFView.this.nightMode = nightMode;
            show();
            if (onPageChangeListener != null) {
                onPageChangeListener.onPageChanged(currentPage, pageCount);
            }
        }
    }
}
