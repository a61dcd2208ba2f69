// Stand-in: Compose UI's SoftwareKeyboardController and FocusManager under the readable names package app.common
// uses (SaveContactCoroutine): ActionCallback is the keyboard controller (an m4.t2_2), ActionCallbackImpl its
// implementation with a() = hide() (m4.KeyboardJoin is one); FocusHandleImpl the focus manager with
// b(force) = clearFocus(force) (q3.FocusJoin is one).
package app.common

interface ActionCallback : m4.t2_2

interface ActionCallbackImpl : ActionCallback, m4.r1_2

interface FocusHandleImpl : q3.o_2
