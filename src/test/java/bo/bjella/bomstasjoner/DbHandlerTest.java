/*
 * Stores one Bomstasjon with a distinct value in every field in an emptied database, then reads it
 * back.
 */
package bo.bjella.bomstasjoner;

import bo.bjella.bomstasjoner.sql.DbHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DbHandlerTest {

	@Test
	public void storesAndReadsBackEveryFieldInItsOwnColumn() throws Exception {
		Screens.newDbHandler();
		DbHandler db = DbHandler.getInstance(RuntimeEnvironment.getApplication());
		Bomstasjon b = new Bomstasjon("Navn", 1.5, 2.5, "Fylke", "Kommune", 3.5, 4.5, "Autopass", "Beskrivelse");
		b.setId(42);
		b.setVedtatt_til("Vedtatt");
		b.setEier("Eier");
		b.setVedlikeholdsansvarlig("Vedlikehold");
		b.setStartDato("Start");
		b.setSluttDato("Slutt");
		db.addBomstasjon(b);
		List<Bomstasjon> stored = db.getAllBomstasjoner();
		assertEquals(1, stored.size());
		// No two field values are alike, so a column swapped on write or on read would make
		// toStringRaw differ.
		assertEquals(b.toStringRaw(), stored.get(0).toStringRaw());
	}
}
