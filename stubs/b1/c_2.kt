// Stand-in: firebase-firestore's ComponentProvider (the client's component set, built from the settings) under the
// minified name b1.c_2 (not served here; the in-process firestore stand-in has no components).
package b1

open class c_2
