/*
 * Shows quotes one at a time, with left and right arrows that wrap around, a share button, two
 * banner ads and an interstitial offered on every third arrow tap. onCreateView wires up the views
 * and ads, then calls getQuotes. getQuotes parses the quotes into arrayList on a background thread
 * and then shows the quote at pageNumber on the UI thread. showQuote looks up its entry on its own
 * thread and posts the text back to the UI thread. arrayList, pageNumber, messageQuote, adEvent
 * and the single loading dialog are shared by these threads and click handlers.
 */
package com.alritra.happyholi;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class MessageFragment extends Fragment {

    FloatingActionButton fabLeft, fabRight, fabShare;
    TextView textViewQuotes, mEmptyView;

    Utility utility = new Utility();
    ProgressDialog loadingProgress;
    /**
     * Index into arrayList of the quote on screen; the arrows keep it inside 0..size-1 while the
     * list is non-empty.
     */
    int pageNumber = 0;
    /**
     * Each entry is a map with the single key "title" holding one quote's text, appended in feed
     * order by getQuotes' worker thread.
     */
    ArrayList<HashMap<String, String>> arrayList = new ArrayList<>();
    /**
     * Written by showQuote's worker thread and read by the Runnable it posts to the UI thread.
     */
    String messageQuote;

    InterstitialAd mInterstitialAd;

    public MessageFragment() {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_message, container, false);

        // Must be set before getQuotes runs, because getQuotes calls show on it without a null
        // check.
        loadingProgress = utility.loadingProgressDialog(getActivity());

        textViewQuotes = rootView.findViewById(R.id.textViewQuotes);
        fabLeft = rootView.findViewById(R.id.fabLeft);
        fabRight = rootView.findViewById(R.id.fabRight);
        fabShare = rootView.findViewById(R.id.fabShare);
        fabLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // adEvent is shared by both arrows and starts at 0, so the ad is offered on the
                    // third tap, then at 6, 9, and so on.
                    adEvent++;
                    // Going left wraps from the first quote to the last.
                    if (pageNumber > 0)
                        pageNumber--;
                    else
                        pageNumber = arrayList.size() - 1;

                    showQuote(pageNumber);

                    // The ad is skipped if it has not finished loading, and the next chance comes
                    // three taps later: for example, taps 3 and 6 qualify, but taps 4 and 5 do
                    // not.
                    if (adEvent % 3 == 0) {
                        if (mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        fabRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    adEvent++;
                    // Going right wraps from the last quote to the first: with 5 quotes, index 4
                    // goes to 0. With an empty list, size-1 is -1, so the index is reset to 0.
                    if (pageNumber < arrayList.size() - 1)
                        pageNumber++;
                    else
                        pageNumber = 0;

                    showQuote(pageNumber);

                    if (adEvent % 3 == 0) {
                        if (mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        fabShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Share never advances adEvent. While the counter sits on a multiple of 3, the
                    // interstitial is shown too, and the share chooser still opens.
                    if (adEvent % 3 == 0) {
                        if (mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                        }
                    }
                    // Shares the text currently on screen, not a fresh lookup in arrayList, so it
                    // may be null-derived empty text before the first quote arrives.
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Example Studio");
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, textViewQuotes.getText());
                    startActivity(Intent.createChooser(sharingIntent, "Example Studio"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        mEmptyView = rootView.findViewById(R.id.mEmptyView);
        // Tapping the quote runs showQuote again for the same index, fetching and redisplaying
        // that entry.
        textViewQuotes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showQuote(pageNumber);
            }
        });

        //Bottom Ad
        AdView mAdView = rootView.findViewById(R.id.adViewBottom);
        // Each banner gets its own request, so the top and bottom ads load independently.
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);

        //Top Ad
        AdView mAdViewTop = rootView.findViewById(R.id.adViewTop);
        AdRequest adRequestTop = new AdRequest.Builder()
                .build();
        mAdViewTop.loadAd(adRequestTop);

        mInterstitialAd = new InterstitialAd(getContext());
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        // An interstitial can be shown only once, so a new one is requested as soon as the current
        // one closes, ready for the next third tap.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
            }
        });
        requestNewInterstitial();

        // Runs last, because the worker thread it starts may touch textViewQuotes, mEmptyView and
        // loadingProgress, which are all assigned above.
        getQuotes();
        return rootView;
    }

    /**
     * Builds a request with a registered test device and loads it into the shared interstitial; it
     * is called once at setup and after each close.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();
        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Looks up the entry on a new thread, dismisses the loading dialog, then posts the text to the
     * UI thread.
     */
    public void showQuote(final int index) {
        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    // An out-of-range index throws here; the exception is caught and messageQuote
                    // keeps its old value.
                    HashMap<String, String> hashMap = arrayList.get(index);
                    messageQuote = hashMap.get("title");
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                hideProgressDialog();
                Activity activity = getActivity();
                // Null once the user has left the screen: there is nothing left to update.
                if (activity == null)
                    return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        textViewQuotes.setText(messageQuote);
                    }
                });
            }
        };
        thread.start();
        // The dialog is released by hideProgressDialog after the first load
        if (loadingProgress != null) {
            loadingProgress.show();
        }
    }


    /**
     * Counts arrow taps from both directions; the share button only reads it.
     */
    int adEvent = 0;

    /**
     * Shows the empty view when no quote was loaded, for example when the connectivity check fails
     * or the very first entry fails to parse.
     */
    private void checkQuotesAreEmpty() {
        if (arrayList.size() == 0) {
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            mEmptyView.setVisibility(View.GONE);
        }
    }

    public void getQuotes() {
        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    // Quotes come from the bundled asset through utility, yet only when utility's
                    // connectivity check returns true; otherwise arrayList stays empty.
                    if (utility.isConnectingToInternet(getActivity())) {
                        JSONObject jsonObject_main = new JSONObject(utility.loadJSONFromAsset(getActivity()));
                        // Expects an object whose "responseData" array holds objects with a
                        // "quote" string. A missing key throws and ends the loop, keeping the
                        // quotes already added.
                        JSONArray jsonArrayData = jsonObject_main.getJSONArray("responseData");
                        for (int i = 0; i < jsonArrayData.length(); i++) {
                            JSONObject jsonObject = jsonArrayData.getJSONObject(i);
                            HashMap<String, String> hashMap = new HashMap<String, String>();
                            // Stored under "title", the key showQuote reads.
                            hashMap.put("title", jsonObject.getString("quote"));
                            arrayList.add(hashMap);
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                hideProgressDialog();
                Activity activity = getActivity();
                if (activity == null)
                    return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // By now hideProgressDialog has already released the dialog, so this
                            // showQuote call opens no dialog of its own.
                            showQuote(pageNumber);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Runs after the worker has finished filling arrayList, so the size check
                        // sees the final count.
                        checkQuotesAreEmpty();
                    }
                });
            }
        };
        // Shown before the thread starts, as the thread may dismiss and release it at once.
        loadingProgress.show();
        thread.start();
    }


    /**
     * Nulling the field makes the dialog one-shot: later calls, and the show in showQuote, skip
     * it. It is called from worker threads.
     */
    public void hideProgressDialog() {
        if (loadingProgress != null) {
            loadingProgress.dismiss();
            loadingProgress = null;
        }
    }
}
