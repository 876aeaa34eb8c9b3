/*
 * Contract for views restyled at runtime: read a style, apply its attributes, redraw.
 */
package com.galsavex.base.widget.navigationbar;

import android.content.res.TypedArray;

import androidx.annotation.NonNull;

public interface StyleSettable {
    void setStyle(int styleResId);

    void resolveAttrs(@NonNull TypedArray typedArray);

    void refreshView();
}
