/*
 * Checks the bytes MassageDeviceService writes for each command, read back as hex strings from
 * Phone.commands(), and how running patterns end. Each test first connects to the simulated
 * massager. Single commands are completed with blockingAwait, and timed pattern steps are reached
 * with Phone.await or Phone.run. The tests cover single writes, timer packing with its
 * per-connection handling of long spans, app-side patterns and how stop, a fixed level or a
 * dropped link ends them, and a command sent with no connection.
 */
package com.prilevio.vivi.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.prilevio.vivi.Phone;
import com.prilevio.vivi.device.ViviDeviceOperations.LongTimeSpan;
import com.prilevio.vivi.device.ViviDeviceOperations.ShortTimeSpan;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class MassageDeviceServiceTest {
    private MassageDeviceService service;

    @Before
    public void setUp() {
        Phone.ready(true);
        service = new MassageDeviceService(RuntimeEnvironment.getApplication());
    }

    @Test
    public void singleCommandsCarryTheirBytes() {
        ViviDevice device = service.connect().blockingGet();
        // The expected list shows the encoding. An inverted 30 on zone A is written as E2, while
        // an inverted 0 stays 00. playPattern writes its byte plus one, so 8 gives 09 and -1 gives
        // 00.
        service.setZoneInverted(device, Zone.ZoneA, (byte) 30, true).blockingAwait();
        service.setZoneInverted(device, Zone.ZoneA, (byte) 0, true).blockingAwait();
        service.setZoneInverted(device, Zone.ZoneB, (byte) 30, false).blockingAwait();
        service.playPattern(device, (byte) 8).blockingAwait();
        service.playPattern(device, (byte) -1).blockingAwait();
        service.setZoneVibration(device, Zone.ZoneA, (byte) 100, false).blockingAwait();
        service.setZoneVibration(device, Zone.ZoneB, (byte) 0, true).blockingAwait();
        // Longer than a pattern tick: a zone left running would write again.
        Phone.run(700);
        assertEquals(Arrays.asList("F1E2", "F100", "F21E", "F409", "F400", "F164", "F200"), Phone.commands());
    }

    @Test
    public void timerPacksSpansAndWorksAroundLongSpansOncePerConnection() {
        ViviDevice device = service.connect().blockingGet();
        // Each call writes its packed spans (F5), then the last argument as the F6 byte, then
        // F701. The FourHours call also writes F700 and a second round with F528 in place of F525.
        // The FiveHours call later in the same connection writes only once. After the reconnect,
        // FiveHours again gets the extra round, with F519 after F515.
        service.setTimer(device, ShortTimeSpan.TenSeconds, LongTimeSpan.TwoHours, (byte) 50).blockingAwait();
        service.setTimer(device, ShortTimeSpan.ThirtySeconds, LongTimeSpan.FourHours, (byte) 40).blockingAwait();
        service.setTimer(device, ShortTimeSpan.OneHour, LongTimeSpan.FiveHours, (byte) 10).blockingAwait();
        service.disconnect(device).blockingAwait();
        device = service.connect().blockingGet();
        service.setTimer(device, ShortTimeSpan.TenSeconds, LongTimeSpan.FiveHours, (byte) 20).blockingAwait();
        assertEquals(Arrays.asList(
                "F516", "F632", "F701",
                "F525", "F628", "F701", "F700", "F528", "F628", "F701",
                "F579", "F60A", "F701",
                "F515", "F614", "F701", "F700", "F519", "F614", "F701"), Phone.commands());
    }

    @Test
    public void appPatternClearsZonesThenStepsUntilStopped() {
        ViviDevice device = service.connect().blockingGet();
        service.playPattern(device, (byte) 9).blockingAwait();
        // Steps tick every 500 ms.
        Phone.await("two pattern steps", 3000, () -> Phone.commands().size() >= 4);
        service.stop(device).blockingAwait();
        // Waits past several tick periods, so a step written after stop would follow F700 and fail
        // the last check.
        Phone.run(1200);
        List<String> commands = Phone.commands();
        assertEquals(Arrays.asList("F100", "F200", "F21E", "F232"), commands.subList(0, 4));
        assertEquals("F700", commands.get(commands.size() - 1));
    }

    @Test
    public void aZonePatternEndedByStopOrAFixedLevelStaysEnded() {
        ViviDevice device = service.connect().blockingGet();
        service.setZoneVibration(device, Zone.ZoneB, (byte) 30, true).blockingAwait();
        Phone.await("zone B's pattern", 3000, () -> !Phone.commands().isEmpty());
        service.stop(device).blockingAwait();
        service.setZoneVibration(device, Zone.ZoneA, (byte) 0, false).blockingAwait();
        // As the controls screen closes: zone B set to 0, then zone A moved again.
        service.setZoneVibration(device, Zone.ZoneB, (byte) 30, true).blockingAwait();
        service.setZoneInverted(device, Zone.ZoneB, (byte) 0, false).blockingAwait();
        service.setZoneVibration(device, Zone.ZoneA, (byte) 0, false).blockingAwait();
        Phone.run(700);
        List<String> commands = Phone.commands();
        // The tail holds no zone B pattern step. The pattern started just before was ended by the
        // fixed zero write, and nothing ticked during the 700 ms run.
        assertEquals(Arrays.asList("F700", "F100", "F200", "F100"), commands.subList(commands.size() - 4, commands.size()));
    }

    @Test
    public void aDroppedLinkEndsARunningZonePatternWithoutAnUnhandledError() {
        List<Throwable> unhandled = new CopyOnWriteArrayList<>();
        // Errors that reach RxJava's global handler are collected instead of thrown. The reset in
        // finally restores the default handler for later tests.
        RxJavaPlugins.setErrorHandler(unhandled::add);
        try {
            ViviDevice device = service.connect().blockingGet();
            service.setZoneVibration(device, Zone.ZoneA, (byte) 30, true).blockingAwait();
            Phone.await("zone A's pattern", 3000, () -> !Phone.commands().isEmpty());
            Phone.massagerLeaves();
            // The run gives the pattern time to tick after the drop. Its failing write must end
            // the pattern without reaching the global handler.
            Phone.run(1200);
            assertEquals(Arrays.asList(), unhandled);
        } finally {
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void commandWithoutConnectionFails() {
        // This device is built straight from the simulated massager's identifiers and never
        // connected through the service, so stop fails and nothing is written.
        ViviDevice device = ViviDevice.create(Phone.MASSAGER, Phone.ADDRESS);
        assertThrows(RuntimeException.class, () -> service.stop(device).blockingAwait());
        assertTrue(Phone.commands().isEmpty());
    }
}
