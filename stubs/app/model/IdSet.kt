// Stand-in: the snapshot state list under the readable name app.model.IdSet (as app.collections.IdSet is): the
// list AnimatedChatContent hands on to MediaEditorContent.
package app.model

typealias IdSet = j3.v_2<Any?>
