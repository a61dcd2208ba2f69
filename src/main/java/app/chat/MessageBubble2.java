/*
 * Builds the content of one chat message bubble when invoked with a composer and an int of flags,
 * drawing its inputs from the final fields the constructor fills. After the flags check it opens
 * an outer box whose padding and background depend on the outgoing, grouped and compact flags. It
 * then takes one of two arms: with isCompact set, a column holding a clickable box of icons, quote
 * and audio status followed by divider, text, preview and footer; otherwise a column with forward
 * header, author line, custom content or text, link preview, footer and attachment tiles. A
 * trailing status row may follow, and then the outer box is closed. Callback objects such as
 * LambdaWrapper and ClickHandler are read back through composer.Q(), and are rebuilt and passed to
 * n0 only when a change check reports true or the stored value equals the x2.o_2.a sentinel.
 */
package app.chat;

import java.util.List;

import app.call.CallHelpers;
import app.compose.lambdas.RetryDelay;
import app.compose.wrappers.LambdaWrapper;
import app.emoji.LinkPreview;
import app.story.StateUpdateAction;
import app.story.UiLambda;
import update.ClickHandler;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.text.StringsKt;

// Compose content of a message bubble: sizing, padding, media or text body and status row.
public final class MessageBubble2 implements Function2 {
    /**
     * When true, the ChatTileGroup at the end of the text column is skipped even for the last
     * message of a run.
     */
    public final boolean hideTimestamp;
    /**
     * Picks the divider alpha in the expanded compact layout: 0.18 when true, 0.16 when false.
     */
    public final boolean isHighlighted;
    public final boolean hasReply;
    /**
     * Turns on the ReplyQuote author line in both columns; a null authorName is passed to it as an
     * empty string.
     */
    public final boolean showAuthor;
    public final String authorSubtitle;
    public final long contentColor;
    /**
     * Kept as the corner for grouped compact bubbles, and handed to the content lambda except for
     * outgoing bubbles with a reply, which get c2.g_2.a(16) instead.
     */
    public final s3.u0_2 shape;
    /**
     * Goes through p3.g_2.b(base, 12) for the image modifier, adds the quote box with
     * CopyOnClickButton, and is captured by SetChatMutedContinuation and UiLambda.
     */
    public final boolean isReply;
    public final Function0 onLongPress;
    public final Function1 onClick;
    public final boolean showTime;
    /**
     * Passed with the other attachment fields to ChatTileGroup, which runs only when isLastInRun
     * is true and hideTimestamp is false.
     */
    public final List attachments;
    public final long textColor;
    /**
     * Optional body for the text column; when non-null it takes the place of both text calls and
     * makes showCaptionInner true.
     */
    public final Function3 content;
    public final long secondaryColor;
    public final String forwardedSender;
    public final boolean showAudio;
    public final Function0 onCopy;
    /**
     * Typed as LinkPreview; when non-null, LinkPreviewCard is drawn after a spacer built from 6 in
     * both columns.
     */
    public final LinkPreview reactionsState;
    public final boolean isFullWidthImage;
    public final Function0 onRetry;
    public final Function1 onReply;
    public final String text;
    public final String replyText;
    public final String forwardSource;
    /**
     * In the compact column it picks the 13/13/3/3 corner for ungrouped bubbles, adds the divider
     * and decides which text call and last padding value are used.
     */
    public final boolean isExpanded;
    /**
     * When true, all four outer padding values come from ChannelInfo.spacing and the compact
     * corner stays the shape field.
     */
    public final boolean isGrouped;
    public final boolean isRead;
    public final boolean hasForward;
    public final boolean isSecondary;
    public final String attachmentTitle;
    public final Function1 onAttachmentClick;
    /**
     * Marks the last message of a run: it removes the text padding gap, moves the footer out of
     * the text column and enables ChatTileGroup and the trailing row check.
     */
    public final boolean isLastInRun;
    public final String authorUrl;
    /**
     * Selects the compact arm, turns on the outer background and makes the vertical outer padding
     * ChannelInfo.spacing.
     */
    public final boolean isCompact;
    /**
     * In the text column, routes plain text to ChatMessageText instead of ChatTextMetadata, and
     * suppresses the trailing status row.
     */
    public final boolean useCaptionStyle;
    public final String authorName;
    /**
     * Adds a MessageStatusRow below the body in both columns, and in the text column only when
     * isLastInRun is false.
     */
    public final boolean showFooter;
    public final r1.l cardColors;
    public final Function1 onLinkClick;
    public final String replyAuthor;
    public final boolean isBold;
    public final DeliveryStatus textStyle;
    public final String attachmentUrl;
    /**
     * Its value is cast to Boolean and hides the reply icon when true; it is also captured by
     * StateUpdateAction and ExchangeRepository.
     */
    public final x2.c1_2 isExpandedState;
    public final x2.c1_2 isMenuOpen;
    public final x2.c1_2 isForwardedExpanded;
    public final Function0 onTap;
    public final qa.i_2 replyIcon;
    /**
     * Passed as the third argument of t1.d2_2.s when the outer modifier is built.
     */
    public final float sizeDp;
    /**
     * Passed to t1.d2_2.q for both the compact column and its inner clickable box.
     */
    public final float avatarSize;
    public final boolean isOutgoing;
    public final String mimeType;
    public final qa.i_2 replyIconContent;
    public final qa.i_2 forwardIcon;
    /**
     * When true, the trailing status row after both columns is not drawn.
     */
    public final boolean hideStatusRow;
    public final long linkColor;
    public final float elevation;
    public final long backgroundColor;
    public final a4.a_2 dragState;
    public final String senderName;
    public final boolean isDownloadable;

    /**
     * Copies the arguments into the fields of the same name; the boolean reserved has no field of
     * its own.
     */
    public MessageBubble2(
            float sizeDp,
            boolean isOutgoing,
            boolean isGrouped,
            boolean isCompact,
            boolean hasReply,
            boolean hasForward,
            boolean showTime,
            long backgroundColor,
            float avatarSize,
            boolean isLastInRun,
            boolean showFooter,
            boolean useCaptionStyle,
            boolean hideStatusRow,
            String senderName,
            DeliveryStatus textStyle,
            long textColor,
            boolean isBold,
            boolean showAuthor,
            String authorName,
            String authorUrl,
            String authorSubtitle,
            s3.u0_2 shape,
            boolean isExpanded,
            float elevation,
            Function1 onClick,
            boolean reserved,
            r1.l cardColors,
            a4.a_2 dragState,
            Function0 onLongPress,
            boolean isReply,
            String replyText,
            Function1 onReply,
            long contentColor,
            boolean isHighlighted,
            String text,
            long linkColor,
            long secondaryColor,
            Function1 onLinkClick,
            Function0 onTap,
            LinkPreview reactionsState,
            String replyAuthor,
            qa.i_2 replyIcon,
            qa.i_2 replyIconContent,
            x2.c1_2 isExpandedState,
            x2.c1_2 isMenuOpen,
            String forwardedSender,
            x2.c1_2 isForwardedExpanded,
            qa.i_2 forwardIcon,
            Function0 onRetry,
            boolean showAudio,
            String forwardSource,
            Function3 content,
            boolean isFullWidthImage,
            boolean hideTimestamp,
            List attachments,
            String attachmentTitle,
            String attachmentUrl,
            boolean isDownloadable,
            String mimeType,
            boolean isSecondary,
            boolean isRead,
            Function1 onAttachmentClick,
            Function0 onCopy) {
        this.sizeDp = sizeDp;
        this.isOutgoing = isOutgoing;
        this.isGrouped = isGrouped;
        this.isCompact = isCompact;
        this.hasReply = hasReply;
        this.hasForward = hasForward;
        this.showTime = showTime;
        this.backgroundColor = backgroundColor;
        this.avatarSize = avatarSize;
        this.isLastInRun = isLastInRun;
        this.showFooter = showFooter;
        this.useCaptionStyle = useCaptionStyle;
        this.hideStatusRow = hideStatusRow;
        this.senderName = senderName;
        this.textStyle = textStyle;
        this.textColor = textColor;
        this.isBold = isBold;
        this.showAuthor = showAuthor;
        this.authorName = authorName;
        this.authorUrl = authorUrl;
        this.authorSubtitle = authorSubtitle;
        this.shape = shape;
        this.isExpanded = isExpanded;
        this.elevation = elevation;
        this.onClick = onClick;
        this.cardColors = cardColors;
        this.dragState = dragState;
        this.onLongPress = onLongPress;
        this.isReply = isReply;
        this.replyText = replyText;
        this.onReply = onReply;
        this.contentColor = contentColor;
        this.isHighlighted = isHighlighted;
        this.text = text;
        this.linkColor = linkColor;
        this.secondaryColor = secondaryColor;
        this.onLinkClick = onLinkClick;
        this.onTap = onTap;
        this.reactionsState = reactionsState;
        this.replyAuthor = replyAuthor;
        this.replyIcon = replyIcon;
        this.replyIconContent = replyIconContent;
        this.isExpandedState = isExpandedState;
        this.isMenuOpen = isMenuOpen;
        this.forwardedSender = forwardedSender;
        this.isForwardedExpanded = isForwardedExpanded;
        this.forwardIcon = forwardIcon;
        this.onRetry = onRetry;
        this.showAudio = showAudio;
        this.forwardSource = forwardSource;
        this.content = content;
        this.isFullWidthImage = isFullWidthImage;
        this.hideTimestamp = hideTimestamp;
        this.attachments = attachments;
        this.attachmentTitle = attachmentTitle;
        this.attachmentUrl = attachmentUrl;
        this.isDownloadable = isDownloadable;
        this.mimeType = mimeType;
        this.isSecondary = isSecondary;
        this.isRead = isRead;
        this.onAttachmentClick = onAttachmentClick;
        this.onCopy = onCopy;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        x2.s_2 composer = (x2.s_2) p0;
        int flags = (Integer) p1;

        // Nothing is built unless T returns true. Its second argument is false only when the low
        // two bits equal 2: flags 2 gives (2 & 3) != 2 as false, flags 3 gives true.
        if (composer.T(flags & 1, (flags & 3) != 2)) {
            l3.o_2 base = l3.o_2.a;
            // sizeDp goes in between 0.0F and 1 in the call to s, and the result is then passed
            // through v and t in turn.
            l3.r_2 fillWheth = t1.d2_2.t(t1.d2_2.v(t1.d2_2.s(base, 0.0F, sizeDp, 1)));

            boolean o = isOutgoing;
            boolean gr = isGrouped;
            boolean c = isCompact;
            boolean hR = hasReply;
            boolean hF = hasForward;
            boolean sT = showTime;

            // Worked case for an incoming, ungrouped, non-compact bubble with hasReply true:
            // showTime false gives py1 = 16 and py2 = 10, while showTime true gives py1 = 10 and
            // py2 = 16. Outgoing, grouped or compact bubbles get ChannelInfo.spacing for both.
            float py1 = o ? ChannelInfo.spacing : gr ? ChannelInfo.spacing : !c && (hR || hF) && !sT ? (float)16 : !c ? (float)10 : ChannelInfo.spacing;
            float py2 = o ? ChannelInfo.spacing : gr ? ChannelInfo.spacing : !c && (hR || hF) && sT ? (float)16 : !c ? (float)10 : ChannelInfo.spacing;
            // The horizontal values are 5 for any bubble that is neither outgoing nor compact;
            // every other case, grouped or not, ends in ChannelInfo.spacing.
            float px1 = o ? ChannelInfo.spacing : !c ? (float)5 : gr ? ChannelInfo.spacing : ChannelInfo.spacing;
            float px2 = o ? ChannelInfo.spacing : !c ? (float)5 : gr ? ChannelInfo.spacing : ChannelInfo.spacing;

            // The four values are passed in the order py1, px1, py2, px2, so a swap here changes
            // which side gets the 16 or 5.
            l3.r_2 padded = t1.d_2.A(fillWheth, py1, px1, py2, px2);
            l3.r_2 bgModifier;
            // Only compact or outgoing bubbles get backgroundColor with c2.g_2.a(15); the rest
            // keep the bare l3.o_2.a modifier.
            if (c || o) bgModifier = n1.m_2.g(base, backgroundColor, c2.g_2.a(15));
            else bgModifier = base;

            l3.r_2 mainMod = padded.d(bgModifier);

            l3.j_2 align = l3.c_2.a;
            androidx.compose.ui.layout.MeasurePolicy boxPolicy = t1.p_2.d(align, false);
            // The hash of composer.T is taken before m() and l3.a_2.c, and is later bound through
            // l4.i_2.g.
            int bId = Long.hashCode(composer.T);
            x2.s1_2 bLocals = composer.m();
            l3.r_2 bMod = l3.a_2.c(mainMod, composer);

            l4.j_2.V.getClass();
            l4.h_2 f = l4.i_2.b;
            composer.g0();
            // l(f) runs when S is set, otherwise q0(); each nested box, column and row below
            // repeats this choice.
            if (composer.S) composer.l(f); else composer.q0();

            // The policy, locals, hash and modifier are bound in this order for the outer box; the
            // nested blocks repeat it, with kotlin.collections.c_2.v standing in for the m and x
            // calls.
            x2.j_2.B(boxPolicy, l4.i_2.f, composer);
            x2.j_2.B(bLocals, l4.i_2.e, composer);
            x2.j_2.m(composer, Integer.valueOf(bId), l4.i_2.g);
            x2.j_2.x(l4.i_2.h, composer);
            x2.j_2.B(bMod, l4.i_2.d, composer);

            // Local copies of the fields that the wrappers and the later branches capture.
            Function1 clickAction = onClick;
            s3.u0_2 cardShape = shape;
            boolean isR = isReply;
            String rT = replyText;
            a4.a_2 ds = dragState;

            l3.j_2 centerAlign = l3.c_2.i;
            l3.h_2 top = l3.c_2.m;
            l3.h_2 bottom = l3.c_2.o;

            x2.f_2 empty = x2.o_2.a;
            t1.u_2 boxScope = t1.u_2.a;

            // isCompact alone chooses the arm; each arm opens with its own c0 key and ends with
            // q(true) and q(false).
            if (c) {
                // Media bubble column
                composer.c0(863200302);
                // Outer column of the compact arm, passed through t1.d2_2.q with avatarSize before
                // the bind sequence.
                l3.r_2 wOut = t1.d2_2.q(base, avatarSize);
                t1.y_2 colPol = t1.x_2.a(t1.j_2.c, top, composer, 0);
                int outId = Long.hashCode(composer.T);
                x2.s1_2 outLocals = composer.m();
                l3.r_2 outMod = l3.a_2.c(wOut, composer);
                composer.g0();
                if (composer.S) composer.l(f); else composer.q0();
                x2.j_2.B(colPol, l4.i_2.f, composer);
                x2.j_2.B(outLocals, l4.i_2.e, composer);
                kotlin.collections.c_2.v(outId, composer, l4.i_2.g, composer, l4.i_2.h);
                x2.j_2.B(outMod, l4.i_2.d, composer);

                if (showAuthor) {
                    composer.c0(-430196842);
                    String auth = authorName == null ? "" : authorName;
                    // True only for a non-null subtitle that is not blank: null, "" and "  " all
                    // give false.
                    boolean hasSub = authorSubtitle != null && !StringsKt.isBlank(authorSubtitle);
                    ChatUtils.ReplyQuote(auth, authorUrl, hasSub, sT, composer, 0);
                    CallHelpers.setFlag(base, 4, composer, false);
                } else {
                    composer.c0(-1001689406);
                    composer.q(false);
                }

                // Grouped bubbles keep the shape field. Otherwise isExpanded picks c2.g_2.b(13,
                // 13, 3, 3), and an unexpanded one gets c2.g_2.a(13).
                s3.u0_2 corner = cardShape;
                if (!gr) {
                    if (isExpanded) corner = c2.g_2.b((float)13, (float)13, (float)3, (float)3);
                    else corner = c2.g_2.a((float)13);
                }

                l3.r_2 innerW = t1.d2_2.q(base, avatarSize);
                l3.r_2 border = t1.d_2.k(innerW, elevation);
                // A new LambdaWrapper(13, onClick) is stored only when onClick changed or nothing
                // is stored yet; otherwise the one read from Q() is reused.
                boolean clickChanged = composer.g(clickAction);
                Object clickState = composer.Q();
                if (clickChanged || clickState == empty) {
                    clickState = new LambdaWrapper(13, clickAction);
                    composer.n0(clickState);
                }
                l3.r_2 pointerMod = j4.c0_2.l(border, (Function1) clickState);
                l3.r_2 clickMod = p3.g_2.c(pointerMod, corner);

                // The non-short-circuit | makes both change checks run on every call, even when
                // the first already reports true.
                boolean pressChanged = composer.i(ds) | composer.g(onLongPress);
                Object pressAction = composer.Q();
                if (pressChanged || pressAction == empty) {
                    pressAction = new ClickHandler(ds, onLongPress, 5);
                    composer.n0(pressAction);
                }
                Function0 pPointer = (Function0) pressAction;

                // SetChatMutedContinuation captures isReply, replyText and onReply, so a change in
                // any of the three rebuilds it.
                boolean replyChanged = composer.h(isR) | composer.g(rT);
                boolean replyOrCallbackChanged = replyChanged | composer.g(onReply);
                Object replyAction = composer.Q();
                if (replyOrCallbackChanged || replyAction == empty) {
                    replyAction = new SetChatMutedContinuation(isR, rT, onReply);
                    composer.n0(replyAction);
                }
                Function0 combinedAction = (Function0) replyAction;

                // cardColors, the press wrapper and the reply wrapper are passed together with 316
                // on top of the click and corner modifiers built above.
                l3.r_2 ptrMod = n1.w_2.c(clickMod, cardColors, false, null, pPointer, null, combinedAction, 316);

                // Clickable media box
                l3.r_2 bgOut2 = n1.m_2.g(ptrMod, s3.w_2.k, s3.d0_2.b);
                // Inner box that holds the icons, quote and audio status; it is closed by the
                // q(true) under the comment ending the clickable media box.
                androidx.compose.ui.layout.MeasurePolicy bx2Pol = t1.p_2.d(align, false);
                int bx2Id = Long.hashCode(composer.T);
                x2.s1_2 bx2Locals = composer.m();
                l3.r_2 bx2Mod = l3.a_2.c(bgOut2, composer);
                composer.g0();
                if (composer.S) composer.l(f); else composer.q0();
                x2.j_2.B(bx2Pol, l4.i_2.f, composer);
                x2.j_2.B(bx2Locals, l4.i_2.e, composer);
                kotlin.collections.c_2.v(bx2Id, composer, l4.i_2.g, composer, l4.i_2.h);
                x2.j_2.B(bx2Mod, l4.i_2.d, composer);

                String iVec = replyAuthor;
                qa.i_2 ci = replyIcon;
                qa.i_2 cd = replyIconContent;

                // The reply icon is drawn only when replyAuthor is null, replyIcon is non-null and
                // isExpandedState holds false; any other mix emits just the c0 key.
                if (iVec != null || ci == null || ((Boolean) isExpandedState.getValue())) {
                    composer.c0(-472859780);
                } else {
                    composer.c0(101481436);
                    l3.r_2 base2 = boxScope.b();
                    Object cv = composer.Q();
                    // RetryDelay(16) depends on no inputs, so it is built only when Q() returns
                    // the empty sentinel.
                    if (cv == empty) {
                        cv = new RetryDelay(16);
                        composer.n0(cv);
                    }
                    l3.r_2 pv = s3.d0_2.s(base2, (Function1) cv);
                    l3.r_2 pv2 = p3.g_2.b(pv, 10);
                    ga.q_2.c(ci, null, pv2, j4.k_2.b, composer, 1572912);
                }
                composer.q(false);

                // Image modifier from boxScope.b(), extended by p3.g_2.b(base, 12) only when
                // isReply is true.
                l3.r_2 avatarModifier = boxScope.b();
                l3.r_2 imgBorder = isR ? p3.g_2.b(base, 12) : base;
                l3.r_2 imgMod = avatarModifier.d(imgBorder);
                // StateUpdateAction(isExpandedState, isMenuOpen, 6) is rebuilt when either holder
                // changes and becomes the callback for the replyIconContent image.
                boolean changed2 = composer.g(isExpandedState) | composer.g(isMenuOpen);
                Object cv2 = composer.Q();
                if (changed2 || cv2 == empty) {
                    cv2 = new StateUpdateAction(isExpandedState, isMenuOpen, 6);
                    composer.n0(cv2);
                }

                ga.q_2.b(cd, null, imgMod, null, null, null, (Function1) cv2, null, j4.k_2.b, composer, 48, 64376);

                // The forward icon needs both replyAuthor and forwardedSender to be non-null.
                if (iVec != null && forwardedSender != null) {
                    composer.c0(104073811);
                    l3.r_2 base3 = boxScope.b();
                    // UiLambda(isR, isForwardedExpanded, 7) shapes the icon's modifier, while
                    // ExchangeRepository over the three state holders is its callback; each has
                    // its own change check.
                    boolean fwdChanged = composer.g(isForwardedExpanded) | composer.h(isR);
                    Object fwdAction = composer.Q();
                    if (fwdChanged || fwdAction == empty) {
                        fwdAction = new UiLambda(isR, isForwardedExpanded, 7);
                        composer.n0(fwdAction);
                    }
                    l3.r_2 fwdMod = s3.d0_2.s(base3, (Function1) fwdAction);
                    boolean fwdStateChanged = composer.g(isForwardedExpanded) | composer.g(isExpandedState) | composer.g(isMenuOpen);
                    Object fwdStateAction = composer.Q();
                    if (fwdStateChanged || fwdStateAction == empty) {
                        fwdStateAction = new ExchangeRepository(isForwardedExpanded, isExpandedState, isMenuOpen, 0);
                        composer.n0(fwdStateAction);
                    }
                    ga.q_2.b(forwardIcon, null, fwdMod, null, null, null, (Function1) fwdStateAction, null, j4.k_2.b, composer, 48, 64376);
                    composer.q(false);
                } else {
                    composer.c0(-472859780);
                    composer.q(false);
                }

                // The quote box gets black at alpha 0.35 as its background and content aligned by
                // l3.c_2.e; the q(false) after this if/else closes the group for either arm.
                if (isR) {
                    composer.c0(105961401);
                    l3.r_2 quoteBase = boxScope.b();
                    float alpha = 0.35f;
                    long lineColor = s3.w_2.c(alpha, s3.w_2.b);
                    l3.r_2 quoteMod = n1.m_2.g(quoteBase, lineColor, s3.d0_2.b);

                    androidx.compose.ui.layout.MeasurePolicy quotePol = t1.p_2.d(l3.c_2.e, false);
                    int qId = Long.hashCode(composer.T);
                    x2.s1_2 qLocals = composer.m();
                    l3.r_2 qMod = l3.a_2.c(quoteMod, composer);
                    composer.g0();
                    if (composer.S) composer.l(f); else composer.q0();
                    x2.j_2.B(quotePol, l4.i_2.f, composer);
                    x2.j_2.B(qLocals, l4.i_2.e, composer);
                    kotlin.collections.c_2.v(qId, composer, l4.i_2.g, composer, l4.i_2.h);
                    x2.j_2.B(qMod, l4.i_2.d, composer);

                    // A 38 is passed to t1.d2_2.m for the u2.v4_2.c element inside the quote box.
                    l3.r_2 h38 = t1.d2_2.m(base, (float)38);
                    u2.v4_2.c(h38, s3.w_2.d, 3, 0L, 0, composer, 438, 24);
                    // Closes the quote box before CopyOnClickButton, so the button is emitted
                    // beside the box rather than inside it.
                    composer.q(true);
                    int something = 6;
                    ChatUtils.CopyOnClickButton(something, onRetry, composer);
                } else {
                    composer.c0(-472859780);
                }
                composer.q(false);

                // With showAudio set, a MessageStatusRow is drawn in s3.w_2.d over black at alpha
                // 0.45 with c2.g_2.a(999), spaced by 6, 7 and 3.
                if (showAudio) {
                    composer.c0(107016641);
                    long tColor = s3.w_2.d;

                    l3.r_2 groupMod = boxScope.a(base, centerAlign);
                    l3.r_2 padS = t1.d_2.x(groupMod, 6);
                    l3.r_2 bgGrp = n1.m_2.g(padS, s3.w_2.c(0.45F, s3.w_2.b), c2.g_2.a(999));
                    l3.r_2 offC = t1.d_2.y(bgGrp, 7, 3);

                    // tColor goes in both as the plain long and wrapped in a new s3.w_2.
                    ChatMessageUtils.MessageStatusRow(senderName, textStyle, tColor, isBold, offC, new s3.w_2(tColor), composer, 196992, 0);
                } else {
                    composer.c0(-472859780);
                }
                composer.q(false);

                // ends the clickable media box
                composer.q(true);

                // The divider spans the width at 0.4 thickness; for example, with isHighlighted
                // false its color is contentColor at alpha 0.16.
                if (isExpanded) {
                    composer.c0(-420732201);
                    l3.r_2 rTag = t1.d2_2.d(base, 1.0f);
                    float alph = isHighlighted ? 0.18f : 0.16f;
                    long tagC = s3.w_2.c(alph, contentColor);
                    u2.c5_2.f(rTag, (float)0.4, tagC, composer, 54, 0);
                    composer.q(false);
                } else {
                    composer.c0(-1001689406);
                    composer.q(false);
                }

                // text must be non-null here, since the Kotlin isBlank receiver is not nullable;
                // blank text such as "  " skips the whole text block.
                if (!StringsKt.isBlank(text)) {
                    composer.c0(-420130026);
                    String t2 = text;
                    String sName = senderName;
                    DeliveryStatus ts2 = textStyle;
                    long tCol2 = textColor;

                    // true only for expanded bubbles without a footer; those get
                    // ChatTextWithStatus at full width, and all others get ChatTextMetadata.
                    boolean showExpInner = isExpanded && !showFooter;
                    // The c0 key depends on the same condition as the call below it, so switching
                    // layouts gives a different key.
                    if (showExpInner) composer.c0(-419990309);
                    else composer.c0(-418899109);

                    if (showExpInner) {
                        l3.r_2 wChat = t1.d2_2.d(base, 1.0f);
                        l3.r_2 psC = t1.d_2.A(wChat, 6, 5, 5, 5);
                        ChatUtils.ChatTextWithStatus(t2, linkColor, secondaryColor, tCol2, sName, ts2, isBold, psC, composer, 12582912);
                    } else {
                        // The last padding value is 5 for expanded bubbles and 3 otherwise; the
                        // first three are always 6, 5, 6.
                        l3.r_2 psM = t1.d_2.A(base, 6, 5, 6, isExpanded ? 5 : 3);
                        ChatMessageUtils.ChatTextMetadata(t2, linkColor, secondaryColor, psM, null, null, onLinkClick, onTap, onLongPress, null, composer, 0, 48);
                    }
                    composer.q(false);

                    // never taken: showExpInner already covers isExpanded && !showFooter
                    if (!isExpanded || showFooter || showExpInner) {
                        composer.c0(-1001689406);
                        composer.q(false);
                    } else {
                        composer.c0(-417595001);
                        l3.r_2 locMs = t1.d_2.B(new t1.t0_2(bottom), 0.0f, 0.0f, 5, 5, 3);
                        ChatMessageUtils.MessageStatusRow(sName, ts2, tCol2, isBold, locMs, null, composer, 0, 32);
                        composer.q(false);
                    }
                } else {
                    composer.c0(-1001689406);
                }
                composer.q(false);

                if (reactionsState == null) {
                    composer.c0(-416918768);
                    composer.q(false);
                } else {
                    composer.c0(-416918767);
                    // A spacer built from 6 separates the text from LinkPreviewCard; with
                    // reactionsState null neither is emitted.
                    t1.d_2.f(t1.d2_2.f(base, 6), composer);
                    ChatMessageUtils.LinkPreviewCard(0, onLongPress, onLinkClick, reactionsState, composer);
                    Unit u = Unit.INSTANCE;
                    composer.q(false);
                }

                // The compact footer row is placed with l3.c_2.o after a spacer built from 4, and
                // does not depend on isLastInRun.
                if (showFooter) {
                    composer.c0(-416460246);
                    t1.d_2.f(t1.d2_2.f(base, 4), composer);
                    ChatMessageUtils.MessageStatusRow(senderName, textStyle, textColor, isBold, new t1.t0_2(bottom), null, composer, 0, 32);
                } else {
                    composer.c0(-1001689406);
                }
                composer.q(false);

                composer.q(true); // ends the media column
                composer.q(false); // closes the media bubble group
            }
            else {
                // Text arm: a column with the forward header, author line, body, link preview,
                // footer and attachment tiles in that order.
                composer.c0(877489845);
                // Text bubble column
                t1.d1_2 min = t1.d1_2.Min;
                // Column modifier starts from t1.d_2.G(base) rather than from the bubble modifiers
                // built above.
                l3.r_2 zeroPadded = t1.d_2.G(base);
                t1.y_2 mainColPol = t1.x_2.a(t1.j_2.c, top, composer, 0);
                int colMainId = Long.hashCode(composer.T);
                x2.s1_2 colLocals = composer.m();
                l3.r_2 colMainMod = l3.a_2.c(zeroPadded, composer);
                composer.g0();
                if (composer.S) composer.l(f); else composer.q0();
                x2.j_2.B(mainColPol, l4.i_2.f, composer);
                x2.j_2.B(colLocals, l4.i_2.e, composer);
                kotlin.collections.c_2.v(colMainId, composer, l4.i_2.g, composer, l4.i_2.h);
                x2.j_2.B(colMainMod, l4.i_2.d, composer);

                // The forward header needs forwardSource to be non-null and not blank; this flag
                // also feeds showCaptionInner further down.
                boolean slash2C = forwardSource != null && !StringsKt.isBlank(forwardSource);

                if (!slash2C) {
                    composer.c0(-1162610562);
                    composer.q(false);
                } else {
                    composer.c0(-1162610561);
                    l3.r_2 segment = p3.g_2.c(base, c2.g_2.a(10));
                    // The header is clipped by c2.g_2.a(10) and made clickable with onCopy before
                    // the padding 2, 1, 4, 4 is added.
                    l3.r_2 headerClick = n1.w_2.b(segment, false, null, null, onCopy, 15);
                    l3.r_2 pF = t1.d_2.A(headerClick, 2, 1, 4, 4);
                    t1.z1_2 bl = t1.y1_2.a(t1.j_2.a, l3.c_2.k, composer, 48);
                    int blId = Long.hashCode(composer.T);
                    x2.s1_2 blLocals = composer.m();
                    l3.r_2 blM = l3.a_2.c(pF, composer);
                    composer.g0();
                    if (composer.S) composer.l(f); else composer.q0();
                    x2.j_2.B(bl, l4.i_2.f, composer);
                    x2.j_2.B(blLocals, l4.i_2.e, composer);
                    kotlin.collections.c_2.v(blId, composer, l4.i_2.g, composer, l4.i_2.h);
                    x2.j_2.B(blM, l4.i_2.d, composer);

                    androidx.compose.ui.graphics.vector.ImageVector reply = d0.c_2.t();
                    long slate = s3.d0_2.d(4281569516L);
                    l3.r_2 sModifier = t1.d2_2.m(base, 18);
                    u2.c2_2.b(reply, "Open original message", sModifier, slate, composer, 3504, 0);

                    l3.r_2 sw2 = t1.d2_2.q(base, 5);
                    t1.d_2.f(sw2, composer);

                    // The label is "Forwarded from " joined to forwardSource, which the check
                    // above has already made non-null and not blank.
                    String fwdL = "Forwarded from " + forwardSource;
                    long nc = s3.d0_2.d(4281569516L);
                    long tSize12 = a.a_2.z(12.5);
                    long tSize15 = a.a_2.A(15);
                    u2.z7_2.b(fwdL, null, nc, tSize12, null, a5.l.f, null, 0L, null, tSize15, 2, false, 1, 0, null, composer, 200064, 3126, 119762);
                    composer.q(true);
                    // The spacer built from 2 comes after q(true) closes the header row, so it
                    // sits in the column under the row.
                    t1.d_2.f(t1.d2_2.f(base, (float)2), composer);
                    composer.q(false);
                }

                if (showAuthor) {
                    composer.c0(-1160555571);
                    String aName = authorName == null ? "" : authorName;
                    String aUrl = authorUrl;
                    String aSub = authorSubtitle;
                    // lines is true for a missing or blank subtitle, so !lines tells ReplyQuote
                    // that a subtitle exists.
                    boolean lines = aSub == null || StringsKt.isBlank(aSub);

                    ChatUtils.ReplyQuote(aName, aUrl, !lines, sT, composer, 0);
                    CallHelpers.setFlag(base, 4, composer, false);
                } else {
                    composer.c0(-1748686951);
                    composer.q(false);
                }

                if (content != null) {
                    composer.c0(-1160028726);
                    // The content box gets its own LambdaWrapper(14, onClick), separate from the
                    // one in the compact arm, keyed on onClick alone.
                    boolean clickChange3 = composer.g(onClick);
                    Object clickState3 = composer.Q();
                    if (clickChange3 || clickState3 == empty) {
                        clickState3 = new LambdaWrapper(14, onClick);
                        composer.n0(clickState3);
                    }
                    l3.r_2 pointsClick = j4.c0_2.l(base, (Function1) clickState3);
                    androidx.compose.ui.layout.MeasurePolicy bPol = t1.p_2.d(align, false);
                    int bID = Long.hashCode(composer.T);
                    x2.s1_2 bLoc = composer.m();
                    l3.r_2 contentMod = l3.a_2.c(pointsClick, composer);
                    composer.g0();
                    if (composer.S) composer.l(f); else composer.q0();
                    x2.j_2.B(bPol, l4.i_2.f, composer);
                    x2.j_2.B(bLoc, l4.i_2.e, composer);
                    kotlin.collections.c_2.v(bID, composer, l4.i_2.g, composer, l4.i_2.h);
                    x2.j_2.B(contentMod, l4.i_2.d, composer);

                    Function3 cLamb = content;
                    s3.u0_2 token = cardShape;
                    // Outgoing bubbles with a reply hand the lambda c2.g_2.a(16); all others hand
                    // it the shape field.
                    if (o && hR) token = c2.g_2.a((float)16);
                    cLamb.invoke(token, composer, 0);

                    composer.q(true);
                    composer.q(false);
                } else {
                    if (useCaptionStyle) {
                        composer.c0(-1159174862);
                        String reqT = text;
                        long lC = linkColor;
                        long sCoo = secondaryColor;
                        DeliveryStatus sTy = textStyle;
                        long tCo = textColor;

                        // Full width only when isFullWidthImage is true; ChatMessageText also
                        // receives textColor, senderName, textStyle and isBold, which
                        // ChatTextMetadata does not.
                        l3.r_2 attModif = isFullWidthImage ? t1.d2_2.d(base, 1.0f) : base;
                        ChatMessageUtils.ChatMessageText(reqT, lC, sCoo, tCo, senderName, sTy, isBold, attModif, onLinkClick, onTap, onLongPress, null, composer, 0);
                        composer.q(false);
                    } else {
                        composer.c0(-1158232245);
                        String fTxt = text;
                        long flx = linkColor;
                        long bFla = secondaryColor;
                        // Padding value set by boldness: 140 for bold text and 112 otherwise,
                        // replaced by 0 when isLastInRun is true.
                        int tBase = isBold ? 140 : 112;
                        l3.r_2 padLoc = t1.d_2.B(base, 0.0f, 0.0f, isLastInRun ? (float)0 : tBase, 0, 3);
                        ChatMessageUtils.ChatTextMetadata(fTxt, flx, bFla, padLoc, null, null, onLinkClick, onTap, onLongPress, null, composer, 0, 48);
                        composer.q(false);
                    }
                }

                if (reactionsState == null) {
                    composer.c0(-1157079449);
                    composer.q(false);
                } else {
                    composer.c0(-1157079448);
                    l3.r_2 rS = t1.d2_2.f(base, 6);
                    t1.d_2.f(rS, composer);
                    ChatMessageUtils.LinkPreviewCard(0, onLongPress, onLinkClick, reactionsState, composer);
                    Unit uuRf = Unit.INSTANCE;
                    composer.q(false);
                }

                // The footer appears here only for a message that is not last in its run; the last
                // one gets ChatTileGroup below instead, which also receives the status fields.
                if (showFooter && !isLastInRun) {
                    composer.c0(-1156601087);
                    l3.r_2 smoothPad = t1.d2_2.f(base, 4);
                    t1.d_2.f(smoothPad, composer);
                    ChatMessageUtils.MessageStatusRow(senderName, textStyle, textColor, isBold, new t1.t0_2(bottom), null, composer, 0, 32);
                } else {
                    composer.c0(-1748686951);
                }
                composer.q(false);

                // A spacer built from 7 comes before the tiles.
                if (isLastInRun && !hideTimestamp) {
                    composer.c0(-1155991317);
                    l3.r_2 uPadding = t1.d2_2.f(base, 7);
                    t1.d_2.f(uPadding, composer);

                    // For example, content null, showFooter false and a non-blank forwardSource
                    // make this false; any non-null content makes it true.
                    boolean showCaptionInner = content != null || (!showFooter && !slash2C);
                    ChatMessageUtils.ChatTileGroup(attachments, attachmentTitle, attachmentUrl, isDownloadable, mimeType, isSecondary, isRead, onAttachmentClick, senderName, textStyle, textColor, isBold, showCaptionInner, composer, 0, 0, 0);
                } else {
                    composer.c0(-1748686951);
                }
                composer.q(false);

                composer.q(true); // end Column
                composer.q(false); // end text bubble block
            }

            // Trailing status row
            if (!c && !isLastInRun && !showFooter && !useCaptionStyle && !hideStatusRow) {
                // The trailing row requires every one of isCompact, isLastInRun, showFooter,
                // useCaptionStyle and hideStatusRow to be false, and is aligned by l3.c_2.i.
                composer.c0(885747191);
                l3.r_2 absM = boxScope.a(base, centerAlign);
                // Only the first padding value, 6, is non-zero; 14 is the last argument of the
                // call.
                l3.r_2 statusMod = t1.d_2.B(absM, 6, (float)0, (float)0, (float)0, 14);
                ChatMessageUtils.MessageStatusRow(senderName, textStyle, textColor, isBold, statusMod, null, composer, 0, 32);
            } else {
                composer.c0(291457971);
            }
            composer.q(false);

            composer.q(true); // ends the outer box
        } else {
            // When T returns false, W() is the only call made on the composer.
            composer.W();
        }
        return Unit.INSTANCE;
    }
}
