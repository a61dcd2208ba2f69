/*
 * Packs many unrelated one-argument functions into one class: the switchIndex fixed at
 * construction picks the branch that invoke runs on each call. Each branch casts arg to the type
 * it expects, so a null or wrongly typed argument throws. Some branches read one row field,
 * several only cast and return Unit, branches 8, 9, 11 and 14 build transition objects, and 16 to
 * 19, 23 and 24 return a negated fraction of an Int. Branch 14 creates instances 16 to 19 for its
 * nested specs, so those indices must keep their arithmetic.
 */
package app.chat

import app.ui.LockStateLambda
import app.ui.ValueMapper
import k1.a
import k1.c
import m9.b
import m9.l

// Several small lambdas share this class; switchIndex selects which body runs.
class AnimationSpecFunction(@JvmField val switchIndex: Int) : Function1<Any?, Any?> {
   override fun invoke(arg: Any?): Any? {
      // Every call starts direction at 1, and only branches 8 and 11 change it before reading it.
      var direction: Int = 1;
      when (switchIndex) {
         0 -> {
            val transaction = arg as InvestTransactionRow;
            return transaction.id;
         }
         1 -> {
            t4.a0_2.d(arg as t4.c0_2, "Blur strength");
            return Unit;
         }
         2 -> {
            // Only the cast runs here: a Long gives Unit, and anything else, null included,
            // throws.
            arg as Long;
            return Unit;
         }
         3 -> {
            val it = arg as Long;
            return it;
         }
         4 -> {
            arg as Long;
            return Unit;
         }
         5 -> {
            (arg as m9.l0_2).b = true;
            return Unit;
         }
         6 -> {
            arg as Long;
            return Unit;
         }
         7 -> {
            arg as Long;
            return Unit;
         }
         8 -> {
            // Both values read from scope must be ChannelSettingsScreen, or the cast throws before
            // any transform is built.
            val scope = arg as k1.s_2;
            // Slide backwards when the target screen does not come after the initial one.
            if ((scope.c() as ChannelSettingsScreen).ordinal <= (scope.a() as ChannelSettingsScreen).ordinal) {
               direction = -1;
            }
            val easing: l1.s_2 = l1.x_2.a;
            // The same direction value goes to both ValueMapper instances, 9 and 10, so the two
            // halves follow one direction.
            val transform: k1.d0_2 = k1.j_2.d(
               k1.l0_2.l(l1.d_2.l(235, 0, easing, 2), ValueMapper(direction, 9))
                  .a(k1.l0_2.c(l1.d_2.l(110, 0, null, 6), 2)),
               k1.l0_2.n(l1.d_2.l(220, 0, easing, 2), ValueMapper(direction, 10))
                  .a(k1.l0_2.d(l1.d_2.l(100, 0, null, 6), 2))
            );
            transform.d = k1.j_2.c(2, false);
            return transform;
         }
         9 -> {
            val scope = arg as k1.s_2;
            // scope.c() must be a non-null Boolean here, and that same flag goes to
            // LockStateLambda 18 and 19.
            val targetFlag: Boolean = scope.c() as Boolean;
            val transform: k1.d0_2 = k1.j_2.d(
               k1.l0_2.l(l1.d_2.l(250, 0, null, 6), LockStateLambda(18, targetFlag))
                  .a(k1.l0_2.c(l1.d_2.l(110, 0, null, 6), 2)),
               k1.l0_2.n(l1.d_2.l(230, 0, null, 6), LockStateLambda(19, targetFlag))
                  .a(k1.l0_2.d(l1.d_2.l(90, 0, null, 6), 2))
            );
            transform.d = k1.j_2.c(2, true);
            return transform;
         }
         10 -> {
            arg as Long;
            return Unit;
         }
         11 -> {
            val scope = arg as k1.s_2;
            // A null scope.c() sets direction to 0, so both LockStateLambda instances get false;
            // any non-null value keeps 1 and gives true.
            if (scope.c() == null) {
               direction = 0;
            }
            val easing: l1.s_2 = l1.x_2.a;
            val transform: k1.d0_2 = k1.j_2.d(
               k1.l0_2.l(l1.d_2.l(270, 0, easing, 2), LockStateLambda(20, direction != 0))
                  .a(k1.l0_2.c(l1.d_2.l(115, 0, null, 6), 2)),
               k1.l0_2.n(l1.d_2.l(245, 0, easing, 2), LockStateLambda(21, direction != 0))
                  .a(k1.l0_2.d(l1.d_2.l(100, 0, null, 6), 2))
            );
            transform.d = k1.j_2.c(2, false);
            return transform;
         }
         12 -> {
            val message = arg as SavedMessageRow;
            return message.expiresAtMillis;
         }
         13 -> {
            val message = arg as SavedMessageRow;
            return message.uploading;
         }
         14 -> {
            val scope = arg as k1.s_2;
            // Scale around the top-centre origin, combined with fade and a vertical slide.
            val enter: k1.q0_2;
            // When the flag is true, the enter side uses the first set of numbers and index 16,
            // which gives -x/10. Otherwise it uses the smaller numbers and index 17, which gives
            // -x/8. For x = 200 that is -20 against -25.
            if (scope.c() as Boolean) {
               val origin: Long = s3.d0_2.h(0.5F, 0.0F);
               val easing: l1.s_2 = l1.x_2.a;
               val scaled: k1.q0_2 = k1.l0_2.e(l1.d_2.l(150, 0, easing, 2), 0.92F, origin)
                  .a(k1.l0_2.c(l1.d_2.l(100, 0, null, 6), 2));
               val slideSpec: l1.r1_2 = l1.d_2.l(150, 0, easing, 2);
               enter = scaled.a(k1.l0_2.m(AnimationSpecFunction(16), slideSpec));
            } else {
               val origin: Long = s3.d0_2.h(0.5F, 0.0F);
               val easing: l1.s_2 = l1.x_2.a;
               val scaled: k1.q0_2 = k1.l0_2.e(l1.d_2.l(130, 0, easing, 2), 0.92F, origin)
                  .a(k1.l0_2.c(l1.d_2.l(90, 0, null, 6), 2));
               val slideSpec: l1.r1_2 = l1.d_2.l(130, 0, easing, 2);
               enter = scaled.a(k1.l0_2.m(AnimationSpecFunction(17), slideSpec));
            }
            val exit: k1.r0_2;
            // The two exit arms share every number and differ only in the offset function: 18
            // gives -x/10 and 19 gives -x/8.
            if (scope.a() as Boolean) {
               val origin: Long = s3.d0_2.h(0.5F, 0.0F);
               val easing: l1.s_2 = l1.x_2.a;
               exit = k1.l0_2.g(0.92F, origin, l1.d_2.l(130, 0, easing, 2)).a(k1.l0_2.d(l1.d_2.l(90, 0, null, 6), 2))
                  .a(k1.l0_2.o(l1.d_2.l(130, 0, easing, 2), AnimationSpecFunction(18)));
            } else {
               val origin: Long = s3.d0_2.h(0.5F, 0.0F);
               val easing: l1.s_2 = l1.x_2.a;
               exit = k1.l0_2.g(0.92F, origin, l1.d_2.l(130, 0, easing, 2)).a(k1.l0_2.d(l1.d_2.l(90, 0, null, 6), 2))
                  .a(k1.l0_2.o(l1.d_2.l(130, 0, easing, 2), AnimationSpecFunction(19)));
            }
            // ContentViewCallback(2) is wrapped in a new k1.z0_2 with false, which becomes the
            // fourth argument of the result.
            val sizeCallback = ContentViewCallback(2);
            val sizeDefaults: Int = k1.j_2.b;
            val sizeTransform = k1.z0_2(false, sizeCallback);
            return k1.d0_2(enter, exit, 0.0F, sizeTransform, 4);
         }
         15 -> {
            arg as t4.c0_2;
            return Unit;
         }
         // The negation comes before the division, which truncates toward zero: 25 gives -2, 7
         // gives 0 and -30 gives 3.
         16 -> return -(arg as Int) / 10;
         // Same shape with divisor 8: 20 gives -2 and 7 gives 0.
         17 -> return -(arg as Int) / 8;
         18 -> return -(arg as Int) / 10;
         19 -> return -(arg as Int) / 8;
         // Only strictly positive values give true.
         20 -> return (arg as Long) > 0L;
         21 -> {
            val message = arg as SavedMessageRow;
            return message.id;
         }
         22 -> {
            // isBlank counts whitespace-only paths as missing, so two space-filled fields give
            // false.
            val message = arg as SavedMessageRow;
            // True when the message has a remote or a local file.
            return !(message.fileUrl.isBlank() && message.localFileUri.isBlank());
         }
         23 -> return -(arg as Int) / 8;
         24 -> return -(arg as Int) / 8;
         25 -> {
            arg as String;
            return Unit;
         }
         26 -> {
            arg as String;
            return Unit;
         }
         27 -> {
            arg as String;
            return Unit;
         }
         28 -> {
            arg as Long;
            return Unit;
         }
         else -> {
            // Any index outside 0 to 28, negatives included, lands here and expects a Long.
            arg as Long;
            return Unit;
         }
      }
   }
}
