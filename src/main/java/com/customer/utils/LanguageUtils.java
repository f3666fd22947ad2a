package com.customer.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class allows the usage of multiple languages
 * A file for each language is found at assets folder
 *
 * The class is a singleton.
 *
 */
public class LanguageUtils {
    private Context context;
    private HashMap<String,JSONObject> languageMap;
    /**
     * Single shared instance, created by the first call to getInstance.
     */
    private static LanguageUtils languageUtils = null;

    private LanguageUtils(Context context){
        this.context = context;
        languageMap = new HashMap<String, JSONObject>();
    }

    /**
     * This function return the current context of the object
     * @return context
     */
    public Context getContext(){
        return context;
    }

    /**
     * This is a static function to allow to usage of the singlton
     * @param context - a given context to use in the singleton
     * @return - the one and only instsance of the class
     */
    public static LanguageUtils getInstance(Context context){

        // Only the first context passed in is kept, and later calls ignore their argument.
        if(languageUtils == null){
            languageUtils = new LanguageUtils(context);
        }

        return languageUtils;
    }

    /**
     * This method returns the value that the given key holds for a specific language
     * @param language language of the value
     * @param key - key - the value to retrieve
     * @return - The value
     */
    public String getTextForKey(String language, String key){

        try {
            JSONObject jsonObject = getLanguageJSON(language);
            // A missing key throws JSONException, which is turned into an empty string below. A
            // language file that could not be read gives an empty string as well.
            return jsonObject == null ? "" : jsonObject.getString(key);
        } catch (JSONException e) {
            return "";
        }
    }

    /**
     * This function returns the language file that the map holds. If it is not available at the map
     * Than it will be fetched from the assets folder
     * @param language name of the language file
     * @return the parsed language file
     */
    private JSONObject getLanguageJSON (String language){

        JSONObject jsonObject = languageMap.get(language);

        // Each language file is parsed at most once. A failed read stores null, so the next call
        // tries the file again.
        if(jsonObject == null){
            jsonObject = readLanguageFile(language);
            languageMap.put(language,jsonObject);
        }

        return jsonObject;
    }

    /**
     * a function to extract lanugage file from assets foolder
     * @param language name of the language file
     * @return the parsed language file, or null if it could not be read
     */
    private JSONObject readLanguageFile(String language){

        try {
            // The language name is the asset file name without its extension, e.g. "Hebrew" opens
            // "Hebrew.txt".
            InputStream is = getContext().getAssets().open(language+".txt");
            return new JSONObject(convertStreamToString(is));

        } catch (Exception e) {
            // Any failure, such as a missing asset or invalid JSON, gives null instead of an
            // exception.
            e.printStackTrace();
        }
        return null;
    }

    private String convertStreamToString(InputStream is) {
        // Uses the platform default charset, which is UTF-8 on Android.
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line = null;
        try {
            while ((line = reader.readLine()) != null) {
                // readLine strips the line breaks, so the lines are joined with nothing between
                // them. The file must not depend on a newline to separate two tokens.
                sb.append(line);
            }
        } catch (IOException e) {
            // On a read error, whatever text was read so far is still returned.
            e.printStackTrace();
        } finally {
            try {
                // The stream is closed here on every path, so callers must not reuse it.
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }
}
