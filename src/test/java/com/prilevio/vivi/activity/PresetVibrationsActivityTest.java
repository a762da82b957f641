/*
 * Tests the preset vibrations screen and its list adapter. tiles() flattens the on-screen rows
 * into one index, classic tiles first and then random ones, and playing() reads that index back
 * from the pause icons. The tests tap tiles, let the service deliver its work through
 * ConnectedScreen.deliverServiceStarts, and compare the recorded commands. The last test binds an
 * adapter row by hand to check that a reused row stops its selection flash.
 */
package com.prilevio.vivi.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.prilevio.vivi.Phone;
import com.prilevio.vivi.adapters.VibrationAdapter;
import com.prilevio.vivi.android.R;
import com.prilevio.vivi.model.VibrationPattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PresetVibrationsActivityTest {

    @Test
    public void tappedTilesPlayTheirPatternsOneAtATimeAndClosingStopsThem() {
        ActivityController<PresetVibrationsActivity> controller = ConnectedScreen.open(PresetVibrationsActivity.class);
        PresetVibrationsActivity screen = controller.get();

        // Classic 3 is built-in pattern 4; opening the screen sent "no preset" first.
        tiles(screen).get(3).performClick();
        Phone.await("classic pattern", 3000, () -> ConnectedScreen.deliverServiceStarts(screen)
                && Phone.commands().equals(List.of("F400", "F404")));
        // Only the tapped tile, the fourth in the index, may show the pause icon.
        assertEquals(List.of(3), playing(screen));

        // Random 0 is preset 9: zones cleared, then zone B steps 30, 50, 90 every 500 ms.
        tiles(screen).get(9).performClick();
        Phone.await("random pattern", 4000, () -> ConnectedScreen.deliverServiceStarts(screen)
                && Phone.commands().size() >= 7);
        // The random pattern keeps ticking, so it is checked only up to its third step. The first
        // two entries are the earlier commands, which stay in the list.
        assertEquals(List.of("F400", "F404", "F100", "F200", "F21E", "F232", "F25A"), Phone.commands().subList(0, 7));
        assertEquals(List.of(9), playing(screen));

        // Destroying the screen must stop playback. After 1200 ms, long enough for more ticks, the
        // last command must be the "no preset" F400.
        controller.pause().stop().destroy();
        Phone.run(1200);
        List<String> commands = Phone.commands();
        assertEquals("F400", commands.get(commands.size() - 1));
    }

    @Test
    public void aResumedScreenPlaysATappedTileOnce() {
        ActivityController<PresetVibrationsActivity> controller = ConnectedScreen.open(PresetVibrationsActivity.class);
        PresetVibrationsActivity screen = controller.pause().resume().get();

        // Each resume sends the stored choice again; the tap is sent once.
        tiles(screen).get(3).performClick();
        Phone.await("classic pattern", 3000, () -> ConnectedScreen.deliverServiceStarts(screen)
                && Phone.commands().contains("F404"));
        // Waiting 300 ms more and delivering again would catch a second F404, which the exact list
        // below would reject.
        Phone.run(300);
        ConnectedScreen.deliverServiceStarts(screen);
        assertEquals(List.of("F400", "F400", "F404"), Phone.commands());
    }

    @Test
    public void aSelectedRowReusedForAnotherPatternStopsFlashing() {
        VibrationAdapter section = new VibrationAdapter(R.string.classic_patterns,
                List.of(new VibrationPattern(R.drawable.pattern1), new VibrationPattern(R.drawable.pattern2)),
                new int[] {Color.RED, Color.BLUE});
        View row = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.list_item_vibration, null);
        // The row is inflated without a parent, so the holder is built directly from the adapter
        // rather than through a RecyclerView.
        RecyclerView.ViewHolder holder = section.getItemViewHolder(row);
        // Selecting index 0 before the first bind makes the row bind as the selected pattern.
        section.selectedIndex.onNext(0);
        section.onBindItemViewHolder(holder, 0);

        // Scrolled off: the row now shows pattern 1, which is not selected.
        section.onBindItemViewHolder(holder, 1);
        // Idling 600 ms lets any pending flash step run, so a flash left running would have
        // changed the background away from transparent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) row.getBackground()).getColor());
    }

    /** The pattern tiles, classic then random, walking the list's rows. */
    private static List<View> tiles(PresetVibrationsActivity screen) {
        List<View> tiles = new ArrayList<>();
        ViewGroup list = screen.findViewById(R.id.vibrationList);
        for (int r = 0; r < list.getChildCount(); r++) {
            ViewGroup row = (ViewGroup) list.getChildAt(r);
            for (int i = 0; i < row.getChildCount(); i++) {
                // Only children that hold a pattern view count as tiles; any other child in a row
                // is skipped.
                if (row.getChildAt(i).findViewById(R.id.pattern) != null) {
                    tiles.add(row.getChildAt(i));
                }
            }
        }
        return tiles;
    }

    /** The tiles that show the pause icon, as the selected one does. */
    private static List<Integer> playing(PresetVibrationsActivity screen) {
        List<Integer> playing = new ArrayList<>();
        List<View> tiles = tiles(screen);
        for (int i = 0; i < tiles.size(); i++) {
            ImageView icon = tiles.get(i).findViewById(R.id.isPlayingView);
            // getCreatedFromResId identifies the drawable by the resource it was loaded from, so
            // no image comparison is needed.
            if (shadowOf(icon.getDrawable()).getCreatedFromResId() == R.drawable.ic_pause) {
                playing.add(i);
            }
        }
        return playing;
    }
}
