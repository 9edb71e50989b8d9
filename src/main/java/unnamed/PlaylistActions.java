/*
 * The playlist screen: the player's queue on the first line, then the named entries. Picking a
 * line plays it; its commands add files from the memory card's music folder, save the chosen line
 * as an M3U file, open one as a new entry, close the track and reload everything from the store.
 * The long jobs run on threads of their own through the runnables nested below.
 */
package unnamed;

import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextField;

import multime.MultiME;

public final class PlaylistActions extends List implements CommandListener {
   public AppMain app;
   /**
    * pendingFiles: paths the chooser hands on; loadIndex: the chooser's stored position, nextIndex
    * its new one; nextOffset: this list's line the files were added from; selectedIndex: the entry
    * they go into, -1 for the queue; state: 8 while this list shows, 1 the chooser, 2 the save
    * form, 3 the open form; loading: the selected entry plays at the next refresh.
    */
   public Vector pendingFiles;
   public int loadIndex;
   public int nextIndex;
   public int nextOffset;
   public int selectedIndex;
   public int lastIndex;
   public int state;
   public boolean loading;
   private PlaylistEntry pendingEntry;
   private MediaLists lists;
   private List chooser;
   private Form saveForm;
   private Form openForm;
   private TextField nameField;
   private TextField pathField;
   private Command addCommand;
   private Command saveCommand;
   private Command openCommand;
   private Command closeCommand;
   private Command reloadCommand;
   private Command backCommand;
   private Command okCommand;

   static {
      MultiME.classLoaded("tn");
   }

   public PlaylistActions(AppMain app) {
      super(StringTable.strings[1], List.IMPLICIT);
      this.app = app;
      this.selectedIndex = -1;
      this.state = 8;
      this.addCommand = new Command(StringTable.strings[7], Command.SCREEN, 1);
      this.saveCommand = new Command(StringTable.strings[76], Command.SCREEN, 2);
      this.openCommand = new Command(StringTable.strings[9], Command.SCREEN, 3);
      this.closeCommand = new Command(StringTable.strings[10], Command.SCREEN, 4);
      this.reloadCommand = new Command(StringTable.strings[11], Command.SCREEN, 5);
      this.backCommand = new Command(StringTable.strings[6], Command.BACK, 1);
      this.okCommand = new Command(StringTable.strings[5], Command.OK, 1);
      this.addCommand(this.addCommand);
      this.addCommand(this.saveCommand);
      this.addCommand(this.openCommand);
      this.addCommand(this.closeCommand);
      this.addCommand(this.reloadCommand);
      this.addCommand(this.backCommand);
      this.setCommandListener(this);
      this.nameField = new TextField(StringTable.strings[14], "", 64, TextField.ANY);
      this.saveForm = this.nameForm(StringTable.strings[76], this.nameField);
      this.pathField = new TextField(StringTable.strings[14], "", 64, TextField.ANY);
      this.openForm = this.nameForm(StringTable.strings[9], this.pathField);
      int[] selection = new StateStore().readSelection();
      if (selection != null) {
         this.loadIndex = selection[0];
         this.nextOffset = selection[1];
         this.selectedIndex = this.nextOffset - 1;
      }

   }

   /**
    * With loading set, plays the selected entry and clears the spinner; then lists the queue and
    * the entries, marks the selected line and shows this screen while state is 8.
    */
   public final void refresh() {
      if (this.loading) {
         this.loading = false;
         this.playLine(this.selectedIndex + 1);
         this.app.spinner.busy = false;
      }

      this.deleteAll();
      this.append(new StringBuffer().append(StringTable.strings[12]).append(" (").append(this.app.player.queue.items.size()).append(")").toString(), null);

      for(int i = 0; i < this.app.playlist.count(); ++i) {
         this.append(((PlaylistEntry)this.app.playlist.entries.elementAt(i)).name, null);
      }

      if (this.selectedIndex + 1 < this.size()) {
         this.setSelectedIndex(this.selectedIndex + 1, true);
      }

      if (this.state == 8) {
         AppMain.display.setCurrent(this);
      }

   }

   public final void commandAction(Command command, Displayable displayable) {
      if (displayable == this) {
         this.selectedIndex = this.getSelectedIndex() - 1;
         if (command == List.SELECT_COMMAND) {
            this.playLine(this.selectedIndex + 1);
            this.app.showSpectrum();
         } else if (command == this.addCommand) {
            this.nextOffset = this.selectedIndex + 1;
            this.showChooser();
         } else if (command == this.saveCommand) {
            this.pendingEntry = this.selectedIndex < 0 ? this.app.player.queue : (PlaylistEntry)this.app.playlist.entries.elementAt(this.selectedIndex);
            this.state = 2;
            AppMain.display.setCurrent(this.saveForm);
         } else if (command == this.openCommand) {
            this.state = 3;
            AppMain.display.setCurrent(this.openForm);
         } else if (command == this.closeCommand) {
            new Thread(new CloseTask(this)).start();
         } else if (command == this.reloadCommand) {
            new Thread(new ReloadTask(this)).start();
         } else {
            this.app.showMenu();
         }
      } else if (command == this.backCommand) {
         this.state = 8;
         this.refresh();
      } else if (displayable == this.chooser) {
         if (command == List.SELECT_COMMAND) {
            this.toggleMark(this.chooser.getSelectedIndex());
         } else {
            // Marked files go on in the order the chooser lists them.
            for(int i = 0; i < this.lists.entries.size(); ++i) {
               if (this.lists.selectedEntries.contains(this.lists.entries.elementAt(i))) {
                  this.lists.pendingEntries.addElement(this.lists.entries.elementAt(i));
               }
            }

            this.pendingFiles = this.lists.pendingEntries;
            this.nextIndex = this.chooser.getSelectedIndex();
            new Thread(new AddFilesTask(this)).start();
         }
      } else if (displayable == this.saveForm) {
         new Thread(new SaveTask(this)).start();
      } else {
         new Thread(new OpenTask(this)).start();
      }

   }

   private Form nameForm(String title, TextField field) {
      Form form = new Form(title);
      form.append(field);
      form.addCommand(this.okCommand);
      form.addCommand(this.backCommand);
      form.setCommandListener(this);
      return form;
   }

   /**
    * Line 0 plays the queue from its current track, line n copies entry n - 1 into the queue,
    * stores it and plays it from the start.
    */
   private void playLine(int line) {
      try {
         if (line > 0) {
            this.app.player.stop();
            this.app.player.queue.items.removeAllElements();
            Vector items = ((PlaylistEntry)this.app.playlist.entries.elementAt(line - 1)).items;

            for(int i = 0; i < items.size(); ++i) {
               this.app.player.queue.items.addElement(items.elementAt(i));
            }

            this.app.player.index = 0;
            new StateStore().savePlaylist(this.app.playlist);
         }

         if (this.app.player.index < this.app.player.queue.items.size()) {
            this.app.player.play(this.app.player.index);
         }
      } catch (Exception e) {
         AppMain.showAlert(StringTable.strings[78], e.toString(), null);
      }

   }

   /**
    * Lists the music folder's playable files sorted by name, opening at the stored position.
    */
   private void showChooser() {
      this.lists = new MediaLists();
      this.chooser = new List(StringTable.strings[19], List.IMPLICIT);
      this.chooser.addCommand(new Command(StringTable.strings[13], Command.OK, 1));
      this.chooser.addCommand(this.backCommand);
      this.chooser.setCommandListener(this);

      try {
         FileConnection folder = (FileConnection)Connector.open(Config.musicFolder, Connector.READ);
         Vector found = new Vector();

         try {
            Enumeration names = folder.list();
            while(names.hasMoreElements()) {
               String name = (String)names.nextElement();
               if (TrackPlayer.contentType(name) != null) {
                  found.addElement(name);
               }
            }
         } finally {
            folder.close();
         }

         String[] names = new String[found.size()];
         found.copyInto(names);
         int[] order = new StringSorter().sortIndices(names);

         for(int i = 0; i < names.length; ++i) {
            this.lists.entries.addElement(new StringBuffer().append(Config.musicFolder).append(found.elementAt(order[i])).toString());
            this.chooser.append(names[i], null);
         }
      } catch (Exception e) {
         AppMain.showAlert(StringTable.strings[78], e.toString(), null);
         return;
      }

      if (this.loadIndex < this.chooser.size()) {
         this.chooser.setSelectedIndex(this.loadIndex, true);
      }

      this.state = 1;
      AppMain.display.setCurrent(this.chooser);
   }

   private void toggleMark(int line) {
      Object path = this.lists.entries.elementAt(line);
      String text = this.chooser.getString(line);
      if (this.lists.selectedEntries.removeElement(path)) {
         this.chooser.set(line, text.substring(2), null);
      } else {
         this.lists.selectedEntries.addElement(path);
         this.chooser.set(line, new StringBuffer().append("+ ").append(text).toString(), null);
      }

   }

   /**
    * Writes the pending entry's tracks as an M3U file named by the name field: a new file, or the
    * old one emptied first.
    */
   private static void writeList(PlaylistActions owner, boolean overwrite) {
      try {
         FileConnection file = (FileConnection)Connector.open(folderPrefix(owner), Connector.READ_WRITE);
         try {
            if (!file.exists()) {
               file.mkdir();
            }
         } finally {
            file.close();
         }

         file = (FileConnection)Connector.open(new StringBuffer().append(folderPrefix(owner)).append(owner.nameField.getString()).append(".m3u").toString(), Connector.READ_WRITE);
         try {
            if (overwrite) {
               file.truncate(0L);
            } else {
               file.create();
            }

            StringBuffer text = new StringBuffer("#EXTM3U\r\n");
            Vector items = owner.pendingEntry.items;
            for(int i = 0; i < items.size(); ++i) {
               text.append(owner.app.playlist.files.elementAt(((Integer)items.elementAt(i)).intValue())).append("\r\n");
            }

            OutputStream out = file.openOutputStream();
            out.write(text.toString().getBytes("UTF-8"));
            out.close();
         } finally {
            file.close();
         }

         owner.state = 8;
         owner.refresh();
      } catch (Exception e) {
         AppMain.showAlert(StringTable.strings[78], e.toString(), null);
      }

   }

   /**
    * While files are added, the chooser takes no commands, so they can't be handed on twice.
    */
   public static void beginUpdate(PlaylistActions owner) {
      owner.chooser.setCommandListener(null);
   }

   public static void endUpdate(PlaylistActions owner) {
      owner.chooser.setCommandListener(owner);
   }

   public static void saveNew(PlaylistActions owner) {
      writeList(owner, false);
   }

   public static void saveOverwrite(PlaylistActions owner) {
      writeList(owner, true);
   }

   public static TextField nameField(PlaylistActions owner) {
      return owner.nameField;
   }

   public static String folderPrefix(PlaylistActions owner) {
      return Config.playlistFolder;
   }

   public static TextField pathField(PlaylistActions owner) {
      return owner.pathField;
   }

   public static String playlistKey(PlaylistActions owner) {
      return new StringBuffer().append(folderPrefix(owner)).append(owner.pathField.getString()).append(".m3u").toString();
   }

   public static void clearPending(PlaylistActions owner) {
      owner.pendingFiles = null;
   }

   public static void setPendingEntry(PlaylistActions owner, PlaylistEntry entry) {
      owner.pendingEntry = entry;
   }

   /**
    * After a failed open: the alert shows again over this list, which comes back once the alert is
    * dismissed.
    */
   public static void rollback(PlaylistActions owner) {
      owner.state = 8;
      owner.loading = false;
      owner.app.spinner.busy = false;
      owner.refresh();
      AppMain.display.setCurrent(AppMain.alert);
   }

   public static void clearPlayer(PlaylistActions owner) {
      owner.app.player.queue.items.removeAllElements();
      owner.app.player.index = 0;
      owner.app.player.setActive(false);
      owner.refresh();
   }

   /**
    * After a reload: the player keeps its place where the reloaded queue still reaches it.
    */
   public static void reloadPlayer(PlaylistActions owner) {
      if (owner.app.player.index >= owner.app.player.queue.items.size()) {
         owner.app.player.index = 0;
      }

      owner.refresh();
   }

   public static void staticClinitSuperClone() {
      MultiME.classLoaded("tn");
   }

   public static void staticSuperCleaningRoutine() {
   }

   /**
    * Runnable that adds the owner's queued file paths to the playlist under a busy spinner, stores
    * the playlist, and returns the owner to state 8 with loading cleared.
    */
   public static final class AddFilesTask implements Runnable {
      private final PlaylistActions owner;

      static {
         MultiME.classLoaded("to");
      }

      public AddFilesTask(PlaylistActions owner) {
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
               new StateStore().saveSelection(this.owner.loadIndex, this.owner.nextOffset);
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

               new StateStore().savePlaylist(this.owner.app.playlist);
            } else {
               new StateStore().savePlaylist(this.owner.app.playlist);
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

   /**
    * Runnable that defers PlaylistActions.saveNew for its owner until run is called, so the save can
    * be handed to anything that runs a Runnable.
    */
   public static final class SaveNewTask implements Runnable {
      private final PlaylistActions owner;

      static {
         MultiME.classLoaded("tp");
      }

      public SaveNewTask(PlaylistActions owner) {
         this.owner = owner;
      }

      public final void run() {
         PlaylistActions.saveNew(this.owner);
      }

      public static void staticClinitSuperClone() {
         MultiME.classLoaded("tp");
      }

      public static void staticSuperCleaningRoutine() {
      }
   }

   /**
    * Runnable that saves the owner's playlist under the name typed into its name field, first asking
    * ConfirmDialog about the full path: folder prefix, then name, then ".m3u".
    */
   public static final class SaveTask implements Runnable {
      private final PlaylistActions owner;

      static {
         MultiME.classLoaded("tq");
      }

      public SaveTask(PlaylistActions owner) {
         this.owner = owner;
      }

      public final void run() {
         String name = PlaylistActions.nameField(this.owner).getString();
         // Null and empty names both show the same alert and save nothing.
         if (name == null) {
            AppMain.showAlert(StringTable.strings[76], StringTable.strings[77], null);
         } else if (name.length() < 1) {
            AppMain.showAlert(StringTable.strings[76], StringTable.strings[77], null);
         } else {
            String answer = new ConfirmDialog().confirm(new StringBuffer().append(PlaylistActions.folderPrefix(this.owner)).append(name).append(".m3u").toString());
            // Only the exact answers "true" and "false" lead to a save, overwrite or new; any other
            // answer shows the alert.
            if ("true".compareTo(answer) == 0) {
               PlaylistActions.saveOverwrite(this.owner);
            } else if ("false".compareTo(answer) == 0) {
               PlaylistActions.saveNew(this.owner);
            } else {
               AppMain.showAlert(StringTable.strings[76], StringTable.strings[77], null);
            }
         }
      }

      public static void staticClinitSuperClone() {
         MultiME.classLoaded("tq");
      }

      public static void staticSuperCleaningRoutine() {
      }
   }

   /**
    * Runnable that loads a playlist under the name typed into the owner's path field and appends it
    * as a new entry, or reports the loader's error and rolls the owner back.
    */
   public static final class OpenTask implements Runnable {
      private final PlaylistActions owner;

      static {
         MultiME.classLoaded("tr");
      }

      public OpenTask(PlaylistActions owner) {
         this.owner = owner;
      }

      public final void run() {
         String name = PlaylistActions.pathField(this.owner).getString();
         if (name != null) {
            // An empty name returns silently, while a name already in the playlist gets an alert.
            if (name.length() < 1) {
               return;
            }

            if (this.owner.app.playlist.contains(name)) {
               AppMain.showAlert(StringTable.strings[76], StringTable.strings[87], null);
               return;
            }

            PlaylistLoader loader = new PlaylistLoader();
            AppMain.display.setCurrent(AppMain.canvas);
            this.owner.app.spinner.busy = true;
            String error;
            // load returns null on success or error text otherwise; success also needs the loader to
            // have produced an entry.
            if ((error = loader.load(this.owner.app.playlist, PlaylistActions.playlistKey(this.owner))) == null && loader.entry != null) {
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

   /**
    * Runnable that calls app.load(null, false) under a busy spinner, then clears the app's current
    * path and player.
    */
   public static final class CloseTask implements Runnable {
      private final PlaylistActions owner;

      static {
         MultiME.classLoaded("ts");
      }

      public CloseTask(PlaylistActions owner) {
         this.owner = owner;
      }

      public final void run() {
         this.owner.app.spinner.busy = true;
         AppMain.canvas.repaint();

         try {
            this.owner.app.load(null, false);
         } catch (Exception e) {
         }

         // Any exception from load is swallowed, so these steps and the spinner reset always run.
         this.owner.app.currentPath = null;
         PlaylistActions.clearPlayer(this.owner);
         this.owner.app.spinner.busy = false;
         AppMain.canvas.repaint();
      }

      public static void staticClinitSuperClone() {
         MultiME.classLoaded("ts");
      }

      public static void staticSuperCleaningRoutine() {
      }
   }

   /**
    * Runnable that reloads the playlist and player, putting back the playing state and position only
    * when the playlist reload succeeds.
    */
   public static final class ReloadTask implements Runnable {
      private final PlaylistActions owner;

      static {
         MultiME.classLoaded("tt");
      }

      public ReloadTask(PlaylistActions owner) {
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
}
