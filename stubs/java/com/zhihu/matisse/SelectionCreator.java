// Stand-in (in stubs/) for the Matisse image picker (com.zhihu.matisse): the chained picker
// options. They are only kept; forResult asks Android (ACTION_GET_CONTENT) for one image.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.Set;

public final class SelectionCreator {
    private final Matisse matisse;
    final Set<MimeType> mimeTypes;
    boolean capture;
    CaptureStrategy captureStrategy;
    int maxSelectable = 1;
    int orientation;
    float thumbnailScale = 0.5f;
    ImageEngine imageEngine;

    SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes) {
        this.matisse = matisse;
        this.mimeTypes = mimeTypes;
    }

    public SelectionCreator capture(boolean enable) {
        capture = enable;
        return this;
    }

    public SelectionCreator captureStrategy(CaptureStrategy strategy) {
        captureStrategy = strategy;
        return this;
    }

    public SelectionCreator maxSelectable(int max) {
        if (max < 1) throw new IllegalArgumentException("maxSelectable must be at least 1");
        maxSelectable = max;
        return this;
    }

    public SelectionCreator restrictOrientation(int orientation) {
        this.orientation = orientation;
        return this;
    }

    public SelectionCreator thumbnailScale(float scale) {
        if (scale <= 0f || scale > 1f) throw new IllegalArgumentException("thumbnailScale must be in (0, 1]");
        thumbnailScale = scale;
        return this;
    }

    public SelectionCreator imageEngine(ImageEngine engine) {
        imageEngine = engine;
        return this;
    }

    /** Starts Android's content picker for one image; the answer comes to onActivityResult. */
    @SuppressWarnings("deprecation")
    public void forResult(int requestCode) {
        Activity activity = matisse.getActivity();
        if (activity == null) return;
        // Only one image is asked of Android's generic picker, and the kept options (mime types,
        // maxSelectable, capture, engine) go unused, unlike Matisse, which opens its own picker
        // activity honouring them.
        activity.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), requestCode);
    }
}
