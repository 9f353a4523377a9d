/*
 * Replacement for com.zcw:togglebutton-library's ToggleButton, which the registry does not serve:
 * a switch that flips on each click and tells its listener; it shows its state as a word and a colour.
 */
package com.zcw.togglebutton;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class ToggleButton extends TextView {
    private boolean toggleOn;
    private OnToggleChanged listener;

    public interface OnToggleChanged {
        void onToggle(boolean on);
    }

    public ToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        show();
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleOn = !toggleOn;
                show();
                if (listener != null) {
                    listener.onToggle(toggleOn);
                }
            }
        });
    }

    public void setOnToggleChanged(OnToggleChanged listener) {
        this.listener = listener;
    }

    public void setToggleOn() {
        toggleOn = true;
        show();
    }

    public void setToggleOff() {
        toggleOn = false;
        show();
    }

    /**
     * This stub shows text and a flat colour; the library's switch is a drawn, animated knob.
     */
    private void show() {
        setText(toggleOn ? "Night: on" : "Night: off");
        setBackgroundColor(toggleOn ? Color.BLACK : Color.parseColor("#FFF59D"));
        setTextColor(toggleOn ? Color.WHITE : Color.BLACK);
    }
}
