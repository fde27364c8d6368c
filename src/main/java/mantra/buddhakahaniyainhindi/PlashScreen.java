package mantra.buddhakahaniyainhindi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

public class PlashScreen extends Activity 
{
	int time = 4000; //4000ms=4sec
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.plash_screen);
		
		// For Plash Screen
			 final Handler handler = new Handler();
			 // After time ms, opens MainActivity and finishes, so back does not return to the
			 // splash.
			 handler.postDelayed(new Runnable() {
			 @Override
			 public void run() 
			 {
			 startActivity(new Intent(PlashScreen.this,MainActivity.class));
			 finish();
			 }
			 }, time);
	}
}
