/*
 * The MIDlet: loads the text table and the stored state, creates the player, the playlist and
 * their screens, and shows the animated spectrum screen. Its menu leads to the playlist screen,
 * the spectrum screen, the settings form and exit; '*' on the spectrum screen opens the options
 * form. On exit the equalizer's levels are read back and stored.
 */
package unnamed;

import javax.microedition.amms.GlobalManager;
import javax.microedition.amms.control.audioeffect.EqualizerControl;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;
import javax.microedition.midlet.MIDlet;

import multime.MultiME;

/**
 * Other classes reach the screen through the static display, canvas and alert, so these hold
 * whichever objects this instance set last.
 */
public final class AppMain extends MIDlet implements CommandListener {
   /**
    * Set on the first startApp; showAlert and the screen methods need it set first.
    */
   public static Display display;
   /**
    * The spectrum screen showing now; a new one each time it is shown from the menu, since its
    * thread starts once.
    */
   public static SpectrumCanvas canvas;
   /**
    * Taken from each new canvas in showSpectrum.
    */
   public static int screenWidth;
   public static int screenHeight;
   /**
    * Set only when the settings form is confirmed: speedIndex is true when the speed group's first
    * choice is selected, and optionA to optionC are the quality group's first three flags.
    */
   public static boolean speedIndex;
   public static int modeIndex;
   public static boolean optionA;
   public static boolean optionB;
   public static boolean optionC;
   public static int presetIndex;
   /**
    * Kept so that PlaylistActions.rollback can show the last alert again.
    */
   public static Alert alert;
   public Spinner spinner;
   public TrackPlayer player;
   public Playlist playlist;
   public String currentPath;
   public EqualizerSettings equalizer;
   private PlaylistActions playlistScreen;
   private List menu;
   private SettingsForm settingsForm;
   private OptionsForm optionsForm;
   private Command okCommand;
   private Command backCommand;

   static {
      MultiME.classLoaded("ub");
   }

   public final void startApp() {
      // A non-null player marks setup as done, so a later startApp only shows the spectrum screen
      // again.
      if (this.player == null) {
         // Loaded first, since every label below is read from the table.
         StringTable.load();
         display = Display.getDisplay(this);
         this.equalizer = new EqualizerSettings();
         this.playlist = new Playlist();
         this.player = new TrackPlayer(this);
         // The state is read after the player exists; reload then hands the playlist's queue to
         // that player.
         new StateStore().readState(this);
         this.playlist.reload(this);
         this.spinner = new Spinner();
         // The spinner runs on its own thread until destroyApp clears running.
         new Thread(this.spinner).start();
         this.okCommand = new Command(StringTable.strings[5], Command.OK, 1);
         this.backCommand = new Command(StringTable.strings[6], Command.BACK, 1);
         // The four lines in this order match indices 0 to 3 in commandAction: playlist, spectrum,
         // settings and exit.
         this.menu = new List(StringTable.strings[3], List.IMPLICIT);
         this.menu.append(StringTable.strings[1], null);
         this.menu.append(StringTable.strings[2], null);
         this.menu.append(StringTable.strings[132], null);
         this.menu.append(StringTable.strings[4], null);
         this.menu.setCommandListener(this);
         this.playlistScreen = new PlaylistActions(this);
      }

      this.showSpectrum();
   }

   public final void pauseApp() {
   }

   public final void destroyApp(boolean unconditional) {
      // The equalizer's levels are read back before saveState, so the stored state holds the
      // current levels; the spinner thread is stopped last.
      this.player.stop();
      this.equalizer.readSettings((EqualizerControl)GlobalManager.getControl("javax.microedition.amms.control.audioeffect.EqualizerControl"));
      new StateStore().saveState(this);
      this.spinner.running = false;
   }

   /**
    * Opens the track at path, playing it when play is set; a null path unloads the player.
    */
   public final void load(String path, boolean play) throws Exception {
      // Set before open, so currentPath keeps the new path even when open throws.
      this.currentPath = path;
      this.player.open(path, play);
   }

   public final void showSpectrum() {
      canvas = new SpectrumCanvas(this);
      screenWidth = canvas.getWidth();
      screenHeight = canvas.getHeight();
      display.setCurrent(canvas);
      canvas.startAnimation();
   }

   public final void showMenu() {
      display.setCurrent(this.menu);
   }

   public final void showOptions() {
      // An empty playlist gives OptionsForm(true, 0); the form is built anew each time.
      int count = this.playlist.count();
      this.optionsForm = new OptionsForm(count == 0, count);
      this.optionsForm.addCommand(this.backCommand);
      this.optionsForm.setCommandListener(this);
      display.setCurrent(this.optionsForm);
   }

   /**
    * Shows an alert until the user dismisses it, then the screen that showed before.
    */
   public static void showAlert(String title, String text, Image image) {
      alert = new Alert(title, text, image, AlertType.INFO);
      alert.setTimeout(Alert.FOREVER);
      display.setCurrent(alert);
   }

   public final void commandAction(Command command, Displayable displayable) {
      // A command from any screen other than the menu or the options form is handled as the
      // settings form's command.
      if (displayable == this.menu) {
         int index = this.menu.getSelectedIndex();
         if (index == 0) {
            // State 8 makes refresh show the playlist screen.
            this.playlistScreen.state = 8;
            this.playlistScreen.refresh();
         } else if (index == 1) {
            this.showSpectrum();
         } else if (index == 2) {
            this.settingsForm = new SettingsForm();
            this.settingsForm.addCommand(this.okCommand);
            this.settingsForm.addCommand(this.backCommand);
            this.settingsForm.setCommandListener(this);
            display.setCurrent(this.settingsForm);
         } else {
            // Exit runs the same steps as the platform's shutdown, then tells the platform the
            // MIDlet has ended.
            this.destroyApp(true);
            this.notifyDestroyed();
         }
      } else if (displayable == this.optionsForm) {
         // Any command returns to the same canvas; it is not rebuilt.
         display.setCurrent(canvas);
      } else {
         if (command == this.okCommand) {
            speedIndex = this.settingsForm.speedGroup.isSelected(0);
            modeIndex = this.settingsForm.modeGroup.getSelectedIndex();
            optionA = this.settingsForm.qualityGroup.isSelected(0);
            optionB = this.settingsForm.qualityGroup.isSelected(1);
            optionC = this.settingsForm.qualityGroup.isSelected(2);
            presetIndex = this.settingsForm.presetGroup.getSelectedIndex();
            // Back skips this save and only returns to the menu.
            new StateStore().saveState(this);
         }

         this.showMenu();
      }

   }

   public static void staticClinitSuperClone() {
      MultiME.classLoaded("ub");
   }

   /**
    * Only display and canvas are cleared; the other static fields keep their values.
    */
   public static void staticSuperCleaningRoutine() {
      display = null;
      canvas = null;
   }
}
