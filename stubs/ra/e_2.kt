// Stand-in: Coil 2's RealSizeResolver (a resolver that always answers one size; internal in Coil) under the
// minified name ra.e_2: built through Coil's public SizeResolver(size) factory.
package ra

import coil.size.SizeResolver

@Suppress("FunctionName")
fun e_2(size: g_2): SizeResolver = SizeResolver(size.size)
