/*
 * Tests the detail screen, given a station under the "obj" extra. It reads each field back from
 * its view, checks the geo intent that the Google map button sends, and checks the error toast
 * when the screen starts with no extra. The DbHandler singleton is reset before each test.
 */
package bo.bjella.bomstasjoner;

import android.content.Intent;

import bo.bjella.bomstasjoner.sql.DbHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** The map button is tested in MapActivityTest, which opens the map through it. */
@RunWith(RobolectricTestRunner.class)
public class BomsatsjonViewActivityTest {

	@Before
	public void setUp() throws Exception {
		// Without the reset, getInstance would return the handler bound to the previous test's
		// application.
		Screens.newDbHandler();
	}

	/** Opens the detail screen on the seeded station Mjøsbrua, as the list and the map hand it on. */
	static BomsatsjonViewActivity openOnMjosbrua() throws Exception {
		// Starting the main screen lets its first-run seeding finish, so the database holds the
		// five seeded stations before one is read.
		Screens.startMain();
		Intent i = new Intent(RuntimeEnvironment.getApplication(), BomsatsjonViewActivity.class);
		// In the seeded order, index 2 is Mjøsbrua, as MainActivityTest also checks.
		i.putExtra("obj", DbHandler.getInstance(RuntimeEnvironment.getApplication()).getAllBomstasjoner().get(2));
		// setup runs the screen through create, start and resume, so the views are filled before
		// they are read.
		return Robolectric.buildActivity(BomsatsjonViewActivity.class, i).setup().get();
	}

	@Test
	public void showsEveryFieldOfTheStation() throws Exception {
		BomsatsjonViewActivity detail = openOnMjosbrua();
		assertEquals("Mjøsbrua", detail.getTitle());
		int[] ids = { R.id.detail_taskt_liten, R.id.detail_taskt_stor, R.id.detail_autopass,
				R.id.detail_autopass_beskrivelse, R.id.detail_lat_lng, R.id.detail_kommune,
				R.id.detail_fylke, R.id.detail_eier, R.id.detail_vedlikehold, R.id.detail_vedtatt_til };
		// Fees show one decimal and a kr suffix. The position is latitude, then longitude, with a
		// spaced comma between them.
		String[] shown = { "45.0 kr", "110.0 kr", "Ja", "Betaling med AutoPASS-brikke",
				"60.9201 , 10.6897", "Ringsaker", "Innlandet", "Nye Veier AS", "Vegamot AS", "2035-06-30" };
		for (int n = 0; n < ids.length; n++) {
			assertEquals(shown[n], Screens.text(detail, ids[n]));
		}
	}

	@Test
	public void googleMapButtonSendsAGeoViewIntent() throws Exception {
		BomsatsjonViewActivity detail = openOnMjosbrua();
		Screens.click(detail, R.string.button_google_map);
		Intent sent = Shadows.shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, sent.getAction());
		// Each coordinate is printed with six decimals, so 60.9201 becomes 60.920100. The pair is
		// used both as the centre and as the query, with zoom 17.
		assertEquals("geo:60.920100,10.689700?z=17&q=60.920100,10.689700", sent.getDataString());
	}

	@Test
	public void withoutAStationShowsAnError() {
		// No intent is given, so the screen has no "obj" extra to read.
		Robolectric.buildActivity(BomsatsjonViewActivity.class).setup();
		assertEquals("Error. No data", ShadowToast.getTextOfLatestToast());
	}
}
