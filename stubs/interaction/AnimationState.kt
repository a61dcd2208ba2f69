// Stand-in: foundation's MutableInteractionSource under the name interaction.AnimationState, which Java names;
// every r1.l (the remembered interaction source of lowered code) is one.
package interaction

interface AnimationState : app.interaction.AnimationState
