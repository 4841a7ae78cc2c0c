/*
 * Static helpers that fetch a raw value from a KeyedStore and convert it with Hutool's Convert,
 * returning the given default when the value is null or cannot be converted.
 */
package app.keyvalue;

import cn.hutool.core.convert.Convert;

public final class KeyedValues<K>
{
    public static Integer getInteger(KeyedStore source, Object

    key, Integer defaultValue)
    {
        Object value=source.get(key);
        // For example, "42" gives 42, while "x" gives defaultValue.
        return value==null ? defaultValue : Convert.toInt(value,defaultValue);
    }

    public static String getString(KeyedStore source, Object
            key, String defaultValue)
    {
        Object value=source.get(key);
        return value==null ? defaultValue : Convert.toStr(value,defaultValue);
    }
}
