// Stand-in (in stubs/) for the Matisse image picker (com.zhihu.matisse): where a captured photo
// would be stored (a FileProvider authority). Kept as given; this stand-in does not capture.
package com.zhihu.matisse.internal.entity;

public class CaptureStrategy {
    public final boolean isPublic;
    public final String authority;

    public CaptureStrategy(boolean isPublic, String authority) {
        this.isPublic = isPublic;
        this.authority = authority;
    }
}
