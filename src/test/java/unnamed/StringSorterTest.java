/*
 * The chooser's order: sortIndices sorts names in place regardless of case, Cyrillic included,
 * and tells where each name came from.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class StringSorterTest {
   @Test
   public void sortIndicesOrdersNamesIgnoringCaseAndReturnsTheirOldPlaces() {
      String[] names = {"\u044f\u0431\u043b\u043e\u043a\u043e", "b.mid", "\u0411\u0430\u043d\u0430\u043d", "A.mid"};
      int[] order = new StringSorter().sortIndices(names);
      assertArrayEquals(new String[]{"A.mid", "b.mid", "\u0411\u0430\u043d\u0430\u043d", "\u044f\u0431\u043b\u043e\u043a\u043e"}, names);
      assertArrayEquals(new int[]{3, 1, 2, 0}, order);
   }
}
