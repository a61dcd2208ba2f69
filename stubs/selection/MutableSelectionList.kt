// Stand-in: the selected ids of a list (SnapshotStateSet, j3.d0_2) under the readable name
// selection.MutableSelectionList that the channel page's selection bar (BranchTask cases 2 and 3) gives it.
package selection

typealias MutableSelectionList = j3.d0_2<Any?>
