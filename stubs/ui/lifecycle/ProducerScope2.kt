// Stand-in: lifecycle-runtime-compose's LifecycleStartStopEffectScope under the name ui.lifecycle.ProducerScope2
// (Java callers import it, so a class of its own shape: the real one is final): the lifecycle a start effect
// runs in.
package ui.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

class ProducerScope2(override val lifecycle: Lifecycle) : LifecycleOwner
