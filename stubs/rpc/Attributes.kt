// Stand-in: grpc's Attributes, Attributes.Key and SynchronizationContext's scheduled runnable (not served) under the
// readable names rpc.KeyedAttributes (its identity map), AttributeKey and ScheduledTask (its cancelled flag).
package rpc

import java.util.IdentityHashMap

class KeyedAttributes(@JvmField val map: IdentityHashMap<AttributeKey?, Any?>)

class AttributeKey(@JvmField val debugString: String) {
    override fun toString() = debugString
}

abstract class ScheduledTask {
    @JvmField var cancelled: Boolean = false
}
