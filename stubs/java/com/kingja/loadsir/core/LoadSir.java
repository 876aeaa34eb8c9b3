// Stand-in (in stubs/) for the LoadSir library (com.kingja.loadsir): builder of the state set,
// and register(), which wraps an Activity's content or a View in a LoadLayout.
package com.kingja.loadsir.core;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.kingja.loadsir.callback.Callback;

import java.util.ArrayList;
import java.util.List;

public class LoadSir {
    private final List<Callback> callbacks;
    private final Class<? extends Callback> defaultCallback;

    private LoadSir(Builder builder) {
        callbacks = new ArrayList<>(builder.callbacks);
        defaultCallback = builder.defaultCallback;
    }

    /**
     * target: an Activity (its content view is wrapped) or a View (replaced in its parent, if it
     * has one, by the wrapper, which takes over its layout params). A tap on a shown state's
     * layout calls listener with that layout.
     */
    public LoadService<?> register(Object target, Callback.OnReloadListener listener) {
        View content;
        if (target instanceof Activity) {
            ViewGroup frame = ((Activity) target).findViewById(android.R.id.content);
            if (frame == null || frame.getChildCount() == 0) {
                throw new IllegalStateException("register the activity after setContentView");
            }
            content = frame.getChildAt(0);
        } else if (target instanceof View) {
            content = (View) target;
        } else {
            throw new IllegalArgumentException("target must be an Activity or a View: " + target);
        }

        LoadLayout layout = new LoadLayout(content.getContext(), content, callbacks, listener);
        ViewGroup parent = (ViewGroup) content.getParent();
        ViewGroup.LayoutParams params = content.getLayoutParams();
        int index = -1;
        if (parent != null) {
            index = parent.indexOfChild(content);
            parent.removeViewAt(index);
        }
        layout.addView(content, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (parent != null) {
            if (params != null) parent.addView(layout, index, params);
            else parent.addView(layout, index);
        } else if (params != null) {
            layout.setLayoutParams(params);
        }

        LoadService<Object> service = new LoadService<>(layout);
        if (defaultCallback != null) service.showCallback(defaultCallback);
        return service;
    }

    public static class Builder {
        private final List<Callback> callbacks = new ArrayList<>();
        private Class<? extends Callback> defaultCallback;

        public Builder addCallback(Callback callback) {
            callbacks.add(callback);
            return this;
        }

        public Builder setDefaultCallback(Class<? extends Callback> callback) {
            defaultCallback = callback;
            return this;
        }

        public LoadSir build() {
            return new LoadSir(this);
        }
    }
}
