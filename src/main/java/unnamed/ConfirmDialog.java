/*
 * Asks the user whether a file may be overwritten. confirm blocks until the user answers, so it
 * runs off the user-interface thread.
 */
package unnamed;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

import multime.MultiME;

public final class ConfirmDialog implements CommandListener {
   private Command yesCommand;
   private String answer;

   static {
      MultiME.classLoaded("ud");
   }

   /**
    * "false" where no file stands at path; where one does, "true" when the user agrees to overwrite
    * it and "no" when not; the error text where the file can't be checked.
    */
   public final String confirm(String path) {
      try {
         FileConnection file = (FileConnection)Connector.open(path, Connector.READ);
         String name = file.getName();
         boolean exists;

         try {
            exists = file.exists();
         } finally {
            file.close();
         }

         if (!exists) {
            return "false";
         }

         Displayable previous = AppMain.display.getCurrent();
         Alert alert = new Alert(StringTable.strings[16], new StringBuffer().append(StringTable.strings[23]).append(name).toString(), null, AlertType.CONFIRMATION);
         alert.setTimeout(Alert.FOREVER);
         alert.addCommand(this.yesCommand = new Command(StringTable.strings[17], Command.OK, 1));
         alert.addCommand(new Command(StringTable.strings[18], Command.CANCEL, 1));
         alert.setCommandListener(this);
         this.answer = null;
         AppMain.display.setCurrent(alert);
         synchronized(this) {
            while(this.answer == null) {
               this.wait();
            }
         }

         AppMain.display.setCurrent(previous);
         return this.answer;
      } catch (Exception e) {
         return e.toString();
      }
   }

   public final synchronized void commandAction(Command command, Displayable displayable) {
      this.answer = command == this.yesCommand ? "true" : "no";
      this.notifyAll();
   }

   public static void staticClinitSuperClone() {
      MultiME.classLoaded("ud");
   }

   public static void staticSuperCleaningRoutine() {
   }
}
