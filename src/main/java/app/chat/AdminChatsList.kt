/*
 * Shows the admin's chats as a lazy column of rows. The remembered state holders are handed to
 * ChatListContent2, whose effect runs inside a DisposableEffect keyed on uid, so it starts when
 * the list is shown, restarts when uid changes and is disposed when the list leaves. The rows are
 * read from the chats holder on each recomposition, and a tap on a row passes that row's userUid
 * to onOpen.
 */
package app.chat

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.google.firebase.firestore.FirebaseFirestore
import x2.MutableStateJoin

/**
 * The admin's list of users' chats (admin_chats): ChatListContent2's effect keeps its listener while shown, and the
 * rows are the chats it lists (the user's name once read, the last message, the unread count); a tap runs [onOpen]
 * with the user's uid.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun AdminChatsList(uid: String, onOpen: (String) -> Unit) {
    val context = LocalContext.current
    val firestore = remember { FirebaseFirestore.getInstance() }
    val scope = rememberCoroutineScope()
    val toggle = remember { MutableStateJoin<Any?>(true) }
    val loading = remember { MutableStateJoin<Any?>(true) }
    val joined = remember { MutableStateJoin<Any?>(false) }
    val ready = remember { MutableStateJoin<Any?>(false) }
    val fromCache = remember { MutableStateJoin<Any?>(false) }
    val chats = remember { MutableStateJoin<Any?>(emptyList<HomeChatThread>()) }
    val selected = remember { MutableStateJoin<Any?>(null) }
    val chat = remember { MutableStateJoin<Any?>(null) }
    val users = remember { MutableStateJoin<Any?>(emptyMap<String, Any?>()) }
    val repository = remember { j3.y_2<Any?, Any?>() }
    // Keyed on uid, so a new uid disposes the running effect before one for the new uid starts.
    DisposableEffect(uid) {
        ChatListContent2(
            true, firestore, toggle, uid, loading, joined, ready, fromCache, context, chats, repository,
            selected, chat, users, scope,
        ).effect(this)
    }
    // The cast holds only while chats holds a List of HomeChatThread; it starts as an empty list,
    // so no rows show until it is filled.
    val rows = chats.value as List<HomeChatThread>
    LazyColumn(Modifier.fillMaxSize()) {
        // chatId keys each row, so it must be unique within the list, as LazyColumn requires
        // distinct keys.
        items(rows, key = { it.chatId }) { row ->
            Column(Modifier.fillMaxWidth().clickable { onOpen(row.userUid) }.padding(horizontal = 16.dp, vertical = 10.dp)) {
                // A blank name falls back to the uid, so a row still has a title before the user's
                // name is read.
                Text(row.displayName.ifBlank { row.userUid }, fontWeight = FontWeight.SemiBold)
                // The unread count is added only when above zero, e.g. "Hi  (3)" for three unread.
                Text(row.lastMessage + if (row.unreadCount > 0) "  (${row.unreadCount})" else "")
            }
        }
    }
}
