package com.quatetix.messenger

import android.view.Choreographer
import androidx.compose.ui.platform.AndroidUiDispatcher
import kotlin.coroutines.ContinuationInterceptor

/**
 * Runs the Compose dispatch an earlier test left posted. AndroidUiDispatcher.Main is process-wide and Robolectric
 * empties the main looper after each test, so such a dispatch is dropped and no LaunchedEffect runs again. Compose
 * has no public way to run it: its private dispatchCallback is taken by reflection.
 */
fun runDroppedComposeDispatch() {
    val ui = AndroidUiDispatcher.Main[ContinuationInterceptor]!!
    (ui.javaClass.getDeclaredField("dispatchCallback").apply { isAccessible = true }.get(ui) as Choreographer.FrameCallback).doFrame(System.nanoTime())
}
