/*
 * Drives the app's screens in Robolectric, starting from the launcher. The splash hands off to
 * MainActivity after four seconds. MainActivity's category images start ShowTitle and its store
 * buttons open a store view. ShowTitle lists numbered titles, and each row opens ShowText. Each
 * test builds its activities afresh and reads what they started from the shadow's started-activity
 * queue. The static network helper is shared with DataTest to set the connectivity state that the
 * store buttons and isOnline read.
 */
package mantra.buddhakahaniyainhindi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** The launcher, the home screen and the title lists, as the app joins them. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

	/**
	 * Replaces the shadow ConnectivityManager's info for both the mobile and the Wi-Fi type, so a
	 * later check sees exactly the given pair. Index 0 of both arrays is mobile and index 1 is
	 * Wi-Fi. Each flag sets both the detailed and the coarse state to connected or disconnected,
	 * so network(true, false) leaves mobile connected and Wi-Fi disconnected.
	 */
	static void network(boolean mobile, boolean wifi) {
		ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
		int[] types = {ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI};
		boolean[] up = {mobile, wifi};
		for (int t = 0; t < 2; t++) {
			shadowOf(cm).setNetworkInfo(types[t], ShadowNetworkInfo.newInstance(
					up[t] ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
					types[t], 0, true, up[t] ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
		}
	}

	@Test
	public void launcherSplashOpensHomeScreenAfterFourSeconds() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// The launcher is found from the manifest's launch intent, so the test follows whichever
		// activity the manifest marks as the entry point.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		long start = SystemClock.uptimeMillis();
		Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();

		// Setup itself moves the clock on a little: the splash's 4 s count from before it.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(start + 3999 - SystemClock.uptimeMillis()));
		// One millisecond before the four seconds are up, nothing may have been started and the
		// splash must still be alive; peek leaves the started queue untouched for the next check.
		assertNull(shadowOf(splash).peekNextStartedActivity());
		assertFalse(splash.isFinishing());

		// One more second crosses the 4000 ms mark. For example, start 100 gives a deadline of
		// 4100, the first idle stops at 4099 and this one at 5099, so the delayed hand-off has
		// run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		Intent home = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
		assertTrue(splash.isFinishing());
		// Building MainActivity from the captured intent checks that the home layout inflates,
		// using one of its category buttons as the marker.
		assertNotNull(Robolectric.buildActivity(MainActivity.class, home).setup().get().findViewById(R.id.btn_jivan));
	}

	@Test
	public void categoryImagesOpenTheirTitleListAndCloseHome() {
		// Buttons and the keys they must send are paired by index; a fresh MainActivity is built
		// for each button because every click finishes the home screen.
		int[] buttons = {R.id.btn_jivan, R.id.btn_dant, R.id.btn_granth};
		String[] keys = {"jivan", "dant", "granth"};
		for (int i = 0; i < 3; i++) {
			MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
			home.findViewById(buttons[i]).performClick();
			Intent next = shadowOf(home).getNextStartedActivity();
			assertEquals(ShowTitle.class.getName(), next.getComponent().getClassName());
			// The extra named key selects which heading and titles ShowTitle shows, as the
			// title-list test checks.
			assertEquals(keys[i], next.getStringExtra("key"));
			assertTrue(home.isFinishing());
		}
	}

	@Test
	public void rateAndMoreAppsOpenStorePagesOnlyWhenOnline() {
		int[] buttons = {R.id.btn_rate, R.id.btn_moreapp};
		// Expected store URIs, paired by index with the buttons: the rate button opens this app's
		// details page and the other opens a publisher search.
		String[] pages = {"market://details?id=mantra.buddhakahaniyainhindi", "market://search?q=pub:Example+Publisher"};
		for (int i = 0; i < 2; i++) {
			MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
			// Connectivity is set after setup and before each click, so the state at click time
			// decides; mobile alone counts as online.
			network(true, false);
			home.findViewById(buttons[i]).performClick();
			Intent store = shadowOf(home).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, store.getAction());
			assertEquals(pages[i], store.getDataString());

			network(false, false);
			home.findViewById(buttons[i]).performClick();
			// Offline, the click starts nothing and only shows the toast; the earlier
			// getNextStartedActivity already drained the online intent, so null here means no new
			// start.
			assertNull(shadowOf(home).getNextStartedActivity());
			assertEquals("इंटरनेट उपलबध नहीं हे", ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void titleListShowsHeadingAndNumberedTitlesOfItsTableAndBackGoesHome() {
		String[] keys = {"jivan", "dant", "granth"};
		int[] headings = {R.string.jivan, R.string.dant, R.string.granth};
		// Expected first rows carry the "1. " prefix that the list puts before each title.
		String[] firstTitles = {"1. लुम्बिनी में जन्म", "1. अंगुलिमाल", "1. वानरराज का त्याग"};
		for (int i = 0; i < 3; i++) {
			ShowTitle list = Robolectric.buildActivity(ShowTitle.class, new Intent().putExtra("key", keys[i])).setup().get();
			assertEquals(list.getString(headings[i]), ((TextView) list.findViewById(R.id.img_title_name)).getText().toString());
			ListView lv = list.findViewById(R.id.lv_show_title);
			// Each table these keys select holds three rows in the bundled database.
			assertEquals(3, lv.getCount());
			assertEquals(firstTitles[i], lv.getItemAtPosition(0));
			assertEquals(View.GONE, list.findViewById(R.id.ads_bar2).getVisibility());

			// Back starts MainActivity explicitly and finishes the list, because the home screen
			// finished itself when the list was opened.
			list.onBackPressed();
			assertEquals(MainActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
			assertTrue(list.isFinishing());
		}
	}

	@Test
	public void tappedRowOpensThatStory() {
		ShowTitle list = Robolectric.buildActivity(ShowTitle.class, new Intent().putExtra("key", "dant")).setup().get();
		ListView lv = list.findViewById(R.id.lv_show_title);
		// Row position 1 is the second title, so the story id sent is the position plus one.
		shadowOf(lv).performItemClick(1);
		Intent open = shadowOf(list).getNextStartedActivity();
		assertEquals(ShowText.class.getName(), open.getComponent().getClassName());
		// Key "dant" maps to the table "fables", and count carries the list's size so ShowText
		// knows which story is last.
		assertEquals("fables", open.getStringExtra("tname"));
		assertEquals(2, open.getIntExtra("id", 0));
		assertEquals(3, open.getIntExtra("count", 0));

		// Feeding the captured intent to ShowText checks the hand-off end to end: the title
		// appears without the number prefix and the text is row 2 of that table.
		ShowText story = Robolectric.buildActivity(ShowText.class, open).setup().get();
		assertEquals("सरसों के दाने", ((TextView) story.findViewById(R.id.txt_for_title)).getText().toString());
		assertTrue(((TextView) story.findViewById(R.id.txt_text)).getText().toString().startsWith("किसा गौतमी"));
	}
}
