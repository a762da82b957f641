package com.prilevio.vivi.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.prilevio.vivi.Phone;
import com.prilevio.vivi.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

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
        assertEquals(List.of(3), playing(screen));

        // Random 0 is preset 9: zones cleared, then zone B steps 30, 50, 90 every 500 ms.
        tiles(screen).get(9).performClick();
        Phone.await("random pattern", 4000, () -> ConnectedScreen.deliverServiceStarts(screen)
                && Phone.commands().size() >= 7);
        assertEquals(List.of("F400", "F404", "F100", "F200", "F21E", "F232", "F25A"), Phone.commands().subList(0, 7));
        assertEquals(List.of(9), playing(screen));

        controller.pause().stop().destroy();
        Phone.run(1200);
        List<String> commands = Phone.commands();
        assertEquals("F400", commands.get(commands.size() - 1));
    }

    /** The pattern tiles, classic then random, walking the list's rows. */
    private static List<View> tiles(PresetVibrationsActivity screen) {
        List<View> tiles = new ArrayList<>();
        ViewGroup list = screen.findViewById(R.id.vibrationList);
        for (int r = 0; r < list.getChildCount(); r++) {
            ViewGroup row = (ViewGroup) list.getChildAt(r);
            for (int i = 0; i < row.getChildCount(); i++) {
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
            if (shadowOf(icon.getDrawable()).getCreatedFromResId() == R.drawable.ic_pause) {
                playing.add(i);
            }
        }
        return playing;
    }
}
