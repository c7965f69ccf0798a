// Stands in for CameraFragment's CameraFragmentVideoRecordTextAdapter (see CameraFragment.java).
package com.github.florent37.camerafragment.listeners;

public abstract class CameraFragmentVideoRecordTextAdapter {
    public void setRecordSizeText(long size, String text) {
    }

    public void setRecordSizeTextVisible(boolean visible) {
    }

    public void setRecordDurationText(String text) {
    }

    public void setRecordDurationTextVisible(boolean visible) {
    }
}
