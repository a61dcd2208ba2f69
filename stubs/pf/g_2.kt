// Stand-in: an R8-merged pool of (Dagger) providers under the minified name pf.g_2, named as a parameter type by
// oe.a_2; its members come with the callers that use them.
package pf

open class g_2
