// Stand-in: foundation-layout's BoxScope under the readable name package foundation uses, for Java callers: the
// box scope that lowered Box content gets (t1.u_2, BoxScopeInstance's stand-in, is one).
package foundation

interface BoxScope : androidx.compose.foundation.layout.BoxScope
