/*
 * Labels of the options form's confirm check boxes, taken from the text table.
 */
package unnamed;

import multime.MultiME;

public final class ExtraOptions {
   public static String[] labels;

   static {
      MultiME.classLoaded("ux");
      labels = new String[]{StringTable.strings[21], StringTable.strings[22]};
   }

   public static void staticClinitSuperClone() {
      MultiME.classLoaded("ux");
      labels = new String[]{StringTable.strings[21], StringTable.strings[22]};
   }

   public static void staticSuperCleaningRoutine() {
      labels = null;
   }
}
