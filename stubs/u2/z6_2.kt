// Stand-in: material3's SliderState under the minified name u2.z6_2, as a Slider's thumb and track receive
// it in lowered code (u2.x6_2 hands them this box; material3 marks SliderState experimental, and the callers
// cannot opt in). state is the real SliderState; i = its isDragging as a state.
package u2

class z6_2(@JvmField val state: Any) {
    @OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
    val i: androidx.compose.runtime.State<Boolean>
        get() = object : androidx.compose.runtime.State<Boolean> {
            override val value: Boolean get() = (state as androidx.compose.material3.SliderState).isDragging
        }
}
