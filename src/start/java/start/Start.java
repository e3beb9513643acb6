/*
 * Points the app at the URL ApiServer.start returns, then picks one of three starts from the
 * screen property. These are the keyboard service through startKeyboard, the launcher intent, or
 * an intent for the named activity carrying extras parsed by putExtra. Every path then idles the
 * main looper with runLooper and passes a root view to show, which prints its tree through print
 * and draws it at 1080 by 1920 into a PNG. startKeyboard is public and static so tests can bring
 * up the keyboard the same way.
 */
package start;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethod;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import com.android.inputmethod.latin.LatinIME;

import com.bralerix.request.RequestManager;
import com.google.gson.Gson;

import stubs.ApiServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs the app under Robolectric as Android would, from the launcher intent (the
 * Application is created first), or the screen named by -Dscreen: an activity class, with extras
 * as -Dextras=key=value;key:int=5;key:boolean=true;key:class=json. Runs the main looper a few
 * seconds, prints the view tree and saves target/screen.png; -Dscreen=keyboard starts the keyboard
 * for a text field instead. Not a test; run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        // the app's server is the stand-in (stubs/), its URL handed to the app through the setting
        RequestManager.setBaseUrl(RuntimeEnvironment.getApplication(), ApiServer.start());
        // An absent or empty property selects the launcher, "keyboard" the input service, and any
        // other value is taken as an activity class name.
        String screen = System.getProperty("screen", "");
        if (screen.equals("keyboard")) {
            LatinIME ime = startKeyboard(new EditText(RuntimeEnvironment.getApplication()));
            runLooper();
            // The keyboard has no activity window, so its own container view is the root that is
            // printed and drawn.
            show(ime.container);
            return;
        }
        Intent intent;
        if (screen.isEmpty()) {
            // getLaunchIntentForPackage resolves the manifest's launcher activity, so the app
            // starts as a tap on its icon would start it.
            intent = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        } else {
            intent = new Intent().setComponent(new ComponentName(RuntimeEnvironment.getApplication(), screen));
            // Pairs split on ';' and each at its first '=', so a=b=c gives key a and value b=c. A
            // pair with no '=' or starting with one is skipped, and so is the single empty pair an
            // unset property gives.
            for (String pair : System.getProperty("extras", "").split(";")) {
                int eq = pair.indexOf('=');
                if (eq > 0) putExtra(intent, pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        // Both branches leave the class in the intent's component, so one build step serves them;
        // a name that is no Activity fails here with ClassCastException.
        Class<? extends Activity> activityClass =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start, postCreate, resume and visible, as a
        // real launch does.
        Activity activity = Robolectric.buildActivity(activityClass, intent).setup().get();
        runLooper();
        show(activity.getWindow().getDecorView());
    }

    /**
     * The keyboard as Android starts it for a focused text field: the service created, the input
     * started on the field's connection, the window (and so the input view) shown.
     */
    public static LatinIME startKeyboard(EditText field) {
        // create() runs only onCreate; the input view comes later, with showWindow.
        LatinIME ime = Robolectric.buildService(LatinIME.class).create().get();
        EditorInfo info = new EditorInfo();
        // onCreateInputConnection fills info with the field's input type and options, and the same
        // info goes to startInput with the connection.
        InputConnection connection = field.onCreateInputConnection(info);
        InputMethod method = (InputMethod) ime.onCreateInputMethodInterface();
        // attachToken(token) without its window-context step, which Robolectric lacks
        IBinder token = new Binder();
        // Any Binder serves as the token; it goes where attachToken would put it, the service's
        // mToken and its window.
        ReflectionHelpers.setField(ime, "mToken", token);
        ReflectionHelpers.callInstanceMethod(ime.getWindow(), "setToken", ClassParameter.from(IBinder.class, token));
        method.startInput(connection, info);
        ime.showWindow(true);
        return ime;
    }

    /** key=text, key:int=5, key:boolean=true, or key:<class>=<json> for a Parcelable or Serializable extra */
    static void putExtra(Intent intent, String key, String value) throws Exception {
        // Without ':' the whole key names a plain string extra. Otherwise the part after the first
        // ':' is the type, so count:int with value 5 puts the int 5 under count.
        int colon = key.indexOf(':');
        if (colon < 0) {
            intent.putExtra(key, value);
            return;
        }
        String type = key.substring(colon + 1);
        key = key.substring(0, colon);
        if (type.equals("int")) {
            intent.putExtra(key, Integer.parseInt(value));
        } else if (type.equals("boolean")) {
            // parseBoolean gives true only for "true" in any letter case; any other text, such as
            // yes, gives false.
            intent.putExtra(key, Boolean.parseBoolean(value));
        } else {
            // Any other type is a class name: Gson builds an instance from the JSON value. The
            // Parcelable check comes first, so a class that is both goes in as Parcelable.
            Object extra = new Gson().fromJson(value, Class.forName(type));
            if (extra instanceof Parcelable) {
                intent.putExtra(key, (Parcelable) extra);
            } else {
                intent.putExtra(key, (Serializable) extra);
            }
        }
    }

    static void runLooper() {
        // Thirty idles of 100 ms move the paused main looper's clock on by three seconds, running
        // each task as its time comes, so posts delayed by up to that long also run.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    static void show(View root) throws Exception {
        print(root, "");
        // EXACTLY specs give the tree a size even when no window laid it out, and the bitmap
        // matches it so the whole root is drawn.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory; mkdirs creates target when it is missing.
        File file = new File("target/screen.png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
    }

    static void print(View view, String indent) {
        String id = "";
        // Ids whose top byte is zero, such as those View.generateViewId returns, are not resource
        // ids, so only the others are looked up by name.
        if (view.getId() != View.NO_ID && (view.getId() >>> 24) != 0) {
            try {
                id = " #" + view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException ignored) {
                // An id with no entry name throws Resources.NotFoundException, a RuntimeException,
                // and the bare number is printed instead.
                id = " #" + view.getId();
            }
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        // A visible view prints no suffix, so only GONE and INVISIBLE views are marked.
        String visibility = view.getVisibility() == View.VISIBLE ? ""
                : view.getVisibility() == View.GONE ? " GONE" : " INVISIBLE";
        System.out.println(indent + view.getClass().getName() + id + text + visibility);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Each level down adds two spaces to the prefix, so depth shows as indentation.
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + "  ");
        }
    }
}
