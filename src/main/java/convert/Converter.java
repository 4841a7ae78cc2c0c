package convert;

import java.math.BigDecimal;

/** Converts values read from a store; what cannot be converted gives the default. */
public final class Converter
{
    public static Integer toInteger(Object value, Integer defaultValue)
    {
        if(value instanceof Number)
            return ((Number)value).intValue();
        if(value instanceof CharSequence) {
            try {
                return new BigDecimal(value.toString().trim()).intValue();
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }
        return defaultValue;
    }

    public static String toStr(Object value, String defaultValue)
    {
        return value instanceof CharSequence || value instanceof Number ? value.toString() : defaultValue;
    }
}
