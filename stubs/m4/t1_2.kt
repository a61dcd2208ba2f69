// Stand-in: a ui platform internal under the minified name m4.t1_2 (not identified by name): its field b is the
// block its dispose (DisposableAction kind 5) runs. Nothing in the app builds one.
package m4

class t1_2(@JvmField val b: () -> Unit)
