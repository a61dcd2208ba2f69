/*
 * Property reference that reads a participant's uid through get, with a shared INSTANCE; the
 * companion also holds a uid reference for invitees.
 */
package app.call

import kotlin.jvm.internal.PropertyReference1Impl
import app.call.ConferenceParticipant as Participant

class UidPropertyRef(owner: Class<*>, name: String, signature: String, flags: Int) : PropertyReference1Impl(owner, name, signature, flags) {

    /**
     * Casts to ConferenceParticipant, so a receiver of any other type throws ClassCastException.
     */
    override fun get(receiver: Any?): Any? {
        return (receiver as Participant).uid
    }

    companion object {

        /**
         * The descriptor names the uid getter that get reads.
         */
        @JvmField
        val INSTANCE = UidPropertyRef(Participant::class.java, "uid", "getUid()Ljava/lang/String;", 0)

        /** The invitee list's item key (LazyListBuilder kind 0): an invitee's uid. */
        @JvmField
        val uidRef: kotlin.reflect.KProperty1<ConferenceInvitee, String> = ConferenceInvitee::uid

    }
}
