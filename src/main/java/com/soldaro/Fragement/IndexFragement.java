/*
 * Builds a scrolling list for one section of the table Constants1.INDEX_SUBAHD, with the section
 * chosen by the TYPE argument. onCreateView maps the section id to a contiguous row range and
 * inflates one row view per table row into the layout's LinearLayout. Each row gets two listeners:
 * FavClick toggles the row in the shared favourites preferences, and MyClickListener opens
 * PDFViewActivity for it. When FAVOURITE_FLAG is "true", only rows already saved as favourites
 * stay visible.
 */
package com.soldaro.Fragement;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.soldaro.fonts.AdobeArabicRegular;
import com.soldaro.momimkahatyaar.PDFViewActivity;
import com.soldaro.momimkahatyaar.R;
import com.soldaro.utils.Constants1;

public class IndexFragement extends Fragment {


    /**
     * Both values go into the arguments bundle and are read back in onCreateView. type is a
     * section id "0" to "5", and isFav is "true" or "false".
     */
    public static final IndexFragement newInstance(String type, String isFav) {
        IndexFragement fragment = new IndexFragement();
        Bundle bundle = new Bundle(1);
        bundle.putString(TYPE, type);
        bundle.putString(FAVOURITE_FLAG, isFav);
        fragment.setArguments(bundle);
        return fragment;
    }

    static String TYPE = "TYPE";
    static String FAVOURITE_FLAG = "FAVOURITE_FLAG";

    String ID = "0";
    String isFav = "false";
    String DATA_ARRAY[][];

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragement_index, container, false);

        LinearLayout linerLayout = v.findViewById(R.id.linerLayout);
        Constants1.initSharePreferences(getActivity());

        ID = getArguments().getString(TYPE);
        isFav = getArguments().getString(FAVOURITE_FLAG);
        // Start and End are inclusive table indices, and Count is the number of rows, End - Start
        // + 1. For example, section "1" covers rows 50 to 94, which is 45 rows.
        int Start = 0, Count = 0, End = 0;

        if (ID.equalsIgnoreCase("0")) {
            Start = 0;
            Count = 50;
            End = 49;
        } else if (ID.equalsIgnoreCase("1")) {
            Start = 50;
            Count = 45;
            End = 94;
        } else if (ID.equalsIgnoreCase("2")) {
            Start = 95;
            Count = 21;
            End = 115;
        } else if (ID.equalsIgnoreCase("3")) {
            Start = 116;
            Count = 148;
            End = 263;
        } else if (ID.equalsIgnoreCase("4")) {
            Start = 264;
            Count = 1;
            End = 264;
        } else if (ID.equalsIgnoreCase("5")) {
            Start = 265;
            Count = 95;
            End = 359;

        }

        DATA_ARRAY = Constants1.INDEX_SUBAHD;
        final AdobeArabicRegular txtNoRecord = v.findViewById(R.id.txtNoRecord);
        txtNoRecord.setVisibility(View.GONE);
        // The arrays are sized by Count while i starts at Start, so count is the separate
        // zero-based slot for each inflated row.
        View ll_inflater[] = new View[Count];
        AdobeArabicRegular txtName[] = new AdobeArabicRegular[Count];
        ImageView imgFav[] = new ImageView[Count];

        int count = 0, cnt_fav = 0;
        for (int i = Start; i <= End; i++) {
            ll_inflater[count] = View.inflate(getContext(),
                    R.layout.inflate_index, null);

            txtName[count] = ll_inflater[count].findViewById(R.id.txtName);
            txtName[count].setText(DATA_ARRAY[i][0]);

            imgFav[count] = ll_inflater[count].findViewById(R.id.imgFav);
            // The favourite key is the absolute table index as a string, so row 50 is stored under
            // "50" in every list that shows it.
            imgFav[count].setOnClickListener(new FavClick("" + i, imgFav[count], ll_inflater[count]));

            // A saved favourite gets the filled icon and is counted. Any other row gets the
            // default icon and, in favourites mode, is added to the layout but hidden.
            if (Constants1.sp_favourite.contains("" + i)) {
                imgFav[count].setImageResource(R.drawable.favourite_new);
                cnt_fav++;
            } else {
                imgFav[count].setImageResource(R.drawable.favourite_new_default);
                if (isFav.equalsIgnoreCase("true")) {
                    ll_inflater[count].setVisibility(View.GONE);
                }
            }


            ll_inflater[count].setOnClickListener(new MyClickListener(i));
            linerLayout.addView(ll_inflater[count]);
            count++;
        }

        if (cnt_fav == 0 && isFav.equalsIgnoreCase("true")) {
            txtNoRecord.setVisibility(View.VISIBLE);
        }


        return v;
    }

    /**
     * Holds the row's icon and whole row view so a toggle updates them in place without rebuilding
     * the list.
     */
    public class FavClick implements View.OnClickListener {
        String position;
        ImageView img;
        View subView;


        public FavClick(String position, ImageView img, View subView) {
            this.position = position;
            this.img = img;
            this.subView = subView;
        }

        @Override
        public void onClick(View v) {
            // Removing deletes the key and commits at once, and in favourites mode also hides the
            // row. Adding stores the current timestamp under the trimmed key.
            if (Constants1.sp_favourite.contains(position)) {
                Constants1.editor_favourite.remove(position);
                Constants1.editor_favourite.commit();
                img.setImageResource(R.drawable.favourite_new_default);
                Toast.makeText(getActivity(), "Removed from Favourite", Toast.LENGTH_SHORT).show();

                if (isFav.equalsIgnoreCase("true")) {
                    subView.setVisibility(View.GONE);
                }
            } else {
                Constants1.editor_favourite.putString(position.trim(),
                        Constants1.getCurrentTimeStamp());
                Constants1.editor_favourite.commit();
                img.setImageResource(R.drawable.favourite_new);
                Toast.makeText(getActivity(), "Added to Favourite", Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Column 1 of the row is parsed as an integer and sent as the "position" extra, so it must
     * hold a numeric string or parseInt throws NumberFormatException.
     */
    public class MyClickListener implements View.OnClickListener {
        int pos;
        View subView;

        public MyClickListener(int pos) {
            this.pos = pos;
        }

        @Override
        public void onClick(View v) {

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent
                    .setClass(
                            getActivity(),
                            PDFViewActivity.class);
            intent.putExtra("position",
                    Integer.parseInt(DATA_ARRAY[pos][1]));
            startActivity(intent);


        }
    }
}
