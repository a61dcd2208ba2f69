package chat

/** A public link's availability as the pool's link check names it: the channel form's UsernameStatus. */
typealias LinkAvailability = app.chat.UsernameStatus
