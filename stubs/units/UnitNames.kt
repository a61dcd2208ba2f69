// Stand-in: Compose ui-unit TextUnit helpers under the readable names package units uses (TextUnits, Units):
// sp(int)/spDecimal(double) give the packed TextUnit of lowered code; they hand on to a.a_2.
package units

object TextUnits {
    @JvmStatic fun sp(value: Int): Long = a.a_2.A(value)
    @JvmStatic fun sp(value: Double): Long = a.a_2.z(value)
    @JvmStatic fun spDecimal(value: Double): Long = a.a_2.z(value)
}

object Units {
    @JvmStatic fun sp(value: Int): Long = a.a_2.A(value)
    @JvmStatic fun sp(value: Double): Long = a.a_2.z(value)
}
