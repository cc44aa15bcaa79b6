/*
 * Tests the main screen. On an empty database the start seeds five stations and shows their count
 * and average fees. With stations already stored, it shows those without seeding. The search field
 * filters names and opens the chosen station. Each menu item and button starts its screen, except
 * settings, which only shows a toast. The DbHandler singleton is reset before each test.
 */
package bo.bjella.bomstasjoner;

import android.os.Looper;
import android.view.View.MeasureSpec;
import android.widget.AutoCompleteTextView;
import android.widget.ListPopupWindow;
import android.widget.ListView;

import bo.bjella.bomstasjoner.sql.DbHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Before
	public void setUp() throws Exception {
		Screens.newDbHandler();
	}

	@Test
	public void firstRunSeedsTheAssetAndShowsTheSummary() throws Exception {
		MainActivity main = Screens.startMain();
		List<Bomstasjon> stored = DbHandler.getInstance(main).getAllBomstasjoner();
		assertEquals(5, stored.size());
		assertEquals("Mjøsbrua", stored.get(2).getNavn());
		assertEquals("5", Screens.text(main, R.id.front_antall_bomstasjoner));
		// The seeded small and large fees average 30.40 and 76.00, printed with two decimals and
		// kr.
		assertEquals("30.40 kr", Screens.text(main, R.id.front_gjennomsnitt_pris_liten));
		assertEquals("76.00 kr", Screens.text(main, R.id.front_gjennomsnitt_pris_stor));
	}

	@Test
	public void laterStartReadsTheStoredStationsWithoutSeeding() throws Exception {
		// Storing a station before MainActivity starts makes the database non-empty, so the start
		// must not seed.
		Bomstasjon b = new Bomstasjon("Nordbyhagen", 12, 31.5, "Akershus", "Lillestrøm", 59.9, 11.0, "Ja", "AutoPASS");
		DbHandler.getInstance(RuntimeEnvironment.getApplication()).addBomstasjon(b);
		MainActivity main = Screens.startMain();
		// One row, not six, shows the seeded stations were not added on top of the stored one.
		assertEquals(1, DbHandler.getInstance(main).getAllBomstasjoner().size());
		assertEquals("1", Screens.text(main, R.id.front_antall_bomstasjoner));
		// With one station each average is its own fee: 12 becomes 12.00 kr and 31.5 becomes 31.50
		// kr.
		assertEquals("12.00 kr", Screens.text(main, R.id.front_gjennomsnitt_pris_liten));
		assertEquals("31.50 kr", Screens.text(main, R.id.front_gjennomsnitt_pris_stor));
	}

	@Test
	public void searchListsTheMatchesAndOpensTheChosenStation() throws Exception {
		MainActivity main = Screens.startMain();
		AutoCompleteTextView search = (AutoCompleteTextView) main.findViewById(R.id.autoCompleteTextView1);
		search.requestFocus();
		// Of the seeded names, only Sandvika and Bergen sentrum match s.
		search.setText("s");
		// The adapter filters on a background thread and posts its result.
		for (int i = 0; i < 200 && search.getAdapter().getCount() != 2; i++) {
			// The loop waits at most 200 rounds of 10 ms, about two seconds, for both matches. If
			// they never arrive, the asserts below fail.
			Thread.sleep(10);
			// idle runs the filter result posted to the main looper.
			Shadows.shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals("Sandvika", search.getAdapter().getItem(0).toString());
		assertEquals("Bergen sentrum", search.getAdapter().getItem(1).toString());

		// Robolectric never marks the window visible to the app, so the filter leaves the dropdown
		// closed and unlaid: it is opened and laid out here, and its second line chosen.
		search.showDropDown();
		// mPopup is private in AutoCompleteTextView, so it is read by reflection.
		ListPopupWindow dropdown = ReflectionHelpers.getField(search, "mPopup");
		ListView lines = dropdown.getListView();
		lines.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(800, MeasureSpec.EXACTLY));
		lines.layout(0, 0, 480, 800);
		// Index 1 counts within the filtered dropdown, where it is Bergen sentrum.
		assertTrue(dropdown.performItemClick(1));
		BomsatsjonViewActivity detail = Screens.follow(main, BomsatsjonViewActivity.class);
		assertEquals("Bergen sentrum", detail.getTitle());
	}

	@Test
	public void menuAndButtonsOpenTheirScreens() throws Exception {
		MainActivity main = Screens.startMain();
		// The settings item starts no activity; otherwise the next follow would find that activity
		// instead of MapActivity.
		Shadows.shadowOf(main).clickMenuItem(R.id.menu_settings);
		assertEquals("menu..", ShadowToast.getTextOfLatestToast());
		Shadows.shadowOf(main).clickMenuItem(R.id.menu_map);
		// Each follow takes the next started intent and checks its class, so clicks and follows
		// must stay in the same order.
		Screens.follow(main, MapActivity.class);
		Shadows.shadowOf(main).clickMenuItem(R.id.menu_list);
		Screens.follow(main, ListViewActivity.class);
		Screens.click(main, R.string.button_map);
		Screens.follow(main, MapActivity.class);
		Screens.click(main, R.string.button_list);
		Screens.follow(main, ListViewActivity.class);
	}
}
