package com.alritra.happyholi;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import java.util.ArrayList;

/**
 * Binds each WebGallery's title and image URL into a card view.
 */
public class WebGalleryAdapter extends RecyclerView.Adapter<WebGalleryAdapter.ItemViewHolder> {

    private ArrayList<WebGallery> mDataset;
    private Context mContext;
    /**
     * May be null at construction. onBindViewHolder fetches it again before use.
     */
    private ImageLoader imageLoader = AppController.getInstance().getImageLoader();

    // Provide a suitable constructor (depends on the kind of dataset)
    public WebGalleryAdapter(Context context, ArrayList<WebGallery> arrayList) {
        mContext = context;
        // The caller's list is held by reference. Changes to it need a notify call before the
        // RecyclerView shows them.
        mDataset = arrayList;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent,
                                             int viewType) {
        // create a new view
        View itemLayoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cardview_webgallery, parent, false);

        return new ItemViewHolder(itemLayoutView);
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ItemViewHolder holder, final int position) {

        final WebGallery webGallery = mDataset.get(position);

        holder.textViewTitle.setText(webGallery.getTitle());
        if (imageLoader == null)
            imageLoader = AppController.getInstance().getImageLoader();

        // The image loads asynchronously through the shared loader. A recycled holder is just
        // given the new URL.
        holder.networkImageView.setImageUrl(webGallery.getMiddleImage(), imageLoader);
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    // inner class to hold a reference to each item of RecyclerView
    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        public final TextView textViewTitle;
        public NetworkImageView networkImageView;

        /**
         * Views are looked up once per holder, so binding does no findViewById calls.
         */
        public ItemViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            textViewTitle = itemLayoutView.findViewById(R.id.textViewTitle);
            networkImageView = itemLayoutView.findViewById(R.id.networkImageView);
        }
    }
}
