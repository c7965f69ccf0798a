// Stands in for Sceneform's Scene (see ArSceneView.java): the nodes shown.
package com.google.ar.sceneform;

public class Scene {
    private final ArSceneView view;

    Scene(ArSceneView view) {
        this.view = view;
    }

    public void addChild(Node node) {
        view.show(node, true);
    }

    public void removeChild(Node node) {
        view.show(node, false);
    }

    /** No frame comes without a camera, so the listener is never called. */
    public void addOnUpdateListener(OnUpdateListener listener) {
    }

    public interface OnUpdateListener {
        void onUpdate(FrameTime frameTime);
    }
}
