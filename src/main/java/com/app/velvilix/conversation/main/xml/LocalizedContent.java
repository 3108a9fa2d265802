/*
 * Picks one text value for a named child element from several language variants of it. The get
 * method gathers the content of matching children into a map keyed by xml:lang, using the child's
 * attribute or else the parent's. It then chooses the device language first, then the unlabelled
 * entry, then English, and then any remaining entry.
 */
package com.app.velvilix.conversation.main.xml;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import kotlin.collections.CollectionsKt;

public class LocalizedContent {
    public static final String STREAM_LANGUAGE = "en";
    public final String content;
    public final String language;
    public final int count;

    private LocalizedContent(String content, String language, int count) {
        this.content = content;
        this.language = language;
        this.count = count;
    }

    /**
     * Returns null when no child matches or when two children share a language. For example,
     * children de=Hallo and an unlabelled Hi under an unlabelled parent, on a French device, yield
     * Hi with language en and count 2.
     */
    public static LocalizedContent get(final Element element, final String name) {
        final HashMap<String,String> map = new HashMap<>();
        final String defaultLanguage = element.getAttribute("xml:lang");
        for(Element child : element.children) {
            if (name.equals(child.getName())) {
                final String namespace = child.getNamespace();
                final String language = child.getAttribute("xml:lang");
                String content = child.getContent();
                if (content != null &&
                        (namespace == null || "jabber:client".equals(namespace))) {
                    // A non-null result from put means a duplicate language key, and that rejects
                    // the whole element.
                    if (map.put(
                            language != null ? language : defaultLanguage,
                            content) != null) {
                        return null;
                    }
                }
            }
        }

        if (map.size() == 0) {
            return null;
        }

        final String locale = Locale.getDefault().getLanguage();
        String value = map.get(locale);
        if (value != null) {
            return new LocalizedContent(value, locale, map.size());
        }

        value = map.get(null);
        if (value != null) {
            return new LocalizedContent(value, STREAM_LANGUAGE, map.size());
        }

        value = map.get(STREAM_LANGUAGE);
        if (value != null) {
            return new LocalizedContent(value, STREAM_LANGUAGE, map.size());
        }

        // HashMap iteration order is unspecified, so this fallback may pick any entry.
        final Map.Entry<String,String> first = CollectionsKt.elementAt(map.entrySet(), 0);
        return new LocalizedContent(first.getValue(), first.getKey(), map.size());
    }
}
