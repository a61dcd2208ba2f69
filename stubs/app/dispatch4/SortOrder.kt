// Stand-in: firebase-firestore's core.OrderBy (not served) under the name app.dispatch4.SortOrder: a query's order
// step, its direction and the field path it orders by (story's SortComparator2 walks them, as QueryComparator).
package app.dispatch4

import app.model.SortKey
import com.google.firebase.firestore.Query

class SortOrder(@JvmField val direction: Query.Direction, @JvmField val key: SortKey)
