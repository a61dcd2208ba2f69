package app.story

// Boolean state reads that story handlers call without an import (StateUpdateAction2 kinds 0
// and 1, LaunchOnceAction); each is app.navigation2.readBoolean (`state.value as Boolean`), as their
// twin kinds read it inline.

import app.navigation2.readBoolean

/** The Boolean a state holds (throws if it holds none). */
fun readFlag(state: x2.d3_2<*>): Boolean = readBoolean(state)

/** The Boolean a state holds (throws if it holds none). */
fun readToggle(state: x2.d3_2<*>): Boolean = readBoolean(state)
