// Stands in for CameraFragment's CameraFragmentResultListener (see CameraFragment.java).
package com.github.florent37.camerafragment.listeners;

public interface CameraFragmentResultListener {
    void onVideoRecorded(String filePath);

    void onPhotoTaken(byte[] bytes, String filePath);
}
