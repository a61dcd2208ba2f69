// Stand-in glue: the readable runtime state names (app.state2.c1_2, MutableState, ReadableState,
// runtime.StateCell, ValueHolder, state.ObservableState ...) as lowered Kotlin writes them without type
// arguments. A file that uses one bare imports it from here instead (`import bare.c1_2`, one import line):
// mutable ones are the state (or snapshot collection) with Any? values, read-only ones the state of any value.
package bare

typealias c1_2 = x2.c1_2<Any?>
typealias MutableState = x2.c1_2<Any?>
typealias d3_2 = x2.d3_2<*>
typealias ReadableState = app.state2.ReadableState<*>
typealias StateCell = androidx.compose.runtime.MutableState<Any?>
typealias ValueHolder = androidx.compose.runtime.MutableState<Any?>
typealias MutableValueHolder = androidx.compose.runtime.MutableState<Any?>
typealias SnapshotValue = androidx.compose.runtime.State<*>
typealias ObservableState = androidx.compose.runtime.State<*>
typealias v1_2 = androidx.compose.runtime.ProvidableCompositionLocal<Any?>
typealias v_2 = j3.v_2<Any?>
typealias y_2 = j3.y_2<Any?, Any?>
typealias d0_2 = j3.d0_2<Any?>

/** ge.ChannelResult2 (a ListenableFuture) as written without its value type. */
typealias ChannelResult2 = ge.ChannelResult2<Any?>
