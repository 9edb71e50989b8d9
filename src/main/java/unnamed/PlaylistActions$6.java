/*
 * Runnable that reloads the playlist and player, putting back the playing state and position only
 * when the playlist reload succeeds.
 */
package unnamed;

import multime.MultiME;

public final class PlaylistActions$6 implements Runnable {
   private final PlaylistActions owner;

   static {
      MultiME.classLoaded("tt");
   }

   public PlaylistActions$6(PlaylistActions owner) {
      this.owner = owner;
   }

   public final void run() {
      // Captured before stop, so restore gets the state from before the reload; the position is
      // truncated to int.
      boolean wasPlaying = this.owner.app.player.isPlaying();
      this.owner.app.player.stop();
      int position = (int)this.owner.app.player.position;
      this.owner.app.player.setActive(true);
      if (this.owner.app.playlist.reload(this.owner.app)) {
         PlaylistActions.reloadPlayer(this.owner);
         this.owner.app.player.restore(wasPlaying, position);
      } else {
         PlaylistActions.reloadPlayer(this.owner);
      }
   }

   public static void staticClinitSuperClone() {
      MultiME.classLoaded("tt");
   }

   public static void staticSuperCleaningRoutine() {
   }
}
