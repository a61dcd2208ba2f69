// Stand-in: three minified Compose-runtime names that only app.download.ScreenActionFunction names: x2.b1_2 (the
// argument of the constructor that picks its kind 4), x2.d1_2 (what kind 4 casts its argument to before it
// throws) and x2.e1_2 (kind 5 runs its callback `a` when one is set). Nothing in the first commit builds those
// kinds and no other file names these types, so which runtime classes they are is not identified; they carry
// only what that file reads.
package x2

class b1_2

class d1_2

class e1_2(@JvmField val a: Function0<*>?)
