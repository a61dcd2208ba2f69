// Stand-in: a MutableState under the readable name app.state2.ValueState. An interface, because Java
// callers name it; they keep states they write (and hand on as x2.c1_2 and MutableState) in it, so it is
// an x2.c1_2, and every state the runtime layer makes (x2.MutableState) is one.
package app.state2

interface ValueState<T> : x2.c1_2<T>
