// Stands in for CameraFragment's CameraFragmentControlsAdapter (see CameraFragment.java).
package com.github.florent37.camerafragment.listeners;

public abstract class CameraFragmentControlsAdapter {
    public void lockControls() {
    }

    public void unLockControls() {
    }

    public void allowCameraSwitching(boolean allow) {
    }

    public void allowRecord(boolean allow) {
    }

    public void setMediaActionSwitchVisible(boolean visible) {
    }
}
