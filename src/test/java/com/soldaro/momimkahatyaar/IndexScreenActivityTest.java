/*
 * Robolectric tests that reach the index screen the way a user does. Each tap on a MainActivity
 * home entry yields a started intent, and that intent builds IndexScreenActivity. The helpers then
 * read a pager page's row list straight from its fragment's view. The checks cover page counts and
 * starting pages, section titles and visible row counts against the table in Constants1. They also
 * check that a row opens PDFViewActivity at its page and that hearts add and remove favourites.
 */
package com.soldaro.momimkahatyaar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldaro.utils.Constants1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class IndexScreenActivityTest {

    /** Taps a home entry and opens the index screen that it asks for. */
    IndexScreenActivity open(int entry) {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(entry).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(IndexScreenActivity.class, intent).setup().get();
    }

    /** The rows of a page: the first child of its list is the no-record text. */
    ViewGroup rows(IndexScreenActivity index, int page) {
        return index.pageAdapter.getItem(page).getView().findViewById(R.id.linerLayout);
    }

    /**
     * Counting starts at child 1 to skip the no-record text, and only visible rows count, since a
     * removed favourite's row stays in the list hidden.
     */
    int visibleRows(ViewGroup rows) {
        int visible = 0;
        for (int i = 1; i < rows.getChildCount(); i++) {
            visible += rows.getChildAt(i).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        return visible;
    }

    @Test
    public void sectionsOpenTheirIndex() {
        IndexScreenActivity index = open(R.id.img_mominKaHatyaar);
        assertEquals(3, index.pager.getAdapter().getCount());
        assertEquals(2, index.pager.getCurrentItem());
        assertEquals(View.VISIBLE, index.findViewById(R.id.viewpagertab).getVisibility());
        assertEquals(Constants1.TITLES[0], index.txtTitle.getText().toString());
        // Section 0 covers rows 0 to 49 of INDEX_SUBAHD, because section 1 starts at row 50, so
        // page 2, the one shown first, lists 50 rows beginning with row 0.
        assertEquals(50, visibleRows(rows(index, 2)));
        assertEquals(Constants1.INDEX_SUBAHD[0][0],
                ((TextView) rows(index, 2).getChildAt(1).findViewById(R.id.txtName)).getText().toString());

        // Each entry is {entry view, section ID, row count}: section 3 spans rows 116 to 263 (148
        // rows), section 4 only row 264, and section 5 rows 265 to 359 (95 rows).
        int sections[][] = {{R.id.layout_allahkipanah, 3, 148}, {R.id.layout_aasaandua, 4, 1}, {R.id.layout_hajumrah, 5, 95}};
        for (int section[] : sections) {
            index = open(section[0]);
            assertEquals(1, index.pager.getAdapter().getCount());
            assertEquals(View.GONE, index.findViewById(R.id.viewpagertab).getVisibility());
            assertEquals(Constants1.TITLES[section[1]], index.txtTitle.getText().toString());
            assertEquals(section[2], visibleRows(rows(index, 0)));
        }

        index.imgBack.performClick();
        assertTrue(index.isFinishing());
    }

    @Test
    public void rowOpensReaderAtItsPage() {
        IndexScreenActivity index = open(R.id.layout_allahkipanah);
        // Child 1 is section 3's first row, row 116, whose page is 263; the reader counts from 0,
        // so it should stand on 262.
        rows(index, 0).getChildAt(1).performClick();
        Intent intent = shadowOf(index).getNextStartedActivity();
        PDFViewActivity reader = Robolectric.buildActivity(PDFViewActivity.class, intent).setup().get();
        assertEquals(Integer.parseInt(Constants1.INDEX_SUBAHD[116][1]) - 1, reader.pdfView.getCurrentPage());
        assertEquals(Constants1.TITLES[3], reader.txtTitle.getText().toString());
    }

    @Test
    public void everyRowOpensAPageOfItsSection() {
        // These are inclusive page bounds by section ID. Rows of IDs 0 to 2 all fall within 1 to
        // 262. Section 3's last row, n = 147, gets 263 + 147 / 2 = 336, and section 5's last, n =
        // 94, gets 398 + 47 = 445.
        int firstPages[] = {1, 1, 1, 263, 344, 398};
        int lastPages[] = {262, 262, 262, 343, 397, 450};
        for (String row[] : Constants1.INDEX_SUBAHD) {
            int page = Integer.parseInt(row[1]), id = Integer.parseInt(row[2]);
            assertTrue(row[1], page >= firstPages[id] && page <= lastPages[id]);
        }
    }

    @Test
    public void favouritesAddShowAndRemove() {
        IndexScreenActivity index = open(R.id.img_mominKaHatyaar);
        ImageView heart = rows(index, 2).getChildAt(1).findViewById(R.id.imgFav);
        heart.performClick();
        assertEquals("Added to Favourite", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.favourite_new, shadowOf(heart.getDrawable()).getCreatedFromResId());

        // The favourites screen has one page per section, six in all; the test expects section 0
        // on page 5, where it opens, and section 1 on page 4.
        IndexScreenActivity favourites = open(R.id.layout_fav);
        assertEquals(6, favourites.pager.getAdapter().getCount());
        assertEquals(5, favourites.pager.getCurrentItem());
        ViewGroup section0 = rows(favourites, 5), section1 = rows(favourites, 4);
        assertEquals(1, visibleRows(section0));
        assertEquals(View.GONE, section0.findViewById(R.id.txtNoRecord).getVisibility());
        assertEquals(0, visibleRows(section1));
        assertEquals(View.VISIBLE, section1.findViewById(R.id.txtNoRecord).getVisibility());

        // Removing hides the row without taking it out, so child 1 still exists and now shows the
        // empty heart.
        section0.getChildAt(1).findViewById(R.id.imgFav).performClick();
        assertEquals("Removed from Favourite", ShadowToast.getTextOfLatestToast());
        assertEquals(0, visibleRows(section0));
        assertEquals(R.drawable.favourite_new_default,
                shadowOf(((ImageView) section0.getChildAt(1).findViewById(R.id.imgFav)).getDrawable()).getCreatedFromResId());
    }
}
