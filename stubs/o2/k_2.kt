// Stand-in: foundation's text-selection CrossStatus (whether the selection's start and end handles crossed)
// under the minified name o2.k_2; the real enum is internal to foundation, so this is its own copy.
package o2

enum class k_2 { CROSSED, NOT_CROSSED, COLLAPSED }
