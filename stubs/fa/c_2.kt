// Stand-in: Coil 2's coil.EventListener under the minified name fa.c_2.
package fa

typealias c_2 = coil.EventListener
