/*
 * Tests the map screen through the GoogleMap on the test classpath, which records markers, camera
 * and listener so they can be read back. It checks that there is one marker per seeded station,
 * with its title, fee snippet and position. It also checks that the info-window listener opens the
 * station, and that a start from the detail screen shows that station's info window and centres on
 * it at zoom 15.
 */
package bo.bjella.bomstasjoner;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MapActivityTest {

	@Before
	public void setUp() throws Exception {
		Screens.newDbHandler();
	}

	private static GoogleMap mapOf(MapActivity map) {
		// getMap returns the fragment's own GoogleMap, so this reads exactly what MapActivity put
		// on it.
		return ((SupportMapFragment) map.getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
	}

	@Test
	public void showsAMarkerForEveryStoredStation() throws Exception {
		MainActivity main = Screens.startMain();
		Screens.click(main, R.string.button_map);
		List<Marker> markers = mapOf(Screens.follow(main, MapActivity.class)).getMarkers();
		assertEquals(5, markers.size());
		// Markers follow the database order, so index 1 is the second seeded station.
		Marker lysaker = markers.get(1);
		assertEquals("Lysaker", lysaker.getTitle());
		// Both fees print as doubles, so 30 and 75 appear as 30.0 and 75.0.
		assertEquals("Pris liten: 30.0, stor: 75.0", lysaker.getSnippet());
		// Delta 0: the position must equal the stored coordinates exactly.
		assertEquals(59.9134, lysaker.getPosition().latitude, 0);
		assertEquals(10.6353, lysaker.getPosition().longitude, 0);
	}

	@Test
	public void tappingAnInfoWindowOpensThatStation() throws Exception {
		MainActivity main = Screens.startMain();
		Screens.click(main, R.string.button_map);
		MapActivity map = Screens.follow(main, MapActivity.class);
		GoogleMap googleMap = mapOf(map);
		// Nothing is drawn, so the listener is called directly. Index 3 is Kvaløysletta, as in the
		// list.
		googleMap.getOnInfoWindowClickListener().onInfoWindowClick(googleMap.getMarkers().get(3));
		assertEquals("Kvaløysletta", Screens.follow(map, BomsatsjonViewActivity.class).getTitle());
	}

	@Test
	public void openedFromTheDetailScreenShowsThatStationAndZoomsTo15() throws Exception {
		BomsatsjonViewActivity detail = BomsatsjonViewActivityTest.openOnMjosbrua();
		Screens.click(detail, R.string.button_show_in_map);
		GoogleMap googleMap = mapOf(Screens.follow(detail, MapActivity.class));
		List<Marker> markers = googleMap.getMarkers();
		assertEquals(5, markers.size());
		// Each showInfoWindow clears every other marker's flag, so only Mjøsbrua, at index 2,
		// stays shown.
		assertTrue(markers.get(2).isInfoWindowShown());
		assertFalse(markers.get(1).isInfoWindowShown());
		assertEquals(60.9201, googleMap.getCameraTarget().latitude, 0);
		assertEquals(10.6897, googleMap.getCameraTarget().longitude, 0);
		// The map starts at zoom 2, so 15 proves that MapActivity set the zoom.
		assertEquals(15, googleMap.getCameraZoom(), 0);
	}
}
