/*
 * Wraps a haptic call and a Boolean callback as a one-argument function reference. Each invoke
 * calls a(9) on haptics first, then passes the received flag to onChange unchanged.
 */
package app.chat

import bare.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics

class AutochangeReference(
    val haptics: a4.a_2,
    val onChange: Function1<Boolean, Unit>,
) : FunctionReferenceImpl(
    1,
    Intrinsics.Kotlin::class.java,
    "changeAutochange",
    "WallpaperSettingsMenu\$changeAutochange(Landroidx/compose/ui/hapticfeedback/HapticFeedback;Lkotlin/jvm/functions/Function1;Z)V",
    0,
), Function1<Boolean, Unit> {
    override fun invoke(
        p0: Boolean,
    ) {

        val autochange: Boolean =
            p0

        this.haptics.a(9)

        this.onChange.invoke(autochange)
    }
}
