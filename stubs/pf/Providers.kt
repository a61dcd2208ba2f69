// Stand-in: firebase-functions' Dagger pieces under the minified names pf.i_2 (the host a provider case reads off
// its module) and pf.h_2 (what the provider builds from that host). No file shows more of them.
package pf

abstract class i_2

class h_2(@JvmField val a: i_2)
