/*
 * The program's playlist: every known file path once, the player's queue and the named entries,
 * whose items index the files.
 */
package unnamed;

import java.util.Vector;

import multime.MultiME;

public final class Playlist {
   public Vector files;
   public Vector entries;
   /**
    * The player plays this entry; the playlist keeps it so that it is stored with the rest.
    */
   public PlaylistEntry queue;

   static {
      MultiME.classLoaded("up");
   }

   public Playlist() {
      this.files = new Vector();
      this.entries = new Vector();
      this.queue = new PlaylistEntry(null);
   }

   /**
    * Returns each path's index in files, adding the paths not yet known: {"a", "b"} on files {"b"}
    * gives {1, 0}.
    */
   public final int[] addAll(String[] paths) {
      int[] indices = new int[paths.length];

      for(int i = 0; i < paths.length; ++i) {
         if ((indices[i] = this.files.indexOf(paths[i])) < 0) {
            indices[i] = this.files.size();
            this.files.addElement(paths[i]);
         }
      }

      return indices;
   }

   public final void insertAt(AppMain app, int entryIndex, int[] indices) {
      PlaylistEntry entry = (PlaylistEntry)this.entries.elementAt(entryIndex);

      for(int i = 0; i < indices.length; ++i) {
         entry.items.addElement(new Integer(indices[i]));
      }

   }

   public final boolean contains(String name) {
      for(int i = 0; i < this.entries.size(); ++i) {
         if (name.equals(((PlaylistEntry)this.entries.elementAt(i)).name)) {
            return true;
         }
      }

      return false;
   }

   public final void addEntry(AppMain app, PlaylistEntry entry) {
      this.entries.addElement(entry);
   }

   public final int count() {
      return this.entries.size();
   }

   /**
    * Reads files, queue and entries back from the store and hands the queue to the player; false
    * where nothing was stored, leaving the playlist as it was.
    */
   public final boolean reload(AppMain app) {
      boolean loaded = new StateStore().readPlaylist(this);
      app.player.queue = this.queue;
      return loaded;
   }

   public static void staticClinitSuperClone() {
      MultiME.classLoaded("up");
   }

   public static void staticSuperCleaningRoutine() {
   }
}
