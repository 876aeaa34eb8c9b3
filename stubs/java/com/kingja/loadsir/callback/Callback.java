// Stand-in (in stubs/) for the LoadSir library (com.kingja.loadsir): one page state. A state
// names the layout it shows over the registered content.
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class Callback {

    public interface OnReloadListener {
        void onReload(View v);
    }

    /** The layout resource id of this state. */
    protected abstract int onCreateView();

    /** Stand-in helper for LoadLayout: inflates this state's layout for parent (not attached). */
    public View inflateView(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(onCreateView(), parent, false);
    }
}
