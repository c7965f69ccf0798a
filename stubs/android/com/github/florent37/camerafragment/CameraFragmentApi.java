// Stands in for CameraFragment's CameraFragmentApi (com.github.florent37:camerafragment, not served;
// see CameraFragment.java).
package com.github.florent37.camerafragment;

import com.github.florent37.camerafragment.listeners.CameraFragmentResultListener;

public interface CameraFragmentApi {
    void takePhotoOrCaptureVideo(CameraFragmentResultListener resultListener, String directoryPath, String fileName);

    void switchCameraTypeFrontBack();

    void switchActionPhotoVideo();

    void toggleFlashMode();

    void openSettingDialog();
}
