/*
 * Renders chat content chosen by an integer mode that is fixed when the object is built. Every
 * constructor stores its arguments in the same untyped fields, and invoke casts them back to the
 * types its mode expects, so what a field means depends on which constructor filled it. Modes 0 to
 * 2 forward a Firestore instance, user ids, a message, a timeout and callbacks to
 * ChatMessageUtils.chatScreen. Any other mode value, which the first constructor sets to 3, emits
 * a padded column with an optional error line and a save button that runs a remembered
 * SaveClickHandler. The composer and its change flags arrive as the two invoke arguments.
 */
package app.chat

import app.actions.SaveClickHandler
import app.common.Dimens
import app.data.ChatRepository
import app.lambdas.ComposableLambdas
import app.layout.Arrangement2
import app.layout.ColumnLayout
import app.layout.PaddingModifiers
import app.layout.SizeModifiers
import app.material.ButtonComposables
import app.material.ButtonDefaults
import app.material.LocalColorScheme
import app.material.TextComponents
import app.material.ThemeColors
import app.node.NodeFactory
import app.shape.ArrangementDefaults
import app.state2.ComposeUtils
import app.state2.Composer
import app.state2.ComposerEmpty2
import app.state2.MutableState
import app.style.TextAlignment
import app.ui.Alignment
import app.ui.ModifierChain
import app.ui.ModifierCompanion
import app.widgets.StateComposables
import com.google.firebase.firestore.FirebaseFirestore
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope

class FirestoreContent : Function2<Any?, Any?, Unit> {
    /**
     * Picks the branch in invoke: the first constructor sets 3, the second sets 1, and the third
     * takes the value from the caller; any value other than 0, 1 and 2 takes the form-and-button
     * branch.
     */
    val mode: Int
    /**
     * Forwarded to chatScreen in modes 0 to 2; in the form branch it is instead the first argument
     * to ButtonDefaults.colors.
     */
    val timeoutMillis: Long
    /**
     * Holds a FirebaseFirestore in modes 0 to 2 and a CoroutineScope in the form branch; the casts
     * in invoke require that the mode match the constructor that filled these fields.
     */
    val scope: Any?
    val currentUserId: Any?
    val userId: Any?
    val message: Any?
    val onSave: Any?
    val onDismiss: () -> Unit
    /**
     * Like the other shared fields, this is a callback handed to chatScreen in modes 0 to 2, or
     * the MutableState holding the error message shown above the save button in the form branch.
     */
    val errorText: Any?
    val isLoading: Any?

    constructor(
        timeoutMillis: Long,
        coroutineScope: CoroutineScope,
        chatRepository: ChatRepository,
        userId: MutableState<String>,
        userNameState: MutableState<String>,
        pictureUrlState: MutableState<String>,
        onDismiss: () -> Unit,
        errors: MutableState<String?>,
        isSaving: MutableState<Boolean>
    ) {
        mode = 3
        this.timeoutMillis = timeoutMillis
        scope = coroutineScope
        currentUserId = chatRepository
        this.userId = userId
        message = userNameState
        onSave = pictureUrlState
        this.onDismiss = onDismiss
        errorText = errors
        isLoading = isSaving
    }

    /**
     * Always sets mode 1, which calls chatScreen without a skip check; ignoredFlags is not stored.
     */
    constructor(
        firestore: FirebaseFirestore,
        currentUserId: String,
        userId: String?,
        message: String?,
        timeoutMillis: Long,
        onSave: Function1<*, *>,
        onDismiss: () -> Unit,
        errorText: Function1<*, *>,
        isLoading: Function1<*, *>,
        ignoredFlags: Int
    ) {
        mode = 1
        scope = firestore
        this.currentUserId = currentUserId
        this.userId = userId
        this.message = message
        this.timeoutMillis = timeoutMillis
        this.onSave = onSave
        this.onDismiss = onDismiss
        this.errorText = errorText
        this.isLoading = isLoading
    }

    /**
     * Lets the caller choose the mode, for example 0 for the fallback contact or 2 for a plain
     * skippable call; marker is not stored.
     */
    constructor(
        firestore: FirebaseFirestore,
        currentUserId: String,
        userId: String?,
        message: String?,
        timeoutMillis: Long,
        onSave: Function1<*, *>,
        onDismiss: () -> Unit,
        errorText: Function1<*, *>,
        isLoading: Function1<*, *>,
        mode: Int,
        marker: Byte
    ) {
        this.mode = mode
        scope = firestore
        this.currentUserId = currentUserId
        this.userId = userId
        this.message = message
        this.timeoutMillis = timeoutMillis
        this.onSave = onSave
        this.onDismiss = onDismiss
        this.errorText = errorText
        this.isLoading = isLoading
    }

    /**
     * Casts the first argument to the Composer and the second to its change flags, then dispatches
     * on mode; each branch relies on the field layout its constructor produced.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p0: Any?, p1: Any?) {
        when (mode) {
            0 -> {
                val firestore = scope as FirebaseFirestore
                val currentUserId = this.currentUserId as String
                val opponentId = this.userId as String?
                val message = this.message as String?
                val onSave = this.onSave as (Any?) -> Unit
                val errorText = this.errorText as (Any?) -> Unit
                val isLoading = this.isLoading as (Any?) -> Unit
                val composer = p0 as Composer
                val changed = p1 as Int
                // The second argument is false only when the low two flag bits are 0b10: changed =
                // 2 gives false, while 0 or 3 give true; when the composer declines to run, the
                // else branch skips the whole group.
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Fall back to the default contact when no other user is given
                    val user: String? = opponentId?.takeIf { !it.isBlank() && it != currentUserId }
                    // A null id, a blank id and an id equal to currentUserId all resolve to the
                    // fixed id, so an opponentId equal to the current user is replaced rather than
                    // passed on.
                    val finalOpponentId = user ?: "kCJ5b85zeFNIv3cvZFgB3YfpR5c2"
                    ChatMessageUtils.chatScreen(
                        firestore,
                        currentUserId,
                        finalOpponentId,
                        message,
                        timeoutMillis,
                        onSave,
                        onDismiss,
                        errorText,
                        isLoading,
                        composer,
                        0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            1 -> {
                val firestore = scope as FirebaseFirestore
                val currentUserId = this.currentUserId as String
                val userId = this.userId as String?
                val message = this.message as String?
                val onSave = this.onSave as (Any?) -> Unit
                val errorText = this.errorText as (Any?) -> Unit
                val isLoading = this.isLoading as (Any?) -> Unit
                val composer = p0 as Composer
                // This mode ignores the incoming flags and always calls chatScreen, passing flags
                // recomputed from 1 instead of 0.
                p1 as Int
                val flags = ComposeUtils.updateChangedFlags(1)
                ChatMessageUtils.chatScreen(
                    firestore,
                    currentUserId,
                    userId,
                    message,
                    timeoutMillis,
                    onSave,
                    onDismiss,
                    errorText,
                    isLoading,
                    composer,
                    flags
                )
            }
            2 -> {
                val firestore = scope as FirebaseFirestore
                val currentUserId = this.currentUserId as String
                val userId = this.userId as String?
                val message = this.message as String?
                val onSave = this.onSave as (Any?) -> Unit
                val errorText = this.errorText as (Any?) -> Unit
                val isLoading = this.isLoading as (Any?) -> Unit
                val composer = p0 as Composer
                val changed = p1 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Unlike mode 0, userId is passed through unchanged, even when it is null or
                    // blank.
                    ChatMessageUtils.chatScreen(
                        firestore,
                        currentUserId,
                        userId,
                        message,
                        timeoutMillis,
                        onSave,
                        onDismiss,
                        errorText,
                        isLoading,
                        composer,
                        0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                // In this branch the fields hold the save form's pieces: currentUserId is the
                // repository, message is the name state, onSave is the picture URL state,
                // errorText is the error state and isLoading is the saving flag.
                val coroutineScope = scope as CoroutineScope
                val chatRepository = this.currentUserId as ChatRepository
                val userId = this.userId as MutableState<String>
                val userNameState = this.message as MutableState<String>
                val pictureUrlState = this.onSave as MutableState<String>
                val errors = this.errorText as MutableState<String?>
                val isSaving = this.isLoading as MutableState<Boolean>
                val composer = p0 as Composer
                val changed = p1 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val modifierCompanion = ModifierCompanion.instance
                    // The column fills the width, is inset by insetsPadding, and gets symmetric
                    // padding of 16 and 12.
                    val columnModifier = PaddingModifiers.paddingSymmetric(
                        PaddingModifiers.insetsPadding(SizeModifiers.fillMaxWidth(modifierCompanion, 1.0f)),
                        16f,
                        12f
                    )
                    val measurePolicy = ColumnLayout.measurePolicy(Arrangement2.top, Alignment.start, composer, 0)
                    val hashCode = composer.compoundKeyHash.hashCode()
                    val locals = composer.currentLocals()
                    val materialized = ModifierChain.materialize(columnModifier, composer)
                    val factory = NodeFactory.nodeFactory
                    // Emit the column node and apply its measure policy, locals, key hash and modifier
                    composer.startReusableNode()
                    // On first composition a new node is created from the factory; on
                    // recomposition the existing node is reused.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposeUtils.set(measurePolicy, NodeFactory.setMeasurePolicy, composer)
                    ComposeUtils.set(locals, NodeFactory.setLocals, composer)
                    ComposeUtils.setCompositeKeyHash(composer, hashCode, NodeFactory.setKeyHash)
                    ComposeUtils.applyUpdate(NodeFactory.onUpdate, composer)
                    ComposeUtils.set(materialized, NodeFactory.setModifier, composer)
                    val error = errors.value
                    var enabled: Boolean
                    // The two branches use different group keys, so switching between no error and
                    // an error replaces one group with the other instead of reusing its slots.
                    if (error == null) {
                        composer.startReplaceGroup(1716999474)
                        composer.endGroup(false)
                        enabled = false
                    } else {
                        composer.startReplaceGroup(1716999475)
                        val textModifier = PaddingModifiers.padding(
                            SizeModifiers.fillMaxWidth(modifierCompanion, 1.0f),
                            0.0f,
                            0.0f,
                            0.0f,
                            8f,
                            7
                        )
                        // The message is drawn in the accent color of the current color scheme at
                        // 13 sp, full width, with 8 of padding passed as the fourth padding value.
                        val color = (composer.consume(LocalColorScheme.local) as ThemeColors).accent
                        val fontSize = Dimens.sp(13)
                        val align = TextAlignment(3)
                        enabled = false
                        TextComponents.text(
                            error, textModifier, color, fontSize, null, null, null, 0L, align, 0L, 0, false, 0, 0,
                            null, composer, 3120, 0, 130544
                        )
                        composer.endGroup(false)
                    }
                    // Saving is possible only while idle and with a non-blank name
                    if (!isSaving.value && !userNameState.value.isBlank()) {
                        enabled = true
                    }
                    // Full-width button 52 high with corners rounded at 18.
                    val buttonModifier = SizeModifiers.height(SizeModifiers.fillMaxWidth(modifierCompanion, 1.0f), 52f)
                    val shape = ArrangementDefaults.roundedShape(18f)
                    val colors = ButtonDefaults.colors(timeoutMillis, 0L, 0L, 0L, composer, 14)
                    // The click handler is rebuilt when the scope or repository instance, any of
                    // the three form states, or onDismiss changes, or when nothing has been
                    // remembered yet; otherwise the remembered SaveClickHandler is reused across
                    // recompositions.
                    val inputsChanged = composer.changedInstance(coroutineScope) or
                        composer.changedInstance(chatRepository) or
                        composer.changed(userId) or
                        composer.changed(userNameState) or
                        composer.changed(pictureUrlState)
                    val onDismiss = this.onDismiss
                    val invalid = inputsChanged or composer.changed(onDismiss)
                    var onClick = composer.rememberedValue()
                    if (invalid || onClick === ComposerEmpty2.empty) {
                        onClick = SaveClickHandler(
                            coroutineScope,
                            isSaving,
                            errors,
                            chatRepository,
                            userId,
                            userNameState,
                            pictureUrlState,
                            onDismiss
                        )
                        composer.updateRememberedValue(onClick)
                    }
                    // The button content is a composable lambda built over the isSaving state.
                    ButtonComposables.button(
                        onClick as () -> Unit,
                        buttonModifier,
                        enabled,
                        shape,
                        colors,
                        null,
                        null,
                        null,
                        null,
                        ComposableLambdas.composableLambda(2036668096, StateComposables(isSaving, 11), composer),
                        composer,
                        805306416,
                        480
                    )
                    // Closes the column node opened by startReusableNode.
                    composer.endGroup(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
