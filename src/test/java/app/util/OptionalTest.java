/*
 * Tests app.util.Optional: empty has no value and get throws NoSuchElementException,
 * ofNullable(null) returns the shared empty instance, and equals and hashCode go by content, with
 * empty unequal to a value in either direction.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.NoSuchElementException;

import org.junit.Test;

public class OptionalTest {
    @Test
    public void holdsAValueOrNothing() {
        assertFalse(Optional.empty().isPresent());
        assertSame(Optional.empty(), Optional.ofNullable(null));
        assertThrows(NoSuchElementException.class, () -> Optional.empty().get());
        assertEquals("a", Optional.of("a").get());
        assertEquals("a", Optional.ofNullable("a").get());
    }

    @Test
    public void equalByContent() {
        // new String gives a distinct object with the same text, so this checks equals, not
        // identity.
        assertEquals(Optional.of("a"), Optional.of(new String("a")));
        assertEquals(Optional.of("a").hashCode(), Optional.of(new String("a")).hashCode());
        assertNotEquals(Optional.of("a"), Optional.of("b"));
        assertNotEquals(Optional.of("a"), Optional.empty());
        assertNotEquals(Optional.empty(), Optional.of("a"));
    }
}
