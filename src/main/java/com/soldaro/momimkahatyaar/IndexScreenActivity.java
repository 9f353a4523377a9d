/*
 * Hosts a ViewPager of IndexFragement pages for the category named by the "TYPE" intent extra.
 * onCreate reads TYPE, sets the header title and fills TITLES for the multi-page cases. It then
 * builds the fragment list with getFragments and hands it to MyPageAdapter. Types "0" and
 * "favourite" get several pages with a SmartTabLayout strip, while types "3", "4" and "5" get one
 * page and the strip is hidden. The favourite type passes "true" to every fragment, so each page
 * shows only saved rows of its section.
 */
package com.soldaro.momimkahatyaar;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.soldaro.Fragement.IndexFragement;
import com.soldaro.fonts.AdobeArabicRegular;
import com.soldaro.utils.Constants1;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.List;

public class IndexScreenActivity extends FragmentActivity {

    ImageView imgBack;
    AdobeArabicRegular txtTitle;
    String TYPE = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_indexscreen);
        imgBack = findViewById(R.id.imgBack);
        imgBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();

            }
        });

        Constants1.chalngeImageColor(imgBack, "#ffffff");

        txtTitle = findViewById(R.id.txtTitle);


        // Unless TYPE is "favourite", it is parsed as an index into Constants1.TITLES, so it must
        // be a decimal string within that array or parseInt throws.
        if (getIntent().getExtras() != null)
            TYPE = "" + getIntent().getExtras().getString("TYPE");

        if (!TYPE.equalsIgnoreCase("favourite"))
            txtTitle.setText(Constants1.TITLES[Integer.parseInt(TYPE)]);
        else
            txtTitle.setText("\u0645\u0646\u062a\u062e\u0628 \u0634\u062f\u06c1");

        // getPageTitle reads TITLES for the tab labels, so it needs one entry per page, in the
        // order getFragments returns them. It is set only for the two types that show the tab
        // strip.
        if (TYPE.equalsIgnoreCase("0")) {
            TITLES = new String[]{"\u0645\u062a\u0641\u0631\u0642 \u062f\u064f\u0639\u0627\u0626\u06cc\u06ba",
                    "\u0634\u0627\u0645 \u06a9\u06d2\u0627\u0630\u06a9\u0627\u0631",
                    "\u0635\u0628\u062d \u0643\u06d2\u0627\u0630\u0643\u0627\u0631"};
        } else if (TYPE.equalsIgnoreCase("favourite")) {
            TITLES = new String[]{"\u062d\u062c \u0648 \u0639\u0645\u0631\u06c1 \u0643\u06cc \u062f\u0639\u0627\u0626\u06cc\u06ba",
                    "\u0627\u064f\u0631\u062f\u0648 \u06a9\u06cc \u0627\u0653\u0633\u0627\u0646 \u062f\u0639\u0627\u0626\u06cc\u06ba",
                    "\u0627\u0644\u0644\u06c1 \u06a9\u06cc \u067e\u0646\u0627\u06c1",
                    "\u0645\u062a\u0641\u0631\u0642 \u062f\u064f\u0639\u0627\u0626\u06cc\u06ba",
                    "\u0634\u0627\u0645 \u06a9\u06d2\u0627\u0630\u06a9\u0627\u0631",
                    "\u0635\u0628\u062d \u0643\u06d2\u0627\u0630\u0643\u0627\u0631"};
        }

        List<Fragment> fg = getFragments();
        pager = findViewById(R.id.viewpager);
        pageAdapter = new MyPageAdapter(getSupportFragmentManager(), fg);
        pager.setAdapter(pageAdapter);
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {


            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        SmartTabLayout viewPagerTab = findViewById(R.id.viewpagertab);

        if (TYPE.equalsIgnoreCase("0") || TYPE.equalsIgnoreCase("favourite")) {
            viewPagerTab.setViewPager(pager);

            // Both multi-page lists put section "0" last, so the pager opens on it: index 2 of
            // three pages, or index 5 of six.
            if (TYPE.equalsIgnoreCase("0"))
                pager.setCurrentItem(2);
            else
                pager.setCurrentItem(5);


        } else
            viewPagerTab.setVisibility(View.GONE);

    }


    /**
     * Pages run from the highest section id to the lowest, so position 0 holds the largest id. The
     * favourites list covers all six sections, each with the favourites flag "true".
     */
    private List<Fragment> getFragments() {

        List<Fragment> fList = new ArrayList<Fragment>();
        if (!TYPE.equalsIgnoreCase("favourite")) {

            if (TYPE.equalsIgnoreCase("0")) {
                fList.add(IndexFragement.newInstance("2", "false"));
                fList.add(IndexFragement.newInstance("1", "false"));
                fList.add(IndexFragement.newInstance("0", "false"));

            } else if (TYPE.equalsIgnoreCase("3")) {
                fList.add(IndexFragement.newInstance("3", "false"));
            } else if (TYPE.equalsIgnoreCase("4")) {
                fList.add(IndexFragement.newInstance("4", "false"));
            } else if (TYPE.equalsIgnoreCase("5")) {
                fList.add(IndexFragement.newInstance("5", "false"));
            }
        } else {

            fList.add(IndexFragement.newInstance("5", "true"));
            fList.add(IndexFragement.newInstance("4", "true"));
            fList.add(IndexFragement.newInstance("3", "true"));
            fList.add(IndexFragement.newInstance("2", "true"));
            fList.add(IndexFragement.newInstance("1", "true"));
            fList.add(IndexFragement.newInstance("0", "true"));


        }

        return fList;
    }

    ViewPager pager;
    MyPageAdapter pageAdapter;
    int TOTAL = 3;
    String TITLES[];

    /**
     * Serves the prebuilt fragment list as it is: getItem returns the stored instance for a
     * position, and getCount is the list size.
     */
    class MyPageAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments;

        public MyPageAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return this.fragments.get(position);
        }

        @Override
        public int getCount() {
            return this.fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TITLES[position];
        }
    }
}
