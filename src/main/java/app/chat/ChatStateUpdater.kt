/*
 * A suspend step that reconciles the three states in a way chosen by 판별Key. Keys 0 and 1 trim the
 * selected message ids down to the visible messages and drop the reply target once its message has
 * left the list. Key 2 resets both target states when the source holds true. Every other key
 * clears them unless the source is ItemRef.Tools.
 */
package app.chat

import app.chat.ChatComposablesHolder as ChatComposables

import androidx.compose.runtime.MutableState

class ChatStateUpdater(
    val 판별Key: Int,
    val 읽기Source: MutableState<Any?>,
    val 편집State: MutableState<Any?>,
    val 응답State: MutableState<Any?>,
) {
    suspend fun 실행(): Any? {
        val 판별 = this.판별Key
        when (판별) {
            0, 1 -> {
                val 최대폭 = ChatMessageUtils.bubbleMaxWidth
                // The source must hold a List<ChatMessage> for keys 0 and 1. The cast fails
                // otherwise.
                val 변환 = (읽기Source.value as List<ChatMessage>).filter { ChatComposables.isVisibleMessage(it) }
                val 후보아이디 = 변환.map { message -> message.id }.toSet()
                // The intersection keeps only selected ids that are still visible: {a, b} ∩ {b, c}
                // gives {b}. An empty visible list clears the selection.
                편집State.value = (편집State.value as Set<String>).intersect(후보아이디)
                val replyMessage = 응답State.value as ChatMessage?
                if (replyMessage == null) return Unit
                val list = 읽기Source.value as List<ChatMessage>
                // This check runs against the unfiltered list, so a reply to a message that is
                // present but hidden is kept.
                val any = list.any { message2 -> message2.id == replyMessage.id }
                if (any) return Unit
                응답State.value = null
                return Unit
            }
            2 -> {
                val rememberDirty = ListDefaults.defaultItems
                val isError = 읽기Source.value as Boolean
                if (isError) {
                    편집State.value = 0
                    응답State.value = false
                }
                return Unit
            }
            else -> {
                val shouldReplay = AppActions.toolsPanel
                val items = 읽기Source.value as ItemRef?
                if (items != ItemRef.Tools) {
                    편집State.value = null
                    응답State.value = false
                }
                return Unit
            }
        }
    }
}
