/*
 * Callbacks through which Smart_GetFrames hands its result to the hosting activity.
 */
package com.telvalio.nameonlovepics;

public interface Smart_FrameDataLoaded {

	public void onFrameLoaded(String[] frameNames);

	public void isOnline(boolean available);

	
}
