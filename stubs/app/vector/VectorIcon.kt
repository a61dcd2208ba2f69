// Stand-in: Compose ui's ImageVector under the readable name app.vector.VectorIcon, as Java callers hold it;
// it hands on the real vector.
package app.vector

/** An ImageVector as Java callers type it. */
class VectorIcon(@JvmField val real: androidx.compose.ui.graphics.vector.ImageVector)
