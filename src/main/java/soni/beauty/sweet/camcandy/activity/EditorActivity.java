/*
 * Builds the editor's tool strips. One GridView, grid, shows the strip of whichever tool is
 * chosen, and a second, stickers, lists the stickers of a picked category. Every adapter is
 * created once in onCreate and filled with the file names found in an assets folder. onTool swaps
 * which adapter grid shows. onItemClick serves both grids: it finds the clicked adapter by
 * identity and passes it the picked position. Save and the back key both hand control to
 * Ads.showInterstitial.
 */
package soni.beauty.sweet.camcandy.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import soni.beauty.sweet.camcandy.R;
import soni.beauty.sweet.camcandy.adapter.FontAdapter;
import soni.beauty.sweet.camcandy.adapter.FrameAdapter;
import soni.beauty.sweet.camcandy.adapter.FxAdapter;
import soni.beauty.sweet.camcandy.adapter.FxLiveAdapter;
import soni.beauty.sweet.camcandy.adapter.LightAdapter;
import soni.beauty.sweet.camcandy.adapter.OverlayAdapter;
import soni.beauty.sweet.camcandy.adapter.StickerCatAdapter;
import soni.beauty.sweet.camcandy.adapter.stickerItemsAdapter;
import soni.beauty.sweet.camcandy.app.Ads;

public class EditorActivity extends Activity implements AdapterView.OnItemClickListener {

    private Ads ads;
    private GridView grid, stickers;
    private FontAdapter fontAdapter;
    private FrameAdapter frameAdapter;
    private FxAdapter fxAdapter;
    private FxLiveAdapter fxLiveAdapter;
    private LightAdapter lightAdapter;
    private OverlayAdapter overlayAdapter;
    private StickerCatAdapter stickerCatAdapter;
    private stickerItemsAdapter stickerAdapter;
    private List<String> stickerCats;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor);
        // ImageLoader is a process-wide singleton, so this check keeps a second editor from
        // configuring it again. The default configuration is built from the application context,
        // which outlives this activity.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
        }
        ads = new Ads(this);
        grid = findViewById(R.id.grid);
        stickers = findViewById(R.id.stickers);
        grid.setOnItemClickListener(this);
        stickers.setOnItemClickListener(this);

        fontAdapter = new FontAdapter(this, list(getString(R.string.fontfilepath)).toArray(new String[0]));
        frameAdapter = new FrameAdapter(this);
        frameAdapter.setpath("frames");
        frameAdapter.addList(list("frames"));
        fxAdapter = new FxAdapter(this);
        fxAdapter.setpath("fx");
        fxAdapter.addList(list("fx"));
        fxLiveAdapter = new FxLiveAdapter(this);
        fxLiveAdapter.setpath("live");
        fxLiveAdapter.addList(list("live"));
        lightAdapter = new LightAdapter(this);
        lightAdapter.setpath("light");
        lightAdapter.addList(list("light"));
        overlayAdapter = new OverlayAdapter(this);
        overlayAdapter.setpath("overlay");
        overlayAdapter.addList(list("overlay"));
        // Kept as a field because onItemClick maps a picked category position back to its file
        // name in this same list.
        stickerCats = list("stickercat");
        stickerCatAdapter = new StickerCatAdapter(this, stickerCats, "stickercat", ContextCompat.getColor(this, R.color.colorAccent));
        // No names are added here; the sticker strip is filled only when a category is picked in
        // onItemClick.
        stickerAdapter = new stickerItemsAdapter(this);
        stickers.setAdapter(stickerAdapter);
    }

    /**
     * Returns a new, modifiable list of the entry names directly under an assets folder. These are
     * bare names, such as "a.png" rather than "frames/a.png". If the asset manager throws
     * IOException, the strip simply gets an empty list.
     */
    private List<String> list(String folder) {
        try {
            return new ArrayList<>(Arrays.asList(getAssets().list(folder)));
        } catch (IOException e) {
            return new ArrayList<>();
        }
    }

    /**
     * Tool buttons pass their own view. Any id that is none of the six named tools, R.id.sticker
     * included, selects the sticker-category strip. The stickers grid is shown only for
     * R.id.sticker, so tapping frame shows frameAdapter and hides any open sticker list.
     */
    public void onTool(View view) {
        int id = view.getId();
        grid.setAdapter(id == R.id.font ? fontAdapter : id == R.id.frame ? frameAdapter : id == R.id.fx ? fxAdapter
                : id == R.id.live ? fxLiveAdapter : id == R.id.light ? lightAdapter : id == R.id.overlay ? overlayAdapter : stickerCatAdapter);
        stickers.setVisibility(id == R.id.sticker ? View.VISIBLE : View.GONE);
    }

    /**
     * Identity checks decide which strip was tapped. The final else covers the sticker-category
     * strip, the only adapter not named in the chain.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object adapter = parent.getAdapter();
        if (adapter == fontAdapter) {
            fontAdapter.setSel(position);
        } else if (adapter == frameAdapter) {
            frameAdapter.setSel(position);
        } else if (adapter == fxAdapter) {
            fxAdapter.setSel(position);
        } else if (adapter == fxLiveAdapter) {
            fxLiveAdapter.setSel(position);
        } else if (adapter == lightAdapter) {
            lightAdapter.setSel(position);
        } else if (adapter == overlayAdapter) {
            overlayAdapter.setSel(position);
        } else if (adapter == stickerAdapter) {
            stickerAdapter.setSel(position);
        } else {
            stickerCatAdapter.setSel(position);
            // If category 1 is the file "hearts.png", the sticker adapter is pointed at
            // "stickers/hearts" and that folder is listed. replace drops every ".png" in the name,
            // not only a trailing one.
            stickerAdapter.setpath("stickers/" + stickerCats.get(position).replace(".png", ""));
            stickerAdapter.addList(list(stickerAdapter.getPath()));
        }
    }

    public void save(View view) {
        ads.showInterstitial(ShareActivity1.class);
    }

    @Override
    public void onBackPressed() {
        ads.showInterstitial(this);
    }
}
