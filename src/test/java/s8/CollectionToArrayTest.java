/*
 * Tests the two toArray forms in CollectionToArrayKt, without and with a target array. They run on
 * plain lists and on collections whose size() is set apart from what their iterator yields. The
 * tests fix that results follow the iterator, not size(), and when a given array is filled in
 * place versus replaced.
 */
package s8;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.junit.Test;

/** Collection to array, called as a caller calls it. */
public class CollectionToArrayTest {
    /** A collection whose size disagrees with what its iterator yields, as a concurrently changed one can. */
    private static Collection<String> claiming(int size, String... elements) {
        return new AbstractCollection<String>() {
            @Override
            public Iterator<String> iterator() {
                // Every call walks the same varargs array, so each pass yields the same elements
                // whatever size() reports.
                return Arrays.asList(elements).iterator();
            }

            @Override
            public int size() {
                return size;
            }
        };
    }

    @Test
    public void copiesExactlyOrFillsTheGivenArrayInPlace() {
        assertArrayEquals(new Object[] {"a", "b"}, CollectionToArrayKt.toArray(List.of("a", "b")));
        String[] out = {"x", "x", "x", "x"};
        // A target longer than the contents is filled in place and returned: four x's become a, b,
        // null, x, with null only right after the last element.
        assertSame(out, CollectionToArrayKt.toArray(List.of("a", "b"), out));
        assertArrayEquals(new String[] {"a", "b", null, "x"}, out);
    }

    @Test
    public void emptyAndSmallArrays() {
        // An empty result, even with size() claiming 3, is one shared array instance, as
        // assertSame across the two calls shows.
        assertSame(CollectionToArrayKt.toArray(List.of()), CollectionToArrayKt.toArray(claiming(3)));
        assertEquals(0, CollectionToArrayKt.toArray(List.of()).length);
        String[] out = {"x", "x"};
        assertSame(out, CollectionToArrayKt.toArray(List.of(), out));
        assertArrayEquals(new String[] {null, "x"}, out);

        // A one-slot target is too small for two elements, so a new array of the target's runtime
        // type, String[], is made and holds both.
        Object[] made = CollectionToArrayKt.toArray(List.of("a", "b"), new String[1]);
        assertEquals(String[].class, made.getClass());
        assertArrayEquals(new String[] {"a", "b"}, made);
    }

    @Test
    public void followsTheIteratorWhenTheSizeIsWrong() {
        String[] five = {"a", "b", "c", "d", "e"};
        // Size 2 with five elements grows the result to five, size 4 with two trims it to two, and
        // a five-slot target gets a, b, then null, keeping its last two slots.
        assertArrayEquals(five, CollectionToArrayKt.toArray(claiming(2, five)));
        assertArrayEquals(five, CollectionToArrayKt.toArray(claiming(2, five), new String[0]));
        assertArrayEquals(new Object[] {"a", "b"}, CollectionToArrayKt.toArray(claiming(4, "a", "b")));
        assertArrayEquals(new String[] {"a", "b"}, CollectionToArrayKt.toArray(claiming(4, "a", "b"), new String[0]));
        String[] out = {"x", "x", "x", "x", "x"};
        CollectionToArrayKt.toArray(claiming(4, "a", "b"), out);
        assertArrayEquals(new String[] {"a", "b", null, "x", "x"}, out);
    }
}
