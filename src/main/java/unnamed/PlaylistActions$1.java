/*
 * Runnable that adds the owner's queued file paths to the playlist under a busy spinner, stores
 * the playlist, and returns the owner to state 8 with loading cleared.
 */
package unnamed;

import multime.MultiME;

public final class PlaylistActions$1 implements Runnable {
   private final PlaylistActions owner;

   static {
      MultiME.classLoaded("to");
   }

   public PlaylistActions$1(PlaylistActions owner) {
      this.owner = owner;
   }

   public final void run() {
      int[] indices = null;
      PlaylistActions.beginUpdate(this.owner);
      this.owner.app.spinner.busy = true;
      this.owner.app.spinner.update();
      AppMain.canvas.repaint();
      if (this.owner.pendingFiles != null) {
         int count;
         // The selection is saved only for a non-empty list; otherwise the array below is empty
         // and addAll is skipped.
         if ((count = this.owner.pendingFiles.size()) > 0) {
            this.owner.loadIndex = this.owner.nextIndex;
            StateStore selectionStore = new StateStore();
            selectionStore.saveSelection(this.owner.loadIndex, this.owner.nextOffset);
         }

         String[] files = new String[count];

         for(int i = 0; i < count; ++i) {
            files[i] = (String)this.owner.pendingFiles.elementAt(i);
         }

         // Cleared after copying so a later run cannot add the same paths again.
         this.owner.pendingFiles = null;
         if (files.length > 0) {
            indices = this.owner.app.playlist.addAll(files);
         }

         if (indices != null) {
            // -1 means no insert point: the indices go to the end of the player queue and
            // lastIndex becomes its last position, e.g. 4 for 5 items.
            if (this.owner.selectedIndex == -1) {
               this.owner.app.player.appendIndices(indices);
               this.owner.lastIndex = this.owner.app.player.queue.items.size() - 1;
            } else {
               this.owner.app.playlist.insertAt(this.owner.app, this.owner.selectedIndex, indices);
            }

            StateStore store = new StateStore();
            store.savePlaylist(this.owner.app.playlist);
         } else {
            StateStore store = new StateStore();
            store.savePlaylist(this.owner.app.playlist);
         }
      }

      // Runs even when pendingFiles was null, so the spinner is always cleared.
      PlaylistActions.endUpdate(this.owner);
      this.owner.state = 8;
      this.owner.loading = false;
      this.owner.app.spinner.busy = false;
      this.owner.refresh();
   }

   public static void staticClinitSuperClone() {
      MultiME.classLoaded("to");
   }

   public static void staticSuperCleaningRoutine() {
   }
}
