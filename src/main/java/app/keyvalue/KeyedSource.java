/*
 * Adds raw lookup by key to KeyedValueReader's typed reads.
 */
package app.keyvalue;

public interface KeyedSource<K> extends KeyedValueReader<K>
{
    Object get(K key);
}
