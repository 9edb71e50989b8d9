/*
 * Form whose layout follows the chosen action: an optional count popup, an action popup, then
 * either an option popup with a text field or, for the last action, a set of confirm check boxes.
 * itemStateChanged swaps these items in place, so it relies on the exact item order the
 * constructor builds.
 */
package unnamed;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemStateListener;
import javax.microedition.lcdui.TextField;

import multime.MultiME;

public final class OptionsForm extends Form implements ItemStateListener {
   public ChoiceGroup countGroup;
   public ChoiceGroup actionGroup;
   public ChoiceGroup optionGroup;
   public ChoiceGroup confirmGroup;
   public TextField inputField;

   static {
      MultiME.classLoaded("uo");
   }

   /**
    * When hideCount is false, countGroup offers strings[98] followed by strings[96] with the
    * numbers 1 to count, e.g. count 2 gives three entries; when true, countGroup stays null.
    */
   public OptionsForm(boolean hideCount, int count) {
      super(StringTable.strings[113]);
      this.setItemStateListener(this);
      if (!hideCount) {
         String[] countLabels = new String[count + 1];
         countLabels[0] = StringTable.strings[98];

         for(int i = 0; i < count; ++i) {
            countLabels[i + 1] = new StringBuffer().append(StringTable.strings[96]).append(i + 1).toString();
         }

         this.countGroup = new ChoiceGroup(StringTable.strings[97], Choice.POPUP, countLabels, null);
      }

      String[] actionLabels = new String[5];
      actionLabels[0] = StringTable.strings[52];
      actionLabels[1] = StringTable.strings[54];
      actionLabels[2] = StringTable.strings[53];
      actionLabels[3] = StringTable.strings[116];
      actionLabels[4] = StringTable.strings[117];
      this.actionGroup = new ChoiceGroup(StringTable.strings[114], Choice.POPUP, actionLabels, null);
      String[] optionLabels = new String[3];
      optionLabels[0] = StringTable.strings[101];
      optionLabels[1] = StringTable.strings[102];
      optionLabels[2] = StringTable.strings[103];
      this.optionGroup = new ChoiceGroup(StringTable.strings[100], Choice.POPUP, optionLabels, null);
      // Any text of up to 255 characters; the numeric mode below changes both.
      this.inputField = new TextField(StringTable.strings[104], "", 255, TextField.ANY);
      // Built here but only added when action 4 is chosen.
      this.confirmGroup = new ChoiceGroup(new StringBuffer().append(StringTable.strings[117]).append(":").toString(), Choice.MULTIPLE, ExtraOptions.labels, null);
      if (!hideCount) {
         this.append(this.countGroup);
      }

      this.append(this.actionGroup);
      this.append(this.optionGroup);
      this.append(this.inputField);
   }

   public final void itemStateChanged(Item item) {
      if (item == this.actionGroup) {
         int selectedIndex = this.actionGroup.getSelectedIndex();
         int size = this.size();
         // itemCount is the form's size in the confirm layout: 3 with countGroup, 2 without, since
         // get(0) is actionGroup when countGroup was never appended.
         int itemCount = 3;
         if (this.get(0) != this.countGroup) {
            itemCount = 2;
         }

         if (selectedIndex >= 0 && selectedIndex < 4) {
            // A size at or below itemCount means the confirm layout is showing: its last item,
            // confirmGroup, is removed and the option group and text field are restored.
            if (size <= itemCount) {
               this.delete(size - 1);
               this.insert(this.size(), this.optionGroup);
               this.insert(this.size(), this.inputField);
            }

            // Action 3 relabels options 0 and 2 and makes the field numeric, with at most 5
            // digits; the text is cleared only when the constraint actually changes.
            if (selectedIndex == 3) {
               this.optionGroup.set(0, StringTable.strings[105], null);
               this.optionGroup.set(2, StringTable.strings[106], null);
               if (this.inputField.getConstraints() != TextField.NUMERIC) {
                  this.inputField.setString("");
                  this.inputField.setConstraints(TextField.NUMERIC);
                  this.inputField.setMaxSize(5);
               }
            } else {
               this.optionGroup.set(0, StringTable.strings[101], null);
               this.optionGroup.set(2, StringTable.strings[103], null);
               if (this.inputField.getConstraints() != TextField.ANY) {
                  this.inputField.setString("");
                  this.inputField.setConstraints(TextField.ANY);
                  this.inputField.setMaxSize(255);
               }
            }
         } else if (selectedIndex == 4) {
            // Both deletes use the same position because the first shifts the next item down: with
            // countGroup, index 2 removes the option group, then the text field, before
            // confirmGroup is added at the end.
            this.delete(itemCount - 1);
            this.delete(itemCount - 1);
            this.insert(this.size(), this.confirmGroup);
         }
      }

   }

   public static void staticClinitSuperClone() {
      MultiME.classLoaded("uo");
   }

   public static void staticSuperCleaningRoutine() {
   }
}
