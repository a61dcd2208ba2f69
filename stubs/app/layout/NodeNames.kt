// Stand-in: foundation-layout's offset and padding modifier nodes (private in the library) under the readable names
// package app.layout uses, with the fields their placement reads: OffsetLayoutNode (x, y in dp), OffsetPxLayoutNode
// (offset: a density to a packed IntOffset), PaddingLayoutNode (start, top in dp), each rtlAware; and the shared
// window-insets holder (t1.m2_2) as ViewAttachHandle.
package app.layout

import androidx.compose.ui.unit.Dp

class OffsetLayoutNode(var x: Dp, var y: Dp, @JvmField var rtlAware: Boolean)

class OffsetPxLayoutNode(@JvmField var offset: Function1<Any?, Any?>, @JvmField var rtlAware: Boolean)

class PaddingLayoutNode(var start: Dp, var top: Dp, @JvmField var rtlAware: Boolean)

typealias ViewAttachHandle = t1.m2_2
