/*
 * Drives the app from the command line. startApp applies the optional ad fill before the normal
 * start. run parses the calls property into names and arguments and invokes each on AppActivity by
 * reflection. settle pumps the main looper between calls, while print outputs only what has not
 * been shown yet. The three counters persist across settle rounds, so each script, toast and
 * dialog is printed once.
 */
package com.cocos.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;

import com.anythink.core.api.AdFill;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app and makes the game's bridge calls given in the property "calls", in order, e.g.
 * -Dcalls="getApkVersionName() showVideo('f()')". With -Dad.fill=eCPM,firmId,end|close the ad
 * stand-in fills every placement. Prints each script the game receives and each toast and dialog.
 */
public class GameLauncher extends GameTestBase {
    /**
     * Matches name(args), where args are quoted strings (which may hold ')') or other characters
     * up to the closing parenthesis. For example, showVideo('f()') gives name showVideo and args
     * 'f()'.
     */
    private static final Pattern CALL = Pattern.compile("(\\w+)\\(((?:'[^']*'|[^)'])*)\\)");
    /**
     * Each argument is either a single-quoted string without inner quotes or a possibly negative
     * integer. Anything else in the list, such as commas and spaces, is skipped.
     */
    private static final Pattern ARG = Pattern.compile("'([^']*)'|(-?\\d+)");
    private int scriptsShown;
    private int toastsShown;
    private int dialogsShown;

    @Before
    @Override
    public void startApp() {
        String fill = System.getProperty("ad.fill", "");
        if (!fill.isEmpty()) {
            // Expects three comma-separated parts: eCPM, firm id, then end or close. Any third
            // part other than "end" counts as close.
            String[] f = fill.split(",");
            // The fill is set before super.startApp so ads loaded during start-up already see it.
            AdFill.set(Double.parseDouble(f[0]), Integer.parseInt(f[1]), "end".equals(f[2]));
        }
        super.startApp();
    }

    @Test
    public void run() throws Exception {
        // Lets start-up output appear before the first call.
        settle();
        Matcher call = CALL.matcher(System.getProperty("calls", ""));
        while (call.find()) {
            List<Object> args = new ArrayList<>();
            Matcher arg = ARG.matcher(call.group(2));
            while (arg.find()) {
                // When group 1 is set the argument is a quoted string; otherwise group 2 is parsed
                // as an Integer.
                args.add(arg.group(1) != null ? arg.group(1) : (Object) Integer.valueOf(arg.group(2)));
            }
            System.out.println("call: " + call.group());
            try {
                // invoke(null) works only for static methods; find may have already put the
                // activity at the front of args.
                Object result = find(call.group(1), args).invoke(null, args.toArray());
                if (result != null) {
                    System.out.println("returned: " + result);
                }
            } catch (InvocationTargetException e) {
                // An exception from the called method is printed, and the remaining calls still
                // run.
                System.out.println("failed: " + e.getCause());
            }
            settle();
        }
    }

    /** A static method of AppActivity by name, as the bridge finds it; a Context argument is the activity. */
    private Method find(String name, List<Object> args) throws NoSuchMethodException {
        for (Method m : AppActivity.class.getDeclaredMethods()) {
            // A method matches when its parameter count equals the argument count, plus one if its
            // first parameter is a Context. For example, a method taking (Context, String) matches
            // a call with a single string.
            if (m.getName().equals(name) && m.getParameterCount() == args.size() + (m.getParameterCount() > 0
                    && m.getParameterTypes()[0] == Context.class ? 1 : 0)) {
                // Only the Context case has more parameters than arguments, so the activity is
                // inserted at the front of the caller's own list, which run then passes to invoke.
                if (m.getParameterCount() > args.size()) {
                    args.add(0, activity);
                }
                m.setAccessible(true);
                return m;
            }
        }
        // No declared method matched by both name and count. getDeclaredMethods has no set order,
        // so among overloads with equal counts the first one found is used.
        throw new NoSuchMethodException(name);
    }

    /** Runs the main looper until neither it nor background work has shown anything new for a while. */
    private void settle() throws InterruptedException {
        long quietSince = System.currentTimeMillis();
        // Returns only after 1500 ms pass with nothing new printed. Each new output restarts the
        // wait, so steady output keeps the loop going.
        while (System.currentTimeMillis() - quietSince < 1500) {
            shadowOf(Looper.getMainLooper()).idle();
            if (print()) {
                quietSince = System.currentTimeMillis();
            }
            // Sleeping gives background threads time to post their results between looper runs.
            Thread.sleep(50);
        }
    }

    private boolean print() {
        boolean any = false;
        List<String> scripts = scripts();
        // scriptsShown counts the scripts already printed, so only later scripts are printed here.
        for (; scriptsShown < scripts.size(); scriptsShown++, any = true) {
            System.out.println("game <- " + scripts.get(scriptsShown));
        }
        // Toasts are compared by count and only the latest toast's text is printed, so if several
        // toasts appear in one round only the last is shown.
        if (toastsShown < ShadowToast.shownToastCount()) {
            toastsShown = ShadowToast.shownToastCount();
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            any = true;
        }
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (; dialogsShown < dialogs.size(); dialogsShown++, any = true) {
            // Every shown dialog must be an AlertDialog for this cast to succeed.
            System.out.println("dialog: " + shadowOf((AlertDialog) dialogs.get(dialogsShown)).getMessage());
        }
        return any;
    }
}
