/*
 * Checks that transBomAdvToSimple turns one road object, parsed by Gson, into a Bomstasjon,
 * compared field by field through toStringRaw.
 */
package bo.bjella.bomstasjoner;

import com.google.gson.Gson;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class BomstasjonTest {

	@Test
	public void transBomAdvToSimpleMapsEachPropertyAndReadsThePointAsLonLat() {
		// Gson's default reader accepts the single-quoted names and strings. Each property is
		// picked by its id, and id 5530 must be ignored. The point is written longitude first, so
		// POINT (10.75 59.91) must give latPos 59.91 and longPos 10.75.
		String json = "{'objektId': 7, 'startDato': '2010-01-01', 'sluttDato': '2040-01-01',"
				+ " 'lokasjon': {'geometriWgs84': 'POINT (10.75 59.91)',"
				+ " 'fylke': {'nummer': 3, 'navn': 'Oslo fylke'}, 'kommune': {'nummer': 301, 'navn': 'Oslo'}},"
				+ " 'egenskaper': ["
				+ " {'id': 1078, 'verdi': 'Ryen'}, {'id': 1820, 'verdi': '35.5'}, {'id': 1819, 'verdi': '90'},"
				+ " {'id': 9390, 'verdi': 'Ja', 'enumVerdi': {'beskrivelse': 'Med brikke'}},"
				+ " {'id': 7992, 'verdi': 'Eieren'}, {'id': 5799, 'verdi': 'Vedlikeholderen'},"
				+ " {'id': 9413, 'verdi': '2030-12-31'}, {'id': 5530, 'verdi': 'annen egenskap'}]}";
		Bomstasjon b = Bomstasjon.transBomAdvToSimple(new Gson().fromJson(json, GsonVegObj.class));
		// The fee '90' comes back as 90.0, so the fees are held as numbers. kommunenr holds the
		// kommune's navn Oslo, not its nummer 301.
		assertEquals("Bomstasjon [id=7, navn=Ryen, takst_liten_bil=35.5, takst_stor_bil=90.0,"
				+ " fylke=Oslo fylke, kommunenr=Oslo, latPos=59.91, longPos=10.75, autopass=Ja,"
				+ " autopass_beskrivelse=Med brikke, vedtatt_til=2030-12-31,"
				+ " vedlikeholdsansvarlig=Vedlikeholderen, eier=Eieren, startDato=2010-01-01,"
				+ " sluttDato=2040-01-01]", b.toStringRaw());
	}
}
