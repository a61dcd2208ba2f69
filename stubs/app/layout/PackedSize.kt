// Stand-in: Compose's boxed Constraints under the readable name app.layout.PackedSize: the same class as i5.a_2.
package app.layout

typealias PackedSize = i5.a_2
