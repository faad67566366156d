/*
 * Runs the photo editing screen. The cropped photo from Utils is shown in a touch view under the
 * chosen frame, and the toolbar buttons either flip the photo or open a panel: the shader list,
 * frames, stickers or the text editor. Each panel handler first hides some or all of the other
 * open panels and then toggles its own. The shader list is built by the inner AsyncTask, and
 * choosing an item starts ShaderAsyncronus on Utils.CropedBitmap. Stickers are laid over the root
 * layout and tracked in mViews, with one of them in edit mode. Saving captures the root layout as
 * a bitmap and hands it to ShareActivity through Utils.
 */
package com.cytetia.birthdayphotoframes.Activities;

import android.app.Activity;
import android.app.Dialog;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.cytetia.birthdayphotoframes.R;
import com.cytetia.birthdayphotoframes.Touch.RotateZoomMoveView;
import com.cytetia.birthdayphotoframes.Utils;
import com.cytetia.birthdayphotoframes.adapter.ShaderRecyclerviewAdapter;
import com.cytetia.birthdayphotoframes.effects_shader.AllShaders;
import com.cytetia.birthdayphotoframes.effects_shader.ShaderAsyncronus;
import com.cytetia.birthdayphotoframes.fragments.FramesFragment;
import com.cytetia.birthdayphotoframes.fragments.SmilesFragment;
import com.cytetia.birthdayphotoframes.fragments.TextEditorFragment;
import com.cytetia.birthdayphotoframes.sticker.StickerView;

import java.util.ArrayList;

/**
 * Registers itself with RotateZoomMoveView as its callback target, and keeps the editing state in
 * the fields below.
 */
public class OptionsActivity extends Activity implements RotateZoomMoveView.Ontouchlistener{

    public ImageView textchanger;

    public LinearLayout fragment_container;

    public LinearLayout frames_fragment;

    public ImageView changeframe;

    RelativeLayout rootview;

    public ImageView Selected_frame;

    /**
     * Flip modes accepted by flip(); any other value makes flip return null.
     */
    public static final int FLIP_VERTICAL = 1;

    public static final int FLIP_HORIZONTAL = 2;

    /**
     * Set to the latest created instance in onCreate, so other classes can reach this screen's
     * public views and addStickerView through it.
     */
    public static OptionsActivity Instance;

    ImageView shader;

    RecyclerView mRecyclerView;

    /**
     * Stickers added by addStickerView, in insertion order. onTop moves a sticker to the end, and
     * onDeleteClick removes it together with its view.
     */
    ArrayList<View> mViews;

    /**
     * The sticker currently in edit mode, or null before the first sticker is added.
     */
    public StickerView mCurrentView;

    public LinearLayout smiles_fragment;

    public ImageView smiles_Main_image;

    ImageView stickers;

    RelativeLayout save_image_relative;

    ShaderRecyclerviewAdapter shaderRecyclerviewAdapter;

    public RotateZoomMoveView CropedBitmap;

    AllShaders allShaders;

    LinearLayoutManager mLayoutManager;

    Bitmap bitmap;

    ProgressDialog progressDialog;

    ProgressDialog shaderprogressdialog;

    Dialog dialog;

    Gallery addFramesRelative;

    /**
     * Flip toggle state for smiles_Main_image: 0 means the unflipped image is showing and 1 means
     * the flipped one; it only takes these two values.
     */
    int count = 0;

    /**
     * Drawable ids for the shader list. Asyncronus fills them once and reuses them when the list
     * is opened again.
     */
    ArrayList<Integer> bitmaps = new ArrayList<>();

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_options);

        Instance = this;

        CropedBitmap = (RotateZoomMoveView)findViewById(R.id.CropedBitmap);

        // The photo comes from Utils.CropedBitmap, which must already be set when this screen
        // starts.
        CropedBitmap.setImageBitmap(Utils.CropedBitmap);

        CropedBitmap.SetonclcikListner(this);

        rootview = (RelativeLayout) findViewById(R.id.rootview);

        mViews = new ArrayList<>();

        fragment_container = (LinearLayout)findViewById(R.id.fragment_container);

        frames_fragment = (LinearLayout)findViewById(R.id.frames_fragment);

        smiles_fragment = (LinearLayout)findViewById(R.id.smiles_fragment);

        allShaders = new AllShaders(getApplicationContext());

        Selected_frame = (ImageView)findViewById(R.id.Selected_frame);

        // Utils.FramePosition indexes Utils.resources, so it must lie in 0..19 for the twenty
        // frames.
        Selected_frame.setImageResource(Utils.resources[Utils.FramePosition]);

        changeframe = (ImageView)findViewById(R.id.changeframe);

        mRecyclerView = (RecyclerView) findViewById(R.id.shadersList);

        mLayoutManager = new LinearLayoutManager(OptionsActivity.this, LinearLayoutManager.HORIZONTAL, false);

        mRecyclerView.setLayoutManager(mLayoutManager);

        save_image_relative = (RelativeLayout) findViewById(R.id.save_image_relative);

        save_image_relative.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                try{

                    // Takes the selected sticker out of edit mode before the snapshot, so it is
                    // captured in its non-edit state.
                    if (mCurrentView != null) {

                        mCurrentView.setInEdit(false);

                    }

                    // The drawing cache must be enabled before getDrawingCache. createBitmap
                    // copies it, so the copy still holds the image after the cache is disabled
                    // below. It is handed to ShareActivity through Utils rather than through the
                    // Intent extras.
                    rootview.setDrawingCacheEnabled(true);

                    Utils.ShareImage = Bitmap.createBitmap(rootview.getDrawingCache(true));

                    rootview.setDrawingCacheEnabled(false);

                    startActivity(new Intent(OptionsActivity.this,ShareActivity.class));

                 }
                 catch (Exception ex){

                    // Any failure while capturing or launching ends here; the user sees a toast
                    // and stays on this screen.
                    Toast.makeText(getApplicationContext(), "could not save the photo", Toast.LENGTH_LONG).show();

                 }

            }
        });

        smiles_Main_image = (ImageView)findViewById(R.id.smiles_Main_image);

        smiles_Main_image.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View view) {

                // Hides the shader list, the frames panel and the text panel, but leaves the
                // sticker panel as it is.
                if (mRecyclerView.getVisibility() == View.VISIBLE) {

                    mRecyclerView.setVisibility(View.GONE);

                }

                if (frames_fragment.getVisibility() == View.VISIBLE) {

                    frames_fragment.setVisibility(View.GONE);

                }

                if(fragment_container.getVisibility() == View.VISIBLE){

                    fragment_container.setVisibility(View.GONE);

                }

                // Toggles between the horizontally flipped image and the saved previous one
                if(count == 0){

                    Utils.PreviousBitmap = Utils.FinalBitmap;

                    // With count 0, a 400x300 FinalBitmap is mirrored left to right into a new
                    // 400x300 bitmap, and the unflipped one stays in PreviousBitmap for the next
                    // press.
                    CropedBitmap.setImageBitmap(flip(Utils.FinalBitmap,FLIP_HORIZONTAL));

                    count ++;

                }
                else{

                    CropedBitmap.setImageBitmap(Utils.PreviousBitmap);

                    count = 0;

                }
            }
        });

        shader = (ImageView)findViewById(R.id.shader);

        shader.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

               if (frames_fragment.getVisibility() == View.VISIBLE) {

                   frames_fragment.setVisibility(View.GONE);

                }

               if(fragment_container.getVisibility() == View.VISIBLE){

                   fragment_container.setVisibility(View.GONE);

               }

               if(smiles_fragment.getVisibility() == View.VISIBLE){

                   smiles_fragment.setVisibility(View.GONE);

               }

                // A second press on the same button closes the list. Otherwise Asyncronus rebuilds
                // the list and shows it when it finishes.
                if (mRecyclerView.getVisibility() == View.VISIBLE) {

                    mRecyclerView.setVisibility(View.GONE);

                } else {

                    bitmap = Utils.imageBitmap;

                    new Asyncronus().execute();

                }

            }

        });

        changeframe.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                dialog = new Dialog(OptionsActivity.this);

                if (mRecyclerView.getVisibility() == View.VISIBLE) {

                    mRecyclerView.setVisibility(View.GONE);

                }

                if(smiles_fragment.getVisibility() == View.VISIBLE){

                    smiles_fragment.setVisibility(View.GONE);

                }

                // Opening puts a new FramesFragment in place of the one before, while closing only
                // hides the container.
                if (frames_fragment.getVisibility() == View.VISIBLE) {

                    frames_fragment.setVisibility(View.GONE);

                }
                else {

                    frames_fragment.setVisibility(View.VISIBLE);

                    FragmentManager fragmentManager = getFragmentManager();

                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

                    FramesFragment framesFragment = new FramesFragment();

                    // replace removes whatever fragment the container held, so repeated openings
                    // do not stack fragments.
                    fragmentTransaction.replace(R.id.frames_fragment, framesFragment, "HELLO");

                    fragmentTransaction.commit();

                    // bringToFront moves the panel to the end of its parent's children so it is
                    // drawn above its siblings, and requestLayout asks for a new layout pass after
                    // the move.
                    frames_fragment.bringToFront();

                    frames_fragment.requestLayout();

                }

            }

        });

        stickers = (ImageView)findViewById(R.id.stickers);

        stickers.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                if (mRecyclerView.getVisibility() == View.VISIBLE) {

                    mRecyclerView.setVisibility(View.GONE);

                }

                if (frames_fragment.getVisibility() == View.VISIBLE) {

                    frames_fragment.setVisibility(View.GONE);

                }

                if(fragment_container.getVisibility() == View.VISIBLE){

                    fragment_container.setVisibility(View.GONE);

                }

                // Same open and close toggle as the frames panel, this time with a SmilesFragment.
                if(smiles_fragment.getVisibility() == View.VISIBLE){

                    smiles_fragment.setVisibility(View.GONE);

                }
                else {

                    smiles_fragment.setVisibility(View.VISIBLE);

                    getFragmentManager().beginTransaction().replace(R.id.smiles_fragment, new SmilesFragment(), "HELLO").commit();

                    smiles_fragment.bringToFront();

                    smiles_fragment.requestLayout();

                }

            }

        });

        textchanger = (ImageView)findViewById(R.id.textchanger);

        textchanger.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

               if (mRecyclerView.getVisibility() == View.VISIBLE) {

                    mRecyclerView.setVisibility(View.GONE);

                }

                if (frames_fragment.getVisibility() == View.VISIBLE) {

                    frames_fragment.setVisibility(View.GONE);

                }

                if(smiles_fragment.getVisibility() == View.VISIBLE){

                    smiles_fragment.setVisibility(View.GONE);

                }

                // Toggles the text editor panel and places a new TextEditorFragment each time it
                // opens.
                if(fragment_container.getVisibility() == View.VISIBLE){

                    fragment_container.setVisibility(View.GONE);

                }
                else {

                    fragment_container.setVisibility(View.VISIBLE);

                    FragmentManager fragmentManager = getFragmentManager();

                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

                    TextEditorFragment textEditorFragment = new TextEditorFragment();

                    fragmentTransaction.replace(R.id.fragment_container, textEditorFragment, "HELLO");

                    fragmentTransaction.commit();

                    fragment_container.bringToFront();

                    fragment_container.requestLayout();

                }

            }

        });

    }

    /**
     * Mirrors src by scaling one axis by -1. Bitmap.createBitmap shifts the mirrored result back
     * to start at 0,0, so a 200x100 input gives a 200x100 output, with filtering on. An unknown
     * type returns null before src is read; otherwise src must not be null.
     */
    public static Bitmap flip(Bitmap src, int type) {

        Matrix matrix = new Matrix();

        if(type == FLIP_VERTICAL) {

            matrix.preScale(1.0f, -1.0f);

        }

        else if(type == FLIP_HORIZONTAL) {

            matrix.preScale(-1.0f, 1.0f);

        }

        else {

            return null;

        }

        return Bitmap.createBitmap(src,0,0,src.getWidth(),src.getHeight(),matrix,true);
    }

    /**
     * Callback from RotateZoomMoveView that sets this activity as the touch listener of the photo
     * view.
     */
    @Override
    public void SetonclcikListner() {

        CropedBitmap.setOnTouchListener((View.OnTouchListener) this);

    }

    /**
     * Builds the shader list adapter in three steps. onPreExecute shows a progress dialog on the
     * UI thread, doInBackground fills the ids and creates the adapter, and onPostExecute dismisses
     * the dialog, shows the list and wires up item clicks.
     */
    public class Asyncronus extends AsyncTask<Void,Void,Void> {

        @Override
        protected void onPostExecute(Void aVoid) {

            super.onPostExecute(aVoid);

            progressDialog.dismiss();

            mRecyclerView.setVisibility(View.VISIBLE);

            mRecyclerView.setAdapter(shaderRecyclerviewAdapter);

            // Choosing an item starts ShaderAsyncronus on the shared cropped bitmap with the
            // item's position, then closes the list.
            shaderRecyclerviewAdapter.SetOnItemClcikListner(new ShaderRecyclerviewAdapter.OnitemClcickListner() {

                @Override
                public void SetOnitemClcikListner(View view, int position) {

                    new ShaderAsyncronus(OptionsActivity.this,Utils.CropedBitmap,position).execute();

                    mRecyclerView.setVisibility(View.GONE);

                }

            });

        }

        @Override
        protected void onPreExecute() {

            super.onPreExecute();

            progressDialog = new ProgressDialog(OptionsActivity.this);

            progressDialog.setMessage("Loading...");

            progressDialog.show();

        }

        @Override
        protected Void doInBackground(Void... voids) {

            // The size check fills the eight ids only on the first run, so reopening the list does
            // not duplicate entries; the adapter is still created anew each time.
            if (bitmaps.size() == 0) {

                bitmaps.add(R.drawable.one);

                bitmaps.add(R.drawable.two);

                bitmaps.add(R.drawable.three);

                bitmaps.add(R.drawable.four);

                bitmaps.add(R.drawable.five);

                bitmaps.add(R.drawable.six);

                bitmaps.add(R.drawable.seven);

                bitmaps.add(R.drawable.eight);

            }

            shaderRecyclerviewAdapter = new ShaderRecyclerviewAdapter(getApplicationContext(),bitmaps);

            return null;

        }
    }

    public void addStickerView(Bitmap bitmap) {

        // Creates a sticker for bitmap and lays it over the whole root layout, so the save capture
        // includes it. It is then recorded in mViews and made the sticker in edit mode.
        final StickerView stickerView = new StickerView(this);

        stickerView.setBitmap(bitmap);

        stickerView.setOperationListener(new StickerView.OperationListener() {

            @Override
            public void onDeleteClick() {

                // Deleting drops the sticker from both the list and the layout, which keeps mViews
                // in step with the stickers shown.
                mViews.remove(stickerView);

                rootview.removeView(stickerView);

            }

            @Override
            public void onEdit(StickerView stickerView) {

                // Hands edit mode from the previous sticker to the touched one.
                mCurrentView.setInEdit(false);

                mCurrentView = stickerView;

                mCurrentView.setInEdit(true);

            }

            @Override
            public void onTop(StickerView stickerView) {

                // Example: with mViews [A, B, C], onTop(A) removes index 0 and appends it, giving
                // [B, C, A], while onTop(C) returns early because C is already last. Only the list
                // order changes here, not the child order in rootview.
                int position = mViews.indexOf(stickerView);

                if (position == mViews.size() - 1) {

                    return;

                }

                mViews.add(mViews.remove(position));

            }

        });

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        rootview.addView(stickerView, lp);

        mViews.add(stickerView);

        setCurrentEdit(stickerView);
    }

    /**
     * The previous sticker leaves edit mode first, so at most one sticker is marked as editing
     * after this call.
     */
    private void setCurrentEdit(StickerView stickerView) {
        if (mCurrentView != null) {
            mCurrentView.setInEdit(false);
        }
        mCurrentView = stickerView;
        stickerView.setInEdit(true);

    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();

        finish();

    }
}
