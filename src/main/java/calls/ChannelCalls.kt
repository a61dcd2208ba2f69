package calls

import android.app.Application
import android.content.Context
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.tasks.await

/**
 * A channel's group call as ChatTaskLambda kind 8 (the call's network monitor) reads it: which channel's call this
 * device is in, its status, the relay it goes through, and the quality and network type the monitor writes back.
 */
data class CallState(
    val channelId: String = "",
    val status: CallStatus = CallStatus.Idle,
    val relayInfo: String? = null,
    val quality: CallQuality = CallQuality.Good,
    val networkType: NetworkType = NetworkType.Unknown,
) {
    companion object {
        /**
         * copy in its copy${'$'}default form, as the monitor calls it: the state's fields in order, then the mask. The
         * monitor's call keeps every field but the relay (15th value), the quality (17th) and the network type (18th).
         */
        fun copyOf(state: CallState, vararg fieldsAndMask: Any?): CallState = state.copy(
            relayInfo = fieldsAndMask.getOrNull(14) as String?,
            quality = fieldsAndMask.getOrNull(16) as? CallQuality ?: state.quality,
            networkType = fieldsAndMask.getOrNull(17) as? NetworkType ?: state.networkType,
        )
    }
}

/** Phase of a channel's call; the monitor polls while it is Joining or Active. */
enum class CallStatus { Idle, Joining, Active }

/**
 * The call's quality, weakest first: the monitor takes the lower (minOf) of the network's reading and the session's
 * measurement, and a missing measurement (Excellent) keeps the network's reading. (GUESS: the order, from that rule.)
 */
enum class CallQuality { Offline, Poor, Fair, Good, Excellent }

enum class NetworkType { Unknown, Wifi, Cellular, Ethernet }

/** One reading of the active network: whether there is one, its transport, and the quality its bandwidth gives. */
data class NetworkSnapshot(val connected: Boolean, val networkType: NetworkType, val quality: CallQuality)

/** The media session of a channel's call: its measured quality and the relay it currently uses. */
interface CallSession {
    fun measureQuality(): CallQuality?
    fun currentRelay(): String?
}

/** The channel call this device is in (no file starts one yet: the state stays Idle). */
object CallManager {
    lateinit var application: Application
    val state = MutableStateFlow(CallState())
    var session: CallSession? = null
}

/** A channel's past calls: channels/{channelId}/calls, newest first (GUESS: the collection, from the names). */
object CallLogRepository {
    @Suppress("UNUSED_PARAMETER")
    suspend fun loadEntries(context: Context, channelId: String): List<Map<String, Any?>> =
        FirebaseFirestore.getInstance().collection("channels").document(channelId).collection("calls")
            .orderBy("startedAt", com.google.firebase.firestore.Query.Direction.DESCENDING)
            .get().await().documents.map { it.data.orEmpty() }
}
