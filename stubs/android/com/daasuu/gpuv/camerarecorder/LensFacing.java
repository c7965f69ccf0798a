// Stands in for GPUVideo-android's LensFacing (see GPUCameraRecorder.java).
package com.daasuu.gpuv.camerarecorder;

public enum LensFacing {
    FRONT,
    BACK
}
