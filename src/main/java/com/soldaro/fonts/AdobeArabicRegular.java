/*
 * A TextView that applies the typeface from the asset fonts/Jameel Noori Nastaleeq.ttf, whichever
 * constructor is used.
 */
package com.soldaro.fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class AdobeArabicRegular extends AppCompatTextView {
	static Typeface mTypeFace_urdu;
	static Typeface mTypeFace_english;
	static int LANGUAGE = 1;

	public AdobeArabicRegular(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initTypeFace();
	}

	public AdobeArabicRegular(Context context, AttributeSet attrs) {
		super(context, attrs);
		initTypeFace();
	}

	public AdobeArabicRegular(Context context) {
		super(context);
		initTypeFace();
	}


	/**
	 * The static field means the asset is loaded once and shared by all instances. In edit mode,
	 * loading and applying are both skipped.
	 */
	private void initTypeFace() {
		if (!isInEditMode()&& mTypeFace_urdu==null) {
			mTypeFace_urdu = Typeface.createFromAsset(getContext()
					.getAssets(), "fonts/Jameel Noori Nastaleeq.ttf");
		}

		// Initiate setTypeface
		if (!isInEditMode()) {
			setTypeface(mTypeFace_urdu);

		}


	}
}
