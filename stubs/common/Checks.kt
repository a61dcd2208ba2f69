// Stand-in: Guava's Preconditions.checkNotNull (served) under the name common.Checks, as grpc's copies call it.
package common

import com.google.common.base.Preconditions

object Checks {
    @JvmStatic
    fun <T : Any> checkNotNull(reference: T?, name: Any): T = Preconditions.checkNotNull(reference, name)
}
