/*
 * A named list of tracks: items holds Integer indices into the playlist's files.
 */
package unnamed;

import java.util.Vector;

import multime.MultiME;

public final class PlaylistEntry {
   public String name;
   public Vector items;

   static {
      MultiME.classLoaded("ue");
   }

   public PlaylistEntry(String name) {
      this.name = name;
      this.items = new Vector();
   }

   public static void staticClinitSuperClone() {
      MultiME.classLoaded("ue");
   }

   public static void staticSuperCleaningRoutine() {
   }
}
