/*
 * Bundles three unrelated callbacks into one function object: each public constructor fixes a
 * branch number and packs its arguments into four untyped slots plus a flag, and invoke casts them
 * back for that branch. Branch 0 saves a per-user Boolean to memory, local settings and the
 * "users" Firestore document. Branch 1 writes scale and horizontal offset into a graphics layer
 * from animated values. Branch 2 logs a write on a channel view model and hands it a post id with
 * preview text.
 */
package app.chat

import android.content.Context
import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import app.channel3.ChannelViewModel
import app.emoji.SettingsStore
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import app.firestore.SetOptions

/**
 * Shared callback for three actions, picked by [branch]: saving the hide-email
 * setting, applying a graphics layer, and posting to a channel feed.
 */
class ActionLambda6 private constructor(
    private val branch: Int,
    private val flag: Boolean,
    private val first: Any,
    private val second: Any,
    private val third: Any,
    private val fourth: Any,
) : (Any?) -> Any? {
    /**
     * Selects branch 0; first is the uid, second the Context, third Firestore, fourth the
     * in-flight flag, and invoke expects a Boolean argument.
     */
    constructor(
        first: String,
        flag: Boolean,
        second: Context,
        third: FirebaseFirestore,
        fourth: MutableState<Boolean>,
    ) : this(0, flag, first, second, third, fourth)

    /**
     * Selects branch 2 through invoke's else arm, so any branch number other than 0 or 1 lands
     * there too; the view model is taken first but stored in slot second.
     */
    constructor(
        second: ChannelViewModel,
        first: String,
        third: String,
        fourth: String,
        flag: Boolean,
    ) : this(2, flag, first, second, third, fourth)

    /**
     * Selects branch 1; invoke expects a GraphicsLayerScope argument.
     */
    constructor(
        flag: Boolean,
        first: Animatable<Float, *>,
        second: Animatable<Float, *>,
        third: Density,
        fourth: Animatable<Float, *>,
    ) : this(1, flag, first, second, third, fourth)

    /**
     * Each arm casts its slots back to the types its constructor accepted, so the branch number
     * and the slot layout must be changed together.
     */
    override fun invoke(value: Any?): Any? =
        when (branch) {
            0 -> {
                    val s = first as String
                    val c = second as Context
                    val firestore = third as FirebaseFirestore
                    val isSaving = fourth as MutableState<Boolean>
                    val v = value as Boolean
                    // A blank uid or a save already in flight drops the call entirely, including
                    // the in-memory and local updates.
                    if (s.isNotBlank() && !isSaving.value) {
                        AppActions.hideEmailByUid[s] = v
                        SettingsStore.saveHideEmail(c, s, v)
                        // Set before the write is started, so calls arriving before the listeners
                        // run are ignored.
                        isSaving.value = true
                        // Merge keeps the document's other fields and adds a server-side timestamp
                        // next to the new value.
                        val task = firestore.collection("users").document(s)
                            .set(
                                mapOf("hideEmail" to v, "profileUpdatedAt" to FieldValue.serverTimestamp()),
                                SetOptions.merge(),
                            )
                        val onSaved = StateSetter3(isSaving, 27)
                        task.addOnSuccessListener { onSaved(it) }
                            .addOnFailureListener(FailureHandler(s, flag, c, isSaving as MutableState<Any?>))
                    }
                    Unit
                }

            1 -> {
                    val layer = value as GraphicsLayerScope
                    // When flag is true the X scale stays at 1; otherwise it follows the first
                    // animation, while the Y scale follows the second only when flag is false.
                    layer.scaleX = if (flag) 1f else (first as Animatable<Float, *>).value
                    layer.scaleY = if (!flag) (second as Animatable<Float, *>).value else 1f
                    // The fourth animation's value is read as dp and converted with the density,
                    // so 8 at density 2 moves the layer 16 px.
                    layer.translationX = with(third as Density) { (fourth as Animatable<Float, *>).value.dp.toPx() }
                    layer.shadowElevation = 0f
                    layer.shape = RectangleShape
                    Unit
                }

            else -> {
                    val s = second as ChannelViewModel
                    val id = first as String
                    val title = third as String
                    val body = fourth as String
                    // The write is counted before the feed call is made.
                    s.logWrites(1L)
                    s.subscribeToPostFeed(
                        id,
                        ChannelViewModel.previewText(title, null, body, null),
                        null,
                        flag,
                    )
                    Unit
                }
        }
}
