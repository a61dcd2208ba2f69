package app.chat

/*
* Function reference to requestReplyPostJump
*/
@Suppress("UNCHECKED_CAST")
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
    ChatActions.requestReplyPostJump(
        state.real,
        action as x2.c1_2<String>,
        s as x2.c1_2<List<String>>,
        sourceId as x2.c1_2<Set<String>>,
        categoryId as x2.c1_2<ArrayDeque<String?>>,
        context as x2.c1_2<Set<String>>,
        viewModel as x2.c1_2<String?>,
        threadId as x2.c1_2<List<Int>>,
        it
    )
}
