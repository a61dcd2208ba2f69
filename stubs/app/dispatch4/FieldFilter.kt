// Stand-in: firestore's query order/filter under the readable name app.dispatch4.FieldFilter, as
// app.collections.SortComparator's kind 10 orders it: by its field path (hf.DocumentKey's segment order).
package app.dispatch4

class FieldFilter(@JvmField val field: hf.DocumentKey)
