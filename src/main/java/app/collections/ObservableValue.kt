/*
 * Stores a value in an AtomicReference and pushes each change to observers, each wrapped in a
 * SyncRunner bound to an executor. A second constructor reuses the same fields to compare items of
 * two NodeLists at an offset. Registration and removal run under lock. Each observer is kept in a
 * map for lookup and in a copy-on-write set, so dispatch can iterate the set outside the lock.
 * setValue bumps a version counter and lets only one thread dispatch at a time, looping until no
 * newer version has arrived.
 */
package app.collections

import java.util.HashMap
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicReference
import bare.ChannelResult2
import j0.ErrorResult
import j0.ValueResult
import l3.ChainNode
import l3.LayoutNode
import l4.ChainOwner
import z2.NodeList

// The fields serve either an observable value (first constructor) or a node list comparison (second constructor).
@Suppress("UNCHECKED_CAST")
class ObservableValue : ObservableSource {

    @JvmField
    var lock: Any

    /**
     * In observer mode this counts value changes; in comparison mode it holds the index offset.
     */
    @JvmField
    var version: Int

    /**
     * True while one thread is delivering; other setValue calls then only bump version.
     */
    @JvmField
    var dispatching: Boolean

    @JvmField
    var observers: Any

    @JvmField
    val listeners: Any

    @JvmField
    var value: Any

    constructor(value: Any?) {
        this.lock = Any()
        this.version = 0
        this.dispatching = false
        this.observers = HashMap<UpdateDelivery, SyncRunner>()
        this.listeners = CopyOnWriteArraySet<SyncRunner>()
        this.value = AtomicReference<Any?>(value)
    }

    /**
     * Fields take different roles here: value and observers hold the two lists and version the
     * offset. The observer methods cast these fields to other types, so they would throw on an
     * instance built this way.
     */
    constructor(owner: ChainOwner, node: ChainNode, offset: Int, oldList: NodeList, newList: NodeList, flag: Boolean) {
        this.listeners = owner
        this.lock = node
        this.version = offset
        this.value = oldList
        this.observers = newList
        this.dispatching = flag
    }

    override fun addObserver(executor: Executor, observer: UpdateDelivery) {

        val wrapper = synchronized(lock) {
            // Any earlier registration of the same observer is removed and deactivated first, so
            // adding again replaces its runner.
            removeObserver(observer)
            SyncRunner(value as AtomicReference<Any?>, executor, observer).also {
                (observers as HashMap<UpdateDelivery, SyncRunner>)[observer] = it
                (listeners as CopyOnWriteArraySet<SyncRunner>).add(it)
            }
        }

        // The first dispatch runs after the lock is released, with version 0.
        wrapper.dispatch(0)
    }

    fun areItemsTheSame(i: Int, i1: Int): Boolean {

        val d = this.value as NodeList
        val offset = version

        // Both lists are indexed with the same offset added. Two items match when they are the
        // same reference or share a runtime class.
        val p = d.items[i + offset] as LayoutNode?
        val p1 = (observers as NodeList).items[offset + i1] as LayoutNode?

        return p == p1 || p!!.javaClass == p1!!.javaClass
    }

    override fun removeObserverSafely(observer: UpdateDelivery) {
        synchronized(lock) {
            removeObserver(observer)
        }
    }

    override fun fetchResult(): ChannelResult2 {
        val o = (value as AtomicReference<Any?>).get()
        return when (o) {
            is ErrorHolder -> ErrorResult(o.value, 1)
            else -> ValueResult.of(o)
        }
    }

    /**
     * Does no locking of its own, so callers must hold lock, as addObserver and
     * removeObserverSafely do. Clearing active lets a runner that is already being iterated see
     * that it was removed.
     */
    fun removeObserver(observer: UpdateDelivery) {
        val wrapper = (observers as HashMap<UpdateDelivery, SyncRunner>).remove(observer)
        if (wrapper != null) {
            wrapper.active.set(false)
            (listeners as CopyOnWriteArraySet<SyncRunner>).remove(wrapper)
        }
    }

    fun setValue(o: Any?) {

        var localVersion: Int
        var iterator: Iterator<SyncRunner>

        synchronized(lock) {

            // If the new value equals the old one by ==, there is no version bump and no dispatch.
            if ((value as AtomicReference<Any?>).getAndSet(o) == o) return

            localVersion = ++version

            // Another thread is already dispatching; it will see the higher version and run again.
            if (dispatching) return
            dispatching = true

            iterator = (listeners as CopyOnWriteArraySet<SyncRunner>).iterator()
        }

        while (true) {

            while (iterator.hasNext()) {
                iterator.next().dispatch(localVersion)
            }

            synchronized(lock) {

                // Example: this thread dispatched version 3 while another call raised version to
                // 4. The check fails, so the loop runs again over a fresh iterator with 4.
                if (this.version == localVersion) {
                    dispatching = false
                    return
                }

                iterator = (listeners as CopyOnWriteArraySet<SyncRunner>).iterator()
                localVersion = this.version
            }
        }
    }
}
