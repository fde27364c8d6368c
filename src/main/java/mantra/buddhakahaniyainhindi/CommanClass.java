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
	 * True only when network type 0 or type 1 reports CONNECTED; any exception during the check
	 * yields false.
	 */
	public boolean isOnline()
	{
		boolean status = false;
		try 
		{

			ConnectivityManager cMgr = (ConnectivityManager) CONTEXT.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (cMgr.getNetworkInfo(0).getState() == NetworkInfo.State.CONNECTED || cMgr.getNetworkInfo(1).getState() == NetworkInfo.State.CONNECTED) 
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
