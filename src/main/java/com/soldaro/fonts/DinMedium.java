/*
 * A TextView that applies the typeface from the asset fonts/DIN Medium_2.ttf, whichever
 * constructor is used.
 */
package com.soldaro.fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class DinMedium extends AppCompatTextView {
	static Typeface mTypeFace_urdu;
	static Typeface mTypeFace_english;
	static int LANGUAGE = 1;

	public DinMedium(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initTypeFace();
	}

	public DinMedium(Context context, AttributeSet attrs) {
		super(context, attrs);
		initTypeFace();
	}

	public DinMedium(Context context) {
		super(context);
		initTypeFace();
	}


	/**
	 * The static field means the asset is loaded once and shared by all instances. In edit mode,
	 * loading and applying are both skipped.
	 */
	private void initTypeFace() {
		if (!isInEditMode()&& mTypeFace_english==null) {
			mTypeFace_english = Typeface.createFromAsset(getContext()
					.getAssets(), "fonts/DIN Medium_2.ttf");
		}

		// Initiate setTypeface
		if (!isInEditMode()) {

			setTypeface(mTypeFace_english);

		}


	}
}
