package app.chat

/*
 * The value types that the home's tab pieces (HomeTabContent, FeedListLayouts, ChatScreenContent3)
 * keep in their state holders and hand on. Their callers read no member of the ones written here as
 * classes, so they hold none.
 */

/** A chat-list item: the home's chat thread (ChatScreenContent3's chatList holds them). */
typealias ChatItem = HomeChatThread

/** A contact of the chat list (ChatScreenContent3's contactList): the user's id, names and photo. */
typealias User = ContactInfo

/** A location rule HomeTabContent's pages select and load. */
class LocationAddressRules

/** The article filter of HomeTabContent's second drawer. */
class ArticleFilterConfig

/** A field an AI fill produced (HomeTabContent's ctaNormalized list). */
class AiFillField

/** A date and location filter of HomeTabContent's second drawer. */
class DateLocationFilterConfig

/** The filter tab HomeTabContent's main page shows. */
class FilterTab

/** A mention query the chat list's message clears (ChatScreenContent3's onClose holder). */
class MentionQuery

/** The details page's state (ChatScreenContent3's Details tab). */
class DetailsState

/** The details text parsed into its items (ChatScreenContent3's listState holds the business items). */
class ParsedDetailsState {
    class BusinessItem
}

/** The colours of a details page entry (ChatScreenContent3's lookupTable by page key). */
class AppColors
