/*
 * Test helper: does what a user does on a screen, choosing a command by its label or picking a
 * line of a list, through the listener the program set on that screen.
 */
package javax.microedition.lcdui;

public final class UserActions {
   public static void press(Displayable screen, String label) {
      for(int i = 0; i < screen.getCommands().size(); ++i) {
         Command command = (Command)screen.getCommands().elementAt(i);
         if (command.getLabel().equals(label)) {
            screen.getCommandListener().commandAction(command, screen);
            return;
         }
      }

      throw new AssertionError("no command " + label + " on " + screen + (screen instanceof Alert ? ((Alert)screen).getString() : ""));
   }

   public static void pick(List list, int line) {
      list.setSelectedIndex(line, true);
      list.getCommandListener().commandAction(List.SELECT_COMMAND, list);
   }
}
