// Stand-in: Guava's Function under the readable name app.function.Mapper (apply(input)).
package app.function

fun interface Mapper {
    fun apply(input: Any?): Any?
}
