/*
 * Holds three vectors, each created empty by the constructor: entries, pendingEntries and
 * selectedEntries.
 */
package unnamed;

import java.util.Vector;

import multime.MultiME;

public final class MediaLists {
   public Vector entries;
   public Vector pendingEntries;
   public Vector selectedEntries;

   static {
      MultiME.classLoaded("ul");
      short[] values = new short[]{30, 60, 120, 180, 240, 300, 360};
   }

   public MediaLists() {
      this.entries = new Vector();
      this.pendingEntries = new Vector();
      this.selectedEntries = new Vector();
   }

   /**
    * Repeats the static initializer's class-load notice and array creation.
    */
   public static void staticClinitSuperClone() {
      MultiME.classLoaded("ul");
      short[] values = new short[]{30, 60, 120, 180, 240, 300, 360};
   }

   public static void staticSuperCleaningRoutine() {
   }
}
