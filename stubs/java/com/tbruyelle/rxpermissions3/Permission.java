// Stand-in (in stubs/) for the RxPermissions library (com.tbruyelle.rxpermissions3): the
// outcome of a permission request.
package com.tbruyelle.rxpermissions3;

/**
 * Without equals or hashCode here, unlike the library's class, instances compare by identity, not
 * by fields.
 */
public class Permission {
    public final String name;
    public final boolean granted;
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }

    @Override
    public String toString() {
        return "Permission{name='" + name + "', granted=" + granted
                + ", shouldShowRequestPermissionRationale=" + shouldShowRequestPermissionRationale + '}';
    }
}
