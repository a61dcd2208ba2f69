// Stand-in: the runtime's MutableIntState under the readable name app.state2.IntState. An interface,
// because Java callers name it; the stand-in implementation x2.i1_2 is one. getInt is intValue's get.
package app.state2

interface IntState : androidx.compose.runtime.MutableIntState {
    fun getInt(): Int = intValue
}
