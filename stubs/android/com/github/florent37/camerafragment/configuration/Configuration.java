// Stands in for CameraFragment's Configuration (see CameraFragment.java).
package com.github.florent37.camerafragment.configuration;

import java.io.Serializable;

public class Configuration implements Serializable {
    public static final int CAMERA_FACE_FRONT = 0x6;
    private int camera = 0x7;

    public int getCamera() {
        return camera;
    }

    public static class Builder {
        private final Configuration configuration = new Configuration();

        public Builder setCamera(int camera) {
            configuration.camera = camera;
            return this;
        }

        public Configuration build() {
            return configuration;
        }
    }
}
