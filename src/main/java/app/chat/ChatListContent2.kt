/*
 * Holds captured values and uses them in two ways. invoke fills a lazy list with filter and alert
 * items, followed by a loading, error, empty or per-day message section. effect registers a
 * Firestore snapshot listener on admin_chats and returns its disposal. Fields are typed Any and
 * cast at the point of use, so their meaning depends on the method called. invoke reads source as
 * a list and context as a grouped map, while effect reads them as FirebaseFirestore and Context.
 */
package app.chat

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import com.google.firebase.firestore.FirebaseFirestore
import app.firestore.MetadataChanges
import com.google.firebase.firestore.Query
import kotlinx.coroutines.CoroutineScope

// Captured values for the list content (primary constructor) or the admin chats listener effect (secondary constructor)
internal class ChatListContent2(
    private val source: Any,
    private val context: Any,
    private val helper: Any,
    private val store: Any,
    private val toggleState: MutableState<*>,
    private val uid: String,
    private val scope: CoroutineScope,
    private val payload: Any,
    private val messagesState: MutableState<*>,
    private val partnersState: MutableState<*>,
    private val errorState: MutableState<*>,
    private val loadingState: MutableState<*>,
    private val rowsState: MutableState<*>,
    private val selection: Any,
    private val enabled: Boolean,
) {

    /**
     * Reorders its arguments into the primary constructor, putting firestore into source and the
     * Android Context into context, the types that effect casts them to.
     */
    constructor(
        enabled: Boolean,
        firestore: FirebaseFirestore,
        toggleState: MutableState<*>,
        uid: String,
        messagesState: MutableState<*>,
        partnersState: MutableState<*>,
        errorState: MutableState<*>,
        loadingState: MutableState<*>,
        context: Context,
        rowsState: MutableState<*>,
        helper: Any,
        store: MutableState<*>,
        payload: MutableState<*>,
        selection: MutableState<*>,
        scope: CoroutineScope,
    ) : this(
        firestore,
        context,
        helper,
        store,
        toggleState,
        uid,
        scope,
        payload,
        messagesState,
        partnersState,
        errorState,
        loadingState,
        rowsState,
        selection,
        enabled,
    )

    @Suppress("UNCHECKED_CAST")
    operator fun invoke(listScope: LazyListScope) {
        // These casts are unchecked, so a mismatched type surfaces later as a ClassCastException
        // where an element or entry is read.
        val events = source as List<*>
        val groups = context as Map<String, List<ChatMessage>>
        val preferences = store as SharedPreferences
        val hiddenKeys = selection as Set<String>

        listScope.item(key = "impact_filters") {
            ImpactFilters(helper, preferences, toggleState, uid)
        }

        listScope.item(key = "release_alerts") {
            ReleaseAlerts(helper, preferences, uid, scope, payload, messagesState, partnersState, errorState)
        }

        // Loading and error take precedence only while there are no rows. With loading true and
        // rows non-empty, control falls through to the events check.
        if ((loadingState.value as Boolean) && (rowsState.value as List<*>).isEmpty()) {
            listScope.item(key = "loading") {
                LoadingItem()
            }
        } else if ((errorState.value as String?) != null && (rowsState.value as List<*>).isEmpty()) {
            listScope.item(key = "error") {
                ErrorItem(errorState)
            }
        } else if (events.isEmpty()) {
            // The empty branch tests events, not rowsState, so it can show even when rows exist.
            listScope.item(key = "empty") {
                EmptyItem(hiddenKeys)
            }
        } else {
            // Day sections appear in the map's own iteration order, and each header precedes that
            // day's messages.
            for ((day, dayItems) in groups) {
                listScope.item(key = "day_$day") {
                    DayHeaderContent(dayItems, enabled)
                }
                // Message ids are used as lazy keys, so they must be unique across all days;
                // LazyColumn rejects duplicate keys.
                listScope.items(dayItems, key = { it.id }) { item ->
                    MessageItem(item)
                }
            }
        }
    }

    fun effect(effectScope: DisposableEffectScope): DisposableEffectResult {
        val firestore = source as FirebaseFirestore
        val appContext = context as Context
        // The listener is attached only when enabled and the toggle is true. It watches the 80
        // most recently updated admin chats.
        return if (enabled && (toggleState.value as Boolean)) {
            val registration = firestore
                .collection("admin_chats")
                .orderBy("updatedAt", Query.Direction.DESCENDING)
                .limit(80L)
                .addSnapshotListener(
                    MetadataChanges.INCLUDE,
                    chatEffectSnapshotContent(
                        uid,
                        enabled,
                        messagesState,
                        partnersState,
                        errorState,
                        loadingState,
                        appContext,
                        rowsState,
                        helper,
                        firestore,
                        store,
                        payload,
                        selection,
                        scope,
                    ),
                )
            // Removing the registration on dispose stops snapshot callbacks once the effect leaves
            // composition.
            effectScope.onDispose { registration.remove() }
        } else {
            // DisposableEffect always requires a result, so an inactive effect returns an empty
            // dispose block.
            effectScope.onDispose { }
        }
    }
}
