/*
 * Shows one story from the table named by the tname extra. It starts at row id and lets the reader
 * step through ids 1 to count, the bounds that ShowTitle passes in. Each step reruns both DBHelper
 * queries for the new id and updates the title and body views. The zoom buttons change the body
 * size in steps of 2 and store it in default shared preferences under static, so the size carries
 * over to later stories. A bottom banner appears only after an ad has loaded, and an interstitial
 * loaded in onCreate is shown when back is pressed.
 */
package mantra.buddhakahaniyainhindi;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class ShowText extends Activity {

	CommanClass cc;
	
	String tName;

	int id;

	DBHelper db;

	Typeface hindi;

	ImageView img_share, img_prev, img_next, img_zoomin, img_zoomout;

	TextView txt_text, txt_title;

	String text,title;

	Intent intent;

	int count;

	SharedPreferences SP;
	int textsize = 27;
	
	/** for ads*/
	InterstitialAd interstitial;
	LinearLayout ll;
	AdRequest adRequest;
	AdView adView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.show_text);
		
		cc = new CommanClass(ShowText.this);
		
		intent = getIntent();
		tName = intent.getStringExtra("tname");
		// The default is the field's current value, 0 for an unset int, so a missing extra leaves
		// id or count at 0.
		id = intent.getIntExtra("id", id);
		count = intent.getIntExtra("count", count);
		db = new DBHelper(ShowText.this);

		try {
			db.createDatabase();
			// Both calls must succeed before the queries below, since getText and getSingleTitle
			// read the database that openDatabase sets; failures are only logged.
			db.openDatabase();
		} catch (Exception e) {
			e.printStackTrace();
		}

		hindi = Typeface.createFromAsset(getAssets(), "DroidHindi.ttf");

		SP = PreferenceManager.getDefaultSharedPreferences(ShowText.this);
		// A stored size overrides the default of 27.
		textsize = SP.getInt("static", textsize);
		
		txt_title = findViewById(R.id.txt_for_title);
		txt_title.setTypeface(hindi);
		
		txt_text = findViewById(R.id.txt_text);
		txt_text.setTypeface(hindi);
		text = db.getText(tName, id);
		title = db.getSingleTitle(tName, id);
		txt_title.setText(title);
		txt_text.setText(text);
		txt_text.setTextSize(textsize);
		

		img_share = findViewById(R.id.img_share);
		img_prev = findViewById(R.id.img_prev);
		img_next = findViewById(R.id.img_next);
		img_zoomin = findViewById(R.id.img_zoomin);
		img_zoomout = findViewById(R.id.img_zoomout);
		
		img_share.setClickable(true);
		img_prev.setClickable(true);
		img_next.setClickable(true);
		img_zoomin.setClickable(true);
		img_zoomout.setClickable(true);
		
		img_prev.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Going back stops at id 1. From id 2 the reader moves to 1, and another press at
				// 1 shows a toast and swaps in the disabled prev0 icon.
				if (id > 1) 
				{
					id--;
					text = db.getText(tName, id);
					title = db.getSingleTitle(tName, id);
					txt_title.setText(title);
					txt_text.setText(text);
					// Any backward step leaves a later story ahead, so the next icon is reset to
					// its active form.
					img_next.setImageDrawable(getResources().getDrawable(R.drawable.next1));
				} 
				else 
				{
					Toast.makeText(ShowText.this,"अधिक कथाए उपलब्ध नहीं है |", Toast.LENGTH_SHORT).show();
					img_prev.setImageDrawable(getResources().getDrawable(R.drawable.prev0));
				}
			}
		});

		img_next.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				// count is the list length that ShowTitle passed, so the last story has id count.
				if (id < count) 
				{
					id++;
					text = db.getText(tName, id);
					title = db.getSingleTitle(tName, id);
					txt_title.setText(title);
					txt_text.setText(text);
					img_prev.setImageDrawable(getResources().getDrawable(R.drawable.prev1));
				} 
				else 
				{
					Toast.makeText(ShowText.this,"अधिक कथाए उपलब्ध नहीं है |", Toast.LENGTH_SHORT).show();
					img_next.setImageDrawable(getResources().getDrawable(R.drawable.next0));
				}
			}
		});

		img_zoomin.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				// Starting from 27, sizes stay odd. Zoom in gives 29, then 31, and stops; zoom out
				// gives 25, 23, 21, 19 and stops.
				if (textsize < 31) 
				{
					textsize = textsize + 2;
					txt_text.setTextSize(textsize);
					
					SharedPreferences.Editor et1 = SP.edit();
					et1.putInt("static", textsize);
					// commit writes synchronously, so the new size is stored before the handler
					// returns.
					et1.commit();
					
					img_zoomout.setImageDrawable(getResources().getDrawable(R.drawable.zoomout1));
				} 
				else 
				{
					img_zoomin.setImageDrawable(getResources().getDrawable(R.drawable.zoomin0));
				}
			}
		});

		img_zoomout.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				if (textsize > 19) 
				{
					textsize = textsize - 2;
					txt_text.setTextSize(textsize);
					
					SharedPreferences.Editor et1 = SP.edit();
					et1.putInt("static", textsize);
					et1.commit();
					
					img_zoomin.setImageDrawable(getResources().getDrawable(R.drawable.zoomin1));
				} 
				else 
				{
					img_zoomout.setImageDrawable(getResources().getDrawable(R.drawable.zoomout0));
				}
			}
		});

		img_share.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				
				// Shares the title, a blank line and the story text as plain text through the
				// system chooser.
				Intent i = new Intent(android.content.Intent.ACTION_SEND);
				  
				  //Content type
				  i.setType("text/plain");
				   //Sharing title and text
				  i.putExtra(android.content.Intent.EXTRA_TEXT, 
				    title+"\n\n"+text);
				   startActivity(Intent.createChooser(i, "Share via"));

			}
		});
		
		ll=findViewById(R.id.ll_controls);
		adView = findViewById(R.id.ads_bar);
		adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice("").build();
		
		interstitial = new InterstitialAd(ShowText.this);
		
		// Insert the Ad Unit ID
		interstitial.setAdUnitId(getString(R.string.google_ads_id));
		interstitial.loadAd(adRequest);
		interstitial.loadAd(new AdRequest.Builder().build());	
		interstitial.setAdListener(new AdListener() 
		{
			@Override
			public void onAdLoaded() 
			{
				super.onAdLoaded();
			}
		});
		
		adView.loadAd(new AdRequest.Builder().build());
		
		// The banner starts hidden. A successful load shows it and pads the controls 80 pixels at
		// the bottom, and a failed load hides it and removes the padding.
		adView.setAdListener(new AdListener() 
		{
			@Override
			public void onAdFailedToLoad(int errorCode) 
			{
				super.onAdFailedToLoad(errorCode);
				adView.setVisibility(View.GONE);
				ll.setPadding(0,0,0,0);
			}

			@Override
			public void onAdLoaded() 
			{
				super.onAdLoaded();
				ll.setPadding(0,0,0,80);
				// Each successful load requests another ad with adRequest.
				adView.loadAd(adRequest);
				adView.setVisibility(View.VISIBLE);
			}
		});
		adView.setVisibility(View.GONE);
	}
	
	@Override
	public void onBackPressed() 
	{
		finish();
		// The interstitial shows only if it has finished loading; otherwise back just closes the
		// story.
		displayInterstitial();
	}

	public void displayInterstitial() 
	{
		if (interstitial.isLoaded()) 
		{
			interstitial.show();
		}
	}
	
	@Override
	  public void onResume() 
	  {
	    super.onResume();
	    // Ad pause and resume run only while a connection is reported; onDestroy always releases.
	    if(cc.isOnline())
		{
	    adView.resume();
	    interstitial.getAdListener();
		}
	  }
	  
	  @Override
	  public void onPause() 
	  {
		  super.onPause();
		  if(cc.isOnline())
		  {
		  adView.pause();
		  interstitial.getAdListener();
		  }
	  }

	  @Override
	  public void onDestroy() 
	  {
		  super.onDestroy();
		  adView.destroy();
		  interstitial.setAdListener(null);
		  // Closes the SQLiteDatabase opened in onCreate, which DBHelper holds apart from the
		  // helper's own close.
		  db.vDatabase.close();
	  }
	  @Override
	  public void onDetachedFromWindow() 
	  {
		 interstitial.setAdListener(null);
		 super.onDetachedFromWindow();
	  }
}
