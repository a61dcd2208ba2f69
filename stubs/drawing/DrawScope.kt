// Stand-in: Compose ui-graphics DrawScope under the readable name drawing.DrawScope: the minified u3.e_2
// (a real DrawScope); DrawScope.fillRect is its companion's drawRect with the $default mask.
package drawing

typealias DrawScope = u3.e_2
