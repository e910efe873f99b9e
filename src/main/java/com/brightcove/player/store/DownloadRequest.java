/*
 * Maps DownloadRequest to the requery store with a single attribute, the key the database
 * generates. KEY gives requery direct access to the key field and to its PropertyState. $TYPE
 * registers the class with a factory, caching and a proxy provider. Each instance holds a proxy
 * built from $TYPE, which the getter and the object methods use.
 */
package com.brightcove.player.store;

import io.requery.meta.AttributeBuilder;
import io.requery.meta.NumericAttribute;
import io.requery.meta.Type;
import io.requery.meta.TypeBuilder;
import io.requery.proxy.EntityProxy;
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;

/**
 * One file download of a download request set. An entity of the requery store, registered in
 * Models through $TYPE; it is identified by a key the database generates.
 */
public class DownloadRequest {

    /**
     * KEY must come before $TYPE, which adds it while the class initialises. Because the key is
     * generated, read-only and nullable, it is null on a new request and the store fills it in.
     */
    public static final NumericAttribute<DownloadRequest, Long> KEY = new AttributeBuilder<DownloadRequest, Long>("key", Long.class)
            .setProperty(new Property<DownloadRequest, Long>() {
                @Override
                public Long get(DownloadRequest entity) {
                    return entity.key;
                }

                @Override
                public void set(DownloadRequest entity, Long value) {
                    entity.key = value;
                }
            })
            .setPropertyName("key")
            .setPropertyState(new Property<DownloadRequest, PropertyState>() {
                @Override
                public PropertyState get(DownloadRequest entity) {
                    // Holds the key's load state for requery, kept apart from the value itself.
                    return entity.$key_state;
                }

                @Override
                public void set(DownloadRequest entity, PropertyState value) {
                    entity.$key_state = value;
                }
            })
            .setKey(true)
            .setGenerated(true)
            .setReadOnly(true)
            .setNullable(true)
            .buildNumeric();

    public static final Type<DownloadRequest> $TYPE = new TypeBuilder<DownloadRequest>(DownloadRequest.class, "DownloadRequest")
            .setBaseType(DownloadRequest.class)
            .setCacheable(true)
            .setImmutable(false)
            .setReadOnly(false)
            .setStateless(false)
            .setView(false)
            .setFactory(DownloadRequest::new)
            .setProxyProvider(entity -> entity.$proxy)
            .addAttribute(KEY)
            .build();

    private PropertyState $key_state;
    private Long key;
    /**
     * The proxy is transient, so it stays out of Java serialization. It is built from $TYPE, which
     * static initialisation has already set.
     */
    private final transient EntityProxy<DownloadRequest> $proxy = new EntityProxy<>(this, $TYPE);

    public Long getKey() {
        return $proxy.get(KEY);
    }

    @Override
    public boolean equals(Object obj) {
        // Requests are compared by proxy, so equality follows requery's view of the entity rather
        // than object identity.
        return obj instanceof DownloadRequest && (((DownloadRequest) obj).$proxy.equals(this.$proxy));
    }

    @Override
    public int hashCode() {
        return $proxy.hashCode();
    }

    @Override
    public String toString() {
        return $proxy.toString();
    }
}
