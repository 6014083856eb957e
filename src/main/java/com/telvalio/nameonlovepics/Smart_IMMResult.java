/*
 * Receives one integer result code and lets a caller wait briefly for it; -1 means none has
 * arrived.
 */
package com.telvalio.nameonlovepics;

import android.os.Bundle;
import android.os.ResultReceiver;
import android.util.Log;

public class Smart_IMMResult extends ResultReceiver
{

	public int	result;

	public Smart_IMMResult()
	{
		super(null);
		result = -1;
	}

	@Override
	public void onReceiveResult(int r, Bundle data)
	{
		result = r;
	}

	// poll result value for up to 500 milliseconds
	public int getResult()
	{
		try
		{
			int sleep = 0;
			// Sleeps in 100 ms steps, at most five times.
			while (result == -1 && sleep < 500)
			{
				Thread.sleep(100);
				sleep += 100;
			}
		}
		catch (InterruptedException e)
		{
			Log.e("IMMResult", e.getMessage());
		}
		return result;
	}
}
