package com.dorvivio.android.font.royale.hand.util;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.NoSuchElementException;
import java.util.Scanner;

public class JsonFetcher {

    /**
     * Downloads the address and parses it as a JSON array; an empty array when either fails.
     */
    public static JSONArray fetchJson(String url) {
        try (InputStream in = new URL(url).openStream()) {
            return new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        } catch (IOException | JSONException | NoSuchElementException e) {
            e.printStackTrace();
            return new JSONArray();
        }
    }
}
