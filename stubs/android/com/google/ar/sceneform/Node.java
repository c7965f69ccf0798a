// Stands in for Sceneform's Node (see ArSceneView.java).
package com.google.ar.sceneform;

import com.google.ar.sceneform.rendering.Renderable;
import java.util.ArrayList;
import java.util.List;

public class Node {
    final List<Node> children = new ArrayList<>();
    private Renderable renderable;
    private boolean enabled = true;

    public Renderable getRenderable() {
        return renderable;
    }

    public void setRenderable(Renderable renderable) {
        this.renderable = renderable;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Only stored; unlike Sceneform, a disabled node stays shown here.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void addChild(Node node) {
        children.add(node);
    }
}
