// Stands in for ARCore-Location's LocationMarker (see LocationScene.java).
package uk.co.appoly.arcorelocation;

import com.google.ar.sceneform.Node;
import uk.co.appoly.arcorelocation.rendering.LocationNodeRender;

public class LocationMarker {
    public double longitude;
    public double latitude;
    public Node node;
    LocationNodeRender renderEvent;
    private LocationNode anchorNode;
    private float height;
    private float scaleModifier = 1f;
    private ScalingMode scalingMode;

    public LocationMarker(double longitude, double latitude, Node node) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.node = node;
    }

    public LocationNode getAnchorNode() {
        return anchorNode;
    }

    public void setAnchorNode(LocationNode anchorNode) {
        this.anchorNode = anchorNode;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public float getScaleModifier() {
        return scaleModifier;
    }

    public void setScaleModifier(float scaleModifier) {
        this.scaleModifier = scaleModifier;
    }

    public ScalingMode getScalingMode() {
        return scalingMode;
    }

    public void setScalingMode(ScalingMode scalingMode) {
        this.scalingMode = scalingMode;
    }

    public void setRenderEvent(LocationNodeRender renderEvent) {
        this.renderEvent = renderEvent;
    }

    public enum ScalingMode {
        FIXED_SIZE_ON_SCREEN
    }
}
