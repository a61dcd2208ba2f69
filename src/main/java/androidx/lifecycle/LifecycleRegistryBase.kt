/*
 * Holds one untyped value and an integer tag. Each method casts that value to the shape it
 * expects: a frame list, a state holder, an int-keyed map or a set. A call whose cast doesn't fit
 * the stored value throws ClassCastException. The constructors pick the starting value: a given
 * state holder with tag 3, codec capabilities with tag 1, or initialValue(type). Subclasses supply
 * the observer methods and the hooks that updateMembership fires when membership changes between
 * empty and non-empty.
 */
package androidx.lifecycle

import android.media.MediaCodecInfo
import anim.Frame
import collection.IntKeyMap
import collection.IntKeyMaps
import db.AnimatedValue
import layout.ItemFactory
import measure.MeasurableItem
import store.StateCall
import store.StateHolder
import task.EncoderException
import util.HashUtils
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.IdentityHashMap
import java.util.Objects

abstract class LifecycleRegistryBase(obj: Any?, type: Int) : AnimatedValue {
    var value: Any?
    val type: Int

    override val isStatic: Boolean
        get() {
            val list = value as List<*>
            // Static only when there are no frames or exactly one static frame; two frames give
            // false even if both are static.
            return list.isEmpty() || (list.size == 1 && (list[0] as Frame).isStatic())
        }
    override val items: List<*>
        get() = value as List<*>

    fun runOnOwnerThread(block: (Any?) -> Any?): Any? {
        val holder = value as StateHolder
        // On the owner's thread the block runs inline on the state; from any other thread it is
        // wrapped in a StateCall and the caller waits for its result.
        return if (holder.owner.threadId == Thread.currentThread().id) {
            block.invoke(holder.state)
        } else {
            holder.dispatcher.runAndWait(StateCall(1, block, this@LifecycleRegistryBase))
        }
    }

    override fun toString(): String {
        // Only tag 2 gets its own text, and an empty list then yields an empty string; every other
        // tag uses the inherited toString.
        when (type) {
            2 -> {
                val localStringBuilder = StringBuilder()
                val values = value as List<*>
                if (values.isNotEmpty()) {
                    localStringBuilder.append("values=")
                    localStringBuilder.append(Arrays.toString(values.toTypedArray()))
                }
                return localStringBuilder.toString()
            }
        }
        return super.toString()
    }

    fun getOrCreateTracks(track: ItemFactory, index: Int, contentTime: Long): List<*> {
        val cache = value as IntKeyMap
        // A stored list is returned as is, so a later call with a different contentTime still gets
        // the first measurements.
        val cachedTracks = cache.get(index) as List<*>?
        if (cachedTracks != null) {
            return cachedTracks
        }
        val originalTracks = track.create(index)
        val newTracks = ArrayList<Any?>(originalTracks.size)
        val tracksSize = originalTracks.size
        // Each created item is measured at contentTime, and the results are cached under index.
        for (i in 0 until tracksSize) {
            newTracks.add((originalTracks[i] as MeasurableItem).measure(contentTime))
        }
        cache.set(index, newTracks)
        return newTracks
    }

    fun updateMembership(mediaInfo: Any?, memberStatus: Boolean) {
        val map = value as MutableSet<Any?>
        // The size is read before the change, so the hooks fire only on a move from 0 to 1 member
        // or from 1 to 0. Re-adding a present member or removing an absent one fires neither hook.
        val startSize = map.size
        if (memberStatus) {
            map.add(mediaInfo)
            if (startSize == 0) {
                onFirstObserverAdded()
            }
        } else if (map.remove(mediaInfo) && startSize == 1) {
            onLastObserverRemoved()
        }
    }

    abstract fun addObserver(obsever: LifecycleObserver)

    abstract fun getCurrentState(): CompletionCallbacks

    abstract fun onFirstObserverAdded()

    abstract fun onLastObserverRemoved()

    abstract fun removeObserver(observer: LifecycleObserver)

    constructor(stateHolder: StateHolder) : this(stateHolder, 3)

    constructor(mc: MediaCodecInfo, mime: String) : this(capabilitiesFor(mc, mime), 1)

    constructor(type: Int) : this(initialValue(type), type)

    init {
        value = obj
        this.type = type
    }
}

/**
 * A null result makes requireNonNull throw NullPointerException, which is a RuntimeException. That
 * failure and any other runtime failure are rethrown as EncoderException with the mime in the
 * message.
 */
private fun capabilitiesFor(mc: MediaCodecInfo, mime: String): Any = try {
    Objects.requireNonNull(mc.getCapabilitiesForType(mime))
} catch (e: RuntimeException) {
    throw EncoderException(HashUtils.concat("Unable to get CodecCapabilities for mime: ", mime), e)
}

private fun initialValue(type: Int): Any? = when (type) {
    // Membership is by identity, so two equal but distinct objects count as two members.
    5 -> Collections.newSetFromMap(IdentityHashMap<Any?, Boolean>())
    7 -> {
        IntKeyMaps.EMPTY
        IntKeyMap()
    }
    else -> NodeTree()
}
