/*
 * Exposes one shared uidProperty instance whose get casts its receiver to ConferenceParticipant
 * and returns uid, so any other receiver type throws ClassCastException.
 */
package app.call

import kotlin.jvm.internal.PropertyReference1Impl

/** Property reference to [ConferenceParticipant.uid]. */
class UidProperty3(c: Class<*>, s: String, s1: String, i: Int) : PropertyReference1Impl(c, s, s1, i) {

    override fun get(receiver: Any?): Any? {
        return (receiver as ConferenceParticipant).uid
    }

    companion object {
        @JvmField
        val uidProperty = UidProperty3(ConferenceParticipant::class.java, "uid", "getUid()Ljava/lang/String;", 0)
    }
}
