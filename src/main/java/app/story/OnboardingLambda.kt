/*
 * A three-argument function that does one of three jobs, chosen by variant. Variants 0 and 1
 * receive a composer and change flags as their second and third arguments: variant 0 builds two
 * menu items for a story, and variant 1 builds a form with first and last name fields, an error
 * line and a submit button. Variant 2 takes a Uri, a caption and a ratio, updates the matching
 * post in the view model's list, starts its upload and then clears four states. Each constructor
 * stores its arguments in the shared slots in its own order, and invoke casts them back according
 * to the variant.
 */
package app.story

import android.content.Context
import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.channel3.ChannelViewModel
import app.channel3.ImageUploadLambda
import app.common.StoryMenuLambda
import app.onboarding.NameFieldSingletons
import app.emoji.Post
import app.post.UploadProgress
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class OnboardingLambda private constructor(
    val variant: Int,
    val owner: Any?,
    val firstState: x2.c1_2<Any?>,
    val subject: Any?,
    val collaborator: Any?,
    val environment: Any?,
    val secondState: x2.c1_2<Any?>,
    val thirdState: x2.c1_2<Any?>,
) : Function3<Any?, Any?, Any?, Unit> {

    constructor(
        story: ChannelStory,
        firstState: x2.c1_2<Any?>,
        scope: CoroutineScope,
        repository: StoryRepository,
        context: Context,
        secondState: x2.c1_2<Any?>,
        thirdState: x2.c1_2<Any?>,
    ) : this(0, story, firstState, scope, repository, context, secondState, thirdState)

    /**
     * For the form, loadingState is stored in owner, onSubmit in collaborator and onDone in
     * environment. invoke reads them from those slots, not from their order in this parameter
     * list.
     */
    constructor(
        onDone: Function0<*>,
        onSubmit: Function3<*, *, *, *>,
        scope: CoroutineScope,
        firstNameState: x2.c1_2<Any?>,
        errorState: x2.c1_2<Any?>,
        lastNameState: x2.c1_2<Any?>,
        loadingState: x2.c1_2<Any?>,
    ) : this(1, loadingState, firstNameState, scope, onSubmit, onDone, errorState, lastNameState)

    /**
     * editorVisibleState becomes firstState and fourthState goes into collaborator; the post
     * branch resets all four states at its end.
     */
    constructor(
        channelViewModel: ChannelViewModel,
        post: Post,
        context: Context,
        editorVisibleState: x2.c1_2<Any?>,
        secondState: x2.c1_2<Any?>,
        thirdState: x2.c1_2<Any?>,
        fourthState: x2.c1_2<Any?>,
    ) : this(2, channelViewModel, editorVisibleState, post, fourthState, context, secondState, thirdState)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(first: Any?, second: Any?, third: Any?) {
        // Each cached callback below is rebuilt when composer.Q() returns this same object by
        // identity, as well as when an input check reports true.
        val empty = x2.o_2.a
        when (variant) {
            0 -> {
                val story = owner as ChannelStory
                val scope = subject as CoroutineScope
                val repository = collaborator as StoryRepository
                val context = environment as Context
                val composer = second as x2.s_2
                val changed = third as Int
                // When composer.T returns false, no menu item is emitted and only composer.W()
                // runs.
                if (composer.T(changed and 1, (changed and 0x11) != 16)) {
                    val firstItemText = f3.t_2.d(1992754803, StoryMenuContentLambda(story, 2), composer)
                    // Using or rather than || makes every check run on each pass, even after one
                    // returns true. Any true result rebuilds the action and stores it with n0;
                    // otherwise the object returned by Q is reused.
                    val firstInvalid = composer.g(story) or composer.g(firstState) or composer.i(scope) or
                        composer.i(repository) or composer.i(context)
                    var firstItemAction = composer.Q()
                    if (firstInvalid || firstItemAction === empty) {
                        val action = StoryMenuActionLambda(story, scope, firstState, secondState, repository, context)
                        composer.n0(action)
                        firstItemAction = action
                    }
                    u2.q_2.b(
                        firstItemText, firstItemAction as () -> Unit, null, StoryMenuSingletons.firstItemIcon,
                        false, null, null, composer, 3078, 500,
                    )
                    val secondItemText = StoryMenuSingletons.secondItemText
                    // The second item's text and icon come from StoryMenuSingletons, so only its
                    // action is cached, and it is rebuilt when firstState or story reports true.
                    val secondInvalid = composer.g(firstState) or composer.g(story)
                    var secondItemAction = composer.Q()
                    if (secondInvalid || secondItemAction === empty) {
                        secondItemAction = StoryMenuLambda(story, firstState, thirdState, 3)
                        composer.n0(secondItemAction)
                    }
                    u2.q_2.b(
                        secondItemText, secondItemAction as () -> Unit, null, StoryMenuSingletons.secondItemIcon,
                        false, null, null, composer, 3078, 500,
                    )
                } else {
                    composer.W()
                }
            }
            1 -> {
                val loadingState = owner as x2.c1_2<Any?>
                val scope = subject as CoroutineScope
                val onSubmit = collaborator as Function3<*, *, *, *>
                val onDone = environment as Function0<*>
                val composer = second as x2.s_2
                val changed = third as Int
                // This uses the same gate as the menu: when composer.T returns false, the whole
                // form is skipped through composer.W().
                if (composer.T(changed and 1, (changed and 0x11) != 16)) {
                    val modifier = l3.o_2.a
                    val columnModifier = t1.d_2.x(t1.d2_2.d(modifier, 1.0f), 20)
                    val columnPolicy = t1.x_2.a(t1.j_2.c, l3.c_2.m, composer, 0)
                    val columnKey = composer.T.hashCode()
                    val columnLocals = composer.m()
                    val columnMaterialized = l3.a_2.c(columnModifier, composer)
                    val nodeConstructor = l4.i_2.b
                    // The node is created through nodeConstructor when composer.S is true and goes
                    // through q0 otherwise. Either way, the measure policy, locals, key, update
                    // and modifier setters follow in this fixed order. The row further down
                    // repeats the same sequence with the same setter objects.
                    composer.g0()
                    if (composer.S) {
                        composer.l(nodeConstructor)
                    } else {
                        composer.q0()
                    }
                    val setMeasurePolicy = l4.i_2.f
                    x2.j_2.B(columnPolicy, setMeasurePolicy, composer)
                    val setLocals = l4.i_2.e
                    x2.j_2.B(columnLocals, setLocals, composer)
                    val setCompositeKey = l4.i_2.g
                    x2.j_2.m(composer, columnKey, setCompositeKey)
                    val applyNodeUpdate = l4.i_2.h
                    x2.j_2.x(applyNodeUpdate, composer)
                    val setModifier = l4.i_2.d
                    x2.j_2.B(columnMaterialized, setModifier, composer)
                    val typographyLocal = u2.d8_2.a
                    val titleStyle = (composer.k(typographyLocal) as u2.c8_2).g
                    u2.z7_2.b(
                        "Your name", null, 0L, 0L, null, a5.l.v, null, 0L, null, 0L, 0, false, 0, 0, titleStyle,
                        composer, 196614, 0, 65502,
                    )
                    t1.d_2.f(t1.d2_2.f(modifier, 6), composer)
                    val colorsLocal = u2.z0_2.a
                    u2.z7_2.b(
                        "Enter your first and last name before choosing a username.", null,
                        (composer.k(colorsLocal) as u2.x0_2).s, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0,
                        (composer.k(typographyLocal) as u2.c8_2).k, composer, 6, 0, 65530,
                    )
                    t1.d_2.f(t1.d2_2.f(modifier, 16), composer)
                    val firstNameState = firstState
                    val firstName = firstNameState.value as String
                    // Both fields and the button are disabled whenever loadingState holds true.
                    val firstNameEnabled = !(loadingState.value as Boolean)
                    val firstNameOptions = d2.h1_2(2, 0, 0, 126)
                    val firstNameModifier = t1.d2_2.d(modifier, 1.0f)
                    val errorState = secondState
                    // Both fields read the same errorState, so one message marks first and last
                    // name as in error together, and a null or blank string clears both.
                    val firstNameError = errorState.value as String?
                    val firstNameIsError = !firstNameError.isNullOrBlank()
                    val firstNameInvalid = composer.g(firstNameState) or composer.g(errorState)
                    var onFirstNameChange = composer.Q()
                    if (firstNameInvalid || onFirstNameChange === empty) {
                        // The change handler receives errorState as well as the field's own state.
                        // It is rebuilt only when either state reports true or Q returns the empty
                        // value.
                        onFirstNameChange = TextChangeLambda(firstNameState, errorState, 4)
                        composer.n0(onFirstNameChange)
                    }
                    u2.h4.a(
                        firstName, onFirstNameChange as Function1<*, *>, firstNameModifier, firstNameEnabled, null,
                        NameFieldSingletons.firstNameLabel, null, null, null, null, firstNameIsError, null,
                        firstNameOptions, null, true, 0, 0, null, null, composer, 1573248, 12779520, 8216496,
                    )
                    t1.d_2.f(t1.d2_2.f(modifier, 10), composer)
                    val lastNameState = thirdState
                    val lastName = lastNameState.value as String
                    val lastNameEnabled = !(loadingState.value as Boolean)
                    val lastNameOptions = d2.h1_2(2, 0, 0, 126)
                    val lastNameModifier = t1.d2_2.d(modifier, 1.0f)
                    val lastNameError = errorState.value as String?
                    val lastNameIsError = !lastNameError.isNullOrBlank()
                    val lastNameInvalid = composer.g(lastNameState) or composer.g(errorState)
                    var onLastNameChange = composer.Q()
                    if (lastNameInvalid || onLastNameChange === empty) {
                        // This mirrors the first name handler with lastNameState and passes the
                        // shared errorState again.
                        onLastNameChange = TextChangeLambda(lastNameState, errorState, 5)
                        composer.n0(onLastNameChange)
                    }
                    u2.h4.a(
                        lastName, onLastNameChange as Function1<*, *>, lastNameModifier, lastNameEnabled, null,
                        NameFieldSingletons.lastNameLabel, null, null, null, null, lastNameIsError, null,
                        lastNameOptions, null, true, 0, 0, null, null, composer, 1573248, 12779520, 8216496,
                    )
                    t1.d_2.f(t1.d2_2.f(modifier, 8), composer)
                    // Only null skips the text; a blank non-null message is still emitted, while
                    // the fields use isNullOrBlank. Each branch passes its own key to c0, and both
                    // are closed by the single q(false) below.
                    val errorMessage = errorState.value as String?
                    if (errorMessage == null) {
                        composer.c0(207171524)
                    } else {
                        composer.c0(207171525)
                        u2.z7_2.b(
                            errorMessage, null, (composer.k(colorsLocal) as u2.x0_2).w, 0L, null, null, null, 0L,
                            null, 0L, 0, false, 0, 0, (composer.k(typographyLocal) as u2.c8_2).l, composer, 0, 0,
                            65530,
                        )
                    }
                    composer.q(false)
                    val rowModifier = pb.a_2.o(modifier, 18, composer, modifier, 1.0f)
                    val rowPolicy = t1.y1_2.a(t1.j_2.b, l3.c_2.k, composer, 54)
                    val rowKey = composer.T.hashCode()
                    val rowLocals = composer.m()
                    val rowMaterialized = l3.a_2.c(rowModifier, composer)
                    composer.g0()
                    if (composer.S) {
                        composer.l(nodeConstructor)
                    } else {
                        composer.q0()
                    }
                    x2.j_2.B(rowPolicy, setMeasurePolicy, composer)
                    x2.j_2.B(rowLocals, setLocals, composer)
                    kotlin.collections.c_2.v(rowKey, composer, setCompositeKey, composer, applyNodeUpdate)
                    x2.j_2.B(rowMaterialized, setModifier, composer)
                    val buttonEnabled = !(loadingState.value as Boolean)
                    val buttonModifier = t1.d2_2.f(modifier, 46)
                    // The submit action captures seven values, and a true result from any of their
                    // checks replaces the stored handler with one built from the current values.
                    val submitInvalid = composer.g(firstNameState) or composer.g(lastNameState) or
                        composer.g(errorState) or composer.i(scope) or composer.g(loadingState) or
                        composer.i(onSubmit) or composer.g(onDone)
                    var onClick = composer.Q()
                    if (submitInvalid || onClick === empty) {
                        val action = SubmitNameLambda(
                            onDone, onSubmit, scope, firstNameState, lastNameState, errorState, loadingState,
                        )
                        composer.n0(action)
                        onClick = action
                    }
                    u2.c5_2.b(
                        onClick as () -> Unit, buttonModifier, buttonEnabled, null, null, null, null, null, null,
                        f3.t_2.d(-43738141, ButtonContentLambda(loadingState, 4), composer), composer, 805306416, 504,
                    )
                    // There is one q(true) for each g0 block opened above, the row first and then
                    // the column.
                    composer.q(true)
                    composer.q(true)
                } else {
                    composer.W()
                }
            }
            else -> {
                val channelViewModel = owner as ChannelViewModel
                val post = subject as Post
                val context = environment as Context
                val fourthState = collaborator as x2.c1_2<Any?>
                // The three arguments are read as the edited Uri, the caption and the aspect
                // ratio, in that order.
                val editedUri = first as Uri
                val caption = second as String
                val editedRatio = third as Float
                val postId = post.id
                val posts = channelViewModel.posts
                // No update or upload happens unless the view model allows editing, the id is
                // non-blank and a post with that id is still in posts.value. The state resets at
                // the end run in every case.
                if (channelViewModel.canEditPosts() && postId.isNotBlank()) {
                    val existing = posts.value.firstOrNull { it.id == postId }
                    if (existing != null) {
                        // A finite positive edited ratio wins. Otherwise the existing post's ratio
                        // is kept, and 1.0 is used when both are missing, so NaN with no stored
                        // ratio yields 1.0.
                        val ratio = (if (editedRatio.isFinite() && editedRatio > 0.0f) editedRatio else null)
                            ?: existing.aspectRatio
                            ?: 1.0f
                        val trimmedCaption = caption.trim()
                        // Expires 48 hours from now, saturating at Long.MAX_VALUE.
                        val now = System.currentTimeMillis()
                        var expiresAt = 0L
                        // A clock reading at or below zero leaves expiresAt at 0. The threshold
                        // equals Long.MAX_VALUE minus 172800000, the largest now to which the span
                        // can be added without overflow.
                        if (now > 0L) {
                            expiresAt = if (now > 9223372036681975807L) Long.MAX_VALUE else 172800000L + now
                        }
                        // Only the item with the same id is replaced: its media points at the
                        // local edited Uri and its progress is reset to 0. This runs before the
                        // launch, so the list holds the edited item before the upload begins.
                        posts.update { current ->
                            current.map { item ->
                                if (item.id == postId) {
                                    item.copy(
                                        caption = trimmedCaption,
                                        mediaUrl = editedUri.toString(),
                                        localMediaUri = editedUri,
                                        uploadProgress = UploadProgress(0.0f),
                                        aspectRatio = ratio,
                                    )
                                } else {
                                    item
                                }
                            }
                        }
                        // The upload runs on Dispatchers.IO within viewModelScope. It receives the
                        // pre-edit item existing together with the trimmed caption, ratio and
                        // expiry.
                        channelViewModel.viewModelScope.launch(
                            Dispatchers.IO,
                            block = ImageUploadLambda(
                                channelViewModel, context, editedUri, postId, ratio, expiresAt, trimmedCaption,
                                existing,
                            ),
                        )
                    }
                }
                // These resets run whether or not an edit was applied, setting editorVisibleState
                // to false and the other three states to null.
                firstState.value = false
                secondState.value = null
                thirdState.value = null
                fourthState.value = null
            }
        }
    }
}
