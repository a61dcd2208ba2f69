/*
 * Builds one selectable message card. `invoke` checks whether the account's id is in the
 * selected-id set, wraps a `MessageRowContent` built from nearly every stored field in `f3.t_2.d`,
 * and hands both to `AnimatedMessageKt.ItemCard` together with `showHeader`. Two constructors fix
 * the mode, and the mode fixes the payload's type: the constructor taking a String payload sets
 * mode 1, and the one taking an `x2.c1_2` payload sets mode 0. `invoke` switches on mode and casts
 * payload to match. Each branch then calls a different `MessageRowContent` constructor.
 */
package app.chat;

import android.content.Context;

import com.google.firebase.auth.FirebaseAuth;

import java.util.Set;

import app.firestore.CollectionReference;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Callers invoke it with two arguments. The first is cast to `x2.s_2` and the second to `Number`,
 * whose int value is tested bitwise before any card is built.
 */
public final class AuthContentLambda implements Function2 {
    /**
     * Set to 1 with a String payload and to 0 with an `x2.c1_2` payload. Case 0 reads payload as
     * `x2.c1_2` and the default branch reads it as a String, so mode and payload must always come
     * from the same constructor.
     */
    public final int mode;
    /**
     * The account's id serves twice in `invoke`: as the first `ItemCard` argument and as the key
     * looked up in the `selectedIds` set. The whole account is also forwarded to
     * `MessageRowContent`.
     */
    public final ChatMessage account;
    /**
     * Read only by `invoke`'s `ItemCard` call and never forwarded into `MessageRowContent`.
     */
    public final boolean showHeader;
    /**
     * Its `getValue()` result is cast to `Set` and searched for `account.id`, so a value that is
     * not a `Set` throws `ClassCastException` in `invoke`. Like `showHeader`, it is not forwarded
     * into `MessageRowContent`.
     */
    public final x2.c1_2 selectedIds;
    /**
     * This field and every later one are stored only to be passed on to `MessageRowContent`, in
     * the argument order of the branch that matches mode.
     */
    public final boolean loading;
    public final boolean enabled;
    public final boolean verified;
    public final int retryCount;
    public final MessageState navigator;
    public final x2.c1_2 memo;
    public final x2.c1_2 replyState;
    public final String message;
    public final ChatPeerProfile handler;
    public final FirebaseAuth auth;
    public final String email;
    public final x2.c1_2 editState;
    public final ActionQueue theme;
    public final j3.y_2 itemStates;
    public final x2.c1_2 timingSpec;
    public final Context context;
    public final String appLabel;
    public final x2.c1_2 nameState;
    public final x2.c1_2 errorState;
    public final x2.c1_2 hintState;
    public final x2.c1_2 inputState;
    public final Function1 onAction;
    public final boolean showDialog;
    public final boolean showTip;
    public final float tipTint;
    public final x2.c1_2 chat;
    public final x2.c1_2 animator;
    public final x2.c1_2 stateDecoration;
    public final boolean busy;
    public final x2.c1_2 iconState;
    public final x2.c1_2 imageState;
    public final CoroutineScope scope;
    public final v1.e0_2 navController;
    public final CollectionReference spec;
    public final boolean animated;
    public final x2.c1_2 shimmerMode;
    public final j3.y_2 shimmerModifier;
    // A String in mode 1, a state holder in mode 0
    public final Object payload;
    public final x2.c1_2 status;
    public final x2.c1_2 expandState;
    public final x2.c1_2 focusState;
    public final x2.c1_2 menuState;
    public final j3.y_2 currentItem;
    public final x2.c1_2 highlightState;
    public final x2.c1_2 scrollState;
    public final x2.c1_2 authState;
    public final x2.d3_2 fileName;

    /**
     * Mode 1 constructor. From `loading` onward, its parameters follow the argument order of the
     * default branch's `MessageRowContent` call, with payload taken as a String. Many neighbouring
     * parameters share the type `x2.c1_2`, so a swapped argument still compiles and only shows up
     * as the wrong state in the card.
     */
    public AuthContentLambda(ChatMessage account, boolean showHeader, x2.c1_2 selectedIds, boolean loading, boolean enabled, boolean verified, int retryCount, MessageState navigator, x2.c1_2 memo, x2.c1_2 replyState, String message, ChatPeerProfile handler, FirebaseAuth auth, String email, x2.c1_2 editState, ActionQueue theme, j3.y_2 itemStates, x2.c1_2 timingSpec, Context context, String appLabel, x2.c1_2 nameState, x2.c1_2 errorState, x2.c1_2 hintState, x2.c1_2 inputState, Function1 onAction, boolean showDialog, boolean showTip, float tipTint, x2.c1_2 chat, x2.c1_2 animator, x2.c1_2 stateDecoration, boolean busy, x2.c1_2 iconState, x2.c1_2 imageState, CoroutineScope scope, v1.e0_2 navController, CollectionReference spec, boolean animated, x2.c1_2 shimmerMode, j3.y_2 shimmerModifier, String payload, x2.c1_2 status, x2.c1_2 expandState, x2.c1_2 focusState, x2.c1_2 menuState, j3.y_2 currentItem, x2.c1_2 highlightState, x2.c1_2 scrollState, x2.c1_2 authState, x2.d3_2 fileName) {
        this.mode = 1;
        this.account = account;
        this.showHeader = showHeader;
        this.selectedIds = selectedIds;
        this.loading = loading;
        this.enabled = enabled;
        this.verified = verified;
        this.retryCount = retryCount;
        this.navigator = navigator;
        this.memo = memo;
        this.replyState = replyState;
        this.message = message;
        this.handler = handler;
        this.auth = auth;
        this.email = email;
        this.editState = editState;
        this.theme = theme;
        this.itemStates = itemStates;
        this.timingSpec = timingSpec;
        this.context = context;
        this.appLabel = appLabel;
        this.nameState = nameState;
        this.errorState = errorState;
        this.hintState = hintState;
        this.inputState = inputState;
        this.onAction = onAction;
        this.showDialog = showDialog;
        this.showTip = showTip;
        this.tipTint = tipTint;
        this.chat = chat;
        this.animator = animator;
        this.stateDecoration = stateDecoration;
        this.busy = busy;
        this.iconState = iconState;
        this.imageState = imageState;
        this.scope = scope;
        this.navController = navController;
        this.spec = spec;
        this.animated = animated;
        this.shimmerMode = shimmerMode;
        this.shimmerModifier = shimmerModifier;
        this.payload = payload;
        this.status = status;
        this.expandState = expandState;
        this.focusState = focusState;
        this.menuState = menuState;
        this.currentItem = currentItem;
        this.highlightState = highlightState;
        this.scrollState = scrollState;
        this.authState = authState;
        this.fileName = fileName;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Case 0 serves mode 0. The default branch serves mode 1 and any other value, though the
        // constructors only ever set 0 or 1.
        switch (this.mode) {
            case 0: {
                x2.s_2 composer = (x2.s_2) obj;
                // Worked case: changed = 3 gives changed & 1 = 1 and (3 & 3) != 2 true, while
                // changed = 2 gives 0 and false. Both values go to `composer.T`, and only a true
                // result builds the card; otherwise the else branch calls `composer.W()` and
                // returns Unit.
                int changed = ((Number) obj2).intValue();
                if (composer.T(changed & 1, (changed & 3) != 2)) {
                    String $this$fold = this.account.id;
                    float f = ChatMessageUtils.bubbleMaxWidth;
                    // Read again on every invoke, so selection follows whatever set `selectedIds`
                    // holds at that call. An empty set makes `isSelected` false for every account.
                    boolean isSelected = ((Set) this.selectedIds.getValue()).contains(this.account.id);
                    // This cast holds because mode 0 is set only by the constructor that takes an
                    // `x2.c1_2` payload.
                    x2.c1_2 payloadState = (x2.c1_2) this.payload;
                    // Mode-0 overload of `MessageRowContent`. Argument positions differ from the
                    // default branch: account is second, itemStates fifth, shimmerModifier follows
                    // theme, and payloadState sits just before fileName. The order must match this
                    // overload, not the other one.
                    f3.s_2 messagerowcard2 = f3.t_2.d(1532080681, new MessageRowContent(this.loading, this.account, this.enabled, this.verified, this.itemStates, this.retryCount, this.navigator, this.memo, this.replyState, this.message, this.handler, this.auth, this.email, this.editState, this.theme, this.shimmerModifier, this.timingSpec, this.context, this.appLabel, this.nameState, this.errorState, this.hintState, this.inputState, this.onAction, this.showDialog, this.showTip, this.tipTint, this.chat, this.animator, this.currentItem, this.stateDecoration, this.iconState, this.imageState, this.busy, this.shimmerMode, this.status, this.scope, this.navController, this.spec, this.animated, this.expandState, this.focusState, this.menuState, this.highlightState, this.scrollState, this.authState, payloadState, this.fileName), composer);
                    // `ItemCard` gets the account id, the computed selection flag, `showHeader`
                    // and the wrapped row. The trailing 3072 is passed unchanged in both branches.
                    AnimatedMessageKt.ItemCard($this$fold, isSelected, this.showHeader, messagerowcard2, composer, 3072);
                } else {
                    composer.W();
                }
                return Unit.INSTANCE;
            }
            default: {
                x2.s_2 composer = (x2.s_2) obj;
                int changed = ((Number) obj2).intValue();
                if (composer.T(changed & 1, (changed & 3) != 2)) {
                    String $this$fold = this.account.id;
                    float f = ChatMessageUtils.bubbleMaxWidth;
                    boolean isSelected = ((Set) this.selectedIds.getValue()).contains(this.account.id);
                    // Mode 1's constructor is the only one taking a String payload, so this cast
                    // matches what it stored.
                    String payloadText = (String) this.payload;
                    // Default-branch overload. Here retryCount sits fifth, itemStates follows
                    // theme, and the String payloadText comes right after shimmerModifier,
                    // mirroring the mode-1 constructor's parameter order.
                    f3.s_2 messagerowcard2 = f3.t_2.d(-1134532473, new MessageRowContent(this.loading, this.account, this.enabled, this.verified, this.retryCount, this.navigator, this.memo, this.replyState, this.message, this.handler, this.auth, this.email, this.editState, this.theme, this.itemStates, this.timingSpec, this.context, this.appLabel, this.nameState, this.errorState, this.hintState, this.inputState, this.onAction, this.showDialog, this.showTip, this.tipTint, this.chat, this.animator, this.stateDecoration, this.busy, this.iconState, this.imageState, this.scope, this.navController, this.spec, this.animated, this.shimmerMode, this.shimmerModifier, payloadText, this.status, this.expandState, this.focusState, this.menuState, this.currentItem, this.highlightState, this.scrollState, this.authState, this.fileName), composer);
                    AnimatedMessageKt.ItemCard($this$fold, isSelected, this.showHeader, messagerowcard2, composer, 3072);
                } else {
                    composer.W();
                }
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Mode 0 constructor. Its parameter order mirrors case 0's `MessageRowContent` call:
     * itemStates after verified, shimmerModifier after theme, currentItem after animator, and
     * payload as an `x2.c1_2` just before fileName. Apart from the payload's type, the two
     * overloads look alike, so callers must choose carefully.
     */
    public AuthContentLambda(ChatMessage account, boolean showHeader, x2.c1_2 selectedIds, boolean loading, boolean enabled, boolean verified, j3.y_2 itemStates, int retryCount, MessageState navigator, x2.c1_2 memo, x2.c1_2 replyState, String message, ChatPeerProfile handler, FirebaseAuth auth, String email, x2.c1_2 editState, ActionQueue theme, j3.y_2 shimmerModifier, x2.c1_2 timingSpec, Context context, String appLabel, x2.c1_2 nameState, x2.c1_2 errorState, x2.c1_2 hintState, x2.c1_2 inputState, Function1 onAction, boolean showDialog, boolean showTip, float tipTint, x2.c1_2 chat, x2.c1_2 animator, j3.y_2 currentItem, x2.c1_2 stateDecoration, x2.c1_2 iconState, x2.c1_2 imageState, boolean busy, x2.c1_2 shimmerMode, x2.c1_2 status, CoroutineScope scope, v1.e0_2 navController, CollectionReference spec, boolean animated, x2.c1_2 expandState, x2.c1_2 focusState, x2.c1_2 menuState, x2.c1_2 highlightState, x2.c1_2 scrollState, x2.c1_2 authState, x2.c1_2 payload, x2.d3_2 fileName) {
        this.mode = 0;
        this.account = account;
        this.showHeader = showHeader;
        this.selectedIds = selectedIds;
        this.loading = loading;
        this.enabled = enabled;
        this.verified = verified;
        this.itemStates = itemStates;
        this.retryCount = retryCount;
        this.navigator = navigator;
        this.memo = memo;
        this.replyState = replyState;
        this.message = message;
        this.handler = handler;
        this.auth = auth;
        this.email = email;
        this.editState = editState;
        this.theme = theme;
        this.shimmerModifier = shimmerModifier;
        this.timingSpec = timingSpec;
        this.context = context;
        this.appLabel = appLabel;
        this.nameState = nameState;
        this.errorState = errorState;
        this.hintState = hintState;
        this.inputState = inputState;
        this.onAction = onAction;
        this.showDialog = showDialog;
        this.showTip = showTip;
        this.tipTint = tipTint;
        this.chat = chat;
        this.animator = animator;
        this.currentItem = currentItem;
        this.stateDecoration = stateDecoration;
        this.iconState = iconState;
        this.imageState = imageState;
        this.busy = busy;
        this.shimmerMode = shimmerMode;
        this.status = status;
        this.scope = scope;
        this.navController = navController;
        this.spec = spec;
        this.animated = animated;
        this.expandState = expandState;
        this.focusState = focusState;
        this.menuState = menuState;
        this.highlightState = highlightState;
        this.scrollState = scrollState;
        this.authState = authState;
        this.payload = payload;
        this.fileName = fileName;
    }
}
