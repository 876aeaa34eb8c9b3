// Stand-in (in stubs/) for the LoadSir library (com.kingja.loadsir): the wrapper layout. It
// holds the registered content and shows at most one state layout over it.
package com.kingja.loadsir.core;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.callback.SuccessCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoadLayout extends FrameLayout {
    private final View content;
    private final List<Callback> callbacks;
    private final Callback.OnReloadListener listener;
    private final Map<Class<? extends Callback>, View> stateViews = new HashMap<>();
    private Class<? extends Callback> current = SuccessCallback.class;

    LoadLayout(Context context, View content, List<Callback> callbacks, Callback.OnReloadListener listener) {
        super(context);
        this.content = content;
        this.callbacks = callbacks;
        this.listener = listener;
    }

    public Class<? extends Callback> getCurrentCallback() {
        return current;
    }

    void showCallback(Class<? extends Callback> state) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            post(() -> showCallback(state));
            return;
        }
        if (state == null) throw new IllegalArgumentException("state is null");
        if (state != SuccessCallback.class && find(state) == null) {
            throw new IllegalArgumentException("state not added to the builder: " + state.getName());
        }
        View old = stateViews.get(current);
        if (old != null) removeView(old);
        current = state;
        if (state == SuccessCallback.class) {
            content.setVisibility(View.VISIBLE);
            return;
        }
        View view = stateViews.get(state);
        if (view == null) {
            view = find(state).inflateView(getContext(), this);
            // Every tap on a state layout reaches the listener here, whereas in LoadSir a callback
            // can consume the tap through onReloadEvent so that the reload listener is not called.
            view.setOnClickListener(v -> {
                if (listener != null) listener.onReload(v);
            });
            stateViews.put(state, view);
        }
        content.setVisibility(View.INVISIBLE);
        addView(view);
    }

    private Callback find(Class<? extends Callback> state) {
        for (Callback callback : callbacks) {
            if (callback.getClass() == state) return callback;
        }
        return null;
    }
}
