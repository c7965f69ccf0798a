// Stands in for ARCore-Location (uk.co.appoly.arcorelocation, not served), a plain device: each
// marker gets its node in the scene at once (no GPS bearing, distance 0); with no camera no frame
// is processed.
package uk.co.appoly.arcorelocation;

import android.app.Activity;
import com.google.ar.core.Frame;
import com.google.ar.sceneform.ArSceneView;
import java.util.ArrayList;

public class LocationScene {
    public ArrayList<LocationMarker> mLocationMarkers = new ArrayList<>();
    private final ArSceneView arSceneView;

    public LocationScene(Activity context, ArSceneView arSceneView) {
        this.arSceneView = arSceneView;
    }

    /**
     * These three setters ignore their argument, unlike ARCore-Location, where they set how
     * markers are refreshed, spaced apart and re-anchored.
     */
    public void setMinimalRefreshing(boolean minimalRefreshing) {
    }

    public void setOffsetOverlapping(boolean offsetOverlapping) {
    }

    public void setAnchorRefreshInterval(int anchorRefreshInterval) {
    }

    public void refreshAnchors() {
        for (LocationMarker marker : mLocationMarkers) {
            if (marker.getAnchorNode() != null) continue;
            LocationNode node = new LocationNode();
            node.addChild(marker.node);
            marker.setAnchorNode(node);
            arSceneView.getScene().addChild(node);
        }
    }

    public void clearMarkers() {
        for (LocationMarker marker : mLocationMarkers) {
            if (marker.getAnchorNode() != null) arSceneView.getScene().removeChild(marker.getAnchorNode());
            marker.setAnchorNode(null);
        }
        mLocationMarkers.clear();
    }

    public void processFrame(Frame frame) {
        for (LocationMarker marker : mLocationMarkers) {
            if (marker.getAnchorNode() != null && marker.renderEvent != null) marker.renderEvent.render(marker.getAnchorNode());
        }
    }

    public void resume() {
    }

    public void pause() {
    }
}
