package mantra.buddhakahaniyainhindi;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Helper bound to a Context for network checks; isValidString is static and needs no instance.
 */
public class CommanClass 
{
	Context CONTEXT;
	
	public CommanClass(Context c)
	{
		this.CONTEXT=c;
	}
	/**
	 * True only when the mobile or the Wi-Fi network reports CONNECTED; a network the device
	 * lacks counts as not connected, and any exception during the check yields false.
	 */
	public boolean isOnline()
	{
		boolean status = false;
		try 
		{

			ConnectivityManager cMgr = (ConnectivityManager) CONTEXT.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo mobile = cMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			NetworkInfo wifi = cMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			if ((mobile != null && mobile.getState() == NetworkInfo.State.CONNECTED) || (wifi != null && wifi.getState() == NetworkInfo.State.CONNECTED)) 
			{
				status = true;
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}

		return status;

	}
	/**
	 * Null, empty and whitespace-only strings are invalid.
	 */
	public static boolean isValidString(String msg)
	{
		if (msg == null || msg.trim().length() <= 0) 
		{
			return false;
		}
		return true;
	}
	
}
