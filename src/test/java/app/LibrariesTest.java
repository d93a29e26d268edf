/*
 * Tests the IntCollections, SequenceUtils, CharUtils and StringUtils facades, including how mask
 * bits replace arguments with defaults, plus two pool factories, a component factory and channel
 * codes.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import androidx.core.util.Pools;

import app.collections.IntCollections;
import app.collections.IntProgression;
import app.collections.IntRange;
import app.sequences.Sequence;
import app.sequences.SequenceUtils;
import app.text.CharUtils;
import app.text.StringUtils;

import com.bravalia.app_comm.GameChannelCode;
import com.bumptech.glide.r.l.a;
import com.bumptech.glide.r.l.c_2;
import com.google.firebase.components.b_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

@RunWith(RobolectricTestRunner.class)
public class LibrariesTest {

    /**
     * Copies any Number iterable into Integers, so an Iterable<Number> compares equal to List.of.
     */
    private static List<Integer> list(Iterable<? extends Number> values) {
        List<Integer> out = new ArrayList<>();
        values.forEach(value -> out.add(value.intValue()));
        return out;
    }

    @Test
    public void intCollections() {
        IntRange range = IntCollections.rangeOf(2, 5);
        assertEquals(List.of(2, 3, 4, 5), list(range));
        IntProgression down = IntCollections.progressionOf(5, 2);
        // A downward progression is a plain IntProgression, not an IntRange.
        assertFalse(down instanceof IntRange);
        assertEquals(List.of(5, 4, 3, 2), list(down));
        // progressionLast asks nextInt(2, 6), and this source answers 2 + 6 - 4 = 4.
        assertEquals(4, IntCollections.progressionLast(range, (from, until) -> from + until - 4));
        assertEquals(7, IntCollections.pairMax(3, 7));
        assertEquals(3, IntCollections.pairMin(3, 7));
        assertEquals(9, IntCollections.tripleMax(3, 9, 7));
    }

    @Test
    public void emptyRange() {
        IntRange empty = IntCollections.rangeOf(5, 2);
        assertEquals(List.of(), list(empty));
        // Counting down from 2 to 5 yields nothing.
        assertEquals(List.of(), list(IntCollections.progressionOf(2, 5)));
        // The empty range throws before the source is consulted.
        assertThrows(NoSuchElementException.class, () -> IntCollections.progressionLast(empty, (from, until) -> from));
    }

    @Test
    public void sequenceIsIterableAgain() {
        // Each call makes a fresh iterator, so the wrapping Iterable can be walked twice with the
        // same values.
        Sequence<Integer> sequence = () -> List.of(1, 2).iterator();
        Iterable<Number> numbers = SequenceUtils.asIterable(sequence);
        assertEquals(List.of(1, 2), list(numbers));
        assertEquals(List.of(1, 2), list(numbers));
    }

    @Test
    public void charValue() {
        assertEquals(7, CharUtils.charValue('7'));
        assertThrows(IllegalArgumentException.class, () -> CharUtils.charValue('x'));
    }

    @Test
    public void stringUtils() throws Exception {
        StringBuilder appended = new StringBuilder();
        // A null mapper appends String.valueOf(5) and a mapper appends its own text, giving "5"
        // then "AB".
        StringUtils.appendTo(appended, 5, null);
        StringUtils.appendTo(appended, "ab", text -> text.toUpperCase());
        assertEquals("5AB", appended.toString());
        assertTrue(StringUtils.isBlankText(" \t\n"));
        assertFalse(StringUtils.isBlankText(" a"));
        assertTrue(StringUtils.containsText("Hello", "ELL", true, 0, null));
        assertTrue(StringUtils.containsIgnoringCase("Hello", "ELL", true, 0, null));
        assertEquals("b=c", StringUtils.substringAfterChar("a=b=c", '=', "none", 0, null));
        assertEquals("none", StringUtils.substringAfterChar("abc", '=', "none", 0, null));
        assertEquals("a::b::c", StringUtils.replaceCharWithString("a.b.c", '.', "::", 0, null));
        assertEquals("a b", StringUtils.trimEndText("a b \t\n").toString());
        assertTrue(StringUtils.endsWithText("Photo.JPG", ".jpg", true));
        assertFalse(StringUtils.endsWithText("Photo.JPG", ".jpg", false));
        assertTrue(StringUtils.endsWithIgnoringCase("Photo.JPG", ".jpg", true, 0, null));
        assertEquals(Integer.valueOf(-42), StringUtils.toIntOrNullString("-42"));
        // Ignoring case from 2, "cA" and "AB" fail, so the match is at 4.
        assertEquals(4, StringUtils.indexOfString("abcABC", "BC", 2, true, 0, null));
        assertEquals(4, StringUtils.indexOfChar("abcABC", 'b', 2, true, 0, null));
        assertEquals("a-b-", StringUtils.replaceString("aXbX", "X", "-", 0, null));
        // Scanning down from 3 ignoring case, 'A' and 'c' fail and 'b' at 1 matches.
        assertEquals(1, StringUtils.lastIndexOfChar("abcABC", 'B', 3, true, 0, null));
        assertEquals("ooo", StringUtils.replaceChar("aAa", 'a', 'o', true, 0, null));
        assertEquals("dog dog", StringUtils.replaceStringIgnoringCase("Cat cat", "CAT", "dog", true, 0, null));
        assertEquals(List.of("a", "b", "c"), StringUtils.splitByStrings("a, b;c", new String[]{", ", ";"}, false, 0, 0, null));
        // A limit of 2 allows one split, so the rest "b;c" stays whole.
        assertEquals(List.of("a", "b;c"), StringUtils.splitByStrings("a, b;c", new String[]{", ", ";"}, false, 2, 0, null));
        // Ignoring case, both 'X' and 'x' split.
        assertEquals(List.of("a", "b", "c"), StringUtils.splitByChars("aXbxc", new char[]{'x'}, true, 0, 0, null));
    }

    @Test
    public void stringDefaultsThroughTheMask() {
        // Bit 2 forces ignoreCase false, so "ELL" is not found in "Hello".
        assertFalse(StringUtils.containsText("Hello", "ELL", true, 2, null));
        assertFalse(StringUtils.containsIgnoringCase("Hello", "ELL", true, 2, null));
        // Bit 2 makes the input itself the fallback.
        assertEquals("abc", StringUtils.substringAfterChar("abc", '=', "none", 2, null));
        assertFalse(StringUtils.endsWithIgnoringCase("Photo.JPG", ".jpg", true, 2, null));
        // Bit 2 resets the start to 0, so "bc" at 1 matches ignoring case.
        assertEquals(1, StringUtils.indexOfString("abcABC", "BC", 2, true, 2, null));
        // Bit 4 makes the search case-sensitive, and lowercase "bc" sits only at 1, before start
        // 2.
        assertEquals(-1, StringUtils.indexOfString("abcABC", "bc", 2, true, 4, null));
        assertEquals(1, StringUtils.indexOfChar("abcABC", 'b', 2, true, 2, null));
        // Bit 2 starts at the last index 5, where 'C' fails and 'B' at 4 matches.
        assertEquals(4, StringUtils.lastIndexOfChar("abcABC", 'B', 3, true, 2, null));
        // Bit 4 is case-sensitive, and the only 'B' is at 4, past start 3.
        assertEquals(-1, StringUtils.lastIndexOfChar("abcABC", 'B', 3, true, 4, null));
        // Case-sensitive, so only the lowercase 'a's change.
        assertEquals("oAo", StringUtils.replaceChar("aAa", 'a', 'o', true, 4, null));
        assertEquals("Cat cat", StringUtils.replaceStringIgnoringCase("Cat cat", "CAT", "dog", true, 4, null));
        // Bit 4 drops the limit, so every delimiter splits.
        assertEquals(List.of("a", "b", "c"), StringUtils.splitByStrings("a, b;c", new String[]{", ", ";"}, false, 2, 4, null));
        // Case-sensitive, so only the lowercase 'x' splits.
        assertEquals(List.of("aXb", "c"), StringUtils.splitByChars("aXbxc", new char[]{'x'}, true, 0, 2, null));
    }

    @Test
    public void parseGivesNullForWhatIsNotAnInt() {
        assertNull(StringUtils.toIntOrNullString("4x"));
        // Too large for an int, so parsing fails like the non-digit inputs.
        assertNull(StringUtils.toIntOrNullString("99999999999"));
        assertNull(StringUtils.toIntOrNullString(""));
    }

    /**
     * Records each boolean passed to its verifier's a method, so the test can see the values the
     * pool hands it on acquire and release.
     */
    static class Pooled implements a.f {
        final List<Boolean> recycled = new ArrayList<>();
        private final c_2 verifier = new c_2() {
            @Override
            public void a(boolean isRecycled) {
                recycled.add(isRecycled);
            }
        };

        @Override
        public c_2 d() {
            return verifier;
        }
    }

    @Test
    public void poolOfPooledObjects() {
        Pools.Pool<Pooled> pool = a.a(2, Pooled::new);
        Pooled item = pool.acquire();
        // The test expects one false after acquiring and a true added after releasing.
        assertEquals(List.of(false), item.recycled);
        assertTrue(pool.release(item));
        assertEquals(List.of(false, true), item.recycled);
        // The released item comes back first, and the next acquire then gets a new instance.
        assertSame(item, pool.acquire());
        assertNotSame(item, pool.acquire());
    }

    @Test
    public void poolOfListsClearsThemAndDropsWhenFull() {
        // A one-slot pool of lists: the test expects released lists to be cleared, and a release
        // into the full pool to return false yet still clear the list.
        Pools.Pool<List<String>> pool = a.a(1);
        List<String> first = pool.acquire();
        first.add("x");
        assertTrue(pool.release(first));
        assertTrue(first.isEmpty());
        List<String> extra = new ArrayList<>(List.of("y"));
        assertFalse(pool.release(extra));
        assertTrue(extra.isEmpty());
        assertSame(first, pool.acquire());
        // The test expects the list from a.<String>b() to start empty too.
        assertTrue(a.<String>b().acquire().isEmpty());
    }

    @Test
    public void componentFactoryAndChannel() {
        Object stored = new Object();
        b_2 factory = new b_2(stored);
        // The factory built around an object returns that same object on every create call.
        assertSame(stored, factory.create(null));
        assertSame(stored, factory.create(null));
        // Channel ids 1 and 2 map to distinct fixed codes.
        assertEquals("3100001", GameChannelCode.getChannelConfig(1));
        assertEquals("2100001", GameChannelCode.getChannelConfig(2));
    }
}
