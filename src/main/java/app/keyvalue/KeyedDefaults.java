/*
 * Static helpers that read a String, Integer or Object from a KeyedSource with a null default, so
 * whatever the source returns for a missing key passes through unchanged.
 */
package app.keyvalue;

public final class KeyedDefaults<K>
{
    public static Integer getInteger(KeyedSource source, Object
            key)
    {
        return source.getInteger(key,null);
    }

    public static Object getObject(KeyedSource source, Object key)
    {
        return source.getObject(key,null);
    }

    public static String getString(KeyedSource source, Object
            key)
    {
        return source.getString(key,null);
    }
}
