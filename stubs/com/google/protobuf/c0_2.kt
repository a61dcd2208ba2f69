// Stand-in: protobuf-lite's GeneratedMessageLite.Builder under the minified name com.google.protobuf.c0_2:
// b = the message being built, d() = copyOnWrite (a built message is copied before the next change),
// b() = build.
package com.google.protobuf

abstract class c0_2(@JvmField var b: e0_2) {
    private var built = false

    /** A copy of [message] that later changes do not reach. */
    protected abstract fun copy(message: e0_2): e0_2

    fun d() {
        if (built) { b = copy(b); built = false }
    }

    fun b(): e0_2 { built = true; return b }
}
