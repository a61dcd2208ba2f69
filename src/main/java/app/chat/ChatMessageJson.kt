package app.chat

import org.json.JSONArray
import org.json.JSONObject

/**
 * The messages as one JSON array, for SettingsStore.saveChatMessages ("chat_messages_<key>"). Each
 * message is written with the columns and encodings of the message cache (messageContentValues,
 * read back by readChatMessage), without the thread key, which names the preference instead.
 */
fun List<ChatMessage>.toJsonString(): String {
    val array = JSONArray()
    for (message in this) {
        val values = messageContentValues("", message)
        val obj = JSONObject()
        for (key in values.keySet()) {
            if (key == "thread_key") continue
            obj.put(key, values.get(key) ?: JSONObject.NULL)
        }
        array.put(obj)
    }
    return array.toString()
}
