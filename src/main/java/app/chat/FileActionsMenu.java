/*
 * Emits a padded column of menu items through CacheRegistry.menuItem in a fixed order: Edit, Copy,
 * Download, Open file location, Select, then Delete. Each item pairs a text label with an icon
 * from a separate helper. The first five share the color field. Delete instead reads its color
 * from the composer.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FileActionsMenu implements Function2 {
   /**
    * Applied to the five optional items only; Delete does not use it.
    */
   public final long color;
   public final Function0 onCopy;
   public final Function0 onDelete;
   public final Function0 onDownload;
   public final Function0 onEdit;
   public final Function0 onOpenLocation;
   public final Function0 onSelect;

   public FileActionsMenu(Function0 onEdit, Function0 onCopy, Function0 onDownload, Function0 onOpenLocation, Function0 onSelect, Function0 onDelete, long color) {
      this.onEdit = onEdit;
      this.onCopy = onCopy;
      this.onDownload = onDownload;
      this.onOpenLocation = onOpenLocation;
      this.onSelect = onSelect;
      this.onDelete = onDelete;
      this.color = color;
   }

   @Override
   public Object invoke(Object composerArg, Object changedArg) {
      x2.s_2 composer = (x2.s_2)composerArg;
      int changed = (Integer)changedArg;
      // The body runs only when composer.T returns true. It receives changed & 1 and whether
      // changed & 3 differs from 2 (false for changed 2, true for 0, 1 or 3). Otherwise
      // composer.W() is called.
      if(composer.T(changed & 1, (changed & 3) != 2)) {
         l3.r_2 padding = t1.d_2.z(l3.o_2.a, 0.0F, 4, 1);
         t1.y_2 columnPolicy = t1.x_2.a(t1.j_2.c, l3.c_2.m, composer, 0);
         int columnKey = Long.hashCode(composer.T);
         x2.s1_2 columnLocals = composer.m();
         l3.r_2 columnModifier = l3.a_2.c(padding, composer);
         l4.j_2.V.getClass();
         l4.h_2 nodeFactory = l4.i_2.b;
         composer.g0();
         if(composer.S) {
            composer.l(nodeFactory);
         } else {
            composer.q0();
         }

         x2.j_2.B(columnPolicy, l4.i_2.f, composer);
         x2.j_2.B(columnLocals, l4.i_2.e, composer);
         x2.j_2.m(composer, columnKey, l4.i_2.g);
         x2.j_2.x(l4.i_2.h, composer);
         x2.j_2.B(columnModifier, l4.i_2.d, composer);
         // Optional actions are shown only when their callback is set; Delete is always shown.
         Function0 onEdit = this.onEdit;
         long color = this.color;
         // Each optional item passes one of two adjacent keys to composer.c0 depending on whether
         // it is drawn. For Edit, that is -1845028934 when onEdit is null and -1845028933 when it
         // is set. Every item is closed by composer.q(false) before the next one starts.
         if(onEdit == null) {
            composer.c0(-1845028934);
         } else {
            composer.c0(-1845028933);
            CacheRegistry.menuItem(48, color, "Edit", onEdit, composer, d0.c_2.s());
         }

         composer.q(false);
         Function0 onCopy = this.onCopy;
         if(onCopy == null) {
            composer.c0(-1844756909);
         } else {
            composer.c0(-1844756908);
            CacheRegistry.menuItem(48, color, "Copy", onCopy, composer, android.support.v4.media.session.c_2.t());
         }

         composer.q(false);
         Function0 onDownload = this.onDownload;
         if(onDownload == null) {
            composer.c0(-1844474158);
         } else {
            composer.c0(-1844474157);
            CacheRegistry.menuItem(48, color, "Download", onDownload, composer, a.b_2.C());
         }

         composer.q(false);
         Function0 onOpenLocation = this.onOpenLocation;
         if(onOpenLocation == null) {
            composer.c0(-1844182138);
         } else {
            composer.c0(-1844182137);
            CacheRegistry.menuItem(48, color, "Open file location", onOpenLocation, composer, a.a_2.v());
         }

         composer.q(false);
         Function0 onSelect = this.onSelect;
         if(onSelect == null) {
            composer.c0(-1843888847);
         } else {
            composer.c0(-1843888846);
            CacheRegistry.menuItem(48, color, "Select", onSelect, composer, ie.b_2.n());
         }

         composer.q(false);
         androidx.compose.ui.graphics.vector.ImageVector deleteIcon = ie.b_2.o();
         // Delete's color is field w of the value read through composer.k(u2.z0_2.a), not
         // this.color. onDelete is passed without the null check the other callbacks get.
         CacheRegistry.menuItem(48, ((u2.x0_2)composer.k(u2.z0_2.a)).w, "Delete", this.onDelete, composer, deleteIcon);
         // Closes the column opened above the items.
         composer.q(true);
      } else {
         composer.W();
      }

      return Unit.INSTANCE;
   }
}
