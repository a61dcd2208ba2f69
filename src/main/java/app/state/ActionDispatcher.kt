/*
 * Packs some thirty unrelated one-argument callbacks into one class. The integer kind is fixed at
 * construction and selects a branch in invoke, and captured supplies the object that branch works
 * on. Each branch casts value and captured to the types it expects, so pairing a kind with the
 * wrong captured object or argument fails with a ClassCastException at call time. Depending on the
 * kind, a branch returns Unit, a Boolean, a derived object or null. Kind 22 builds a new
 * dispatcher of the same kind to walk descendants, and kind 0 wraps a forked state holder in
 * StateIterator.
 */
package app.state

import android.content.res.Resources
import android.graphics.Rect
import android.os.CancellationSignal
import androidx.lifecycle.q_22 as q_2
import animation.LabColor
import animation.TransferSession
import binding.BindingSlot
import callbacks.DeferredCallback
import colorspace.ColorSpaceBase
import colorspace.ColorSpaceTable
import connection.Connection
import connection.FailureEvent
import connection.HandleImpl
import containers.IntKeyedMap
import app.diskcache.DiskCache
import drawing.DrawingScope
import entries.BackStackRecords
import events.NodeEvent
import geometry.OffsetRounding
import graphics.ColorFactory
import graphics.LayerProperties
import graphics.LayerScope2 as LayerScope
import graphics.PackedColor
import input.ContinuationSlot
import input.ScopeAction
import insets.InsetRulerPair
import insets.InsetRulers
import insets.InsetValues
import insets.RectRulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import layers.RenderLayer
import layout.ContentScope2
import layout.LayoutElement
import layout.NodeTraversal
import layout.OwnedScope
import layout.RulerScope
import layout.TraversalAction
import navigation.BackStackRecord
import navigation.DeepLinkPattern
import navigation.NavigationDriver
import navigation.NavigationOptions
import navigation.QueryParameter
import nodeimpl.ScopedNode
import nodes.AttachableNode
import nodes.NodeHandle
import pending.PendingResult
import platform.DrawCallbackHolder
import platform.FrameSignal
import platform.HostViewOwner
import platform.NodeDescriptions
import platform.PlatformService
import platform.SlotRegistry
import bare.MutableValueHolder
import bare.ValueHolder
import semantics.PropertyHolder
import semantics.PropertyReceiver
import semantics.SemanticNode
import semantics.SemanticProperties
import shadow.ShadowSpec
import statecache.CacheEntry
import statecache.ForkedCollection
import statecache.StateCache
import statecore.StateHolder
import styles.StyleTarget
import styles.StyleValue
import suppliers.FloatSupplier
import tasks.NodeTask
import transfer.TransferNode
import units.DisplayDensity
import units.IntPositions
import vectors.GrowableArray
import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.internal.Lambda

/**
 * Single-argument callback whose behaviour is selected by [kind]; [captured] is the object it acts on.
 */
class ActionDispatcher(val captured: Any?, val kind: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Always builds the back-stack mapping callback (kind 21) around driver; options is not kept.
     */
    constructor(driver: NavigationDriver, options: NavigationOptions?) : this(driver, 21)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        // Kinds 0 to 28 each have their own branch; every other kind, including negative ones,
        // reaches the else branch that appends a float.
        when (kind) {
            0 -> {
                val collection = value as Collection<*>
                val source: q_2 = captured as ForkedCollection
                val iterator = collection.iterator()
                val holder = source.b as StateHolder
                // Forking is allowed only on the thread recorded as the holder's owner; comparing
                // thread ids means a call from any other thread throws before anything is built.
                if (holder.ownerThread.threadId != Thread.currentThread().id) {
                    throw IllegalStateException("Must fork state from the state thread")
                }
                val context = holder.context
                // The fork reuses the original holder's context but reads from the given
                // collection's iterator, so the returned iterator walks that collection.
                val forked = StateHolder(iterator, context)
                return StateIterator(forked)
            }
            1 -> {
                val cause = value as Throwable?
                val slot = captured as ContinuationSlot
                val continuation = slot.continuation
                // Cancelling passes the failure cause through, which is null for a plain cancel;
                // clearing the slot afterwards stops a second call from cancelling the same
                // continuation again.
                continuation?.cancel(cause)
                slot.continuation = null
                return Unit
            }
            // Kinds 2, 3 and 4 render one element for a string: the captured object itself prints
            // as "(this)", so a collection holding itself does not recurse into its own toString,
            // and a null value prints "null".
            2 -> return if (value !== captured) value.toString() else "(this)"
            3 -> return if (value !== captured) value.toString() else "(this)"
            4 -> return if (value !== captured) value.toString() else "(this)"
            5 -> {
                (captured as DiskCache).hasJournalErrors = true
                return Unit
            }
            6 -> {
                val collection = value as Collection<*>
                // Only the first entry of the collection is evicted; an empty collection returns
                // null and leaves the cache untouched, otherwise the branch returns Unit.
                val entry = collection.firstOrNull() as CacheEntry?
                var result: Any? = null
                if (entry != null) {
                    val cache = captured as StateCache
                    val store = cache.store
                    val key = entry.key
                    (store.map as ConcurrentHashMap<Any?, Any?>).remove(key)
                    val forkedEntries = cache.forkedEntries
                    forkedEntries?.remove(entry)
                    cache.entries.remove(entry)
                    result = Unit
                }
                return result
            }
            7 -> {
                val color = value as LabColor
                // Components are clamped to the Lab ranges before conversion, so out-of-range
                // values saturate instead of reaching the converter: lightness 1.3 becomes 1.0 and
                // greenRed -0.7 becomes -0.5.
                val lightness = color.lightness.coerceIn(0.0f, 1.0f)
                val greenRed = color.greenRed.coerceIn(-0.5f, 0.5f)
                val blueYellow = color.blueYellow.coerceIn(-0.5f, 0.5f)
                val alpha = color.alpha.coerceIn(0.0f, 1.0f)
                // The clamped colour is built in the Lab space, converted into the captured colour
                // space, and then boxed as PackedColor.
                val packed = PackedColor.convert(
                    ColorFactory.fromComponents(lightness, greenRed, blueYellow, alpha, ColorSpaceTable.lab),
                    captured as ColorSpaceBase
                )
                return PackedColor(packed)
            }
            8 -> {
                val handle = value as NodeHandle
                (captured as GrowableArray<Any?>).add(handle)
                // Every handle passed in is appended, and the branch always returns true.
                return true
            }
            9 -> {
                val density = value as DisplayDensity
                (captured as LayoutElement).setDisplayDensity(density)
                return Unit
            }
            10 -> {
                val event = value as NodeEvent
                val node: AttachableNode = captured as ScopedNode
                // Events for detached nodes are dropped; a launch starts only while the node is
                // attached and runs a kind-11 NodeTask with the node and the event.
                if (node.isAttached) {
                    node.coroutineScope().launch(
                        block = NodeTask(node, event, null, 11) as suspend CoroutineScope.() -> Unit
                    )
                }
                return Unit
            }
            11 -> {
                val cause = value as Throwable?
                val connection = captured as Connection
                val lazyHandle = connection.lazyHandle
                // A null cause means normal completion, so only a real throwable is posted as a
                // FailureEvent.
                if (cause != null) {
                    connection.events.post(FailureEvent(cause))
                }
                // Checking isInitialized first closes the handle only if it already exists,
                // instead of forcing the lazy value into existence just to close it.
                if (lazyHandle.isInitialized()) {
                    (lazyHandle.value as HandleImpl).close()
                }
                return Unit
            }
            // Applies the captured style value to the target and returns whatever applyStyle
            // returns.
            12 -> return (value as StyleTarget).applyStyle((captured as StyleValue).value)
            13 -> {
                val scope = value as RulerScope
                val hostView = (captured as HostViewOwner).hostView
                // Ruler values are provided only when at least one ruler observer is registered;
                // with none, the scope is left untouched.
                if (hostView.getInsetsListener().rulerObservers.count() > 0) {
                    scope.hasRulers = true
                    val node = scope.node
                    val coordinates = node.coordinates()
                    // the position is still the "unset" marker
                    if (IntPositions.areEqual(scope.rootPosition, 9223372034707292159L)) {
                        // The root offset and size are recorded only while the position still
                        // holds the marker, so later passes keep the first values.
                        scope.rootPosition = OffsetRounding.round(coordinates.localToRoot(0L))
                        scope.rootSize = coordinates.size()
                    }
                    node.owningElement().rulerTracker.invalidate()
                    val size = coordinates.size()
                    val insetValues = hostView.getInsetsListener().insetValues
                    // The packed size holds the width in its high 32 bits and the height in its
                    // low 32 bits: a size of (1080 shl 32) or 2340 gives width 1080 and height
                    // 2340.
                    val width = (size shr 32).toInt()
                    val height = (size and 0xffffffffL).toInt()
                    for (rulerType in InsetRulers.rulerTypes) {
                        // Every ruler type must have an entry in insetValues; a missing one throws
                        // through the !! operator.
                        val values = insetValues.get(rulerType)!! as InsetValues
                        val pair = rulerType as InsetRulerPair
                        InsetRulers.applyRuler(scope, pair.ruler, values.insets, width, height)
                        // Source and target rulers are provided only while the insets are marked
                        // visible; the current and maximum rulers are provided on every pass.
                        if (values.isVisible.value as Boolean) {
                            InsetRulers.applyRuler(scope, values.sourceRuler, values.sourceInsets, width, height)
                            InsetRulers.applyRuler(scope, values.targetRuler, values.targetInsets, width, height)
                        }
                        InsetRulers.applyRuler(scope, pair.maxRuler, values.maxInsets, width, height)
                    }
                    val exclusionStates = hostView.getInsetsListener().exclusionStates
                    if (exclusionStates.isNotEmpty()) {
                        val exclusionRulers = hostView.getInsetsListener().exclusionRulers
                        val content = exclusionStates.content
                        val count = exclusionStates.size
                        // Exclusion states and exclusion rulers are matched by index, so the two
                        // lists must line up; each rect supplies its four edges to the rulers at
                        // the same index.
                        for (index in 0 until count) {
                            val state: ValueHolder = content[index] as MutableValueHolder
                            val rulers = exclusionRulers.get(index) as RectRulers
                            val rect = state.value as Rect
                            scope.provide(rulers.leftRuler(), rect.left)
                            scope.provide(rulers.topRuler(), rect.top)
                            scope.provide(rulers.rightRuler(), rect.right)
                            scope.provide(rulers.bottomRuler(), rect.bottom)
                        }
                    }
                }
                return Unit
            }
            14 -> {
                val node = value as SemanticNode
                // Looks up the captured map by the semantic node's id.
                return (captured as IntKeyedMap<*>).get(node.id)
            }
            15 -> return NodeDescriptions.describe(value as SemanticNode, captured as Resources)
            // Ignores value and returns a new kind-5 DeferredCallback around the captured service.
            16 -> return DeferredCallback(captured as PlatformService, 5)
            17 -> {
                // compareAndSet lets only the call that flips the flag from false to true send to
                // the channel; while the flag stays true, later calls send nothing. trySend does
                // not suspend.
                if (FrameSignal.pending.compareAndSet(false, true)) {
                    (captured as Channel<Unit>).trySend(Unit)
                }
                return Unit
            }
            18 -> {
                val scope = value as DrawingScope
                val holder = captured as DrawCallbackHolder
                val canvas = scope.drawingContext().canvas()
                val drawBlock = holder.drawBlock
                // Nothing is drawn when no block is set; otherwise the block receives the drawing
                // context's canvas and its layer.
                drawBlock?.invoke(canvas, scope.drawingContext().layer as RenderLayer)
                return Unit
            }
            19 -> {
                val slot = value as BindingSlot
                val handle = slot.pendingHandle
                // Any pending handle is released and cleared before the slot is taken out of the
                // registry.
                if (handle != null) {
                    slot.release(handle)
                    slot.pendingHandle = null
                }
                val registry = captured as SlotRegistry
                val slots = registry.slots
                val content = slots.content
                val count = slots.size
                var index = 0
                // A linear search by equality finds the first matching slot; index ends at -1 when
                // none matches, and then nothing is removed.
                while (true) {
                    if (index >= count) {
                        index = -1
                        break
                    }
                    val element: Any? = content[index] as OwnedScope
                    if (element == slot) {
                        break
                    }
                    index++
                }
                if (index >= 0) {
                    slots.removeAt(index)
                }
                // onEmpty runs whenever the registry ends up empty, including when the slot was
                // not found but the list was already empty.
                if (slots.size == 0) {
                    registry.onEmpty.invoke()
                }
                return Unit
            }
            20 -> {
                val key = value as String
                val pattern = captured as DeepLinkPattern
                val pathArguments = pattern.pathArguments
                val parameters = (pattern.queryParameters.value as Map<*, *>).values
                val list = ArrayList<Any?>()
                for (parameter in parameters) {
                    list.addAll((parameter as QueryParameter).argumentNames)
                }
                // Returns true only if key names none of the pattern's path, query or fragment
                // arguments: with a path argument "id", the key "id" gives false and "page" gives
                // true.
                return !(pathArguments + list + (pattern.fragmentArguments.value as List<*>)).contains(key)
            }
            21 -> {
                val entry = value as BackStackRecord
                val driver = captured as NavigationDriver
                var result: Any? = null
                val destination = entry.destination
                if (destination != null) {
                    entry.arguments()
                    // A null destination, or a null result from navigate, makes the branch return
                    // null.
                    val target = driver.navigate(destination)
                    if (target != null) {
                        // When navigation resolves to the same destination, the original record is
                        // reused. Otherwise a new record is built for the target, merging its
                        // default arguments into the entry's arguments and using the controller's
                        // context, lifecycle state and view model.
                        if (target == destination) {
                            result = entry
                        } else {
                            val state = driver.state()
                            val arguments = target.addDefaultArguments(entry.arguments())
                            val controller = state.controller
                            result = BackStackRecords.create(
                                controller.context,
                                target,
                                arguments,
                                controller.hostLifecycleState(),
                                controller.viewModel
                            )
                        }
                    }
                }
                return result
            }
            22 -> {
                val node = value as TransferNode
                val action: TraversalAction
                // A detached node makes the traversal skip its whole subtree.
                if (!node.baseNode.isAttached) {
                    action = TraversalAction.SkipSubtreeAndContinueTraversal
                } else {
                    val activeChild = node.activeChild
                    if (activeChild != null) {
                        val session = captured as TransferSession
                        val child = activeChild as TransferNode
                        // An attached node's active child is processed with a fresh kind-22
                        // dispatcher. Its descendants are walked with that same visitor only when
                        // the child itself returns ContinueTraversal, so active chains are cleared
                        // depth-first.
                        val visitor = ActionDispatcher(session, 22)
                        if (visitor.invoke(child) == TraversalAction.ContinueTraversal) {
                            NodeTraversal.visitDescendants(child, visitor)
                        }
                    }
                    // Every attached node has its active child and last target cleared, whether or
                    // not it had a child, and the traversal continues.
                    node.activeChild = null
                    node.lastTarget = null
                    action = TraversalAction.ContinueTraversal
                }
                return action
            }
            23 -> {
                val scope = value as ContentScope2
                (captured as ScopeAction).invoke(scope)
                // finish runs after the captured action, so the scope is closed only once the
                // action has worked on it.
                scope.finish()
                return Unit
            }
            24 -> {
                val scope = value as LayerScope
                val shadow = captured as ShadowSpec
                val elevation = shadow.elevation
                // Elevation is scaled by density: elevation 4 at density 2.5 gives 10.
                scope.setShadowElevation(scope.getDensity() * elevation)
                scope.setShape(shadow.shape)
                scope.setClip(shadow.clip)
                scope.setAmbientShadowColor(shadow.ambientColor)
                scope.setSpotShadowColor(shadow.spotColor)
                return Unit
            }
            25 -> {
                val scope = value as LayerScope
                val properties = captured as LayerProperties
                scope.setScaleX(properties.scaleX)
                scope.setScaleY(properties.scaleY)
                scope.setAlpha(properties.alpha)
                scope.setTranslationX(properties.translationX)
                scope.setTranslationY(properties.translationY)
                scope.setShadowElevation(properties.shadowElevation)
                scope.setRotationX(0.0f)
                scope.setRotationY(properties.rotationY)
                scope.setRotationZ(properties.rotationZ)
                scope.setCameraDistance(properties.cameraDistance)
                scope.setShape(properties.shape)
                scope.setClip(properties.clip)
                scope.setRenderEffect(null)
                scope.setAmbientShadowColor(properties.ambientShadowColor)
                scope.setSpotShadowColor(properties.spotShadowColor)
                // A bit is added to mutatedFields only when a value actually changes, so an
                // unchanged compositing strategy or blend mode leaves the mask as it was.
                if (scope.compositingStrategy != 0) {
                    scope.mutatedFields = scope.mutatedFields or 0x8000
                    scope.compositingStrategy = 0
                }
                val blendMode = properties.blendMode
                if (scope.blendMode != blendMode) {
                    scope.mutatedFields = scope.mutatedFields or 0x80000
                    scope.blendMode = blendMode
                }
                return Unit
            }
            26 -> {
                // Any non-null value cancels the signal; null leaves it untouched.
                if (value != null) {
                    (captured as CancellationSignal).cancel()
                }
                return Unit
            }
            // Ignores value and returns the pending result as it stands now.
            27 -> return (captured as PendingResult).result
            28 -> {
                // Copies the holder's value onto the receiver.
                SemanticProperties.setValue(value as PropertyReceiver, (captured as PropertyHolder).value)
                return Unit
            }
            else -> {
                (value as MutableList<Any?>).add((captured as FloatSupplier).invoke() as Float)
                return true
            }
        }
    }
}
