// Stand-in for the telriren risk SDK (device fingerprinting for a vendor cloud, not served): an off-screen GL
// context for reading the GPU names; none is made here (makeCurrent fails).
package com.telriren.android.core.util;

import android.opengl.EGLSurface;

public class EglContextHelper {
    public EglContextHelper(Object sharedContext, int version) {
    }

    public void makeCurrent(EGLSurface surface) {
        throw new IllegalStateException("no EGL context here");
    }

    public void release() {
    }
}
