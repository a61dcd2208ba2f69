// Stand-in: the sender app.tasks.ActionRunnable's kind 13 is built for (its constructor (sender, flag)); the kind
// does nothing with it.
package app.channels

abstract class ChannelSender
