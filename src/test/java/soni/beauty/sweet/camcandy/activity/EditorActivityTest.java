/*
 * Starts a real EditorActivity under Robolectric and checks each tool strip through its laid-out
 * rows. A tool button is clicked, the main looper is idled so the GridView lays out its children,
 * and rows are then read by position. The expected counts and colours come from the bundled
 * assets, and an image's pixel at (0,0) identifies which asset it shows.
 */
package soni.beauty.sweet.camcandy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import de.hdodenhof.circleimageview.CircleImageView;
import soni.beauty.sweet.camcandy.R;

/** Each tool of the editor, as the app starts it, shows its strip from the shipped assets. */
@RunWith(RobolectricTestRunner.class)
public class EditorActivityTest {

    /**
     * JUnit makes a new test instance per test, so every test starts from a freshly created,
     * resumed editor with no tool chosen.
     */
    private final EditorActivity activity = Robolectric.buildActivity(EditorActivity.class).setup().get();
    private final int accent = activity.getColor(R.color.colorAccent);

    /**
     * getChildCount counts only rows that exist after layout, so the looper must run after the
     * click before the grid is returned.
     */
    private GridView open(int tool) {
        activity.findViewById(tool).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(R.id.grid);
    }

    /**
     * The row view is passed so the click reaches onItemClick as a tap on that row would. Idling
     * lets any redraw posted by the pick run before the assertions.
     */
    private static void pick(GridView grid, int position) {
        grid.performItemClick(grid.getChildAt(position), position, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the image loader, which decodes on its own threads and posts to the main looper. */
    private static int pixel(View row, int id) throws InterruptedException {
        ImageView image = row.findViewById(id);
        // Polls at most 250 times at 20 ms, about five seconds. If no drawable has arrived by
        // then, the cast fails and the test errors out.
        for (int i = 0; i < 250 && image.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(0, 0);
    }

    /**
     * A row counts as marked when its iv_back_select image holds a drawable.
     */
    private static boolean marked(GridView grid, int position) {
        return ((ImageView) grid.getChildAt(position).findViewById(R.id.iv_back_select)).getDrawable() != null;
    }

    /** The strip shows its asset images, and only the picked item carries the marker. */
    private static GridView checkStrip(GridView grid, int rows, int color) throws InterruptedException {
        // Before any pick, position 0 must be the only marked row. Picking 1 must move the marker,
        // so a strip that marks several rows fails.
        assertEquals(rows, grid.getChildCount());
        assertEquals(color, pixel(grid.getChildAt(0), R.id.iv_back_item));
        assertTrue(marked(grid, 0));
        assertFalse(marked(grid, 1));
        pick(grid, 1);
        assertFalse(marked(grid, 0));
        assertTrue(marked(grid, 1));
        return grid;
    }

    @Test
    public void fontListShowsTheSampleInEachFont() {
        GridView grid = open(R.id.font);
        assertEquals(2, grid.getChildCount());
        TextView first = grid.getChildAt(0).findViewById(R.id.itemfont);
        TextView second = grid.getChildAt(1).findViewById(R.id.itemfont);
        assertEquals(activity.getString(R.string.font), first.getText().toString());
        assertEquals("DejaVuSans.ttf", first.getTag());
        assertNotEquals(Typeface.DEFAULT, first.getTypeface());
        assertNotEquals(first.getTypeface(), second.getTypeface());
        // A reused row keeps its holder: the font's tag sits on the text, not on the row.
        Typeface secondFont = second.getTypeface();
        // For example, asking for position 1 with row 0 as convertView returns row 0, now in the
        // second font.
        assertEquals(grid.getChildAt(0), grid.getAdapter().getView(1, grid.getChildAt(0), grid));
        assertEquals(secondFont, first.getTypeface());
    }

    @Test
    public void frameStripMarksThePickedFrame() throws InterruptedException {
        checkStrip(open(R.id.frame), 2, 0xFFE53935);
    }

    @Test
    public void fxStripLeavesOutTheLastEffect() throws InterruptedException {
        checkStrip(open(R.id.fx), 2, 0xFFFB8C00);
    }

    @Test
    public void liveStripLabelsAndColoursThePickedEffect() throws InterruptedException {
        // checkStrip leaves position 1 picked, so the F1 row is accent-coloured and shows its icon
        // while Original stays white. Picking Original then hides the icon on both rows.
        GridView grid = checkStrip(open(R.id.live), 2, 0xFF00695C);
        TextView original = grid.getChildAt(0).findViewById(R.id.iv_back_text);
        TextView first = grid.getChildAt(1).findViewById(R.id.iv_back_text);
        assertEquals("Original", original.getText().toString());
        assertEquals("F1", first.getText().toString());
        assertEquals(Color.WHITE, original.getCurrentTextColor());
        assertEquals(accent, first.getCurrentTextColor());
        assertEquals(View.VISIBLE, grid.getChildAt(1).findViewById(R.id.iv_back_icon).getVisibility());
        pick(grid, 0);
        assertEquals(accent, original.getCurrentTextColor());
        assertEquals(View.GONE, grid.getChildAt(0).findViewById(R.id.iv_back_icon).getVisibility());
        assertEquals(View.GONE, grid.getChildAt(1).findViewById(R.id.iv_back_icon).getVisibility());
    }

    @Test
    public void lightStripMarksThePickedLight() throws InterruptedException {
        checkStrip(open(R.id.light), 2, 0xFFFDD835);
    }

    @Test
    public void overlayStripMarksThePickedOverlay() throws InterruptedException {
        checkStrip(open(R.id.overlay), 2, 0xFF43A047);
    }

    @Test
    public void stickerCategoriesBorderThePickedOne() throws InterruptedException {
        GridView grid = open(R.id.sticker);
        assertEquals(2, grid.getChildCount());
        assertEquals(0xFF8E24AA, pixel(grid.getChildAt(0), R.id.iv_back_item));
        // The picked category gets an accent border and the others a transparent one; position 0
        // is picked from the start.
        assertEquals(accent, ((CircleImageView) grid.getChildAt(0).findViewById(R.id.iv_back_item)).getBorderColor());
        assertEquals(Color.TRANSPARENT, ((CircleImageView) grid.getChildAt(1).findViewById(R.id.iv_back_item)).getBorderColor());
    }

    @Test
    public void pickedStickerCategoryShowsItsStickers() throws InterruptedException {
        GridView grid = open(R.id.sticker);
        // Picking category 1 runs the sticker-category branch of onItemClick, which fills the
        // stickers grid. That grid is already visible because open chose the sticker tool.
        pick(grid, 1);
        assertEquals(accent, ((CircleImageView) grid.getChildAt(1).findViewById(R.id.iv_back_item)).getBorderColor());
        GridView stickers = activity.findViewById(R.id.stickers);
        assertEquals(View.VISIBLE, stickers.getVisibility());
        assertEquals(2, stickers.getChildCount());
        assertEquals(0xFFFFB300, pixel(stickers.getChildAt(0), R.id.ivSticker));
    }
}
