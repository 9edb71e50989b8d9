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
   }

   public MediaLists() {
      this.entries = new Vector();
      this.pendingEntries = new Vector();
      this.selectedEntries = new Vector();
   }

   public static void staticClinitSuperClone() {
      MultiME.classLoaded("ul");
   }

   public static void staticSuperCleaningRoutine() {
   }
}
