// Stands in for CameraFragment's CameraFragmentResultAdapter (see CameraFragment.java).
package com.github.florent37.camerafragment.listeners;

public abstract class CameraFragmentResultAdapter implements CameraFragmentResultListener {
    @Override
    public void onVideoRecorded(String filePath) {
    }

    @Override
    public void onPhotoTaken(byte[] bytes, String filePath) {
    }
}
