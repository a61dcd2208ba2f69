// Stand-in: firebase-components' ComponentContainer under the minified name w.h1_2: a real ComponentContainer
// (ContainerJoin wraps the one the component runtime hands a factory).
package w

import com.google.firebase.components.ComponentContainer

interface h1_2 : ComponentContainer {
    companion object {
        @JvmStatic fun wrap(container: ComponentContainer): h1_2 = container as? h1_2 ?: ContainerJoin(container)
    }
}

class ContainerJoin(private val real: ComponentContainer) : h1_2, ComponentContainer by real
