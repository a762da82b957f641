/*
 * Turns bytes into uppercase hex, two characters per byte, used to log BLE traffic.
 */
package com.prilevio.vivi.device;

class HexUtil {
  private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

  static String toHex(byte[] input) {
    char[] result = new char[input.length * 2];

    for (int ii = 0; ii < input.length; ii++) {
      // Unsigned value of the byte (0 to 255)
      int v = input[ii] & 0xFF;
      // High nibble first, then low: byte -1 gives v 255 and "FF".
      result[2 * ii] = HEX_DIGITS[v >>> 4];
      result[2 * ii + 1] = HEX_DIGITS[v & 0xf];
    }

    return new String(result);
  }
}
