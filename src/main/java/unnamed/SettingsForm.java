/*
 * Builds a settings form of four choice groups, each initialised from AppMain's current values and
 * kept in a public field.
 */
package unnamed;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Form;

import multime.MultiME;

public final class SettingsForm extends Form {
   public ChoiceGroup speedGroup;
   public ChoiceGroup modeGroup;
   public ChoiceGroup qualityGroup;
   public ChoiceGroup presetGroup;

   static {
      MultiME.classLoaded("ui");
   }

   public SettingsForm() {
      super(StringTable.strings[132]);
      String[] speedLabels = new String[1];
      speedLabels[0] = StringTable.strings[138];
      // A single check box whose state comes from AppMain.speedIndex, used here as a boolean.
      this.speedGroup = new ChoiceGroup(new StringBuffer().append(StringTable.strings[136]).append(":").toString(), Choice.MULTIPLE, speedLabels, null);
      this.speedGroup.setSelectedIndex(0, AppMain.speedIndex);
      this.append(this.speedGroup);
      String[] modeLabels = new String[3];
      modeLabels[0] = StringTable.strings[169];
      modeLabels[1] = StringTable.strings[170];
      modeLabels[2] = StringTable.strings[171];
      // Exactly one of the three modes is selected, the one at AppMain.modeIndex.
      this.modeGroup = new ChoiceGroup(new StringBuffer().append(StringTable.strings[141]).append(":").toString(), Choice.EXCLUSIVE, modeLabels, null);
      this.modeGroup.setSelectedIndex(AppMain.modeIndex, true);
      this.append(this.modeGroup);
      String[] qualityLabels = new String[3];
      qualityLabels[0] = StringTable.strings[142];
      qualityLabels[1] = StringTable.strings[143];
      qualityLabels[2] = StringTable.strings[139];
      // Three independent check boxes, each set from its own AppMain flag, optionA to optionC in
      // order.
      this.qualityGroup = new ChoiceGroup(new StringBuffer().append(StringTable.strings[137]).append(":").toString(), Choice.MULTIPLE, qualityLabels, null);
      this.qualityGroup.setSelectedIndex(0, AppMain.optionA);
      this.qualityGroup.setSelectedIndex(1, AppMain.optionB);
      this.qualityGroup.setSelectedIndex(2, AppMain.optionC);
      this.append(this.qualityGroup);
      String[] presetLabels = new String[24];

      // Fills 24 entries by TextUtil.label for indexes 0 to 23; AppMain.presetIndex must fall in
      // that range for the selection below.
      for(byte index = 0; index < 24; ++index) {
         presetLabels[index] = TextUtil.label(index);
      }

      this.presetGroup = new ChoiceGroup(new StringBuffer().append(StringTable.strings[135]).append(":").toString(), Choice.POPUP, presetLabels, null);
      this.presetGroup.setSelectedIndex(AppMain.presetIndex, true);
      this.append(this.presetGroup);
   }

   public static void staticClinitSuperClone() {
      MultiME.classLoaded("ui");
   }

   public static void staticSuperCleaningRoutine() {
   }
}
