// Stand-in: app/bitset/ChainedBitSet.java (left out, media's group) as far as DispatchTask kind 3 reads it: the
// payload whose executor and callback an event goes to. DELETE this file when ChainedBitSet.java comes in (its
// notifyListener passes a playback.Listener, which must then be an app.listen.Listener).
package app.bitset

class ChainedBitSet(@JvmField var payload: Any?)
