/*
 * Robolectric tests of the app's own binder mapper in this package, not the androidx one: for a
 * layout it handles, getDataBinder checks the root view's tag first, and for a layout it does not
 * handle it returns null.
 */
package com.prilevio.vivi;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;

import com.prilevio.vivi.android.R;
import com.prilevio.vivi.binding.PairingBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperImplTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final DataBinderMapperImpl mapper = new DataBinderMapperImpl();

    @Test
    public void registeredLayoutNeedsItsTag() {
        View untagged = new View(app);
        RuntimeException noTag = assertThrows(RuntimeException.class,
                () -> mapper.getDataBinder(null, untagged, R.layout.activity_pairing));
        assertTrue(noTag.getMessage().contains("view must have a tag"));

        View wrongTag = new View(app);
        // A tag naming another layout is refused with an IllegalArgumentException whose message
        // names the layout asked for.
        wrongTag.setTag("layout/activity_home_base_0");
        IllegalArgumentException invalid = assertThrows(IllegalArgumentException.class,
                () -> mapper.getDataBinder(null, wrongTag, R.layout.activity_pairing));
        assertTrue(invalid.getMessage().contains("activity_pairing"));

        // Inflated, the root carries the tag this layout expects, so a PairingBinding comes back.
        View pairing = LayoutInflater.from(app).inflate(R.layout.activity_pairing, null);
        assertTrue(mapper.getDataBinder(null, pairing, R.layout.activity_pairing) instanceof PairingBinding);
    }

    @Test
    public void unregisteredLayoutHasNoBinding() {
        View item = LayoutInflater.from(app).inflate(R.layout.list_item_vibration, null);
        // Even a truly inflated view gets null, not an exception, for a layout outside the
        // mapper's list.
        assertNull(mapper.getDataBinder(null, item, R.layout.list_item_vibration));
    }
}
