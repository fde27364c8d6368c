/*
 * Tests the story reader on the legend table: stepping with previous and next, zooming the text,
 * sharing, and the ad and back behaviour. Each test opens ShowText through open(id), which sends
 * the same extras ShowTitle sends, with count 3 bounding the story ids. The small helpers read a
 * TextView's text, click a view, and recover which drawable resource an ImageView shows. Button
 * states are therefore checked by resource id.
 */
package mantra.buddhakahaniyainhindi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** One story of the "legend" table, as ShowTitle opens it. */
@RunWith(RobolectricTestRunner.class)
public class ShowTextTest {

	/**
	 * Builds and sets up ShowText with id as the 1-based story number and count 3 as the last
	 * valid id.
	 */
	private ActivityController<ShowText> open(int id) {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), ShowText.class)
				.putExtra("tname", "legend").putExtra("id", id).putExtra("count", 3);
		return Robolectric.buildActivity(ShowText.class, i).setup();
	}

	private static String text(ShowText story, int id) {
		return ((TextView) story.findViewById(id)).getText().toString();
	}

	private static void click(ShowText story, int id) {
		story.findViewById(id).performClick();
	}

	private static int image(ShowText story, int id) {
		// getCreatedFromResId gives the resource the drawable was loaded from, which tells the
		// enabled and disabled button images apart.
		return shadowOf(((ImageView) story.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void previousAndNextStepThroughStoriesAndStopAtTheEnds() {
		ShowText story = open(1).get();
		// At id 1, previous is refused: a toast shows, the button takes its disabled image prev0,
		// and the story stays the same.
		click(story, R.id.img_prev);
		assertEquals("अधिक कथाए उपलब्ध नहीं है |", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.prev0, image(story, R.id.img_prev));
		assertEquals("लुम्बिनी में जन्म", text(story, R.id.txt_for_title));

		// Two steps forward go from id 1 to id 3, the last id allowed by count 3, and previous
		// gets its enabled image back.
		click(story, R.id.img_next);
		click(story, R.id.img_next);
		assertEquals("बोधि वृक्ष के नीचे", text(story, R.id.txt_for_title));
		assertTrue(text(story, R.id.txt_text).startsWith("एक रात सिद्धार्थ"));
		assertEquals(R.drawable.prev1, image(story, R.id.img_prev));

		// The latest toast already holds the same text from the first refusal, so it is reset to
		// prove the refusal at id 3 shows a new one.
		ShadowToast.reset();
		click(story, R.id.img_next);
		assertEquals("अधिक कथाए उपलब्ध नहीं है |", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.next0, image(story, R.id.img_next));

		// One step back from id 3 lands on id 2 and re-enables next.
		click(story, R.id.img_prev);
		assertEquals("चार दृश्य", text(story, R.id.txt_for_title));
		assertEquals(R.drawable.next1, image(story, R.id.img_next));
	}

	/**
	 * Clicks a zoom button the given number of times. It then checks the text size, the button's
	 * image at the limit, and that the size was stored as an int under the preference key static.
	 */
	private static void zoom(ShowText story, int button, int taps, float size, int limitImage) {
		for (int i = 0; i < taps; i++) {
			click(story, button);
		}
		assertEquals(size, ((TextView) story.findViewById(R.id.txt_text)).getTextSize(), 0f);
		assertEquals(limitImage, image(story, button));
		assertEquals((int) size, PreferenceManager.getDefaultSharedPreferences(story).getInt("static", 0));
	}

	@Test
	public void zoomStepsByTwoWithinLimitsAndIsKeptForTheNextStory() {
		ShowText story = open(1).get();
		assertEquals(27f, ((TextView) story.findViewById(R.id.txt_text)).getTextSize(), 0f);
		// Zoom-in adds 2 per tap up to 31, going 27, 29, 31; the third tap only switches the
		// button to its limit image zoomin0.
		zoom(story, R.id.img_zoomin, 3, 31f, R.drawable.zoomin0);

		// A new ShowText reads the stored size, so the next story opens at 31.
		story = open(2).get();
		assertEquals(31f, ((TextView) story.findViewById(R.id.txt_text)).getTextSize(), 0f);
		// Zoom-out takes 2 per tap down to 19: from 31, six taps reach 19 and the seventh only
		// sets zoomout0.
		zoom(story, R.id.img_zoomout, 7, 19f, R.drawable.zoomout0);
	}

	@Test
	public void shareSendsTitleAndTextThroughAChooser() {
		ShowText story = open(1).get();
		click(story, R.id.img_share);
		Intent chooser = shadowOf(story).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share via", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		// The shared text is the bare title, a blank line, then the story text.
		assertEquals("लुम्बिनी में जन्म\n\n" + text(story, R.id.txt_text), send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void bannerStaysHiddenAndBackShowsNoInterstitial() {
		ActivityController<ShowText> controller = open(1);
		ShowText story = controller.get();
		assertEquals(View.GONE, story.findViewById(R.id.ads_bar).getVisibility());
		// With the interstitial never loaded, back only finishes the reader and starts nothing.
		story.onBackPressed();
		assertTrue(story.isFinishing());
		assertNull(shadowOf(story).getNextStartedActivity());
		// Running the rest of the lifecycle checks that pausing, stopping and destroying the
		// reader with its banner does not throw.
		controller.pause().stop().destroy();
	}
}
