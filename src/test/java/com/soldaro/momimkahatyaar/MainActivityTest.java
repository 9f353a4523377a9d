/*
 * Robolectric tests of the home screen, each starting from a freshly built MainActivity. Most
 * checks tap a home entry or a side-menu item and read the intent the screen starts next. Some
 * build the started screen from that intent to see where it lands. Others inspect the dialog or
 * toast shown. Startup is also checked for printing the whole index as one JSON array.
 */
package com.soldaro.momimkahatyaar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.soldaro.fonts.AdobeArabicRegular;
import com.soldaro.fonts.DinBold;
import com.soldaro.fonts.DinLight;
import com.soldaro.fonts.DinMedium;
import com.soldaro.utils.Constants1;
import com.soldaro.utils.NavDrawerItem;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    MainActivity home;

    @Before
    public void start() {
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Clicks every drawer item whose title matches exactly, none if no title does. Returns the
     * next intent the home screen started, or null if it started none.
     */
    Intent menu(String title) {
        ListView list = home.findViewById(R.id.list_slidermenu);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((NavDrawerItem) list.getAdapter().getItem(i)).title.equals(title)) {
                list.performItemClick(null, i, i);
            }
        }
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void homeShowsEntriesAndSideMenuButtonOpensDrawer() {
        int entries[] = {R.id.img_mominKaHatyaar, R.id.layout_allahkipanah, R.id.layout_aasaandua,
                R.id.layout_hajumrah, R.id.layout_fav, R.id.layout_resum, R.id.img_sidemenu};
        ShadowLooper.idleMainLooper();
        for (int id : entries) {
            assertTrue(home.findViewById(id).isShown());
            assertTrue(home.findViewById(id).hasOnClickListeners());
        }
        // The one-element array lets the anonymous listener record a value, since it can capture
        // only effectively final locals; it keeps the latest state the drawer reports.
        final int drawerState[] = {DrawerLayout.STATE_IDLE};
        ((DrawerLayout) home.findViewById(R.id.drawer_layout)).addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerStateChanged(int newState) {
                drawerState[0] = newState;
            }
        });
        home.findViewById(R.id.img_sidemenu).performClick();
        // SETTLING shows only that the drawer began to move; the test does not wait for it to
        // finish opening.
        assertEquals(DrawerLayout.STATE_SETTLING, drawerState[0]);
    }

    @Test
    public void resumeOpensReaderAtLastRead() {
        // A fresh start: the home screen is the first screen to open the preferences.
        Constants1.sp = null;
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The editor exists only once the home screen has set up the preferences; lastread is
        // 1-based, so 120 becomes page 119 in the reader.
        Constants1.editor.putInt("lastread", 120).commit();
        home.findViewById(R.id.layout_resum).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        PDFViewActivity reader = Robolectric.buildActivity(PDFViewActivity.class, intent).setup().get();
        assertEquals(119, reader.pdfView.getCurrentPage());
    }

    @Test
    public void sideMenuEntries() {
        Intent website = menu("Visit Website");
        VisitWebsite site = Robolectric.buildActivity(VisitWebsite.class, website).setup().get();
        WebView webView = site.findViewById(R.id.webView);
        assertEquals("https://northwind.example", shadowOf(webView).getLastLoadedUrl());

        Intent share = menu("Share App");
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals(Constants1.share_data, share.getStringExtra(Intent.EXTRA_TEXT));

        assertEquals(Uri.parse("market://details?id=" + Constants1.RATE_ID), menu("Rate App").getData());

        menu("About Developer");
        TextView credits = ShadowDialog.getLatestDialog().findViewById(R.id.about_credits);
        assertTrue(credits.getText().toString().contains("Northwind Studio"));
        assertTrue(credits.getText().toString().contains("contact@northwind.example"));

        assertFalse(home.isFinishing());
        menu("Exit");
        assertTrue(home.isFinishing());
    }

    @Test
    public void rateAppFallsBackToWebPageWithoutStore() {
        Intent web = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + Constants1.RATE_ID));
        // Only the app's https page gets a handler, and checkActivities makes starting an
        // unhandled intent throw. The market link therefore fails, and the app is expected to
        // start the web page instead.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(web, browser);
        shadowOf(home.getApplication()).checkActivities(true);
        assertEquals(web.getData(), menu("Rate App").getData());
    }

    Intent goToPage(String page) {
        menu("Go to Page");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(page);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the button click, so any started activity or toast is recorded
        // before the intent is read.
        ShadowLooper.idleMainLooper();
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void goToPageOpensReaderOnlyFor1To362() {
        assertEquals(362, goToPage("362").getIntExtra("position", 0));
        assertEquals(1, goToPage("1").getIntExtra("position", 0));
        // 0 and 363 lie just outside 1 to 362, and 99999999999 is above the int maximum of
        // 2147483647; each must give the range message and start nothing rather than crash.
        for (String outOfRange : new String[]{"0", "363", "99999999999"}) {
            assertNull(goToPage(outOfRange));
            assertEquals("Please enter page no from 1 to 362 only.", ShadowToast.getTextOfLatestToast());
        }
        assertNull(goToPage(""));
        assertEquals("Please enter page no.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void indexIsExportedAsOneJsonLine() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // UTF-8 lets the non-ASCII section titles in the printed JSON survive the round trip, and
        // autoflush sends each print to the buffer at once.
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            Robolectric.buildActivity(MainActivity.class).setup();
        } finally {
            System.setOut(out);
        }
        // trim drops the line ending that println adds; the output must be a single JSON array, so
        // any other text printed during setup breaks the parse.
        JSONArray rows = new JSONArray(printed.toString("UTF-8").trim());
        assertEquals(Constants1.INDEX_SUBAHD.length, rows.length());
        // IDs are 1-based, so row 0 has id 1; type carries the section ID, 3 for row 116.
        assertEquals(1, rows.getJSONObject(0).getInt("id"));
        assertEquals(Constants1.INDEX_SUBAHD[116][1], rows.getJSONObject(116).getString("index"));
        assertEquals("3", rows.getJSONObject(116).getString("type"));
        // No /sdcard on this host: the write fails and says so.
        assertFalse(MainActivity.saveToFile(rows.toString()));
    }

    @Test
    public void fontViewsLoadTheirAssetFonts() {
        TextView views[] = {new DinBold(home), new DinLight(home), new DinMedium(home), new AdobeArabicRegular(home)};
        for (TextView view : views) {
            // A typeface other than the default shows that each view set its own.
            assertTrue(view.getTypeface() != null && view.getTypeface() != android.graphics.Typeface.DEFAULT);
        }
    }
}
