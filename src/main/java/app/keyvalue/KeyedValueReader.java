package app.keyvalue;

public interface KeyedValueReader<K>
{
    String getString(K keyLiteralOrExpression,String defaultValue);
    Integer getInteger(K keyLiteralOrExpression,Integer defaultValue);
    Object getObject(K keyLiteralOrExpression,Object defaultValue);
}
