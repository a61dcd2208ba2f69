/*
 * Handles lifecycle events in one of two ways, chosen by variant, which each constructor sets.
 * Both constructors store their four arguments in the four Any fields, and e casts them back by
 * variant. The field each argument lands in must therefore stay in step with those casts.
 * lifecycleCase maps the event to the case number both branches switch on.
 */
package app.chat

import android.os.Handler
import kotlin.jvm.internal.Ref
import androidx.lifecycle.t

class LifecycleEventHandler : androidx.lifecycle.v_2 {
    /**
     * Set to 0 by the four-state constructor and to 1 by the one taking the Handler. e treats
     * every value other than 0 as the Handler case.
     */
    val variant: Int
    val content: Any
    val extra: Any
    val content1: Any
    val composer: Any

    constructor(
        introModalKey: Ref.BooleanRef,
        isWatchedExternally: Handler,
        audioUrlData: RefreshTask,
        macroTarget: cf.j_2
    ) {
        this.variant = 1
        this.content = introModalKey
        this.extra = isWatchedExternally
        this.content1 = audioUrlData
        this.composer = macroTarget
    }

    /**
     * Mind the slot order: windowIdentifier goes to content1 and accountOperations goes to extra,
     * which is how e casts them back.
     */
    constructor(profileSettingsViewModel: x2.c1_2<Boolean>, windowIdentifier: x2.i1_2, accountOperations: x2.c1_2<Boolean>, premiumViewModel: x2.i1_2) {
        this.variant = 0
        this.content = profileSettingsViewModel
        this.content1 = windowIdentifier
        this.extra = accountOperations
        this.composer = premiumViewModel
    }

    override fun e(owner: androidx.lifecycle.x_2, event: androidx.lifecycle.o_2) {
        when (this.variant) {
            0 -> {
                val firstFlag = this.content as x2.c1_2<Boolean>
                val counter = this.content1 as x2.i1_2
                val secondFlag = this.extra as x2.c1_2<Boolean>
                val tracker = this.composer as x2.i1_2
                when (lifecycleCase(event)) {
                    1 -> {
                        firstFlag.value = false
                        // A resume clears both flags and raises the counter by one, so g() of 4
                        // gives h(5). It then passes 1 and tracker to pb.a_2.t. ON_DESTROY and any
                        // other event change nothing here.
                        counter.h(counter.g() + 1)
                        secondFlag.value = false
                        pb.a_2.t(1, tracker)
                    }
                    2, 3 -> {
                        firstFlag.value = false
                        secondFlag.value = false
                    }
                    else -> {}
                }
            }
            else -> {
                val runningFlag = this.content as Ref.BooleanRef
                val handler = this.extra as Handler
                val task = this.content1 as RefreshTask
                val target = this.composer as cf.j_2
                when (lifecycleCase(event)) {
                    // Resume calls toggleUpdates with true, while pause, stop and destroy call it
                    // with false. Destroy is handled in this branch but not in variant 0.
                    1 -> AppActions.toggleUpdates(runningFlag, handler, task, target, true)
                    2, 3, 4 -> AppActions.toggleUpdates(runningFlag, handler, task, target, false)
                    else -> {}
                }
            }
        }
    }
}

/** The switch cases of a lifecycle event: ON_RESUME 1, ON_PAUSE 2, ON_STOP 3, ON_DESTROY 4, any other 0. */
private fun lifecycleCase(event: androidx.lifecycle.o_2): Int = when (event) {
    androidx.lifecycle.o_2.ON_RESUME -> 1
    androidx.lifecycle.o_2.ON_PAUSE -> 2
    androidx.lifecycle.o_2.ON_STOP -> 3
    androidx.lifecycle.o_2.ON_DESTROY -> 4
    else -> 0
}
