/*
 * Runs the Interstitial activity under Robolectric and moves the main looper's clock by hand to
 * check the timed screen text. Both timing tests start through startAndWait, and the network state
 * then decides the branch. With a connected network the ad's load succeeds, a five-second
 * countdown runs, and the activity finishes. With the active network cleared, the load fails and a
 * three-second countdown runs instead. A third test checks that a back press does not finish the
 * screen.
 */
package com.lornezo.tarratian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InterstitialTest {

    private Interstitial screen;

    /** Starts the screen and checks the 3 s wait before the ad is asked for. */
    private void startAndWait() {
        // setup() takes the activity through resume.
        screen = Robolectric.buildActivity(Interstitial.class).setup().get();
        // idle() runs only work that is already due, so no countdown time has passed yet.
        shadowOf(Looper.getMainLooper()).idle();
        // The trailing digit is the countdown's current value; allowing 0 to 3 keeps the check
        // independent of how far it has ticked.
        assertTrue(text().matches("Memuat Iklan...\n[0-3]"));
        after(2000);
        assertTrue(text().startsWith("Memuat Iklan..."));
        // Together with the 2000 ms above, this moves the clock the full 3 s.
        after(1000);
    }

    private void after(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private String text() {
        return ((TextView) screen.findViewById(R.id.textView1)).getText().toString();
    }

    @Test
    public void loadedAdShowsThenCountsDownFromFiveAndLeaves() {
        startAndWait();
        assertTrue(text().matches("Menampilkan Iklan...\n[0-5]"));
        InterstitialAd ad = screen.getInterstitialAd();
        assertNotNull(ad);
        // The network is up, yet isLoaded reads false: a connected load sets the flag and show()
        // clears it, so an ad that has been shown reads as not loaded.
        assertFalse(ad.isLoaded());
        // Four seconds into the five-second countdown the activity is still open; the last second
        // ends it with Done! on screen.
        after(4000);
        assertFalse(screen.isFinishing());
        after(1000);
        assertEquals("Done!", text());
        assertTrue(screen.isFinishing());
        assertSame(ad, screen.getInterstitialAd());
    }

    @Test
    public void failedAdCountsDownFromThreeAndLeaves() {
        Context context = RuntimeEnvironment.getApplication();
        // With no active network, the ad's posted check reports failure with error code 2 instead
        // of a load.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        startAndWait();
        assertTrue(text().matches("Gagal Memuat Iklan, Kembali Dalam...\n[0-3]"));
        after(2000);
        assertFalse(screen.isFinishing());
        after(1000);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void backButtonIsIgnored() {
        screen = Robolectric.buildActivity(Interstitial.class).setup().get();
        // A full back press, key down then key up; the activity must keep running afterwards.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen.isFinishing());

        InterstitialAd ad = screen.getInterstitialAd();
        assertSame(ad, screen.getInterstitialAd());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(text().matches("Menampilkan Iklan...\n[0-5]"));
    }
}
