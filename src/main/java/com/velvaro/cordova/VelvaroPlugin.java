/*
 * Handles the Cordova "show" action by starting the activity class returned by
 * VelvaroEmbed.getZapcodeClassForIntent, copying the optional bar color and history and favorite
 * button flags from argument positions 4 to 6 into intent extras. Any other action returns false
 * and does nothing.
 */
package com.velvaro.cordova;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;

import com.velvaro.VelvaroEmbed;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

public class VelvaroPlugin extends CordovaPlugin {
    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        Log.e("ASG", action);

        boolean result = false;
        if(action.equals("show")){

            Intent scanActivity = new Intent(cordova.getActivity(), VelvaroEmbed.getZapcodeClassForIntent());

            // Bar Color
            if(args.length() >= 4+1){
                if(!args.isNull(4)) {
                    int barColor = Color.parseColor(args.getString(4));
                    scanActivity.putExtra("barcolor", barColor);
                }
            }

            //History Button
            if(args.length() >= 4+2){
                if(!args.isNull(5)) {
                    boolean showHistory = args.getBoolean(5);
                    scanActivity.putExtra("showhistorybutton", showHistory);
                }
            }

            //Favorite Button
            if(args.length() >= 4+3){
                if(!args.isNull(6)) {
                    boolean showFavorite = args.getBoolean(6);
                    scanActivity.putExtra("showfavoritebutton", showFavorite);
                }
            }

            cordova.getActivity().startActivity(scanActivity);
            // Returning true tells Cordova the action was handled; callbackContext is never
            // called.
            result = true;


        }

        return result;    }
}
