// Stand-in: the exception (merged by R8 into the minified package g7) that the secure-chat recovery throws when
// the account uid is blank or no longer the one being prepared.
package g7

class BlankUidException : IllegalStateException("The account uid is blank or is not the one being prepared")
