/*
 * Base grid adapter for lists of drawable resource ids: each row inflates item_image, shows the
 * resource at its position, and forwards taps to one optional listener. The click handler is
 * attached in onCreateViewHolder, not onBindViewHolder, so each holder gets one handler for its
 * whole life and looks up its current position at tap time.
 */
package com.cytetia.birthdayphotoframes.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cytetia.birthdayphotoframes.R;

import java.util.ArrayList;

/**
 * Shows one drawable per item and reports a tapped item's view and position to the listener.
 */
public class ShaderRecyclerviewAdapter extends RecyclerView.Adapter<ShaderRecyclerviewAdapter.ViewHolder> {

    Context context;

    /**
     * Holds drawable resource ids; it is public so a listener can turn a tapped position into its
     * resource.
     */
    public ArrayList<Integer> bitmaps;

    /**
     * May stay null, and taps are then ignored.
     */
    OnitemClcickListner onitemClcickListner;

    public ShaderRecyclerviewAdapter(Context context, ArrayList<Integer> bitmaps) {
        this.context = context;
        this.bitmaps = bitmaps;
    }

    public interface OnitemClcickListner {
        void SetOnitemClcikListner(View view, int position);
    }

    public void SetOnItemClcikListner(OnitemClcickListner onitemClcickListner) {
        this.onitemClcickListner = onitemClcickListner;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final ViewHolder holder = new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_image, parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onitemClcickListner != null) {
                    // getAdapterPosition is read at click time, so a recycled holder reports the
                    // row it now shows; during a pending layout change it can be
                    // RecyclerView.NO_POSITION (-1).
                    onitemClcickListner.SetOnitemClcikListner(v, holder.getAdapterPosition());
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.image.setImageResource(bitmaps.get(position));
    }

    @Override
    public int getItemCount() {
        return bitmaps.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        public ViewHolder(View v) {
            super(v);
            // SavedImagesAdapter reuses this holder too, so item_image must keep an ImageView with
            // the id item_image.
            image = (ImageView) v.findViewById(R.id.item_image);
        }
    }
}
