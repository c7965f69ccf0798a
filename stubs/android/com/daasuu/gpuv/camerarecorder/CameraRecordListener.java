// Stands in for GPUVideo-android's CameraRecordListener (see GPUCameraRecorder.java).
package com.daasuu.gpuv.camerarecorder;

public interface CameraRecordListener {
    void onGetFlashSupport(boolean flashSupport);

    void onRecordComplete();

    void onRecordStart();

    void onError(Exception exception);

    void onCameraThreadFinish();

    void onVideoFileReady();
}
