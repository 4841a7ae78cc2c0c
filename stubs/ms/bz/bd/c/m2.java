/*
 * Stand-in for the risk-control SDK's string decoder, where the code hides its own strings.
 * Nothing is decoded here: every call answers an empty string.
 */
package ms.bz.bd.c;

public class m2 {
    public static Object a(int op, int arg, long key, String text, byte[] data) {
        return "";
    }
}
