// Stand-in (in stubs/) for the RxPermissions library (com.tbruyelle.rxpermissions3). On
// subscription, requestEachCombined asks Android for the permissions not yet held, through a
// headless fragment (RxPermissionsFragment), and emits one combined Permission, then completes.
package com.tbruyelle.rxpermissions3;

import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.core.Observable;

public class RxPermissions {
    static final String TAG = "RxPermissions";

    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * One Permission for all: granted when every one is granted; shouldShowRequestPermissionRationale
     * when a refused one still shows a rationale (so the user can be asked again).
     */
    public Observable<Permission> requestEachCombined(String... permissions) {
        if (permissions == null || permissions.length == 0) {
            throw new IllegalArgumentException("requestEachCombined needs at least one permission");
        }
        String name = TextUtils.join(", ", permissions);
        return Observable.create(emitter -> {
            List<String> missing = new ArrayList<>();
            for (String p : permissions) {
                if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(p);
                }
            }
            if (missing.isEmpty()) {
                emitter.onNext(new Permission(name, true, false));
                emitter.onComplete();
                return;
            }
            fragment().request(missing.toArray(new String[0]), (granted, rationale) -> {
                if (emitter.isDisposed()) return;
                emitter.onNext(new Permission(name, granted, rationale));
                emitter.onComplete();
            });
        });
    }

    private RxPermissionsFragment fragment() {
        FragmentManager fm = activity.getSupportFragmentManager();
        RxPermissionsFragment fragment = (RxPermissionsFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            fm.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment;
    }
}
