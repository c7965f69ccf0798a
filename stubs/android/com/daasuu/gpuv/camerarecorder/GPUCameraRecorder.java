// Stands in for GPUVideo-android's camera recorder (com.daasuu.gpuv, not served), a plain camera:
// the GL view shows black, and with no camera device a recording ends in onError, as nothing was
// recorded.
package com.daasuu.gpuv.camerarecorder;

import android.opengl.GLSurfaceView;
import com.daasuu.gpuv.egl.filter.GlFilter;
import java.io.IOException;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GPUCameraRecorder {
    private final CameraRecordListener listener;
    private boolean recording;

    GPUCameraRecorder(GLSurfaceView glSurfaceView, CameraRecordListener listener) {
        this.listener = listener;
        glSurfaceView.setRenderer(new GLSurfaceView.Renderer() {
            public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            }

            public void onSurfaceChanged(GL10 gl, int width, int height) {
                gl.glViewport(0, 0, width, height);
            }

            public void onDrawFrame(GL10 gl) {
                gl.glClearColor(0f, 0f, 0f, 1f);
                gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
            }
        });
        listener.onGetFlashSupport(false);
    }

    public void start(String filePath) {
        recording = true;
        listener.onRecordStart();
    }

    public void stop() {
        if (!recording) return;
        recording = false;
        listener.onError(new IOException("No camera: nothing was recorded"));
    }

    public void release() {
        listener.onCameraThreadFinish();
    }

    public boolean isFlashSupport() {
        return false;
    }

    public void switchFlashMode() {
    }

    public void changeAutoFocus() {
    }

    public void changeManualFocusPoint(float eventX, float eventY, int viewWidth, int viewHeight) {
    }

    /** No camera image comes to filter. */
    public void setFilter(GlFilter filter) {
    }
}
