/*
 * Packs three callbacks into one class and picks one by kind. Kind 0 fills a v1.j_2 scope and kind
 * 1 a w1.f_2 scope, each with an optional "none" entry followed by one entry per list element. Any
 * other kind hands a Context and ResolveInfo to e2.b_2.b and then closes the object it was invoked
 * with. Both constructors store into the same untyped source and handler fields, so invoke casts
 * them back according to kind.
 */
package app.chat

import android.content.Context
import android.content.pm.ResolveInfo
import app.keys.ListItemKey

class ChannelListLambda : (Any?) -> Unit {
    /**
     * This is chosen at construction: it is always 2 from the Context constructor and
     * caller-supplied from the list constructor.
     */
    val kind: Int
    /**
     * Holds the list or the Context, while handler holds the selection callback or the
     * ResolveInfo, matching the constructor used.
     */
    val source: Any?
    val handler: Any?
    val showHeader: Boolean
    val title: String
    /**
     * In the list branches this is given to NoneOptionContent and OptionItemContent. In the last
     * branch it is first converted by w4.o0_2.
     */
    val chatId: Long

    constructor(
        context: Context,
        resolveInfo: ResolveInfo,
        showHeader: Boolean,
        title: String,
        chatId: Long
    ) {
        kind = 2
        source = context
        handler = resolveInfo
        this.showHeader = showHeader
        this.title = title
        this.chatId = chatId
    }

    override fun invoke(o: Any?) {
        when (kind) {
            0 -> {
                val list = source as List<*>
                val onSelect = handler as (Any?) -> Unit
                val lazyRowScope = o as v1.j_2
                val showHeader = this.showHeader
                val title = this.title
                val chatId = this.chatId
                // The header is optional but list entries are issued either way, so with
                // showHeader false and an empty list nothing is issued.
                if (showHeader) {
                    val noneItem = NoneOptionContent(title, chatId, onSelect, 0)
                    v1.j_2.q(lazyRowScope, "none", f3.s_2(noneItem, true, -959457520), 2)
                }
                val size = list.size
                val itemKey = ListItemKey(19, list)
                val itemContent = OptionItemContent(list, title, chatId, onSelect, 0)
                v1.j_2.s(lazyRowScope, size, itemKey, f3.s_2(itemContent, true, -1251629570))
            }
            1 -> {
                val list = source as List<*>
                val onSelect = handler as (Any?) -> Unit
                val lazyGridScope = o as w1.f_2
                val showHeader = this.showHeader
                val title = this.title
                val chatId = this.chatId
                if (showHeader) {
                    val noneItem = NoneOptionContent(title, chatId, onSelect, 1)
                    val noneContent = f3.s_2(noneItem, true, 959935453)
                    // Adds the "none-expanded" grid item with the default span
                    val intervals = lazyGridScope.c
                    // Unlike kind 0, this header is assembled here: the key, ContentTypeLambda(14)
                    // and the doubly wrapped content go into w1.e_2 with w1.f_2.d, added to
                    // lazyGridScope.c with a count of 1.
                    val key = v1.h_2("none-expanded", 0)
                    val contentType = ContentTypeLambda(14)
                    val itemWrapper = v1.i_2(noneContent, 1)
                    val itemLambda = f3.s_2(itemWrapper, true, -291643851)
                    intervals.a(1, w1.e_2(key, w1.f_2.d, contentType, itemLambda))
                }
                val size = list.size
                val itemKey = ListItemKey(20, list)
                val itemContent = OptionItemContent(list, title, chatId, onSelect, 1)
                w1.f_2.q(lazyGridScope, size, itemKey, f3.s_2(itemContent, true, -1616342487))
            }
            else -> {
                val context = source as Context
                val resolveInfo = handler as ResolveInfo
                val dialog = o as g2.g_2
                val showHeader: Boolean = this.showHeader
                val color = w4.o0_2(chatId)
                e2.b_2.b.invoke(context, resolveInfo, showHeader, title, color)
                // close runs only after e2.b_2.b returns; if that call throws, it is not reached.
                dialog.close()
            }
        }
    }

    constructor(
        showHeader: Boolean,
        list: List<*>,
        title: String,
        chatId: Long,
        onSelect: (Any?) -> Unit,
        kind: Int
    ) {
        this.kind = kind
        this.showHeader = showHeader
        source = list
        this.title = title
        this.chatId = chatId
        handler = onSelect
    }
}
