// Stand-in: the runtime's Pending (the children of a group still to be placed; private to the runtime's
// Composer.kt, so no file can name it) under the minified name x2.r1_2: a = its keyInfos (x2.u0_2), which its
// keyMap groups by joined key (app.story.ActionLambda5's last kind).
package x2

class r1_2(@JvmField val a: List<*>)
