/*
 * Runs the plug-in's show action from end to end. pluginManager builds Cordova's PluginManager
 * over a proxy web view that records every PluginResult. show passes a JSON argument array to
 * exec, then takes back the intent the plug-in started from the activity's shadow. It launches
 * SceneGraphActivity with that intent and reads the module, bar colour and button visibility from
 * the SceneGraph fragment. pluginManager is static and package-visible, and VelvaroPluginTest
 * builds its manager through it.
 */
package com.velvaro.cordova;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.talnelix.AndroidSceneGraph.SceneGraph;
import com.talnelix.AndroidSceneGraph.SceneGraphActivity;
import com.talnelix.module.Module;
import com.talnelix.module.Standard;
import com.talnelix.module.Zapcode;
import com.velvaro.R;

import org.apache.cordova.ConfigXmlParser;
import org.apache.cordova.CordovaInterfaceImpl;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.PluginManager;
import org.apache.cordova.PluginResult;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * The example, not a test: does Cordova's part of opening the scanner (reads the app's config.xml
 * and calls the plug-in's "show" as the JavaScript bridge would), starts the intent the plug-in
 * sent as Android would, and prints what the scanner screen shows.
 * Run with: mvn test -Dtest=ShowExample
 */
@RunWith(RobolectricTestRunner.class)
public class ShowExample {

    /**
     * Cordova's plug-in manager with the plug-ins of res/xml/config.xml; a web view stand-in
     * collects the results the plug-ins send into results.
     */
    static PluginManager pluginManager(AppCompatActivity activity, final List<PluginResult> results) {
        // The parser is final because the anonymous handler below reads its preferences on every
        // call, and it has to be parsed before the PluginManager takes its plug-in entries.
        final ConfigXmlParser parser = new ConfigXmlParser();
        parser.parse(activity);
        // One handler serves every CordovaWebView method, so only getPreferences and
        // sendPluginResult do anything; all other calls fall through to the default return.
        CordovaWebView webView = (CordovaWebView) Proxy.newProxyInstance(CordovaWebView.class.getClassLoader(),
                new Class<?>[] {CordovaWebView.class}, new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        // Plug-ins read their preferences through the web view, so this hands them
                        // the values parsed from config.xml.
                        if (method.getName().equals("getPreferences")) {
                            return parser.getPreferences();
                        }
                        // Results are appended in the order they are sent, so results.get(0) is
                        // the first result.
                        if (method.getName().equals("sendPluginResult")) {
                            results.add((PluginResult) args[0]);
                        }
                        // A proxy method with a primitive boolean return type cannot return null
                        // without a NullPointerException on unboxing, so false is returned for
                        // those.
                        return method.getReturnType() == boolean.class ? false : null;
                    }
                });
        // CordovaInterfaceImpl wraps the Robolectric activity, so an intent the plug-in starts is
        // recorded by that activity's shadow.
        return new PluginManager(webView, new CordovaInterfaceImpl(activity), parser.getPluginEntries());
    }

    @Test
    public void show() {
        // get() only constructs the activity and runs no lifecycle steps; a context is all that
        // config parsing and starting an intent need here.
        AppCompatActivity app = Robolectric.buildActivity(AppCompatActivity.class).get();
        List<PluginResult> results = new ArrayList<PluginResult>();
        // Index 4 becomes the bar colour, 5 the history button flag and 6 the favourite button
        // flag, as VelvaroPluginTest checks.
        String args = "[null, null, null, null, \"#3366CC\", true, false]";
        System.out.println("JavaScript calls VelvaroPlugin.show with " + args);
        pluginManager(app, results).exec("VelvaroPlugin", "show", "VelvaroPlugin1", args);

        // This returns null if show started nothing, and the next line would then throw.
        Intent intent = shadowOf(app).getNextStartedActivity();
        System.out.println("The plug-in started " + intent.getComponent().getClassName() + " with " + intent.getExtras());
        // setup() runs create, start and resume, so the fragment and its view exist before the
        // lookup below.
        SceneGraphActivity scanner = Robolectric.buildActivity(SceneGraphActivity.class, intent).setup().get();

        SceneGraph sceneGraph = (SceneGraph) scanner.getSupportFragmentManager().findFragmentById(R.id.erFragmentContainer);
        Module module = sceneGraph.getModule();
        // Any module other than Standard fails the Zapcode cast with a ClassCastException.
        if (module instanceof Standard) {
            System.out.println("Module: package " + ((Standard) module).getPackageName());
        } else {
            Zapcode zapcode = (Zapcode) module;
            System.out.println("Module: zapcode \"" + zapcode.getDeepLink() + "\" (" + zapcode.getLaunchMethod() + ")"
                    + (zapcode.getDeepLink().isEmpty() ? ", scanning" : ""));
        }
        View view = sceneGraph.getView();
        int color = ((ColorDrawable) view.findViewById(R.id.erActionBar).getBackground()).getColor();
        // The mask drops the alpha byte, so 0xFF3366CC prints as #3366CC, the colour that was
        // passed in.
        System.out.println(String.format("Bar colour: #%06X", color & 0xFFFFFF));
        String[] names = {"History", "Favorite", "Rescan", "Info"};
        int[] ids = {R.id.erHistory, R.id.erFavorite, R.id.erRescan, R.id.erInfo};
        for (int i = 0; i < ids.length; i++) {
            // INVISIBLE and GONE both print as hidden.
            System.out.println(names[i] + " button: " + (view.findViewById(ids[i]).getVisibility() == View.VISIBLE ? "shown" : "hidden"));
        }
    }
}
