// Stands in for Sceneform's ArSceneView (com.google.ar.sceneform, not served), a plain renderer:
// there is no camera image; the views of the view renderables in the scene are shown flat in the
// middle, so they can be seen and tapped.
package com.google.ar.sceneform;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import com.google.ar.core.Frame;
import com.google.ar.core.Session;
import com.google.ar.core.exceptions.CameraNotAvailableException;
import com.google.ar.sceneform.rendering.ViewRenderable;

public class ArSceneView extends FrameLayout {
    private final Scene scene = new Scene(this);
    private Session session;

    public ArSceneView(Context context) {
        this(context, null);
    }

    public ArSceneView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Session getSession() {
        return session;
    }

    public void setupSession(Session session) {
        this.session = session;
    }

    public Scene getScene() {
        return scene;
    }

    /** The latest camera frame: none, as no camera image comes. */
    public Frame getArFrame() {
        return null;
    }

    public void resume() throws CameraNotAvailableException {
    }

    public void pause() {
    }

    void show(Node node, boolean shown) {
        if (node.getRenderable() instanceof ViewRenderable) {
            View view = ((ViewRenderable) node.getRenderable()).getView();
            if (!shown) removeView(view);
            else if (view.getParent() == null) addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        for (Node child : node.children) show(child, shown);
    }
}
