// Stands in for Sceneform's Renderable (see ArSceneView.java).
package com.google.ar.sceneform.rendering;

public class Renderable {
}
