// Stand-in: foundation's LazyListItemProviderImpl (private there) under the minified name v1.m_2, as the first
// commit's app.bringintoview.SwitchingLambda kind 9 (rememberLazyListItemProviderLambda's derived block) builds it:
// the list state, its interval content, the item scope and the key-index map of the nearest range (c4.a_2).
package v1

class m_2(@JvmField val state: e0_2, @JvmField val content: j_2, @JvmField val itemScope: c_2, @JvmField val keyIndexMap: c4.a_2)
