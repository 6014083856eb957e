/*
 * Callbacks an activity implements to learn how a Smart_DownloadCakeFrame download ends.
 */
package com.telvalio.nameonlovepics;

public interface Smart_FrameDownloadListener {
	public void onDownloadStarted(String srcLink);

	public void onDownloadCompleted(String destPath);

	public void onDownloadInterrupted();
	public void isInternetNotAvailable();
}
