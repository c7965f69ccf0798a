// Stands in for ARCore-Location's LocationNodeRender: called for a marker's node on each frame.
package uk.co.appoly.arcorelocation.rendering;

import uk.co.appoly.arcorelocation.LocationNode;

public interface LocationNodeRender {
    void render(LocationNode node);
}
