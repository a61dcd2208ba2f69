// Stand-in: the ComposableLambda constructor (block, tracked, key) under the readable name app.composable.ComposableBlock.
package app.composable

fun ComposableBlock(block: Any, tracked: Boolean, key: Int): f3.s_2 = f3.s_2(block, tracked, key)
