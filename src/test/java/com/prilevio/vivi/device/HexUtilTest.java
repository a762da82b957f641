/*
 * Checks that toHex writes each byte as two uppercase hex digits and empty input as "".
 */
package com.prilevio.vivi.device;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class HexUtilTest {
    @Test
    public void twoUppercaseDigitsPerByteHighNibbleFirst() {
        // (byte) 0xFF is -1 as a Java byte, and the test still expects "FF" for it.
        assertEquals("0AFF10", HexUtil.toHex(new byte[] {0x0A, (byte) 0xFF, 0x10}));
        assertEquals("", HexUtil.toHex(new byte[0]));
    }
}
