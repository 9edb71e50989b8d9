/*
 * The playlist screen: add files from the chooser, save and open M3U lists, close the
 * track and reload from the store.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.nio.file.Files;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextField;
import javax.microedition.lcdui.UserActions;

import org.junit.Test;

/**
 * Drives the playlist screen the way a user would, on a phone from Phone.start whose card holds
 * MIDI files written by Phone.midi. Each test calls open first, and the helpers then press
 * commands and wait for the display to change, so each step starts only once the previous screen
 * is showing. Results are checked in three places: the live app's playlist and player, the M3U
 * files under Playlists, and what StateStore reads back.
 */
public class PlaylistTest {
   /**
    * Set by open, so every test must call open before any helper that reads app or screen.
    */
   private AppMain app;
   private PlaylistActions screen;

   /**
    * Starts on a card holding b.mid, a.mid, C.mid and a text file, on the playlist screen.
    */
   private void open() throws Exception {
      this.app = Phone.start(true);
      Phone.midi("Music/b.mid", 30);
      Phone.midi("Music/a.mid", 30);
      Phone.midi("Music/C.mid", 30);
      // The text file is there so the chooser can show that it lists only the three MIDI files.
      new File(Phone.card, "Music/notes.txt").createNewFile();
      AppMain.canvas.keyPressed('0');
      Phone.waitFor(() -> AppMain.display.getCurrent() instanceof List);
      UserActions.pick((List)AppMain.display.getCurrent(), 0);
      Phone.waitFor(() -> AppMain.display.getCurrent() instanceof PlaylistActions);
      this.screen = (PlaylistActions)AppMain.display.getCurrent();
   }

   private List chooser() throws Exception {
      UserActions.press(this.screen, "Add files");
      // Waits only until the screen goes away, then casts; anything but a List fails the cast.
      Phone.waitFor(() -> AppMain.display.getCurrent() != this.screen);
      return (List)AppMain.display.getCurrent();
   }

   /**
    * Lines are positions in the sorted chooser, so add(0, 2) picks a.mid and C.mid.
    */
   private void add(int... lines) throws Exception {
      List chooser = this.chooser();
      for(int line : lines) {
         UserActions.pick(chooser, line);
      }

      UserActions.press(chooser, "Add");
      Phone.waitFor(() -> AppMain.display.getCurrent() == this.screen);
   }

   private void enterName(String command, String name) throws Exception {
      UserActions.press(this.screen, command);
      // The check for a TextField first item makes sure the name goes into the name prompt and not
      // into some other Form.
      Phone.waitFor(() -> AppMain.display.getCurrent() instanceof Form && ((Form)AppMain.display.getCurrent()).get(0) instanceof TextField);
      Form form = (Form)AppMain.display.getCurrent();
      ((TextField)form.get(0)).setString(name);
      // Doesn't wait, because OK can lead back to the screen or to an alert; each caller waits for
      // the result it expects.
      UserActions.press(form, "OK");
   }

   private static Alert alert(int text) throws Exception {
      // Matches on the start of the table text, so an alert that adds text after that entry still
      // counts.
      Phone.waitFor(() -> AppMain.display.getCurrent() instanceof Alert && ((Alert)AppMain.display.getCurrent()).getString().startsWith(StringTable.strings[text]));
      return (Alert)AppMain.display.getCurrent();
   }

   private static void writeList(String name, String text) throws Exception {
      // mkdir only returns false if the folder is already there, so a list can be written into an
      // existing folder.
      new File(Phone.card, "Playlists").mkdir();
      Files.write(new File(Phone.card, "Playlists/" + name + ".m3u").toPath(), text.getBytes());
   }

   @Test
   public void chosenFilesGoSortedIntoTheQueueOrTheSelectedEntry() throws Exception {
      this.open();
      List chooser = this.chooser();
      // a, b, C shows the sort ignores case; three entries shows notes.txt is left out.
      assertEquals("a.mid b.mid C.mid", chooser.getString(0) + " " + chooser.getString(1) + " " + chooser.getString(2));
      assertEquals(3, chooser.size());
      UserActions.press(chooser, "Back");
      Phone.waitFor(() -> AppMain.display.getCurrent() == this.screen);
      this.add(0, 2);
      assertEquals("Now playing (2)", this.screen.getString(0));
      assertArrayEquals(new int[]{2, 0}, new StateStore().readSelection());
      Playlist stored = new Playlist();
      new StateStore().readPlaylist(stored);
      // Queue items are indices into files, so the second queued index resolves to C.mid.
      assertEquals("file:///e/Music/C.mid", stored.files.elementAt(((Integer)stored.queue.items.elementAt(1)).intValue()));

      writeList("rock", "file:///e/Music/a.mid\r\n");
      this.enterName("Open playlist", "rock");
      // Two rows: the now-playing row plus the new rock entry.
      Phone.waitFor(() -> this.screen.size() == 2 && AppMain.display.getCurrent() == this.screen);
      // With the entry row selected, chosen files go into that entry and not into the queue.
      this.screen.setSelectedIndex(1, true);
      this.add(1);
      assertEquals(2, ((PlaylistEntry)this.app.playlist.entries.elementAt(0)).items.size());
      assertEquals(3, this.app.playlist.files.size());
      // Opening rock put its single track in place of the two queued before.
      assertEquals("Now playing (1)", this.screen.getString(0));
   }

   @Test
   public void saveWritesM3uAndAsksBeforeOverwriting() throws Exception {
      this.open();
      this.add(0, 1);
      this.enterName("Save playlist", "");
      alert(77);
      this.enterName("Save playlist", "mix");
      Phone.waitFor(() -> AppMain.display.getCurrent() == this.screen);
      File saved = new File(Phone.card, "Playlists/mix.m3u");
      // Header first, CRLF line ends, then absolute paths in queue order.
      assertEquals("#EXTM3U\r\nfile:///e/Music/a.mid\r\nfile:///e/Music/b.mid\r\n", new String(Files.readAllBytes(saved.toPath())));

      this.enterName("Save playlist", "mix");
      UserActions.press(alert(23), "No");
      alert(77);
      // Removing a.mid directly makes the overwritten file differ from the first save.
      this.app.player.queue.items.removeElementAt(0);
      this.enterName("Save playlist", "mix");
      UserActions.press(alert(23), "Yes");
      Phone.waitFor(() -> AppMain.display.getCurrent() == this.screen);
      assertEquals("#EXTM3U\r\nfile:///e/Music/b.mid\r\n", new String(Files.readAllBytes(saved.toPath())));
   }

   @Test
   public void openAddsANamedEntryAndPlaysItOrReportsTheFault() throws Exception {
      this.open();
      // A blank line is present, and a relative path that should resolve against the Playlists
      // folder.
      writeList("rock", "#EXTM3U\r\n\r\nfile:///e/Music/b.mid\r\n../Music/a.mid\r\n");
      this.enterName("Open playlist", "");
      // An empty name shows nothing new to wait for, so a fixed pause gives the command time to
      // act.
      Thread.sleep(300L);
      assertEquals(0, this.app.playlist.count());
      this.enterName("Open playlist", "rock");
      Phone.waitFor(() -> AppMain.display.getCurrent() == this.screen && this.app.player.isPlaying());
      assertEquals(1, this.app.playlist.count());
      PlaylistEntry entry = (PlaylistEntry)this.app.playlist.entries.elementAt(0);
      assertEquals("rock", entry.name);
      // The relative path is joined to the list's folder as written, with "../" kept in place.
      assertEquals("file:///e/Playlists/../Music/a.mid", this.app.playlist.files.elementAt(((Integer)entry.items.elementAt(1)).intValue()));
      // Play starts with the list's first track.
      assertEquals("file:///e/Music/b.mid", this.app.currentPath);
      assertEquals("Now playing (2)", this.screen.getString(0));
      Playlist stored = new Playlist();
      new StateStore().readPlaylist(stored);
      assertEquals(1, stored.count());

      // Opening the same list a second time brings up an alert instead of a second entry.
      this.enterName("Open playlist", "rock");
      alert(87);
      this.enterName("Open playlist", "gone");
      UserActions.press(alert(91), "OK");
      Phone.waitFor(() -> AppMain.display.getCurrent() == this.screen);
      assertEquals(1, this.app.playlist.count());
      // After the load fails, the spinner is no longer busy.
      assertFalse(this.app.spinner.busy);
   }

   @Test
   public void closeUnloadsTheTrackAndEmptiesTheQueue() throws Exception {
      this.open();
      this.add(0, 1);
      // Picking row 0, the now-playing row, starts the queue.
      UserActions.pick(this.screen, 0);
      Phone.waitFor(() -> this.app.player.isPlaying());
      UserActions.press(this.screen, "Close track");
      Phone.waitFor(() -> this.app.player.queue.items.isEmpty());
      assertNull(this.app.currentPath);
      assertFalse(this.app.player.isPlaying());
   }

   @Test
   public void reloadResumesWherePlayingWas() throws Exception {
      this.open();
      this.add(0, 1);
      UserActions.pick(this.screen, 0);
      // skip moves playback on to b.mid; the pause lets about 500 ms of it play before Reload.
      this.app.player.skip();
      Thread.sleep(500L);
      UserActions.press(this.screen, "Reload");
      // Reload resumes b.mid from close to where it stopped, not from zero.
      Phone.waitFor(() -> this.app.player.position >= 400L && this.app.player.isPlaying());
      assertEquals("file:///e/Music/b.mid", this.app.currentPath);
   }
}
