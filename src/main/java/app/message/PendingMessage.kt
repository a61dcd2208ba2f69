package app.message

/**
 * A message still waiting to be sent. SelectFunction's type check (kind 1) is all that names it, so it has no
 * members.
 */
class PendingMessage
