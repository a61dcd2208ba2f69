// Stand-in: MutableState (x2.c1_2, as the lowered code hands it on) under the readable name composeruntime.StateHolder (callers use it without a
// type argument).
package composeruntime

typealias StateHolder = x2.c1_2<Any?>
