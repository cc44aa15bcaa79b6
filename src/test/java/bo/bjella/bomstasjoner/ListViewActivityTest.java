/*
 * Opens the list through the main screen's button. It checks that the list holds the five seeded
 * stations and that tapping the fourth opens that station's detail screen.
 */
package bo.bjella.bomstasjoner;

import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ListViewActivityTest {

	@Before
	public void setUp() throws Exception {
		Screens.newDbHandler();
	}

	@Test
	public void listsEveryStoredStationAndOpensTheTappedOne() throws Exception {
		MainActivity main = Screens.startMain();
		Screens.click(main, R.string.button_list);
		ListViewActivity listScreen = Screens.follow(main, ListViewActivity.class);
		ListView list = listScreen.getListView();
		assertEquals(5, list.getAdapter().getCount());
		assertEquals("Kvaløysletta", list.getAdapter().getItem(3).toString());

		// The view may be null because ListViewActivity uses only the position. Position 3 is
		// Kvaløysletta, as the adapter showed.
		list.performItemClick(null, 3, 3);
		BomsatsjonViewActivity detail = Screens.follow(listScreen, BomsatsjonViewActivity.class);
		assertEquals("Kvaløysletta", detail.getTitle());
	}
}
