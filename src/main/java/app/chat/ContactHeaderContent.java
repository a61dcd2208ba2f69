/*
 * Builds the contact header when invoked with a composer and changed flags. It picks a title and a
 * status line from the captured profile and states, and remembers a reset action tied to
 * textState. It also wraps the toolbar fields into a ToolbarContent2 composable lambda. All three
 * go to ChatMessageUtils.ChatTitledScreen together with onClick, fallbackName, the avatar and
 * contactInfoSlot. When the composer reports nothing to do, composer.W runs instead.
 */
package app.chat;

import android.content.Context;

import app.call.StateResetAction;
import hh.LayoutScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

public final class ContactHeaderContent implements Function2 {
    public final ChatPeerProfile info;
    public final boolean online;
    public final Function0 onClick;
    public final String fallbackName;
    public final x2.c1_2 textState;
    public final LayoutScope contactInfoSlot;
    public final String defaultName;
    public final x2.c1_2 typingState;
    public final boolean expanded;
    public final x2.c1_2 menuState;
    public final x2.c1_2 titleState;
    public final CoroutineScope scope;
    public final Context context;
    public final String subtitle;
    public final String avatarUrl;
    public final x2.c1_2 firstToolbarState;
    public final x2.c1_2 secondToolbarState;
    public final x2.c1_2 thirdToolbarState;
    public final x2.c1_2 fourthToolbarState;

    /**
     * The flag parameter is stored as online and peer as fallbackName. Every other parameter goes
     * to the field of the same name.
     */
    public ContactHeaderContent(ChatPeerProfile info, boolean flag, Function0 onClick, String peer, x2.c1_2 textState, LayoutScope contactInfoSlot, String defaultName, x2.c1_2 typingState, boolean expanded, x2.c1_2 menuState, x2.c1_2 titleState, CoroutineScope scope, Context context, String subtitle, String avatarUrl, x2.c1_2 firstToolbarState, x2.c1_2 secondToolbarState, x2.c1_2 thirdToolbarState, x2.c1_2 fourthToolbarState) {
        this.info = info;
        this.online = flag;
        this.onClick = onClick;
        this.fallbackName = peer;
        this.textState = textState;
        this.contactInfoSlot = contactInfoSlot;
        this.defaultName = defaultName;
        this.typingState = typingState;
        this.expanded = expanded;
        this.menuState = menuState;
        this.titleState = titleState;
        this.scope = scope;
        this.context = context;
        this.subtitle = subtitle;
        this.avatarUrl = avatarUrl;
        this.firstToolbarState = firstToolbarState;
        this.secondToolbarState = secondToolbarState;
        this.thirdToolbarState = thirdToolbarState;
        this.fourthToolbarState = fourthToolbarState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        x2.s_2 composer = (x2.s_2) composerArg;
        int flags = (Integer) changedArg;
        // The body runs unless composer.T returns false. It is given the low bit of flags and
        // whether the low two bits differ from 2.
        if (composer.T(flags & 1, (flags & 3) != 2)) {
            ChatPeerProfile info = this.info;
            String title = info.displayName;
            String defaultName = this.defaultName;
            // A blank display name falls back to defaultName. For example, a displayName of two
            // spaces shows defaultName as the title.
            if (StringsKt.isBlank(title)) {
                title = defaultName;
            }
            // Typing takes priority over presence: with typingState true the status reads
            // typing... even when online is true. last seen recently appears only when both are
            // false.
            String status = ((Boolean) this.typingState.getValue()).booleanValue() ? "typing..." : this.online ? "online" : "last seen recently";
            String avatar = info.avatarUrl;
            x2.c1_2 mutableState = this.textState;
            boolean changed = composer.g(mutableState);
            Object rememberedValue = composer.Q();
            // A new StateResetAction is built and stored only when composer.g reports that
            // textState changed or the slot holds x2.o_2.a. Otherwise the remembered action is
            // reused.
            if (changed || rememberedValue == x2.o_2.a) {
                rememberedValue = new StateResetAction(mutableState, 26);
                composer.n0(rememberedValue);
            }
            Function0 resetAction = (Function0) rememberedValue;
            LayoutScope layoutScope = this.contactInfoSlot;
            f3.s_2 composableLambda = f3.t_2.d(1870433608, new ToolbarContent2(this.expanded, layoutScope, this.menuState, this.titleState, info, defaultName, this.scope, this.context, this.subtitle, this.avatarUrl, this.firstToolbarState, this.secondToolbarState, this.thirdToolbarState, this.fourthToolbarState), composer);
            // The avatar passed here comes from info.avatarUrl, not from the avatarUrl field,
            // which reaches only ToolbarContent2.
            ChatMessageUtils.ChatTitledScreen(title, status, this.onClick, true, this.fallbackName, avatar, resetAction, composableLambda, layoutScope, l3.o_2.a, composer, 918555648, 0);
        } else {
            composer.W();
        }
        return Unit.INSTANCE;
    }
}
