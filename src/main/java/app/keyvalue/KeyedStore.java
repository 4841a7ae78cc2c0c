/*
 * A KeyedSource marker interface that declares no methods of its own.
 */
package app.keyvalue;

public interface KeyedStore<K> extends KeyedSource<K>
{
}
