// Stand-in: the type of Composer.Empty under the readable name state.EmptyMarker (the marker is the
// runtime's Composer.Empty, x2.o_2.a).
package state

interface EmptyMarker
