package app.navigation2

/** A Boolean state's value, as the photo viewer's back handling reads its flags (a state not yet set reads false). */
fun readBooleanState(state: x2.c1_2<*>): Boolean = state.value == true
