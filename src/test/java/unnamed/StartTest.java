/*
 * The program starts on its spectrum screen, the bars follow the player, and the keys
 * reach the menu, the options form, the key lock, rewind and next track.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.List;
import javax.microedition.lcdui.UserActions;

import org.junit.Test;

/**
 * Starts the program and checks its text table, the spectrum bars and the keys handled on the
 * canvas. Each test starts its own phone with Phone.start and calls the canvas key methods
 * directly. hold sends a press, three repeats and a release, which is what most key actions here
 * need before they fire.
 */
public class StartTest {
   @Test
   public void startLoadsTheTextTableAndShowsTheSpectrum() throws Exception {
      Phone.start(true);
      // 158 is an empty line: it reads "???", and the line after it keeps its own text alone
      assertEquals("???", StringTable.strings[158]);
      assertEquals("Keys locked", StringTable.strings[159]);
      // Entry 225 being set shows the table was read that far.
      assertNotNull(StringTable.strings[225]);
      Phone.waitFor(() -> AppMain.display.getCurrent() == AppMain.canvas && AppMain.canvas.isShown());
   }

   @Test
   public void barsGrowWhileATrackPlaysAndFallWhenStopped() throws Exception {
      AppMain app = Phone.start(true);
      Phone.midi("Music/a.mid", 30);
      // addAll returns the new file indices, and appendIndices queues them so that play(0) has a
      // track.
      app.player.appendIndices(app.playlist.addAll(new String[]{"file:///e/Music/a.mid"}));
      app.player.play(0);
      // The bar thresholds are far apart, so the test is not tied to exact pixel counts.
      Phone.waitFor(() -> Phone.barPixels() > 1000);
      app.player.stop();
      Phone.waitFor(() -> Phone.barPixels() < 400);
   }

   @Test
   public void keysOpenMenuAndOptionsLockAndMoveThroughTracks() throws Exception {
      final AppMain app = Phone.start(true);
      Phone.midi("Music/a.mid", 30);
      Phone.midi("Music/b.mid", 30);
      app.player.appendIndices(app.playlist.addAll(new String[]{"file:///e/Music/a.mid", "file:///e/Music/b.mid"}));
      app.player.play(0);
      final SpectrumCanvas canvas = AppMain.canvas;
      canvas.keyPressed('*');
      Phone.waitFor(() -> AppMain.display.getCurrent() instanceof OptionsForm);
      UserActions.press(AppMain.display.getCurrent(), "Back");
      Phone.waitFor(() -> AppMain.display.getCurrent() == canvas);

      app.player.position = 20000L;
      hold(canvas, TextUtil.keyPrev);
      // From 20000 ms, holding back lands between 15000 and 17000, so it rewinds within the track
      // rather than going to a previous one.
      assertTrue(app.player.position >= 15000L && app.player.position < 17000L);
      hold(canvas, TextUtil.keyNext);
      assertEquals(1, app.player.index);

      // Holding '#' locks the keys, so '0' must leave the canvas showing; the pause allows time
      // for any change to appear.
      hold(canvas, '#');
      canvas.keyPressed('0');
      Thread.sleep(300L);
      assertSame(canvas, AppMain.display.getCurrent());
      hold(canvas, '#');
      canvas.keyPressed('0');
      Phone.waitFor(() -> AppMain.display.getCurrent() instanceof List);
      UserActions.pick((List)AppMain.display.getCurrent(), 1);
      Phone.waitFor(() -> AppMain.display.getCurrent() instanceof SpectrumCanvas);
      assertNotSame(canvas, AppMain.canvas);
   }

   /**
    * A held key repeats; its action fires on the third repeat.
    */
   private static void hold(SpectrumCanvas canvas, int keyCode) {
      canvas.keyPressed(keyCode);
      for(int i = 0; i < 3; ++i) {
         canvas.keyRepeated(keyCode);
      }

      canvas.keyReleased(keyCode);
   }
}
