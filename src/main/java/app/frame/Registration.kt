package app.frame

import jg.a0_2
import l4.o0_2
import m4.x_2
import app.frame.e_2
import app.lazy.m_2
import x1.c_2

/**
 * Links a listener to an owner under an int key, forming a chain through next. dispatch builds a
 * FrameKey from the frame data and calls the listener, skipping the call when robo.I() is false.
 * cancel unlinks this node from the owner's keyed table, where heads are stored at table.d(key) in
 * the parallel arrays b and c. If the node is not there, it tries the owner's separate list
 * starting at b. When the node removed was the last one for its key, the rect manager may be told
 * through E(robo.b, false).
 */
class Registration(val owner: e_2, val key: Int, val format: c_2, val listener: m_2) {
    var next: Registration? = null
    var startUs: Long = 0
    var endUs: Long = 0
    var lastTime = Long.MIN_VALUE

    fun dispatch(timestampUs: Long, durationUs: Long, offsetUs: Long, endUs: Long, matrix: FloatArray?) {
        val flags = owner.f

        val view = l4.m_2.e(format, 2)
        val robo = l4.m_2.g(format)
        val key =
            if (!robo.I()) null
            else if (robo.v0.d !== view) {
                // repack the two integer halves as two floats
                val x = (timestampUs shr 32).toInt().toFloat()
                val y = (timestampUs and 0xffffffffL).toInt().toFloat()
                val position = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
                val size = view.c
                val t = a0_2.i0(robo.v0.d.i(view, position))
                // add the size to the position half by half
                val end = ((((t and 0xffffffffL).toInt() + (size and 0xffffffffL).toInt()).toLong()) and 0xffffffffL) or
                    (((t shr 32).toInt() + (size shr 32).toInt()).toLong() shl 32)
                // The converted position t fills the timestamp slot, and the computed end fills
                // the duration slot.
                FrameKey(t, end, offsetUs, endUs, flags, matrix, format)
            } else {
                FrameKey(timestampUs, durationUs, offsetUs, endUs, flags, matrix, format)
            }
        if (key == null) return

        listener(key)
    }

    fun cancel() {
        val table = owner.a
        var last = table.g(key) as Registration?
        if (last === this) {
            val n = next
            next = null
            if (n != null) {
                val index = table.d(key)
                table.b[index] = key
                table.c[index] = n
                return
            }

            // no registration is left for this key
            val robo = l4.m_2.g(format.a_3)
            if (robo.w) (o0_2.a(robo) as x_2).getRectManager().a.E(robo.b, false)
            return
        }
        if (last != null) {
            // store the head entry under its key again
            val index = table.d(key)
            table.b[index] = key
            table.c[index] = last
        }
        while (last != null) {
            val n = last.next
            if (n === this) {
                last.next = next
                next = null
                return
            }
            last = n
        }

        val obj = owner
        // This is reached only when the node was not found in the keyed chain. The owner's list at
        // b is then searched, tracking the previous node so it can bypass this one.
        if (obj.b === this) {
            obj.b = obj.b!!.next
            next = null
            return
        }
        var prev = obj.b
        last = prev?.next
        while (last != null) {
            if (last === this) {
                prev?.next = last.next
                next = null
                return
            }
            prev = last
            last = last.next
        }
    }
}
