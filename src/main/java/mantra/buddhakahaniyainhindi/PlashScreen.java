package mantra.buddhakahaniyainhindi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

public class PlashScreen extends Activity 
{
	int time = 4000; //4000ms=4sec
	final Handler handler = new Handler();
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.plash_screen);
		
		// For Plash Screen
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

	// Leaving the splash early, as with back, cancels the pending start of MainActivity.
	@Override
	protected void onDestroy()
	{
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
}
