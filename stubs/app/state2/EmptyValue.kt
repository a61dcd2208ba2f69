// Stand-in: the type of Composer.Empty under the readable name app.state2.EmptyValue (the marker is the
// runtime's Composer.Empty, x2.o_2.a).
package app.state2

interface EmptyValue
