// Stands in for CameraFragment's RecordButton: shows the recording state (framework icons).
package com.github.florent37.camerafragment.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class RecordButton extends ImageButton {
    public RecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void displayPhotoState() {
        setImageResource(android.R.drawable.ic_menu_camera);
    }

    public void displayVideoRecordStateReady() {
        setImageResource(android.R.drawable.ic_media_play);
    }

    public void displayVideoRecordStateInProgress() {
        setImageResource(android.R.drawable.ic_media_pause);
    }
}
