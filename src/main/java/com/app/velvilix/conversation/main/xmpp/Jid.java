package com.app.velvilix.conversation.main.xmpp;

import java.io.Serializable;

/**
 * An XMPP address "local@domain/resource". Local and resource are optional; the domain is not.
 * Parsing throws IllegalArgumentException on a null, empty or malformed string, which callers
 * catch where a stored value may be bad.
 */
public class Jid implements Serializable, CharSequence {

    private final String local;
    private final String domain;
    private final String resource;

    Jid(String local, String domain, String resource) {
        this.local = local;
        this.domain = domain;
        this.resource = resource;
    }

    public static Jid of(CharSequence jid) {
        if (jid instanceof Jid) {
            return (Jid) jid;
        }
        if (jid == null) {
            throw new IllegalArgumentException("jid must not be null");
        }
        final String s = jid.toString().trim();
        if (s.isEmpty()) {
            throw new IllegalArgumentException("jid must not be empty");
        }
        final int slash = s.indexOf('/');
        final String bare = slash == -1 ? s : s.substring(0, slash);
        final String resource = slash == -1 ? null : s.substring(slash + 1);
        final int at = bare.lastIndexOf('@');
        final String local = at == -1 ? null : bare.substring(0, at);
        final String domain = at == -1 ? bare : bare.substring(at + 1);
        return of(local, domain, resource);
    }

    public static Jid of(CharSequence local, CharSequence domain, CharSequence resource) {
        if (domain == null || domain.length() == 0) {
            throw new IllegalArgumentException("jid has no domain");
        }
        if (local != null && local.length() == 0 || resource != null && resource.length() == 0) {
            throw new IllegalArgumentException("jid has an empty part");
        }
        final String d = domain.toString();
        if (d.indexOf('@') != -1 || d.indexOf('/') != -1 || local != null && local.toString().indexOf('@') != -1) {
            throw new IllegalArgumentException("malformed jid");
        }
        return new Jid(local == null ? null : local.toString(), d, resource == null ? null : resource.toString());
    }

    public static Jid parse(CharSequence jid) {
        return of(jid);
    }

    public static Jid fromString(CharSequence jid) {
        return of(jid);
    }

    public static Jid from(CharSequence jid) {
        return of(jid);
    }

    public static Jid toJid(CharSequence jid) {
        return of(jid);
    }

    public static Jid ofDomain(CharSequence domain) {
        return of(null, domain, null);
    }

    public static Jid fromDomain(CharSequence domain) {
        return ofDomain(domain);
    }

    public static Jid bareOf(CharSequence jid) {
        return of(jid).asBareJid();
    }

    public String getLocal() {
        return local;
    }

    public String getDomain() {
        return domain;
    }

    public String getResource() {
        return resource;
    }

    public boolean isBareJid() {
        return resource == null;
    }

    public boolean isFullJid() {
        return resource != null;
    }

    public Jid asBareJid() {
        return resource == null ? this : new Jid(local, domain, null);
    }

    public Jid withResource(CharSequence resource) {
        return of(local, domain, resource);
    }

    public String toEscapedString() {
        return toString();
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        if (local != null) {
            sb.append(local).append('@');
        }
        sb.append(domain);
        if (resource != null) {
            sb.append('/').append(resource);
        }
        return sb.toString();
    }

    @Override
    public int length() {
        return toString().length();
    }

    @Override
    public char charAt(int index) {
        return toString().charAt(index);
    }

    @Override
    public CharSequence subSequence(int start, int end) {
        return toString().subSequence(start, end);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Jid)) {
            return false;
        }
        final Jid other = (Jid) o;
        return java.util.Objects.equals(local, other.local)
                && domain.equals(other.domain)
                && java.util.Objects.equals(resource, other.resource);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(local, domain, resource);
    }
}
