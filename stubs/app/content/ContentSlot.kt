// Stand-in: the item provider a lazy layout's derived state reads from its latest provider lambda, under the name
// app.content.ContentSlot (StateActionCallback kind 12 casts the lambda's result to it).
package app.content

interface ContentSlot
