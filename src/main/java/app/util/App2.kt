package app.util

/** One-line state writes that lowered Java calls statically (R8 outlined them here). */
object App2 {
    /** SelectionCollector's mode 1 (the economic calendar opens on the Tools tab): [state] takes [value]. */
    @JvmStatic
    fun setIntState(value: Int, state: x2.i1_2) = state.h(value)
}
