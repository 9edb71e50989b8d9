/*
 * The settings form stores its values so that they hold after a restart, and the options form
 * changes its items with the chosen action.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextField;
import javax.microedition.lcdui.UserActions;

import org.junit.Test;

public class FormsTest {
   /**
    * Each wait is needed because the emulator shows a screen some time after it is set.
    */
   private static SettingsForm openSettings() throws Exception {
      AppMain.canvas.keyPressed('0');
      Phone.waitFor(() -> AppMain.display.getCurrent() instanceof List);
      UserActions.pick((List)AppMain.display.getCurrent(), 2);
      Phone.waitFor(() -> AppMain.display.getCurrent() instanceof SettingsForm);
      return (SettingsForm)AppMain.display.getCurrent();
   }

   @Test
   public void settingsOkStoresTheValuesForTheNextStartAndBackKeepsThem() throws Exception {
      Phone.start(true);
      SettingsForm form = openSettings();
      assertEquals("Preset 24", form.presetGroup.getString(23));
      form.modeGroup.setSelectedIndex(2, true);
      form.presetGroup.setSelectedIndex(5, true);
      form.qualityGroup.setSelectedIndex(1, true);
      UserActions.press(form, "OK");
      Phone.waitFor(() -> AppMain.display.getCurrent() instanceof List);
      UserActions.pick((List)AppMain.display.getCurrent(), 3);

      // Clearing the statics first means the values checked after the restart can come only from
      // the stored record, not from fields left over in this JVM.
      AppMain.modeIndex = 0;
      AppMain.presetIndex = 0;
      AppMain.optionB = false;
      Phone.start(false);
      form = openSettings();
      assertEquals(2, form.modeGroup.getSelectedIndex());
      assertEquals(5, form.presetGroup.getSelectedIndex());
      assertTrue(form.qualityGroup.isSelected(1));
      // Back drops the change to preset 9, so presetIndex keeps the 5 stored by OK.
      form.presetGroup.setSelectedIndex(9, true);
      UserActions.press(form, "Back");
      assertEquals(5, AppMain.presetIndex);
   }

   @Test
   public void optionsFormFollowsTheChosenAction() throws Exception {
      AppMain app = Phone.start(true);
      AppMain.canvas.keyPressed('*');
      Phone.waitFor(() -> AppMain.display.getCurrent() instanceof OptionsForm);
      OptionsForm form = (OptionsForm)AppMain.display.getCurrent();
      assertEquals(3, form.size());
      assertSame(form.actionGroup, form.get(0));

      form.actionGroup.setSelectedIndex(3, true);
      // itemStateChanged is called by hand because MIDP does not notify the listener of changes
      // the program makes itself.
      form.itemStateChanged(form.actionGroup);
      assertEquals(TextField.NUMERIC, form.inputField.getConstraints());
      assertEquals(5, form.inputField.getMaxSize());
      assertEquals(StringTable.strings[105], form.optionGroup.getString(0));
      form.actionGroup.setSelectedIndex(4, true);
      form.itemStateChanged(form.actionGroup);
      // Action 4 leaves two items, with the confirm group second; action 0 then brings the input
      // field back as the third item with no constraint.
      assertEquals(2, form.size());
      assertSame(form.confirmGroup, form.get(1));
      form.actionGroup.setSelectedIndex(0, true);
      form.itemStateChanged(form.actionGroup);
      assertSame(form.inputField, form.get(2));
      assertEquals(TextField.ANY, form.inputField.getConstraints());

      // The new entry shows only in a form built afterwards, so the test goes Back and opens the
      // options form again, waiting for an instance other than form.
      app.playlist.addEntry(app, new PlaylistEntry("rock"));
      UserActions.press(form, "Back");
      Phone.waitFor(() -> AppMain.display.getCurrent() == AppMain.canvas);
      AppMain.canvas.keyPressed('*');
      Phone.waitFor(() -> AppMain.display.getCurrent() instanceof OptionsForm && AppMain.display.getCurrent() != form);
      assertEquals("Playlist 1", ((OptionsForm)AppMain.display.getCurrent()).countGroup.getString(1));
   }
}
