package app.chat

/**
 * A lazy list's key of the item at an index ([selector] applied to that item of [items]): app.story.ItemKeyLambda,
 * under the name and argument order LazyReactionListBuilder calls it by.
 */
fun DispatchLambda3(selector: AnnotatedTextSaver, items: List<*>, kind: Int): Function1<Any?, Any?> =
    app.story.ItemKeyLambda(kind, selector::invoke, items)
