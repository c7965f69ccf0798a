// Stands in for ARCore-Location's LocationNode: a marker's node in the scene (see LocationScene.java).
package uk.co.appoly.arcorelocation;

import com.google.ar.sceneform.AnchorNode;

public class LocationNode extends AnchorNode {
    LocationNode() {
        super(null);
    }

    /** Metres to the marker: 0, as the plain device knows no location. */
    public int getDistance() {
        return 0;
    }
}
