/*
 * Typed reads by key, each taking the fallback value the caller wants.
 */
package app.keyvalue;

public interface KeyedValueReader<K>
{
    String getString(K key,String defaultValue);
    Integer getInteger(K key,Integer defaultValue);
    Object getObject(K key,Object defaultValue);
}
