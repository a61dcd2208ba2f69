/*
 * Five pointer-input routines for a FlightScope behind one suspend function type: invoke hands the
 * scope to run, which picks a body by caseIndex and sends any index other than 0 to 3 to case 4.
 * Each body casts the captured owner, source and target to the types it needs, so a mismatched
 * capture throws ClassCastException when that case runs. Case 0 waits for a press that moves past
 * slop in time, invalidates a redraw node, fires onTap and consumes the rest of that pointer. Case
 * 1 counts repeated taps, case 2 streams drag-derived scale events, case 3 stamps a time and sets
 * a flag, and case 4 stores the down-to-release offset.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sync

import app.call.controls.ComposerSlot
import app.checks.Checks
import app.click.ClickHandlers
import app.collections.NodeStack
import app.coroutines.CoroutineUtils
import app.coroutines.DragUtils
import app.coroutines.ScaleEvent
import app.coroutines.SlopUtils
import app.coroutines.StartEvent
import app.coroutines.StopEvent
import app.draw.RedrawNode
import app.draw.Redraws
import app.events.EventChecks
import app.flight.DispatcherKind
import app.flight.FlightEntries
import app.flight.FlightEntry
import app.flight.FlightScope
import app.geometry.PackedPoint
import app.input.InputKey
import app.node.ChainNode
import app.options.OptionsHolder
import app.range.ScrollRangeSpec
import app.registry.Registry
import bare.MutableState
import app.tap.TapConfig
import app.tasks.FlagTask
import app.traversal.DelegatingNode
import app.traversal.NodeTraversal
import app.click.MouseSelectionObserver as t3_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import x2.setValue

/**
 * Five suspend lambda bodies on a [FlightScope], selected by caseIndex.
 */
class SuspendTaskLambda(
    var owner: Any?,
    var source: Any?,
    val target: Any?,
    val caseIndex: Int,
) : suspend (FlightScope) -> Unit {
    /** The compiled lambda's form: the captured values, its completion (null), the case. */
    constructor(owner: Any?, source: Any?, target: Any?, completion: Continuation<*>?, caseIndex: Int) : this(owner, source, target, caseIndex)

    /**
     * Leaves owner and source null, so only the cases that read target alone (0, 3's flag and 4)
     * can run with this form without a cast failure.
     */
    constructor(target: Any?, completion: Continuation<*>?, caseIndex: Int) : this(null, null, target, caseIndex)

    constructor(target: Any?, caseIndex: Int) : this(null, null, target, caseIndex)

    /**
     * Returns without acting if the first down has a type other than 3 or 4, no moved press
     * arrives before the timeout, or the snapshot has type 2.
     */
    suspend fun runCase0(scope: FlightScope) {
        val appState = target as AppState
        val down = CoroutineUtils.awaitDown(scope, true, DispatcherKind.Initial)
        if (down.type != 3 && down.type != 4) return
        val position = down.position
        val size = scope.host.size
        // Packed positions keep x in the high 32 bits and y in the low 32 bits as float bits; the
        // size keeps width and height as ints in the same halves.
        val x = Float.fromBits((position shr 32).toInt())
        val y = Float.fromBits((position and 0xffffffffL).toInt())
        // Whether the down position lies within the scope's packed size
        val inside = x >= 0.0f && x < (size shr 32).toInt() &&
            y >= 0.0f && y < (size and 0xffffffffL).toInt()
        // The Main pass is used only when the state is not passive and the down fell outside the
        // size (width 100: x 50 is inside, x 100 is outside); every other case stays on Initial.
        val pass = if (!appState.passive && !inside) DispatcherKind.Main else DispatcherKind.Initial
        var moved: FlightEntry
        while (true) {
            val snapshot = scope.awaitEvent(pass)
            var change = snapshot.entries.firstOrNull {
                !it.isConsumed() && FlightEntries.sameId(it.id, down.id) && it.pressed
            }
            // A missing pressed change for the same id, an elapsed time at or over the timeout, or
            // snapshot type 2 all clear change so the routine returns below.
            if (change == null || change.time - down.time >= scope.config().timeoutMillis() || snapshot.type == 2) {
                change = null
            } else if (!(PackedPoint.length(PackedPoint.minus(change.position, down.position)) > scope.config().slop())) {
                continue
            }
            if (change == null) return
            moved = change
            break
        }
        if (!appState.passive) {
            // Invalidate the nearest redraw node on this node, its delegates or its descendants
            var node: ChainNode? = appState.node
            var stack: NodeStack? = null
            while (true) {
                if (node == null) {
                    if (!appState.node.attached) {
                        Checks.report("visitChildren called on an unattached node")
                    }
                    // Descendants are searched depth-first with an explicit stack, starting from
                    // the root's child or, when it has none, from what addChildren pushes.
                    val branches = NodeStack(arrayOfNulls<ChainNode>(16))
                    val root = appState.node
                    val first = root.child
                    if (first == null) {
                        NodeTraversal.addChildren(branches, root)
                    } else {
                        branches.add(first)
                    }
                    search@ while (true) {
                        var count = branches.size
                        if (count == 0) break
                        count--
                        val branch = branches.removeAt(count) as ChainNode
                        // A branch whose childKindSet lacks bit 0x400 is skipped and only its
                        // children are pushed.
                        if ((branch.childKindSet and 0x400) == 0) {
                            NodeTraversal.addChildren(branches, branch)
                            continue
                        }
                        var current: ChainNode? = branch
                        chain@ while (true) {
                            if (current == null) continue@search
                            // The first node down the child chain with bit 0x400 starts a delegate
                            // walk; if the chain ends first, the next branch is taken.
                            if ((current.kindSet and 0x400) != 0) {
                                var delegates: NodeStack? = null
                                while (current != null) {
                                    if (current is RedrawNode) {
                                        Redraws.invalidate(current)
                                        break@chain
                                    }
                                    if ((current.kindSet and 0x400) != 0 && current is DelegatingNode) {
                                        var delegate = current.delegate
                                        // One matching delegate is followed in place; with
                                        // several, the current one and every later match are
                                        // pushed (delegates A and C match: A, then C) and the walk
                                        // resumes from pop.
                                        var matches = 0
                                        while (delegate != null) {
                                            if ((delegate.kindSet and 0x400) != 0) {
                                                matches++
                                                if (matches == 1) {
                                                    current = delegate
                                                } else {
                                                    if (delegates == null) {
                                                        delegates = NodeStack(arrayOfNulls<ChainNode>(16))
                                                    }
                                                    if (current != null) {
                                                        delegates.add(current)
                                                        current = null
                                                    }
                                                    delegates.add(delegate)
                                                }
                                            }
                                            delegate = delegate.child
                                        }
                                        if (matches == 1) continue
                                    }
                                    current = NodeTraversal.pop(delegates)
                                }
                                // A delegate walk that finds no redraw node moves on to the next
                                // stacked branch without pushing that node's children.
                                continue@search
                            }
                            current = current.child
                        }
                        // Reached only through break@chain after an invalidate, so the search
                        // stops at the first redraw node found.
                        break
                    }
                    break
                }
                if (node is RedrawNode) {
                    Redraws.invalidate(node)
                    break
                }
                if ((node.kindSet and 0x400) != 0 && node is DelegatingNode) {
                    var delegate = node.delegate
                    var matches = 0
                    while (delegate != null) {
                        if ((delegate.kindSet and 0x400) != 0) {
                            matches++
                            if (matches == 1) {
                                node = delegate
                            } else {
                                if (stack == null) {
                                    stack = NodeStack(arrayOfNulls<ChainNode>(16))
                                }
                                if (node != null) {
                                    stack.add(node)
                                    node = null
                                }
                                stack.add(delegate)
                            }
                        }
                        delegate = delegate.child
                    }
                    // A single matching delegate replaces node and the loop re-examines it without
                    // touching the stack.
                    if (matches == 1) continue
                }
                node = NodeTraversal.pop(stack)
            }
        }
        // onTap runs whether or not the state is passive, and the moving change is consumed
        // afterwards.
        appState.onTap.invoke()
        moved.consume()
        // Consumes every later pressed change of the same pointer and returns once none is found.
        while (true) {
            val snapshot = scope.awaitEvent(DispatcherKind.Initial)
            val change = snapshot.entries.firstOrNull {
                !it.isConsumed() && FlightEntries.sameId(it.id, down.id) && it.pressed
            } ?: return
            change.consume()
        }
    }

    /**
     * owner holds the tap count and last entry across calls, so each call sees the previous tap.
     */
    suspend fun runCase1(scope: FlightScope) {
        val slot = target as ComposerSlot
        val state = owner as ScrollRangeSpec
        val snapshot = ClickHandlers.awaitSnapshot(scope)
        val config = state.config as TapConfig
        val last = state.last as FlightEntry?
        val entry = snapshot.entries[0]
        // With a 300 ms timeout and slop 10, a tap 200 ms after the last and 5 units away raises
        // the count; one 400 ms later, or 15 units away, resets it to 1.
        state.count = if (last == null || entry.time - last.time >= config.doubleTapTimeout()) {
            1
        } else if (SlopUtils.slopFor(config, last.type) > PackedPoint.length(PackedPoint.minus(last.position, entry.position))) {
            state.count + 1
        } else {
            1
        }
        state.last = entry
        val buttonEvent = EventChecks.isButtonEvent(snapshot)
        // A button event with any 0x21 flag bit and no consumed entry goes to handleButtons and
        // ends the call.
        if (buttonEvent && (snapshot.flags and 0x21) != 0) {
            if (snapshot.entries.none { it.isConsumed() }) {
                ClickHandlers.handleButtons(scope, source as t3_2, state, snapshot)
                return
            }
        }
        // Button events that do not reach handleButtons are dropped; others go to the single or
        // repeated handler by count.
        if (!buttonEvent) {
            val count = state.count
            if (count == 1) {
                ClickHandlers.handleSingle(scope, slot, snapshot)
            } else {
                ClickHandlers.handleRepeated(scope, slot, snapshot, count)
            }
        }
    }

    suspend fun runCase2(scope: FlightScope) {
        val key = source as InputKey
        @Suppress("UNCHECKED_CAST")
        val channel = target as Channel<Any>
        // Each pass handles one drag, repeating until owner's context is no longer active.
        while ((owner as CoroutineContext).isActive) {
            try {
                var position = DragUtils.awaitStart(scope, key).packed
                channel.trySend(StartEvent)
                while (true) {
                    // Scale grows exponentially with the vertical offset
                    val scale = Math.pow(
                        2.0,
                        (Float.fromBits((position and 0xffffffffL).toInt()) / 545.0f).toDouble(),
                    ).toFloat()
                    channel.trySend(ScaleEvent(scale, 0.0f, 0L))
                    // A null move ends the drag and leads to the StopEvent below.
                    position = (DragUtils.awaitMove(scope, key) ?: break).packed
                }
            } catch (e: Throwable) {
                channel.trySend(StopEvent)
                throw e
            }
            channel.trySend(StopEvent)
        }
    }

    /**
     * Writes the start time before setting the flag, so readers that see the flag also see the
     * time.
     */
    suspend fun runCase3(scope: FlightScope) {
        val flag = target as MutableState
        CoroutineUtils.awaitFirst(scope, 2)
        val startTime = source as MutableState
        val timeMs = System.currentTimeMillis()
        Registry.current
        startTime.setValue(timeMs)
        flag.setValue(true)
        CoroutineUtils.marker
        // A null entry clears the flag here; otherwise clearing is left to a FlagTask launched in
        // owner's scope.
        val entry = CoroutineUtils.awaitEntry(scope, DispatcherKind.Main)
        if (entry == null) {
            Registry.current
            flag.setValue(false)
        } else {
            @Suppress("UNCHECKED_CAST")
            (owner as CoroutineScope).launch(block = FlagTask(flag, null, 19) as suspend CoroutineScope.() -> Unit)
        }
    }

    /**
     * Resets the offset to zero on down, then waits until all entries in a snapshot are finished.
     */
    suspend fun runCase4(scope: FlightScope) {
        val holder = (target as OptionsHolder).offset
        val down = CoroutineUtils.awaitDown(scope, false, DispatcherKind.Initial)
        holder.setValue(PackedPoint(0L))
        var up: FlightEntry
        while (true) {
            val snapshot = scope.awaitEvent(DispatcherKind.Initial)
            if (snapshot.entries.all { FlightEntries.isFinished(it) }) {
                up = snapshot.entries[0]
                break
            }
        }
        // Down at (10,20) and release at (40,25) store (30,5).
        holder.setValue(PackedPoint(PackedPoint.minus(up.position, down.position)))
    }

    /**
     * The function-type entry point, delegating straight to run.
     */
    override suspend fun invoke(p1: FlightScope) = run(p1)

    suspend fun run(scope: FlightScope) {
        when (caseIndex) {
            0 -> runCase0(scope)
            1 -> runCase1(scope)
            2 -> runCase2(scope)
            3 -> runCase3(scope)
            else -> runCase4(scope)
        }
    }
}
