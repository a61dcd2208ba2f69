package app.call

import java.util.WeakHashMap

// The conference chat's outgoing history, per CallManager3 session: the send path (ActionRunner2)
// appends each message's UTF-8 JSON bytes under the list's lock and keeps the newest 300, and
// DataChannelObserver sends the whole list to a peer when its data channel opens, so that someone
// joining late receives the messages sent before. The first commit names the one list twice.
private val histories = WeakHashMap<CallManager3, MutableList<ByteArray>>()

val CallManager3.sessionList: MutableList<ByteArray>
    get() = synchronized(histories) { histories.getOrPut(this) { ArrayList() } }

val CallManager3.history: MutableList<ByteArray>
    get() = sessionList
