// Stand-in (in stubs/) for the RxPermissions library (com.tbruyelle.rxpermissions3): the
// headless fragment that asks Android for permissions and hands back the combined answer.
package com.tbruyelle.rxpermissions3;

import android.content.pm.PackageManager;

import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

public class RxPermissionsFragment extends Fragment {

    interface Result {
        void onResult(boolean allGranted, boolean anyRationale);
    }

    private final Map<Integer, Result> pending = new HashMap<>();
    /**
     * The library asks with the fixed request code 42 each time, while here each request takes its
     * own code, counting up from 42.
     */
    private int nextCode = 42;

    @SuppressWarnings("deprecation")
    void request(String[] permissions, Result result) {
        int code = nextCode++;
        pending.put(code, result);
        requestPermissions(permissions, code);
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Result result = pending.remove(requestCode);
        if (result == null) return;
        boolean allGranted = permissions.length > 0 && grantResults.length == permissions.length;
        boolean anyRationale = false;
        for (int i = 0; i < permissions.length; i++) {
            boolean granted = i < grantResults.length
                    && grantResults[i] == PackageManager.PERMISSION_GRANTED;
            if (!granted) {
                allGranted = false;
                if (shouldShowRequestPermissionRationale(permissions[i])) anyRationale = true;
            }
        }
        result.onResult(allGranted, anyRationale);
    }
}
