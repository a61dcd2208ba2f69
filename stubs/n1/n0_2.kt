// Stand-in: a foundation node under its minified name n1.n0_2, as an R8 pool reads it (CallActionReference
// kind 2): k0 = the focus requester it holds (q3.u_2, the real FocusRequester). Nothing constructs it.
package n1

interface n0_2 {
    val k0: q3.u_2
}
