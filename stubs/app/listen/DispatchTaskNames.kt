// Stand-in: the outcome that DispatchTask kinds 0/1 hand to a listener (a value or an error, as a Result holds
// one) and the track event of kind 13.
package app.listen

import app.value.ResultValue

class Listener private constructor(@JvmField val value: ResultValue?, @JvmField val error: Exception?) {
    val isSuccess: Boolean get() = error == null

    companion object {
        @JvmStatic fun wrap(value: ResultValue): Listener = Listener(value, null)
        @JvmStatic fun wrap(error: Exception): Listener = Listener(null, error)
    }
}

class TrackEvent(@JvmField val type: Int, @JvmField val payload: Any?)
