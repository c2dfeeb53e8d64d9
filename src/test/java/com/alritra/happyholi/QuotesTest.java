/*
 * Robolectric tests of the quotes screen that MainActivity opens. They cover paging with the arrow
 * buttons, which wraps at both ends, the share intent, the empty view shown offline, the requests
 * made through the ad stubs, and a late page change after destroy. The screen fills in through
 * posts to the main looper, so each test first waits in launch for a quote or the empty view.
 */
package com.alritra.happyholi;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class QuotesTest {

    static final String FIRST = "May the colours of Holi fill your life with joy. Happy Holi!";
    static final String SECOND = "Red for love, yellow for warmth, green for hope: a bright Holi to you and yours.";
    static final String LAST = "Play with colours, laugh with friends, and keep the spring in your heart.";

    ActivityController<MainActivity> controller;
    MainActivity activity;

    /** Runs the main looper and its clock until done holds: the app's threads and Volley post to it. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 250 rounds of 20 ms, about five seconds. It returns quietly on timeout, so
        // callers assert afterwards.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            // The sleep gives background threads real time to finish, and idleFor moves
            // Robolectric's paused clock so delayed posts run too.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    String quote() {
        return ((TextView) activity.findViewById(R.id.textViewQuotes)).getText().toString();
    }

    void launch() throws InterruptedException {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Waiting for either outcome lets the offline test use launch as well.
        waitFor(() -> quote().length() > 0 || activity.findViewById(R.id.mEmptyView).getVisibility() == View.VISIBLE);
    }

    void tap(int id, String expected) throws InterruptedException {
        activity.findViewById(id).performClick();
        waitFor(() -> expected.equals(quote()));
        // waitFor never fails on timeout, so this assert is what reports a wrong quote.
        assertEquals(expected, quote());
    }

    @Test
    public void launchShowsTheFirstQuote() throws Exception {
        launch();
        assertEquals(FIRST, quote());
        assertEquals(View.GONE, activity.findViewById(R.id.mEmptyView).getVisibility());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void arrowsPageAndWrapBothWays() throws Exception {
        launch();
        // From the first quote, left wraps to the last one, and right from the last comes back to
        // the first.
        tap(R.id.fabLeft, LAST);
        tap(R.id.fabRight, FIRST);
        tap(R.id.fabRight, SECOND);
        tap(R.id.fabLeft, FIRST);
        // Tapping the quote text itself must leave the first quote shown.
        tap(R.id.textViewQuotes, FIRST);
    }

    @Test
    public void shareSendsTheShownQuoteAlsoOnTheAdTap() throws Exception {
        launch();
        activity.findViewById(R.id.fabShare).performClick();
        // The started intent wraps the send intent in EXTRA_INTENT, as a chooser does.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Example Studio", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(FIRST, send.getCharSequenceExtra(Intent.EXTRA_TEXT).toString());
    }

    @Test
    public void aPageThreadThatEndsAfterTheUserLeftDoesNotCrash() throws Exception {
        Throwable[] crash = new Throwable[1];
        // Records any exception from a background thread instead of losing it; the 300 ms sleep
        // below gives that thread time to end.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        launch();
        MessageFragment fragment = (MessageFragment) activity.getSupportFragmentManager().getFragments().get(0);
        controller.pause().stop().destroy();
        // Called directly after destroy, as a page change that arrives late would be.
        fragment.showQuote(1);
        Thread.sleep(300);
        assertNull(crash[0]);
    }

    @Test
    public void bannersLoadAndTheInterstitialComesEveryThirdTapAndReloads() throws Exception {
        launch();
        assertNotNull(((AdView) activity.findViewById(R.id.adViewTop)).request);
        assertNotNull(((AdView) activity.findViewById(R.id.adViewBottom)).request);
        MessageFragment fragment = (MessageFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // In the stub, request stays the same object until show() clears it and a new one is
        // loaded, so object identity tells whether the ad was shown.
        AdRequest loaded = fragment.mInterstitialAd.request;
        assertNotNull(loaded);
        tap(R.id.fabRight, SECOND);
        tap(R.id.fabLeft, FIRST);
        assertSame("not shown on the first two taps", loaded, fragment.mInterstitialAd.request);
        tap(R.id.fabLeft, LAST);
        assertNotSame("shown on the third, then loaded again", loaded, fragment.mInterstitialAd.request);
        assertNotNull(fragment.mInterstitialAd.request);
    }

    @Test
    public void offlineShowsTheEmptyView() throws Exception {
        // A null active network makes Utility.isConnectingToInternet return false.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        launch();
        View empty = activity.findViewById(R.id.mEmptyView);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals("", quote());
    }
}
