// Stand-in: the bring-into-view responder a BringIntoViewResponderNode holds (app.bringintoview.DepositSyncHost's
// pendingPager), under the readable name app.pager.PagerHandle: foundation's ContentInViewNode, p1.j_2.
package app.pager

typealias PagerHandle = p1.j_2
