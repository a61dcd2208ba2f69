// Stand-in: a firebase-auth internal under its minified name, handed to an app.collections.CallListener by
// app.dispatch2.DispatchRunnable kind 18 (no file reads a member of it there). R8 merged CameraX's ImageReaderProxy
// into the same name: app.dispatch5.TypedDelegate kind 20 wraps one (e = acquireLatestImage, A = acquireNextImage,
// g = getImageFormat, k = clearOnImageAvailableListener, s = setOnImageAvailableListener, y = getMaxImages).
// Nothing builds one yet: abstract.
package com.google.android.gms.internal.firebase_auth_api

import androidx.camera.core.ImageProxy
import androidx.camera.core.impl.ImageReaderProxy
import java.util.concurrent.Executor

abstract class t3_2 {
    abstract fun e(): ImageProxy?
    abstract fun A(): ImageProxy?
    abstract fun g(): Int
    abstract fun getHeight(): Int
    abstract fun getWidth(): Int
    abstract fun getSurface(): android.view.Surface?
    abstract fun k()
    abstract fun s(listener: ImageReaderProxy.OnImageAvailableListener, executor: Executor)
    abstract fun y(): Int
    abstract fun close()
}
