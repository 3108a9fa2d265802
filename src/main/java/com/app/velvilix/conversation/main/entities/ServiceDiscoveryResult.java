package com.app.velvilix.conversation.main.entities;

import android.content.ContentValues;
import android.database.Cursor;
import android.util.Base64;

import com.app.velvilix.conversation.main.xml.Element;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The answer to a service discovery (http://jabber.org/protocol/disco#info) query: the identities
 * and features an entity announces. Its hash/ver pair is the entity-capabilities (XEP-0115)
 * verification string of those identities and features, so presences announcing the same caps can
 * share one result; the results are stored in the discovery_results table (hash, ver, result).
 */
public class ServiceDiscoveryResult {

    public static final String TABLENAME = "discovery_results";
    public static final String HASH = "hash";
    public static final String VER = "ver";
    public static final String RESULT = "result";

    /** "category/type/lang/name" of each identity. */
    private final List<String> identities = new ArrayList<>();
    private final List<String> features = new ArrayList<>();
    private final String hash = "sha-1";
    private final String ver;

    /** Reads the disco#info query of an iq result. */
    public ServiceDiscoveryResult(Element packet) {
        Element query = packet.findChild("query", "http://jabber.org/protocol/disco#info");
        if (query != null) {
            for (Element child : query.getChildren()) {
                if ("identity".equals(child.getName())) {
                    identities.add(nullToEmpty(child.getAttribute("category")) + "/"
                            + nullToEmpty(child.getAttribute("type")) + "/"
                            + nullToEmpty(child.getAttribute("xml:lang")) + "/"
                            + nullToEmpty(child.getAttribute("name")));
                } else if ("feature".equals(child.getName()) && child.getAttribute("var") != null) {
                    features.add(child.getAttribute("var"));
                }
            }
        }
        this.ver = computeVer();
    }

    /** Reads a stored row; a result column that is not the stored JSON throws. */
    public ServiceDiscoveryResult(Cursor cursor) throws JSONException {
        JSONObject result = new JSONObject(cursor.getString(cursor.getColumnIndexOrThrow(RESULT)));
        JSONArray storedIdentities = result.optJSONArray("identities");
        JSONArray storedFeatures = result.optJSONArray("features");
        for (int i = 0; storedIdentities != null && i < storedIdentities.length(); i++) {
            identities.add(storedIdentities.getString(i));
        }
        for (int i = 0; storedFeatures != null && i < storedFeatures.length(); i++) {
            features.add(storedFeatures.getString(i));
        }
        this.ver = cursor.getString(cursor.getColumnIndexOrThrow(VER));
    }

    private static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    /** XEP-0115: sorted identities and features, each followed by '<', SHA-1, Base64. */
    private String computeVer() {
        List<String> sortedIdentities = new ArrayList<>(identities);
        List<String> sortedFeatures = new ArrayList<>(features);
        Collections.sort(sortedIdentities);
        Collections.sort(sortedFeatures);
        StringBuilder s = new StringBuilder();
        for (String identity : sortedIdentities) {
            s.append(identity).append('<');
        }
        for (String feature : sortedFeatures) {
            s.append(feature).append('<');
        }
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(s.toString().getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(digest, Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }

    public String getHash() {
        return hash;
    }

    public String getVer() {
        return ver;
    }

    public List<String> getIdentities() {
        return identities;
    }

    public List<String> getFeatures() {
        return features;
    }

    public boolean hasFeature(String feature) {
        return features.contains(feature);
    }

    public ContentValues getContentValues() {
        ContentValues values = new ContentValues();
        values.put(HASH, hash);
        values.put(VER, ver);
        JSONObject result = new JSONObject();
        try {
            result.put("identities", new JSONArray(identities));
            result.put("features", new JSONArray(features));
        } catch (JSONException e) {
            // a JSONArray of strings always serialises
        }
        values.put(RESULT, result.toString());
        return values;
    }
}
