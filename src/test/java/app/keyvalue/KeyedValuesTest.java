/*
 * Checks KeyedValues and KeyedDefaults against a KeyedStore backed by a fixed map holding an
 * integer, a padded numeric string and a word. The store's typed getters delegate back to
 * KeyedValues, so the helpers are exercised through the same store they read.
 */
package app.keyvalue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Map;

import org.junit.Test;

public class KeyedValuesTest {
    private final Map<Object, Object> map = Map.of("n", 42, "t", " 7 ", "w", "seven");

    private final KeyedStore<Object> store = new KeyedStore<>() {
        public Object get(Object key) { return map.get(key); }
        public String getString(Object key, String d) { return KeyedValues.getString(this, key, d); }
        public Integer getInteger(Object key, Integer d) { return KeyedValues.getInteger(this, key, d); }
        public Object getObject(Object key, Object d) { return map.getOrDefault(key, d); }
    };

    @Test
    public void readsTypedValueOrDefault() {
        assertEquals(Integer.valueOf(42), KeyedValues.getInteger(store, "n", -1));
        // The value " 7 " yields 7, so numeric strings are trimmed before parsing. The word
        // "seven" cannot be parsed, so getInteger falls back to -1 while getString still returns
        // "seven".
        assertEquals(Integer.valueOf(7), KeyedValues.getInteger(store, "t", -1));
        assertEquals("42", KeyedValues.getString(store, "n", "d"));
        assertEquals(Integer.valueOf(-1), KeyedValues.getInteger(store, "missing", -1));
        assertEquals("d", KeyedValues.getString(store, "missing", "d"));
        assertEquals(Integer.valueOf(-1), KeyedValues.getInteger(store, "w", -1));
        assertEquals("seven", KeyedValues.getString(store, "w", "d"));
        // With no default passed in, a non-numeric or missing value yields null.
        assertNull(KeyedDefaults.getInteger(store, "w"));
        assertEquals("seven", KeyedDefaults.getString(store, "w"));
        assertNull(KeyedDefaults.getObject(store, "missing"));
    }
}
