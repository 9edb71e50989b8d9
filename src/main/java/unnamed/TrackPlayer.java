/*
 * Plays the queue's tracks through MMAPI, one at a time from the memory card. It keeps its own
 * playing state and position (milliseconds into the track at index), applies the stored equalizer
 * and volume to each track it opens, and while active moves on to the next track when one ends.
 */
package unnamed;

import javax.microedition.amms.GlobalManager;
import javax.microedition.amms.control.audioeffect.EqualizerControl;
import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;
import javax.microedition.media.control.VolumeControl;

import multime.MultiME;

public final class TrackPlayer implements PlayerListener {
   public PlaylistEntry queue;
   public long position;
   public int index;
   private AppMain app;
   private Player media;
   private boolean playing;
   private boolean active;
   private long startedAt;

   static {
      MultiME.classLoaded("uy");
   }

   public TrackPlayer(AppMain app) {
      this.app = app;
   }

   public static String contentType(String name) {
      name = name.toLowerCase();
      if (name.endsWith(".wav")) {
         return "audio/x-wav";
      } else if (name.endsWith(".mp3")) {
         return "audio/mpeg";
      } else {
         return name.endsWith(".mid") ? "audio/midi" : null;
      }
   }

   /**
    * Closes the open track, then opens path from the start, starting it when play is set; a null
    * path only closes.
    */
   public final void open(String path, boolean play) throws Exception {
      this.stop();
      this.position = 0L;
      if (this.media != null) {
         this.media.close();
         this.media = null;
      }

      if (path != null) {
         FileConnection file = (FileConnection)Connector.open(path, Connector.READ);
         try {
            this.media = Manager.createPlayer(file.openInputStream(), contentType(path));
         } finally {
            file.close();
         }

         this.media.addPlayerListener(this);
         this.media.realize();
         this.media.prefetch();
         this.app.equalizer.applySettings((EqualizerControl)GlobalManager.getControl("javax.microedition.amms.control.audioeffect.EqualizerControl"));
         VolumeControl volume = (VolumeControl)this.media.getControl("VolumeControl");
         if (volume != null) {
            volume.setLevel(EqualizerSettings.savedVolume);
         }

         if (play) {
            this.start();
         }
      }
   }

   public final void play(int index) throws Exception {
      this.index = index;
      this.active = true;
      this.app.load(this.path(), true);
   }

   public final boolean isPlaying() {
      return this.playing;
   }

   public final void stop() {
      if (this.playing) {
         this.playing = false;
         this.position += System.currentTimeMillis() - this.startedAt;

         try {
            this.media.stop();
         } catch (Exception e) {
         }
      }

   }

   public final void setActive(boolean active) {
      this.active = active;
   }

   /**
    * Reopens the current track at position milliseconds, playing it only if wasPlaying.
    */
   public final void restore(boolean wasPlaying, int position) {
      if (this.index < this.queue.items.size()) {
         try {
            this.app.load(this.path(), false);
            this.moveTo(position);
            if (wasPlaying) {
               this.start();
            }
         } catch (Exception e) {
         }
      }

   }

   /**
    * Moves 5 seconds forward or back, not before the track's start.
    */
   public final void seek(boolean forward) {
      if (this.media != null) {
         long now = this.position;
         if (this.playing) {
            now += System.currentTimeMillis() - this.startedAt;
         }

         try {
            this.moveTo(Math.max(0L, now + (forward ? 5000L : -5000L)));
         } catch (Exception e) {
         }
      }

   }

   /**
    * Plays the next track; after the last one the player stops.
    */
   public final void skip() {
      try {
         if (this.index + 1 < this.queue.items.size()) {
            this.play(this.index + 1);
         } else {
            this.stop();
         }
      } catch (Exception e) {
         this.stop();
      }

   }

   public final void appendIndices(int[] indices) {
      for(int i = 0; i < indices.length; ++i) {
         this.queue.items.addElement(new Integer(indices[i]));
      }

   }

   /**
    * The emulator reports a stop that the program asked for as an end of media too; only an end
    * while playing counts.
    */
   public final void playerUpdate(Player player, String event, Object data) {
      if (player == this.media && PlayerListener.END_OF_MEDIA.equals(event) && this.playing) {
         this.stop();
         if (this.active) {
            this.skip();
         }
      }

   }

   private String path() {
      return (String)this.app.playlist.files.elementAt(((Integer)this.queue.items.elementAt(this.index)).intValue());
   }

   private void start() throws Exception {
      this.media.start();
      this.startedAt = System.currentTimeMillis();
      this.playing = true;
   }

   private void moveTo(long position) throws Exception {
      this.media.setMediaTime(position * 1000L);
      this.position = position;
      this.startedAt = System.currentTimeMillis();
   }

   public static void staticClinitSuperClone() {
      MultiME.classLoaded("uy");
   }

   public static void staticSuperCleaningRoutine() {
   }
}
