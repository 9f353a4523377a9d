package com.soldaro.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.widget.ImageView;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Values and helpers shared by the screens: the two preference stores, the section titles and the
 * index rows of the book.
 */
public class Constants1 {

    public static final String RATE_ID = "com.soldaro.momimkahatyaar";
    public static final String share_data = "Duas of the Quran and Sunnah on your phone: "
            + "https://play.google.com/store/apps/details?id=" + RATE_ID;

    /** Settings ("lastread", "lastdate", "nightmode") and favourites (one key per favourite). */
    public static SharedPreferences sp, sp_favourite;
    public static SharedPreferences.Editor editor, editor_favourite;

    /**
     * Call before any use of sp, sp_favourite or the editors, which are null until then; a later
     * call replaces all four.
     */
    public static void initSharePreferences(Context context) {
        sp = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
        editor = sp.edit();
        sp_favourite = context.getSharedPreferences("favourite", Context.MODE_PRIVATE);
        editor_favourite = sp_favourite.edit();
    }

    /** Tints the image with a colour given as "#rrggbb". */
    public static void chalngeImageColor(ImageView image, String color) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        image.setColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_IN);
    }

    public static String getCurrentTimeStamp() {
        // Uses the default locale and time zone; HH is the 24-hour clock.
        return new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date());
    }

    /** Section titles by ID, the TYPE that IndexScreenActivity and IndexFragement are given. */
    public static final String TITLES[] = {"\u0645\u0624\u0645\u0646 \u06a9\u0627 \u06c1\u062a\u06be\u06cc\u0627\u0631",
            "\u0634\u0627\u0645 \u06a9\u06d2\u0627\u0630\u06a9\u0627\u0631",
            "\u0645\u062a\u0641\u0631\u0642 \u062f\u064f\u0639\u0627\u0626\u06cc\u06ba",
            "\u0627\u0644\u0644\u06c1 \u06a9\u06cc \u067e\u0646\u0627\u06c1",
            "\u0627\u0653\u0633\u0627\u0646 \u062f\u0639\u0627\u0626\u06cc\u06ba",
            "\u062d\u062c \u0648 \u0639\u0645\u0631\u06c1 \u0643\u06cc \u062f\u0639\u0627\u0626\u06cc\u06ba"};

    /** Index rows {title, 1-based page of the book, section ID}, in IndexFragement's ranges. */
    public static final String INDEX_SUBAHD[][] = new String[360][];

    static {
        // {first row, first page, rows per page} of each section ID; a section ends where the next begins.
        int sections[][] = {{0, 1, 1}, {50, 51, 1}, {95, 96, 1}, {116, 263, 2}, {264, 344, 1}, {265, 398, 2}};
        // Every row from 0 to 359 gets filled: each section ends at the next one's first row, and
        // the last ends at the array's end. First rows must ascend, or a section gets no rows.
        for (int id = 0; id < sections.length; id++) {
            int first = sections[id][0];
            int end = id + 1 < sections.length ? sections[id + 1][0] : INDEX_SUBAHD.length;
            for (int row = first; row < end; row++) {
                int n = row - first;
                // Page is first page + n / rows per page. For example, section 3, row 120: n = 4,
                // page 263 + 4 / 2 = 265. Titles count n from 1.
                INDEX_SUBAHD[row] = new String[]{TITLES[id] + " " + (n + 1),
                        "" + (sections[id][1] + n / sections[id][2]), "" + id};
            }
        }
    }
}
