/*
 * Robolectric tests that open PDFViewActivity directly with a 1-based page in the position extra,
 * then read its state back. The PDF view holds the page it stands on, and the title bar shows the
 * section for that page. The settings preferences get the last-read page, the date and night mode.
 * The favourite preferences hold the bookmarked page.
 */
package com.soldaro.momimkahatyaar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.soldaro.utils.Constants1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PDFViewActivityTest {

    /** Opens the reader as the app does: with the 1-based page in "position". */
    PDFViewActivity open(int page) {
        Intent intent = new Intent(Intent.ACTION_VIEW).putExtra("position", page);
        return Robolectric.buildActivity(PDFViewActivity.class, intent).setup().get();
    }

    int favIcon(PDFViewActivity reader) {
        return shadowOf(reader.imgFav.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void readerOpensAtPageTitlesByRangeAndSavesLastRead() {
        // Each pair is {page, section ID of the title}, taken on both sides of each section
        // boundary: 262 gives TITLES[0], 263 and 343 TITLES[3], 344 and 397 TITLES[4], 398 and 450
        // TITLES[5].
        Object pagesAndTitles[][] = {{262, 0}, {263, 3}, {343, 3}, {344, 4}, {397, 4}, {398, 5}, {450, 5}};
        for (Object pageAndTitle[] : pagesAndTitles) {
            int page = (Integer) pageAndTitle[0];
            PDFViewActivity reader = open(page);
            assertEquals(page - 1, reader.pdfView.getCurrentPage());
            assertEquals(Constants1.TITLES[(Integer) pageAndTitle[1]], reader.txtTitle.getText().toString());
            // Each opening overwrites lastread with its own 1-based page.
            assertEquals(page, Constants1.sp.getInt("lastread", 0));
        }
        assertNotNull(Constants1.sp.getString("lastdate", null));
    }

    @Test
    public void heartBookmarksTheCurrentPage() {
        PDFViewActivity reader = open(5);
        assertEquals(R.drawable.fav_header_nonselect, favIcon(reader));
        reader.imgFav.performClick();
        assertTrue(Constants1.sp_favourite.contains("5"));
        assertEquals("Added to Favourite", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.fav_header_select, favIcon(reader));
        // A new reader on page 5 starts with the filled heart, so the bookmark is read back from
        // sp_favourite under the key "5".
        assertEquals(R.drawable.fav_header_select, favIcon(open(5)));

        reader.imgFav.performClick();
        assertFalse(Constants1.sp_favourite.contains("5"));
        assertEquals("Removed from Favourite", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.fav_header_nonselect, favIcon(reader));
    }

    @Test
    public void nightModeIsSavedAndReopened() {
        open(1).toggleBtn_nightmode.performClick();
        assertTrue(Constants1.sp.getBoolean("nightmode", false));
        // The next reader opens in night mode: its toggle is on, so a tap turns it off.
        open(1).toggleBtn_nightmode.performClick();
        assertFalse(Constants1.sp.getBoolean("nightmode", true));
    }
}
