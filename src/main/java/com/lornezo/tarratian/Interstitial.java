/*
 * Shows a waiting screen, then requests a full-screen ad through the Mobile Ads SDK and leaves on
 * its own once a countdown ends. onCreate starts a three-second CountDownTimer, and its finish
 * calls PanggilIklan, which calls loadInterstitialAd. The AdListener takes one of two paths. If
 * the ad loads, it shows the ad and counts five seconds. If loading fails, it counts three
 * seconds. Both paths end in back(), which is the only way out because onBackPressed is empty. The
 * timer field holds whichever countdown started last, so onDestroy can cancel it.
 */
package com.lornezo.tarratian;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Interstitial extends Activity implements OnClickListener
{	
	/**
	 * Status label, bound in onCreate before any timer can tick; every countdown writes its
	 * message here.
	 */
	TextView sebelum;
	TextView sesudah;
	private InterstitialAd mInterstitialAd;
	// The countdown running now; cancelled in onDestroy.
	CountDownTimer timer;
	/**
	 * Synchronized with getInterstitialAd so both see the same ad instance. If an ad is already
	 * loaded, it only logs, and no ad is shown and no timer starts.
	 */
	public synchronized void loadInterstitialAd() 
	{
		// Re-use the InterstitialAd if one has already been loaded.
		if (mInterstitialAd != null && mInterstitialAd.isLoaded()) 
		{
			Log.d("InterstitialAd","InterstitialAd has been loaded");

		} 
		else 
		{
			// Create a new InterstitialAd, and load an Ad with an Ad request.
			mInterstitialAd = new InterstitialAd(Interstitial.this);
			mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
			AdRequest request = new AdRequest.Builder().addTestDevice("YOUR_DEVICE_HASH").build();
			// Set an AdListener for the InterstitialAd.
			mInterstitialAd.setAdListener(new AdListener() 
			{
				@Override
				public void onAdFailedToLoad(int errorCode)
				{
					super.onAdFailedToLoad(errorCode);
					Log.d("InterstitialAd","onAdFailedToLoad with error: "+ errorCode);
				// Replaces the field with a new countdown, so onDestroy cancels this one rather
				// than the finished one from onCreate.
				timer = new CountDownTimer(3000, 1000) 
	        	{
	        		public void onTick(long millisUntilFinished) 
	        		{
	        			// Shows whole seconds left, truncated by integer division, so 2999 ms
	        			// shows 2.
	        			sebelum.setText("Gagal Memuat Iklan, Kembali Dalam..."+"\n"
	        				+ millisUntilFinished / 1000);
	        		}        	        	
	        		public void onFinish() 
	        		{
	        			back();
	        		}
	        	}.start();
				}
				@Override
				public void onAdLoaded() 
				{
					super.onAdLoaded();
					// The ad display and the countdown that leaves the screen start only when the
					// ad reports itself loaded.
					if (mInterstitialAd.isLoaded())
					{
				    mInterstitialAd.show();
				     timer = new CountDownTimer(5000, 1000) 
					 {
						 public void onTick(long millisUntilFinished) 
						 {
							 sebelum.setText("Menampilkan Iklan..."+"\n"
									 + millisUntilFinished / 1000);
						 }
							 public void onFinish() 
							 {
						    	 sebelum.setText("Done!");
						    	 back();
							 }
				     }.start();
				    }
				    Log.d("InterstitialAd", "onAdLoaded");
				}				
				
		});
			mInterstitialAd.loadAd(request);
		}
	}
	/**
	 * Creates and starts loading an ad only when none exists yet; otherwise returns the current
	 * instance, loaded or not.
	 */
	public synchronized InterstitialAd getInterstitialAd() 
	{
		if (mInterstitialAd == null) 
		{
			loadInterstitialAd();
		}
		return mInterstitialAd;
	}
	// The back button is ignored; the screen leaves through back() once the timer ends.
	public void onBackPressed() 
	{
		
	}
	/**
	 * Calls Activity's default back handling, which finishes the screen and bypasses the empty
	 * override above.
	 */
	public void back()
	{
		super.onBackPressed();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	    setContentView(R.layout.interstitial);
	    sebelum = (TextView)findViewById(R.id.textView1);
		timer = new CountDownTimer(3000, 1000) 
        {
        	public void onTick(long millisUntilFinished) 
        	{
        		sebelum.setText("Memuat Iklan..."+"\n"
        				+ millisUntilFinished / 1000);
        	}        	        	
        	public void onFinish() 
        	{
        		PanggilIklan();
        	}
        }.start();
	}
	@Override
	protected void onDestroy()
	{
		// timer is always set by onCreate, so it is non-null here; cancelling stops a pending
		// onFinish from calling back() or writing to views after destroy.
		timer.cancel();
		super.onDestroy();
	}
	public void PanggilIklan()
	{
		loadInterstitialAd();
	}
	public void onClick(View v) 
	{
		
	}	
}
