package app.chat

/*
* Function reference to requestReplyPostJump
*/
private fun ReplyPostJumpRef(
    state: j3.d0_2<String>,
    action: x2.c1_2<Any?>,
    s: x2.c1_2<Any?>,
    sourceId: x2.c1_2<Any?>,
    categoryId: x2.c1_2<Any?>,
    context: x2.c1_2<Any?>,
    viewModel: x2.c1_2<Any?>,
    threadId: x2.c1_2<Any?>
): (String) -> Unit = {
    ChannelScreenKt.requestReplyPostJump(
        state,
        action,
        s,
        sourceId,
        categoryId,
        context,
        viewModel,
        threadId,
        it
    )
}
