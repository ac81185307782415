/*
 * Drives the launcher activity through Robolectric as a user would, checking page turning,
 * bookmarks, page jumps, the offline alert, the interstitial trigger and every drawer row.
 * AsyncTasks run on one real background thread, and the WebView shadow rejects loads made off the
 * main thread, so a page task that touched the WebView from its worker would fail the test. Each
 * action therefore ends with settle(). It waits out the worker, then runs what the worker posted
 * to the main looper before any assertion reads the WebView, page labels, toasts or started
 * intents.
 */
package com.lornezo.tarratian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.time.Duration;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/**
 * DeviceWebView replaces the stock WebView shadow for every test in this class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MainTest.DeviceWebView.class)
public class MainTest {

    /** Loads only on the main thread and throws on any other, as a device's WebView does. */
    @Implements(WebView.class)
    public static class DeviceWebView extends ShadowWebView {
        @Implementation
        @Override
        protected void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
            // Looper.myLooper() is null on a thread without a looper, such as the executor's
            // worker, so any call from there throws.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                throw new IllegalStateException("WebView used off the main thread");
            }
            super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
        }
    }

    /**
     * Expected prefix of every page's HTML; its relative href resolves against the asset base URL
     * that pages are loaded with.
     */
    private static final String STYLE = "<link rel=\"stylesheet\" type=\"text/css\" href=\"style.css\" />";

    /**
     * A single worker thread runs tasks in submission order, which settle() relies on.
     */
    private final ExecutorService background = Executors.newSingleThreadExecutor();
    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
    private Activity main;

    @Before
    public void runTasksInBackground() {
        // Routes AsyncTask work to the single-thread executor, so settle() can wait for it by
        // queueing behind it.
        ShadowPausedAsyncTask.overrideExecutor(background);
    }

    @After
    public void stopBackground() {
        // shutdownNow interrupts any task still running, so the worker does not outlive the test.
        background.shutdownNow();
    }

    /** Starts the app as the launcher does, from the manifest's launcher intent. */
    @SuppressWarnings("unchecked")
    private Activity start() throws Exception {
        // Taking the activity from the manifest's launcher entry tests whatever activity is marked
        // as launcher; the class is loaded by name because the intent carries only a string.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        // main is reassigned on every call. Activities and dialogs from an earlier start in the
        // same test stay around, which is why dialog() picks the newest match.
        main = ((ActivityController<Activity>) Robolectric.buildActivity(launcher, launch)).setup().get();
        settle();
        return main;
    }

    /** Lets the page tasks finish on their background thread, then runs what they post. */
    private void settle() throws Exception {
        // An empty task queued behind earlier ones on the single worker finishes only after them,
        // so get() blocks until every page task submitted so far is done; idle() then runs their
        // posted results on the main thread.
        background.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void press(int button) throws Exception {
        main.findViewById(button).performClick();
        settle();
    }

    private ShadowWebView screen() {
        return shadowOf((WebView) main.findViewById(R.id.webView1));
    }

    private String page() {
        // Data of the most recent loadDataWithBaseURL call; text loaded with plain loadData is
        // read through getLastLoadData instead, as the intro and offline checks do.
        return screen().getLastLoadDataWithBaseURL().data;
    }

    private String shownPage() {
        // Current page label and total label joined by a slash, so page 2 of 101 reads "2/101".
        return text(R.id.textView3) + "/" + text(R.id.textView4);
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /** The newest dialog shown with this title. */
    private AlertDialog dialog(String title) {
        AlertDialog found = null;
        // Scans every dialog shown during the test and keeps overwriting found, so the last match
        // wins; String.valueOf turns a null title into "null", so equals never throws.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog && title.equals(String.valueOf(shadowOf((AlertDialog) d).getTitle()))) {
                found = (AlertDialog) d;
            }
        }
        assertTrue("dialog " + title, found != null);
        return found;
    }

    private void clickButton(AlertDialog dialog, int which) throws Exception {
        dialog.getButton(which).performClick();
        settle();
    }

    /**
     * Position 1 of the drawer list is the page-jump row, which shows a dialog whose view is an
     * EditText.
     */
    private AlertDialog openJump() {
        ((ListView) main.findViewById(R.id.left_drawer)).performItemClick(null, 1, 1);
        return dialog("Cari Halaman : ");
    }

    private void jump(String number) throws Exception {
        AlertDialog dialog = openJump();
        ((EditText) shadowOf(dialog).getView()).setText(number);
        // Positive confirms the typed number, and settle() lets the requested page load.
        clickButton(dialog, AlertDialog.BUTTON_POSITIVE);
    }

    private int markIcon() {
        // Resource id the mark item's icon was created from, letting tests tell ic_mark from
        // ic_unmark.
        return shadowOf(shadowOf(main).getOptionsMenu().findItem(R.id.mark).getIcon()).getCreatedFromResId();
    }

    /** Advances the clock and draws the window frame by frame, as the drawer's slide needs. */
    private void frames() {
        // The bitmap matches the decor's size; 60 frames of 16 ms move the clock about 960 ms in
        // total, drawing after each step.
        View decor = main.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            decor.draw(canvas);
        }
    }

    @Test
    public void startsFromLauncherWithIntroPromoDrawerAndBanner() throws Exception {
        start();
        ListView drawer = main.findViewById(R.id.left_drawer);
        // One row per drawer entry; the drawer test checks their icons and titles.
        assertEquals(8, drawer.getAdapter().getCount());
        assertEquals("Previous", ((Button) main.findViewById(R.id.button1)).getText().toString());
        assertEquals("Next", ((Button) main.findViewById(R.id.button2)).getText().toString());
        // The intro text arrives through plain loadData, while the promo is loaded with
        // loadDataWithBaseURL, using the promo image's address as base URL.
        assertTrue(screen().getLastLoadData().data.contains("Penerbitku Publisher 2016"));
        assertEquals("http://www.penerbitku.example/promobo/promo.jpg", screen().getLastLoadDataWithBaseURL().baseUrl);
        assertTrue(page().contains("promo.jpg"));
        // The banner's text is set by AdView.loadAd, so this proves the banner was asked to load.
        assertEquals("Iklan", ((AdView) main.findViewById(R.id.adView)).getText().toString());
    }

    @Test
    public void nextAndPreviousTurnPagesAndStopAtBothEnds() throws Exception {
        start();
        // From the intro, the first Next opens page 1 and the second opens page 2.
        press(R.id.button2);
        press(R.id.button2);
        assertEquals(STYLE + "<p>Halaman 2</p>", page());
        // Pages load with the asset folder as base URL, so the stylesheet named in STYLE resolves
        // there.
        assertEquals("file:///android_asset/", screen().getLastLoadDataWithBaseURL().baseUrl);
        assertEquals("2/101", shownPage());
        // Two Previous presses from page 2: the second finds page 1 already showing and keeps it,
        // so Previous does not return to the intro.
        press(R.id.button1);
        press(R.id.button1);
        assertEquals(STYLE + "<p>Halaman 1</p>", page());
        assertEquals("1/101", shownPage());
        // After a jump to the last page, Next keeps page 101 instead of running past the end.
        jump("101");
        press(R.id.button2);
        assertEquals(STYLE + "<p>Halaman 101</p>", page());
        assertEquals("101/101", shownPage());
    }

    @Test
    public void scrollHintShowsOnceOnPageOne() throws Exception {
        start();
        // The first Next lands on page 1 from the intro without any toast.
        press(R.id.button2);
        assertEquals(0, ShadowToast.shownToastCount());
        press(R.id.button2);
        // Going from 2 to 1 and then pressing Previous again on page 1 yields exactly one toast in
        // total, so the hint is not repeated.
        press(R.id.button1);
        press(R.id.button1);
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("Scroll Tulisan Untuk Melihat Keseluruhan Halaman", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void interstitialOpensFromPageTwoOnEveryTwentiethPress() throws Exception {
        start();
        jump("1");
        // Page 1 refuses a mark, so this only shows the refusal toast and stores nothing, as the
        // bookmark test checks.
        shadowOf(main).clickMenuItem(R.id.mark);
        // getNextStartedActivity pops the intent it returns, so each null means that very press
        // started nothing.
        for (int press = 0; press < 19; press++) {
            press(R.id.button2);
            assertNull(shadowOf(main).getNextStartedActivity());
        }
        // The twentieth Next after the jump starts Interstitial; the next press starts nothing
        // again.
        press(R.id.button2);
        assertEquals(Interstitial.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        press(R.id.button2);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void bookmarkMarksAndReleasesButNotOnPageOne() throws Exception {
        start();
        // One Next shows page 1, where marking is refused and no page key is written.
        press(R.id.button2);
        shadowOf(main).clickMenuItem(R.id.mark);
        assertEquals("Halaman tidak bisa ditandai", ShadowToast.getTextOfLatestToast());
        assertFalse(prefs.contains("page"));
        press(R.id.button2);
        shadowOf(main).clickMenuItem(R.id.mark);
        assertEquals("Menandai halaman 2", ShadowToast.getTextOfLatestToast());
        // The stored value is the zero-based page index: page 2 is kept as 1. Releasing writes 0,
        // the index of page 1, which cannot be marked.
        assertEquals(1, prefs.getInt("page", -1));
        assertEquals(R.drawable.ic_mark, markIcon());
        shadowOf(main).clickMenuItem(R.id.mark);
        assertEquals("Penanda halaman dilepas", ShadowToast.getTextOfLatestToast());
        assertEquals(0, prefs.getInt("page", -1));
        assertEquals(R.drawable.ic_unmark, markIcon());
    }

    @Test
    public void storedBookmarkIsOfferedAtStart() throws Exception {
        // Index 9 is page 10; the prompt's message shows the index plus one.
        prefs.edit().putInt("page", 9).commit();
        start();
        AlertDialog prompt = dialog("Bookmark Alert");
        assertTrue(shadowOf(prompt).getMessage().toString().startsWith("Bookmark ditemukan pada halaman : 10."));
        // The negative button opens the bookmarked page, and the stored index is reset to 0.
        clickButton(prompt, AlertDialog.BUTTON_NEGATIVE);
        assertEquals(STYLE + "<p>Halaman 10</p>", page());
        assertEquals("10/101", shownPage());
        assertEquals(0, prefs.getInt("page", -1));

        prefs.edit().putInt("page", 9).commit();
        // A second launch with the same stored index; dialog() returns this launch's prompt,
        // because the first launch's dialog is still in the shown list.
        start();
        clickButton(dialog("Bookmark Alert"), AlertDialog.BUTTON_POSITIVE);
        assertEquals(0, prefs.getInt("page", -1));
        // The positive button also clears the mark but opens no page, so the page label stays
        // empty.
        assertEquals("", text(R.id.textView3));
    }

    @Test
    public void offlineStartAlertsAndPagesSayTheNetworkIsMissing() throws Exception {
        // No active network at launch, so the startup alert appears.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        start();
        AlertDialog alert = dialog("Penerbitku Alert");
        clickButton(alert, AlertDialog.BUTTON_POSITIVE);
        // Positive starts the wireless settings screen and nothing else; returning from it, even
        // cancelled, relaunches the launcher activity.
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, settings.getAction());
        assertNull(shadowOf(main).getNextStartedActivity());
        shadowOf(main).receiveResult(settings, Activity.RESULT_CANCELED, null);
        assertRelaunched();
        // The same alert's negative button relaunches as well.
        clickButton(alert, AlertDialog.BUTTON_NEGATIVE);
        assertRelaunched();

        press(R.id.button2);
        // The missing-network text is loaded with plain loadData, not as a styled page.
        assertTrue(screen().getLastLoadData().data.contains("Jaringan tidak tersedia, silahkan mencoba kembali..."));
    }

    @Test
    public void pageJumpOpensTypedPageAndRefusesOthers() throws Exception {
        start();
        // 0 is not refused: no toast follows and page 1 opens, as the toast counts below confirm.
        jump("0");
        assertEquals(STYLE + "<p>Halaman 1</p>", page());
        assertEquals("1/101", shownPage());
        jump("57");
        assertEquals(STYLE + "<p>Halaman 57</p>", page());
        assertEquals("57/101", shownPage());
        jump("102");
        assertEquals("Halaman Tidak Ditemukan!", ShadowToast.getTextOfLatestToast());
        jump("-5");
        assertEquals(2, ShadowToast.shownToastCount());
        // A number beyond the int range gets the same refusal toast as 102 and -5 rather than a
        // crash.
        jump("99999999999");
        assertEquals(3, ShadowToast.shownToastCount());
        assertEquals("Halaman Tidak Ditemukan!", ShadowToast.getTextOfLatestToast());
        // An empty entry is ignored: no toast, and page 57 stays.
        jump("");
        assertEquals(3, ShadowToast.shownToastCount());
        assertEquals(STYLE + "<p>Halaman 57</p>", page());
        assertEquals("57/101", shownPage());

        AlertDialog dialog = openJump();
        // Negative dismisses the jump dialog.
        clickButton(dialog, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void drawerOpensFromHomeAndEachRowRunsItsAction() throws Exception {
        start();
        DrawerLayout layout = main.findViewById(R.id.drawer_layout);
        // The home menu item toggles the drawer; frames() lets each slide finish before its state
        // is checked.
        shadowOf(main).clickMenuItem(android.R.id.home);
        frames();
        assertTrue(layout.isDrawerOpen(Gravity.START));
        shadowOf(main).clickMenuItem(android.R.id.home);
        frames();
        assertFalse(layout.isDrawerOpen(Gravity.START));

        ListView drawer = main.findViewById(R.id.left_drawer);
        int[] icons = {R.drawable.ic_full, R.drawable.ic_pindah, R.drawable.ic_bagikan, R.drawable.ic_rate,
                R.drawable.ic_beli, R.drawable.ic_download, R.drawable.ic_hubungi, R.drawable.ic_bo};
        // Expected titles come from the resource string array in row order and pair with the icon
        // list by index.
        String[] titles = main.getResources().getStringArray(R.array.navigation_drawer_items_array);
        for (int row = 0; row < 8; row++) {
            // getView gets no recycled view, so each row is freshly inflated.
            View view = drawer.getAdapter().getView(row, null, drawer);
            ImageView icon = view.findViewById(R.id.imageViewIcon);
            assertEquals(icons[row], shadowOf(icon.getDrawable()).getCreatedFromResId());
            assertEquals(titles[row], ((TextView) view.findViewById(R.id.textViewName)).getText().toString());
        }

        // Store page address for this package; the rows below compare their intents with it.
        String paket = "https://play.google.com/store/apps/details?id=com.lornezo.tarratian";
        shadowOf(main).clickMenuItem(android.R.id.home);
        frames();
        // Row 0 opens the store page for the package name plus a .full suffix, and the drawer
        // closes once the slide has run.
        assertEquals(paket + ".full", clickRow(drawer, 0).getDataString());
        frames();
        assertFalse(layout.isDrawerOpen(Gravity.START));
        // Row 2 shares plain text ending in the store address; row 1, the page jump, is covered by
        // the jump test.
        Intent share = clickRow(drawer, 2);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(paket));
        assertEquals(paket, clickRow(drawer, 3).getDataString());
        assertEquals("https://m.facebook.com/commerce/shop/?page_id=100000000000000", clickRow(drawer, 4).getDataString());
        assertEquals("https://play.google.com/store/apps/developer?id=Penerbitku+Dev", clickRow(drawer, 5).getDataString());
        // Row 6 wraps an email intent in a chooser; the address and subject travel in the inner
        // intent's extras.
        Intent chooser = clickRow(drawer, 6);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", mail.getType());
        assertEquals("kontak@penerbitku.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("Halo Penerbitku!", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        Intent follow = clickRow(drawer, 7);
        assertEquals(Intent.ACTION_VIEW, follow.getAction());
        assertEquals("https://m.facebook.com/profile.php?id=100000000000000", follow.getDataString());

        // From here, startActivity throws when no activity can handle the intent, so row 6 falls
        // back to a toast instead of opening a mail app.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        drawer.performItemClick(null, 6, 6);
        assertEquals("Aplikasi Email Tidak Ditemukan!", ShadowToast.getTextOfLatestToast());
    }

    /** The launcher activity was started again over the stack (FLAG_ACTIVITY_CLEAR_TOP). */
    private void assertRelaunched() {
        // Pops the next started intent, so each relaunch check needs its own start.
        Intent relaunch = shadowOf(main).getNextStartedActivity();
        assertEquals(Main.class.getName(), relaunch.getComponent().getClassName());
        assertTrue((relaunch.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    private Intent clickRow(ListView drawer, int row) {
        // Position and id are both the row index; popping the started intent means each check
        // reads only that click's intent.
        drawer.performItemClick(null, row, row);
        return shadowOf(main).getNextStartedActivity();
    }
}
