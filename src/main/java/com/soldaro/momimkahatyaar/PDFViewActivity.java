/*
 * Shows the bundled PDF asset from the page passed in, and records reading progress and favourites
 * in shared preferences held by Constants1. onCreate calls initSharePreferences before it reads
 * the saved night-mode flag, and it loads the PDF only after that flag is known, so loading starts
 * in the stored mode. Each page change stores the 1-based page as lastread, refreshes the
 * favourite icon and picks a header title by page range. The favourite button toggles the current
 * page in sp_favourite, and the toggle button saves night mode.
 */
package com.soldaro.momimkahatyaar;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.soldaro.fonts.AdobeArabicRegular;
import com.soldaro.utils.Constants1;
import com.zcw.togglebutton.ToggleButton;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PDFViewActivity extends Activity implements OnPageChangeListener {
    PDFView pdfView;
    ToggleButton toggleBtn_nightmode;
    ImageView imgBack, imgFav;
    /**
     * Holds the zero-based page index for PDFView once onCreate has adjusted the 1-based extra.
     */
    int position = 0;
    AdobeArabicRegular txtTitle;

    /**
     * Copies the stored nightmode preference at startup. The toggle listener changes the view and
     * the preference but not this field.
     */
    boolean nigthMode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activvity_pdfview);

        pdfView = findViewById(R.id.pdfView);
        imgBack = findViewById(R.id.imgBack);
        imgFav = findViewById(R.id.imgFav);
        Constants1.chalngeImageColor(imgBack, "#FFFFFF");
        /**
         * back button
         */
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        /**
         * toggle button for night mode or simple mode
         */
        toggleBtn_nightmode = findViewById(R.id.toggle_button);
        txtTitle = findViewById(R.id.txtTitle);
        Constants1.initSharePreferences(this);
        // getExtras() must not be null, so every caller has to supply extras. A missing "position"
        // key reads as 0.
        position = getIntent().getExtras().getInt("position");

        // Callers pass 1-based page numbers and PDFView counts from zero, so position 12 becomes
        // default page 11.
        position = position - 1;


        if (Constants1.sp.getBoolean("nightmode", false) == true) {
            nigthMode = true;
            toggleBtn_nightmode.setToggleOn();
        } else {
            nigthMode = false;
            toggleBtn_nightmode.setToggleOff();
        }

        // Registers this activity for page changes, opens at position, fits pages to the width and
        // starts in the stored night mode.
        pdfView.fromAsset("mominkahatyaar.pdf")

                .onPageChange(this).enableAnnotationRendering(true).defaultPage(position).pageFitPolicy(FitPolicy.WIDTH).nightMode(nigthMode).scrollHandle(new DefaultScrollHandle(this)).spacing(0) // in dp
                .load();


        /**
         * add to favourite button
         */
        imgFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getCurrentPage is zero-based, so one is added to match the 1-based keys checked
                // in onPageChanged.
                addToFavourite(""+(pdfView.getCurrentPage() + 1));
            }
        });


        /**
         * toggle button for night mode or simple mode
         */

        toggleBtn_nightmode.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                // Both branches redraw the view and commit the flag, so the next onCreate restores
                // the same mode.
                if (on) {
                    pdfView.setNightMode(true);
                    pdfView.invalidate();
                    Constants1.editor.putBoolean("nightmode", true);
                    Constants1.editor.commit();
                } else {
                    pdfView.setNightMode(false);
                    pdfView.invalidate();
                    Constants1.editor.putBoolean("nightmode", false);
                    Constants1.editor.commit();
                }

            }
        });
    }


    @Override
    public void onPageChanged(int page, int pageCount) {
        // On every page change, saves a timestamp under lastdate and the 1-based page under
        // lastread, committing the change each time.
        DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        Date date = new Date();
        System.out.println(dateFormat.format(date));
        Constants1.editor.putString("lastdate", dateFormat.format(date));
        Constants1.editor.putInt("lastread", (page + 1));

        Constants1.editor.commit();

        // Favourite keys are 1-based page strings, the same form addToFavourite stores.
        if (Constants1.sp_favourite.contains((page + 1) + "")) {
            imgFav.setImageResource(R.drawable.fav_header_select);
        } else {
            imgFav.setImageResource(R.drawable.fav_header_nonselect);
        }
        // page is zero-based. Indices 0 to 261 (pages 1 to 262) take the first title, 262 to 342
        // the second, 343 to 396 the third, and 397 onward the fourth; index 300, for example,
        // falls in the second range.
        if (page < 262) {
            txtTitle.setText("\u0645\u0624\u0645\u0646 \u06a9\u0627 \u06c1\u062a\u06be\u06cc\u0627\u0631");

        } else if (page < 343) {
            txtTitle.setText("\u0627\u0644\u0644\u06c1 \u06a9\u06cc \u067e\u0646\u0627\u06c1");

        } else if (page < 397) {
            txtTitle.setText("\u0627\u0653\u0633\u0627\u0646 \u062f\u0639\u0627\u0626\u06cc\u06ba");

        } else {
            txtTitle.setText("\u062d\u062c \u0648 \u0639\u0645\u0631\u06c1 \u0643\u06cc \u062f\u0639\u0627\u0626\u06cc\u06ba");

        }
    }


    /**
     * Toggles page in sp_favourite. An existing key is removed; otherwise the page is stored with
     * the current timestamp as its value. The header icon and toast then follow the new state.
     */
    public void addToFavourite(String page) {
        if (Constants1.sp_favourite.contains(page)) {
            Constants1.editor_favourite.remove(page);
            Constants1.editor_favourite.commit();
            imgFav.setImageResource(R.drawable.fav_header_nonselect);
            Toast.makeText(getApplicationContext(), "Removed from Favourite", Toast.LENGTH_SHORT).show();

            System.out.println("res bookmrark added r----" + page + "--------------");
        } else {
            Constants1.editor_favourite.putString(page.trim(), Constants1.getCurrentTimeStamp());
            Constants1.editor_favourite.commit();
            imgFav.setImageResource(R.drawable.fav_header_select);
            Toast.makeText(getApplicationContext(), "Added to Favourite", Toast.LENGTH_SHORT).show();
        }
    }
}
