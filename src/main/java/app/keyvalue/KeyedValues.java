package app.keyvalue;

import convert.Converter;

public final class KeyedValues<K>
{
    public static Integer getInteger(KeyedStore source, Object

    key, Integer defaultValue)
    {
        Object value=source.get(key);
        return value==null ? defaultValue : Converter.toInteger(value,defaultValue);
    }

    public static String getString(KeyedStore source, Object
            key, String defaultValue)
    {
        Object value=source.get(key);
        return value==null ? defaultValue : Converter.toStr(value,defaultValue);
    }
}
