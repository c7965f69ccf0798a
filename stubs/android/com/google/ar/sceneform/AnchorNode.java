// Stands in for Sceneform's AnchorNode: a node at an ARCore anchor (see ArSceneView.java).
package com.google.ar.sceneform;

import com.google.ar.core.Anchor;

public class AnchorNode extends Node {
    private Anchor anchor;

    public AnchorNode(Anchor anchor) {
        this.anchor = anchor;
    }

    public Anchor getAnchor() {
        return anchor;
    }
}
