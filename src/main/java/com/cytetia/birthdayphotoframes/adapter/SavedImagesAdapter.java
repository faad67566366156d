/*
 * Binds a list of saved file paths to the same item layout and ViewHolder that
 * ShaderRecyclerviewAdapter uses, and decodes each file from disk every time its row is bound. No
 * click listener is attached, so items are for display only.
 */
package com.cytetia.birthdayphotoframes.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cytetia.birthdayphotoframes.R;

import java.util.ArrayList;

/**
 * Shows each saved picture, given by its file path, decoded at a quarter of its size.
 */
public class SavedImagesAdapter extends RecyclerView.Adapter<ShaderRecyclerviewAdapter.ViewHolder> {

    Context context;

    /**
     * Item order follows this list, and size and contents are read from it on each call, so a
     * change needs a notify call to appear.
     */
    ArrayList<String> paths;

    public SavedImagesAdapter(Context context, ArrayList<String> paths) {
        this.context = context;
        this.paths = paths;
    }

    @Override
    public ShaderRecyclerviewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ShaderRecyclerviewAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_image, parent, false));
    }

    @Override
    public void onBindViewHolder(ShaderRecyclerviewAdapter.ViewHolder holder, int position) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Sample size 4 keeps every fourth pixel in each direction, so a 1080x1920 picture loads
        // as 270x480, using a sixteenth of the memory.
        options.inSampleSize = 4;
        // decodeFile returns null for a missing or unreadable path, which leaves the row's image
        // empty.
        holder.image.setImageBitmap(BitmapFactory.decodeFile(paths.get(position), options));
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }
}
