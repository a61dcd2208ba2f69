package app.options

/**
 * Holds the drag offset of a gesture: the offset from the down to the up, as a PackedPoint, reset to zero on
 * every new down (SuspendTaskLambda case 4 writes it).
 */
class OptionsHolder(@JvmField val offset: x2.c1_2<Any?>)
