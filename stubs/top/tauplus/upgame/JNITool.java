/*
 * Stand-in for the game's native signer: a() gives a reversible encoding of the text, Base64 of
 * its UTF-8 bytes, so the device-safety server stand-in can read the text back.
 */
package top.tauplus.upgame;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class JNITool {

    public static String a(String text) {
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }
}
