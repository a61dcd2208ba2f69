// Stand-in: an int listener and a dispatchable callback under the names task.DispatchTask kinds 5 and 6 read.
package app.collections

fun interface IntListener {
    fun accept(value: Int)
}

fun interface DeadKeyState {
    fun dispatch()
}
