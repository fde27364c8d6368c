/*
 * Checks the helpers beneath the screens: CommanClass's online test and string check, and
 * DBHelper's copy of the bundled story database into app storage along with its title and text
 * queries. The database tests call createDatabase before openDatabase. They also rely on the copy
 * happening only when checkDatabase finds no file yet.
 */
package mantra.buddhakahaniyainhindi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The network check and the story database that the screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class DataTest {

	@Test
	public void isOnlineNeedsMobileOrWifiConnected() {
		CommanClass cc = new CommanClass(RuntimeEnvironment.getApplication());
		// Either connected network is enough; with both down isOnline is false.
		AppTest.network(false, false);
		assertFalse(cc.isOnline());
		AppTest.network(false, true);
		assertTrue(cc.isOnline());
		// A Wi-Fi-only device has no mobile network at all.
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class))
				.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		// A null mobile entry must not break the check while Wi-Fi is connected.
		assertTrue(cc.isOnline());
	}

	@Test
	public void isValidStringRejectsNullEmptyAndBlank() {
		assertFalse(CommanClass.isValidString(null));
		assertFalse(CommanClass.isValidString(""));
		// Whitespace-only input counts as invalid, just like null and empty.
		assertFalse(CommanClass.isValidString("   "));
		assertTrue(CommanClass.isValidString("कथा"));
	}

	@Test
	public void firstStartCopiesTheAssetAndLaterStartsKeepTheFile() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		DBHelper db = new DBHelper(app);
		// A fresh Robolectric app has no database file yet, so the first createDatabase copies the
		// asset.
		assertFalse(db.checkDatabase());
		db.createDatabase();

		File file = app.getDatabasePath("story");
		long size = 0;
		try (InputStream asset = app.getAssets().open("story")) {
			// Sums the asset's byte count. Read returns -1 at the end, which stops the loop, so
			// equal lengths show the whole asset was copied.
			for (int n; (n = asset.read(new byte[4096])) > 0; ) {
				size += n;
			}
		}
		assertEquals(size, file.length());

		// Stamping an old modification time and then calling createDatabase again shows that the
		// second call leaves the existing file unwritten.
		assertTrue(file.setLastModified(1000000L));
		db.createDatabase();
		assertEquals(1000000L, file.lastModified());
	}

	@Test
	public void titlesAreNumberedByIdAndAMissedIdKeepsTheLastText() throws Exception {
		DBHelper db = new DBHelper(RuntimeEnvironment.getApplication());
		db.createDatabase();
		db.openDatabase();
		ArrayList<String> titles = db.getTitle("classics");
		assertEquals(3, titles.size());
		for (int i = 0; i < titles.size(); i++) {
			// Each entry is its id, a dot and a space, then the bare title; for example, id 2
			// gives "2. " followed by getSingleTitle(..., 2).
			assertEquals((i + 1) + ". " + db.getSingleTitle("classics", i + 1), titles.get(i));
		}
		String first = db.getText("classics", 1);
		assertTrue(first.startsWith("गंगा के किनारे"));
		// Id 99 has no row, so getText returns the text of its previous call, here id 1, rather
		// than null or empty.
		assertEquals(first, db.getText("classics", 99));
	}
}
