// Stands in for CameraFragment's FlashSwitchView: shows the flash mode (framework icons).
package com.github.florent37.camerafragment.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class FlashSwitchView extends ImageButton {
    public FlashSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void displayFlashAuto() {
        setImageResource(android.R.drawable.btn_star);
    }

    public void displayFlashOn() {
        setImageResource(android.R.drawable.btn_star_big_on);
    }

    public void displayFlashOff() {
        setImageResource(android.R.drawable.btn_star_big_off);
    }
}
