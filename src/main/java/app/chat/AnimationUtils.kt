package app.chat

/**
 * Content lambdas that R8 hoisted into one holder and that the lowered callers read as fields: the
 * feedback comment field's label ("Comment", ProfileEditContent 18) and placeholder ("Tell us what to
 * fix, improve, or add", ProfileEditContent 19), in the label and placeholder slots of FeedbackContent's
 * OutlinedTextField (its $default mask gives those two and leaves the keyboard options defaulted).
 */
object AnimationUtils {
    @JvmField val keyboardOptions: ProfileEditContent = ProfileEditContent(18)

    @JvmField val keyboardActions: ProfileEditContent = ProfileEditContent(19)

    /** The instant-pay sheet's amount field label ("USDT amount", ProfileEditContent 24) and placeholder (25, empty). */
    @JvmField val amountLabel: f3.s_2 = f3.s_2(ProfileEditContent(24), false, 1398460924)

    @JvmField val amountPlaceholder: f3.s_2 = f3.s_2(ProfileEditContent(25), false, 1398460925)

    /** The media editor's send button icon (ChatWallpaperContent2 case 1, CropTransitionAction): the glass composer's send arrow. */
    @JvmField val iconContent: f3.s_2 = f3.s_2(
        { composer: x2.s_2, changed: Int -> x2.ComposeBridge.call(composer, changed) { SendButtonIcon(false) } },
        false,
        1398460926,
    )
}
