// Stands in for GPUVideo-android's GPUCameraRecorderBuilder (see GPUCameraRecorder.java).
package com.daasuu.gpuv.camerarecorder;

import android.app.Activity;
import android.opengl.GLSurfaceView;

public class GPUCameraRecorderBuilder {
    private final GLSurfaceView glSurfaceView;
    private CameraRecordListener listener;

    public GPUCameraRecorderBuilder(Activity activity, GLSurfaceView glSurfaceView) {
        this.glSurfaceView = glSurfaceView;
    }

    public GPUCameraRecorderBuilder cameraRecordListener(CameraRecordListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Sizes and lens are ignored here, unlike the library, which applies them.
     */
    public GPUCameraRecorderBuilder videoSize(int width, int height) {
        return this;
    }

    public GPUCameraRecorderBuilder cameraSize(int width, int height) {
        return this;
    }

    public GPUCameraRecorderBuilder lensFacing(LensFacing lensFacing) {
        return this;
    }

    public GPUCameraRecorder build() {
        return new GPUCameraRecorder(glSurfaceView, listener);
    }
}
