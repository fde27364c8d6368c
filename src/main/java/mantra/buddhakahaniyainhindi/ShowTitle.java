/*
 * Lists the numbered story titles of one category and opens the chosen story in ShowText. The key
 * extra from MainActivity picks the table and the heading: jivan gives legend, dant gives fables,
 * and any other value gives classics. A tap passes the table name, the story id and the list
 * length, then shows the interstitial if it has loaded. Back starts MainActivity again, because
 * that screen finished itself when this one opened.
 */
package mantra.buddhakahaniyainhindi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class ShowTitle extends Activity 
{
	DBHelper db;
	TextView txt_for_lv,txt_title;
	ListView lv;
	Typeface hindi;
	String tName,key;
	ArrayList<String> titles;
	Context context;
	Intent intent;
	CommanClass cc;
	
	/** for ads*/
	InterstitialAd interstitial;
	AdRequest adRequest;
	AdView adView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_title);
		
		hindi = Typeface.createFromAsset(getAssets(), "DroidHindi.ttf");
		
		cc = new CommanClass(ShowTitle.this);
	
		db=new DBHelper(ShowTitle.this);
		
		try {
			db.createDatabase();
			// The list query below reads the database that openDatabase sets, so both calls run
			// first; failures are only logged.
			db.openDatabase();
		}catch (Exception e) 
		{
			e.printStackTrace();
		}
		
		intent=getIntent();
		key=intent.getStringExtra("key");
		
		LayoutInflater li = getLayoutInflater();
		View view = li.inflate(R.layout.view_for_lv, null);
		
		txt_for_lv=view.findViewById(R.id.txt_for_lv);
		txt_for_lv.setTypeface(hindi);
		
		txt_title = findViewById(R.id.img_title_name);
		txt_title.setTypeface(hindi);
		
		lv=findViewById(R.id.lv_show_title);
		
		// equalsIgnoreCase also accepts JIVAN or Dant; anything else falls to the classics branch.
		if(key.equalsIgnoreCase("jivan"))
		{
			txt_title.setText(getResources().getString(R.string.jivan));
			tName = "legend";
		}
		else if (key.equalsIgnoreCase("dant")) 
		{
			txt_title.setText(getResources().getString(R.string.dant));
			tName = "fables";
		}else
		{
			txt_title.setText(getResources().getString(R.string.granth));
			tName = "classics";
		}
		
		titles = db.getTitle(tName);
		// Each row uses the view_for_lv layout and shows one of the numbered strings that getTitle
		// built.
		ArrayAdapter<String>AA=new ArrayAdapter<String>(ShowTitle.this, R.layout.view_for_lv,titles);
		
		AA.getView(0, txt_for_lv, null);
		lv.setAdapter(AA);
		
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) 
			{
				Intent i = new Intent(ShowTitle.this,ShowText.class);
				i.putExtra("tname", tName);
				// ShowText looks stories up by id, so list position 0 maps to id 1, the same
				// number getTitle printed before the title.
				i.putExtra("id", position+1);
				// ShowText uses this as the highest id that next may reach.
				i.putExtra("count", lv.getCount());
				startActivity(i);
				displayInterstitial();
			}
			
		});
		
		adView = findViewById(R.id.ads_bar2);
		adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice("").build();
		
		interstitial = new InterstitialAd(ShowTitle.this);
		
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
		
		// Same banner handling as ShowText, except that the 80-pixel bottom padding goes on the
		// list view.
		adView.setAdListener(new AdListener() 
		{
			@Override
			public void onAdFailedToLoad(int errorCode) 
			{
				super.onAdFailedToLoad(errorCode);
				adView.setVisibility(View.GONE);
				lv.setPadding(0,0,0,0);
			}
			@Override
			public void onAdLoaded() 
			{
				super.onAdLoaded();
				lv.setPadding(0,0,0,80);
				adView.loadAd(adRequest);
				adView.setVisibility(View.VISIBLE);
			}
		});
		adView.setVisibility(View.GONE);
	}
	
	@Override
	public void onBackPressed() 
	{
		// MainActivity finished itself before opening this screen, so back has to start it anew,
		// and finishing here drops this list from the stack.
		Intent i = new Intent(ShowTitle.this, MainActivity.class);
		startActivity(i);
		finish();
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
		  // Closes the SQLiteDatabase opened in onCreate.
		  db.vDatabase.close();
	  }
	  @Override
	  public void onDetachedFromWindow() 
	  {
		 interstitial.setAdListener(null);
		 super.onDetachedFromWindow();
	  }

	
}
