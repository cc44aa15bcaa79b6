/*
 * Tests the download button twice: once against a local HTTP server serving a data file, and once
 * against a port with no listener. The address comes from the bomstasjoner.url system property,
 * which is set in each test and cleared afterwards. A download that succeeds replaces the five
 * seeded stations and refreshes the count, the average and the search list. A download that fails
 * keeps them and shows an error toast.
 */
package bo.bjella.bomstasjoner;

import android.widget.AutoCompleteTextView;

import bo.bjella.bomstasjoner.sql.DbHandler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.nio.file.Paths;
import java.util.List;

import vegdata.VegdataServer;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

	/**
	 * Object type 45, at most 500 rows. The server returns only objects whose objektTypeId equals
	 * the type in the path.
	 */
	private static final String PATH = "/nvdb/api/vegobjekter/45/?rows=500";

	@Before
	public void setUp() throws Exception {
		Screens.newDbHandler();
	}

	@After
	public void tearDown() {
		// Cleared so that a later test in the same JVM does not reach a server that has stopped.
		System.clearProperty("bomstasjoner.url");
	}

	private static void download(MainActivity main) throws InterruptedException {
		Screens.click(main, R.string.button_download);
		// The download runs behind a progress dialog, so once the dialog closes the database and
		// the views are ready to read.
		Screens.finishTasks();
	}

	@Test
	public void downloadReplacesTheStationsAndRebuildsTheScreen() throws Exception {
		// Port 0 lets the system choose a free port, which getPort reads back.
		VegdataServer server = new VegdataServer(0, Paths.get("stubs/vegdata/vegobjekter.json"));
		server.start();
		try {
			System.setProperty("bomstasjoner.url", "http://localhost:" + server.getPort() + PATH);
			MainActivity main = Screens.startMain();
			download(main);
			assertEquals("Databasen ble oppdatert !", ShadowToast.getTextOfLatestToast());
			List<Bomstasjon> stored = DbHandler.getInstance(main).getAllBomstasjoner();
			assertEquals("[Ryen, Ålgård, Ranheim]", stored.toString());
			assertEquals("3", Screens.text(main, R.id.front_antall_bomstasjoner));
			// The mean small-car fee of the three served stations, shown with two decimals.
			assertEquals("25.00 kr", Screens.text(main, R.id.front_gjennomsnitt_pris_liten));
			AutoCompleteTextView search = (AutoCompleteTextView) main.findViewById(R.id.autoCompleteTextView1);
			assertEquals("Ålgård", search.getAdapter().getItem(1).toString());
		} finally {
			server.stop();
		}
	}

	@Test
	public void failedDownloadKeepsTheStations() throws Exception {
		int closedPort;
		// The socket closes at the end of the try block, leaving a port with no listener, so the
		// connection attempt fails.
		try (ServerSocket socket = new ServerSocket(0)) {
			closedPort = socket.getLocalPort();
		}
		System.setProperty("bomstasjoner.url", "http://localhost:" + closedPort + PATH);
		MainActivity main = Screens.startMain();
		download(main);
		assertEquals("En feil oppsto", ShadowToast.getTextOfLatestToast());
		// Five is the seeded count, so the failed download left the stored stations in place.
		assertEquals(5, DbHandler.getInstance(main).getAllBomstasjoner().size());
		assertEquals("5", Screens.text(main, R.id.front_antall_bomstasjoner));
	}
}
