package app.chat

/**
 * The chats list's thread model under the name its row code uses: ChatAvatarReference's reflected
 * descriptor types the parameter as HomeChatThread (HomeChatsTab.avatarFor(MutableState, HomeChatThread)).
 */
typealias ChatThreadUi = HomeChatThread
