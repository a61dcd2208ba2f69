// Stand-in: the node chain's MutableVector of modifier elements under the readable name z2.NodeList: z2.b_2
// (items = its backing array).
package z2

typealias NodeList = b_2<Any?>
