/*
 * Home screen with five image buttons. Three of them open ShowTitle for one story category each
 * and then finish this activity. The other two open store pages when a connection is reported, or
 * show a short toast otherwise. Every button first starts a fade that takes its image from full to
 * zero opacity over 500 ms.
 */
package mantra.buddhakahaniyainhindi;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.Toast;

public class MainActivity extends Activity 
{
	ImageView img_jivan,img_dant,img_granth,img_rate,img_moreapp;
	Intent i;
	View.OnClickListener click1;
	CommanClass cc;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		cc=new CommanClass(MainActivity.this);
		
		final Animation anim = new AlphaAnimation(1.0f, 0.0f);
		
		anim.setDuration(500); //Manage the blinking time here
		
		// One intent serves all three category buttons; each click overwrites the key extra with
		// jivan, dant or granth before starting ShowTitle.
		i = new Intent(MainActivity.this, ShowTitle.class);
		
		img_jivan = findViewById(R.id.btn_jivan);
		img_dant = findViewById(R.id.btn_dant);
		img_granth = findViewById(R.id.btn_granth);
		img_rate = findViewById(R.id.btn_rate);
		img_moreapp = findViewById(R.id.btn_moreapp);
		
		img_jivan.setOnClickListener(new View.OnClickListener() 
		{	
			@Override
			public void onClick(View v) 
			{
				img_jivan.startAnimation(anim);
				i.putExtra("key", "jivan");
				startActivity(i);
				// Finishing removes the home screen from the back stack, which is why ShowTitle
				// starts MainActivity again when back is pressed.
				finish();
			}
		});
		
		img_dant.setOnClickListener(new View.OnClickListener() 
		{	
			@Override
			public void onClick(View v) {
				img_dant.startAnimation(anim);
				i.putExtra("key", "dant");
				startActivity(i);
				finish();
			}
		});
		
		img_granth.setOnClickListener(new View.OnClickListener() 
		{	
			@Override
			public void onClick(View v) {
				img_granth.startAnimation(anim);
				i.putExtra("key", "granth");
				startActivity(i);
				finish();
			}
		});
		
		img_rate.setOnClickListener(new View.OnClickListener() 
		{	
			@Override
			public void onClick(View v) {
				img_rate.startAnimation(anim);
				
				// isOnline is true only if the mobile or the Wi-Fi network reports connected;
				// otherwise the store intent is not sent.
				if(cc.isOnline())
				{
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri
						.parse("market://details?id=mantra.buddhakahaniyainhindi"));
				startActivity(i);
				}
				else{
					Toast.makeText(MainActivity.this, "इंटरनेट उपलबध नहीं हे", Toast.LENGTH_SHORT).show();
				}
			}
		});
		
		img_moreapp.setOnClickListener(new View.OnClickListener() 
		{	
			@Override
			public void onClick(View v) {
				img_moreapp.startAnimation(anim);
				
				if(cc.isOnline())
				{
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri
						.parse("market://search?q=pub:Example+Publisher"));
				startActivity(i);
				}
				else{
					Toast.makeText(MainActivity.this, "इंटरनेट उपलबध नहीं हे", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
}
