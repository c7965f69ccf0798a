// Stands in for Sceneform's FrameTime (see Scene.java).
package com.google.ar.sceneform;

public class FrameTime {
}
