/*
 * Stores up to six untyped values and, on dispose(), casts them back by mode to undo changes an
 * effect made. Mode 0, which the second constructor sets, clears a captured flag, unregisters a
 * settings observer and hands a biometric observer to the owner through m().y(). Other modes, from
 * the first constructor, put back window flags, bar colors, light-bar appearance and soft input
 * mode. The type each slot holds depends on mode, so a mismatched mode makes the casts in
 * dispose() throw.
 */
package app.story

import android.app.Activity
import android.content.ContentResolver
import android.view.Window
import androidx.lifecycle.x_2
import app.dispatch.WindowHelper
import app.state2.DisposableHandle2
import java.io.Serializable
import kotlin.jvm.internal.Ref
import app.state2.k0_2
import androidx.lifecycle.m
import androidx.lifecycle.y

/** Restores what an effect changed once it is disposed; [mode] selects which values are restored. */
class RestoreOnDispose : DisposableHandle2 {
    val mode: Int
    val first: Any?
    val second: Serializable?
    val third: Any?
    val fourth: Any?
    val fifth: Any?
    val sixth: Any?

    constructor(first: Any?, second: Any?, third: Boolean?, fourth: Any?, window: Window?, helper: WindowHelper?, mode: Int) {
        this.mode = mode
        this.first = first
        // Boxed Boolean and Int values are serializable, so both slot layouts of the first
        // constructor pass this cast.
        this.second = second as Serializable?
        this.third = third
        this.fourth = fourth
        this.fifth = window
        this.sixth = helper
    }

    override fun dispose() {
        when (mode) {
            0 -> {
                (first as Ref.BooleanRef).element = false
                unregisterMediaObserver(second as Ref.BooleanRef, fifth as ContentResolver, sixth as SettingObserver)
                (third as x_2).m().y(fourth as BiometricStopObserver)
            }

            1 -> {
                val helper = sixth as WindowHelper?
                val activity = first as Activity?
                // Keep-screen-on, show-when-locked and turn-screen-on.
                activity?.window?.clearFlags(2621568)
                // A null slot means nothing was captured, so that setting is left as it is.
                val lightStatusBars = second as Boolean?
                if (lightStatusBars != null) helper?.setLightStatusBars(lightStatusBars)
                val lightNavigationBars = third as Boolean?
                if (lightNavigationBars != null) helper?.setLightNavigationBars(lightNavigationBars)
                // When a soft input mode is stored, fifth must be a non-null Window, because this
                // cast is not nullable.
                val softInputMode = fourth as Int?
                if (softInputMode != null) (fifth as Window).setSoftInputMode(softInputMode)
            }

            else -> {
                val helper = sixth as WindowHelper?
                val decorWindow = fifth as Window?
                val statusColor = first as Int?
                if (statusColor != null && decorWindow != null) decorWindow.statusBarColor = statusColor
                // Bar colors are restored only when the window is present too.
                val navColor = second as Int?
                if (navColor != null && decorWindow != null) decorWindow.navigationBarColor = navColor
                val lightStatusBars = third as Boolean?
                if (lightStatusBars != null) helper?.setLightStatusBars(lightStatusBars)
                val lightNavigationBars = fourth as Boolean?
                if (lightNavigationBars != null) helper?.setLightNavigationBars(lightNavigationBars)
            }
        }
    }

    constructor(storyScreenCaptured: Ref.BooleanRef, owner: x_2, biometricStopObserver: BiometricStopObserver, viewerScreenCaptured: Ref.BooleanRef, screenshotScope: k0_2, screenshotResolver: ContentResolver, screenshotObserver: SettingObserver) {
        mode = 0
        first = storyScreenCaptured
        third = owner
        fourth = biometricStopObserver
        second = viewerScreenCaptured
        fifth = screenshotResolver
        sixth = screenshotObserver
    }
}
