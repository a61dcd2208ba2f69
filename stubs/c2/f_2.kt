// Stand-in: foundation's RoundedCornerShape under the minified name c2.f_2. A Shape (the UI layer's s3.u0_2,
// so it goes wherever lowered code takes a shape) whose outline comes from the real RoundedCornerShape; also
// the readable shape types c2.ArrangementToken and c2.RoundedShape and their look-alikes in app.shape, shape,
// shapes and app.arrangement.
package c2

import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import s3.ShapeJoin

class f_2(topStart: CornerSize, topEnd: CornerSize, bottomEnd: CornerSize, bottomStart: CornerSize) :
    ShapeJoin(RoundedCornerShape(topStart, topEnd, bottomEnd, bottomStart)), ArrangementToken, RoundedShape,
    app.shape.ArrangementToken, app.shape.CornerShape, shape.ArrangementToken, shape.RoundedShape,
    shapes.ArrangementToken, shapes.Shape, app.arrangement.ArrangementToken, app.arrangement.CornerShape
