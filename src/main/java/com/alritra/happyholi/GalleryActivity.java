/*
 * Builds a list screen in code, then fetches a JSON album feed through the shared Volley queue and
 * turns each feed.entry element into a WebGallery card. A card's id is its index, its title is
 * title.$t and its image is content.src. The adapter holds this same ArrayList, so it only needs
 * telling to redraw once parsing ends.
 */
package com.alritra.happyholi;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Shows the album's photos as cards. The feed's address is Constant.URL unless the system property
 * happyholi.url names another.
 */
public class GalleryActivity extends AppCompatActivity {

    ArrayList<WebGallery> arrayList = new ArrayList<>();
    WebGalleryAdapter webGalleryAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        webGalleryAdapter = new WebGalleryAdapter(this, arrayList);
        recyclerView.setAdapter(webGalleryAdapter);
        setContentView(recyclerView);

        String url = System.getProperty("happyholi.url", Constant.URL);
        // A null request body makes this a GET. The listener runs on the main thread, and with no
        // error listener a failed request leaves the list empty.
        AppController.getInstance().getRequestQueue().add(new JsonObjectRequest(url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // A missing key throws a JSONException. The catch keeps the entries added
                    // before it, and the list is still refreshed below.
                    JSONArray entries = response.getJSONObject("feed").getJSONArray("entry");
                    for (int i = 0; i < entries.length(); i++) {
                        JSONObject entry = entries.getJSONObject(i);
                        arrayList.add(new WebGallery(i, entry.getJSONObject("title").getString("$t"),
                                entry.getJSONObject("content").getString("src")));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                webGalleryAdapter.notifyDataSetChanged();
            }
        }, null));
    }
}
