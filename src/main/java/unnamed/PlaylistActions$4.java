/*
 * Runnable that loads a playlist under the name typed into the owner's path field and appends it
 * as a new entry, or reports the loader's error and rolls the owner back.
 */
package unnamed;

import multime.MultiME;

public final class PlaylistActions$4 implements Runnable {
   private final PlaylistActions owner;

   static {
      MultiME.classLoaded("tr");
   }

   public PlaylistActions$4(PlaylistActions owner) {
      this.owner = owner;
   }

   public final void run() {
      String name = PlaylistActions.pathField(this.owner).getString();
      if (name != null) {
         // An empty name returns silently, while a name already in the playlist gets an alert.
         if (name.length() < 1) {
            return;
         }

         boolean alreadyListed = this.owner.app.playlist.contains(name);
         if (alreadyListed) {
            AppMain.showAlert(StringTable.strings[76], StringTable.strings[87], null);
            return;
         }

         PlaylistLoader loader = new PlaylistLoader();
         AppMain.display.setCurrent(AppMain.canvas);
         this.owner.app.spinner.busy = true;
         String error;
         // load returns null on success or error text otherwise; success also needs the loader to
         // have produced an entry.
         boolean loaded = (error = loader.load(this.owner.app.playlist, PlaylistActions.playlistKey(this.owner))) == null;
         boolean hasEntry = loader.entry != null;
         if (loaded & hasEntry) {
            PlaylistActions.clearPending(this.owner);
            PlaylistActions.setPendingEntry(this.owner, null);
            loader.entry.name = name;
            this.owner.app.playlist.addEntry(this.owner.app, loader.entry);
            StateStore store = new StateStore();
            store.savePlaylist(this.owner.app.playlist);
            store.saveState(this.owner.app);
            this.owner.state = 8;
            // count() - 1 is the entry just added, e.g. 3 when it is the fourth.
            this.owner.selectedIndex = this.owner.app.playlist.count() - 1;
            this.owner.loading = true;
            this.owner.refresh();
         } else {
            // The alert ends with the loader's error, which reads "null" when load succeeded but
            // gave no entry.
            AppMain.showAlert(StringTable.strings[78], new StringBuffer().append(StringTable.strings[91]).append("\nException: ").append(error).toString(), null);
            PlaylistActions.rollback(this.owner);
         }
      }
   }

   public static void staticClinitSuperClone() {
      MultiME.classLoaded("tr");
   }

   public static void staticSuperCleaningRoutine() {
   }
}
