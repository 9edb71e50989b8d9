/*
 * The stored equalizer reaches the handset's equalizer when a track opens and its levels are
 * stored on exit; the queue stops after its last track and rewind stops at a track's start.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import javax.microedition.amms.GlobalManager;
import javax.microedition.amms.control.audioeffect.EqualizerControl;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.UserActions;

import org.junit.Test;

/**
 * Each test starts the program through Phone, writes sound files to the emulated card, adds their
 * file: URLs to the playlist and queues the returned indices with appendIndices before calling
 * play.
 */
public class PlayerTest {
   @Test
   public void equalizerIsAppliedWhenATrackOpensAndStoredOnExit() throws Exception {
      AppMain app = Phone.start(true);
      Phone.midi("Music/a.mid", 30);
      // These are set before play so that open passes them to the handset's global
      // EqualizerControl.
      app.equalizer.bass = 70;
      app.equalizer.bandLevels[2] = 300;
      app.player.appendIndices(app.playlist.addAll(new String[]{"file:///e/Music/a.mid"}));
      app.player.play(0);
      EqualizerControl equalizer = (EqualizerControl)GlobalManager.getControl("javax.microedition.amms.control.audioeffect.EqualizerControl");
      assertEquals(70, equalizer.getBass());
      assertEquals(300, equalizer.getBandLevel(2));

      // Treble is changed only on the handset's control. The restart then shows that the levels
      // stored on exit are taken from that control.
      equalizer.setTreble(20);
      AppMain.canvas.keyPressed('0');
      Phone.waitFor(() -> AppMain.display.getCurrent() instanceof List);
      UserActions.pick((List)AppMain.display.getCurrent(), 3);
      app = Phone.start(false);
      assertEquals(70, app.equalizer.bass);
      assertEquals(20, app.equalizer.treble);
      assertEquals(300, app.equalizer.bandLevels[2]);
   }

   @Test
   public void queueStopsAfterItsLastTrackAndRewindStopsAtTheStart() throws Exception {
      final AppMain app = Phone.start(true);
      // One-second WAV files play out at once on the null sound device, so the queue soon reaches
      // index 1 with nothing playing.
      Phone.wav("Music/a.wav", 1);
      Phone.wav("Music/b.wav", 1);
      Phone.midi("Music/c.mid", 30);
      app.player.appendIndices(app.playlist.addAll(new String[]{"file:///e/Music/a.wav", "file:///e/Music/b.wav"}));
      app.player.play(0);
      Phone.waitFor(() -> app.player.index == 1 && !app.player.isPlaying());
      // skip on the last track stops playback without wrapping, so index stays 1.
      app.player.skip();
      assertEquals(1, app.player.index);
      assertFalse(app.player.isPlaying());

      app.player.appendIndices(app.playlist.addAll(new String[]{"file:///e/Music/c.mid"}));
      app.player.play(2);
      // c.mid lasts 30 s and has only just started, so moving 5 s back is clamped to 0.
      app.player.seek(false);
      assertEquals(0L, app.player.position);
   }
}
