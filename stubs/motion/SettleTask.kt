// Stand-in: material3's ModalBottomSheet settle block under the readable name motion.SettleTask: SettleTask(state,
// velocity, null) is the block launched in the sheet's scope (the sheet settles at the velocity; SheetState.settle).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(ExperimentalMaterial3Api::class)

package motion

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

@Suppress("FunctionName", "UNUSED_PARAMETER")
fun SettleTask(state: SheetState, velocity: Float, unused: Any?): suspend CoroutineScope.() -> Unit = { state.settle(velocity) }
