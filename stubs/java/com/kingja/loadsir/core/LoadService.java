// Stand-in (in stubs/) for the LoadSir library (com.kingja.loadsir): handle on one registered
// target, to switch its shown state.
package com.kingja.loadsir.core;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.callback.SuccessCallback;

public class LoadService<T> {
    private final LoadLayout loadLayout;

    LoadService(LoadLayout loadLayout) {
        this.loadLayout = loadLayout;
    }

    /** The wrapper that holds the registered content and the state layouts. */
    public LoadLayout getLoadLayout() {
        return loadLayout;
    }

    /** Shows that state's layout over the content, hiding the content. */
    public void showCallback(Class<? extends Callback> callback) {
        loadLayout.showCallback(callback);
    }

    public void showSuccess() {
        loadLayout.showCallback(SuccessCallback.class);
    }

    public Class<? extends Callback> getCurrentCallback() {
        return loadLayout.getCurrentCallback();
    }
}
