// Stands in for Sceneform's ViewRenderable: an Android view inflated from a layout, which the
// stand-in ArSceneView shows flat.
package com.google.ar.sceneform.rendering;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import java.util.concurrent.CompletableFuture;

public class ViewRenderable extends Renderable {
    private final View view;

    private ViewRenderable(View view) {
        this.view = view;
    }

    public static Builder builder() {
        return new Builder();
    }

    public View getView() {
        return view;
    }

    public static class Builder {
        private Context context;
        private int layout;

        public Builder setView(Context context, int layout) {
            this.context = context;
            this.layout = layout;
            return this;
        }

        /**
         * Already completed here; Sceneform completes the future later, once the renderable has
         * loaded.
         */
        public CompletableFuture<ViewRenderable> build() {
            return CompletableFuture.completedFuture(new ViewRenderable(LayoutInflater.from(context).inflate(layout, null)));
        }
    }
}
