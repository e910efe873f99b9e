/*
 * Declares OfflineVideo as a requery entity whose only attribute is a generated key. KEY supplies
 * accessors for the key field and its state. $TYPE combines it with a factory and a proxy
 * provider. getKey, equals, hashCode and toString all delegate to the per-instance proxy built
 * from $TYPE.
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
 * A video kept for offline playback. An entity of the requery store, registered in Models through
 * $TYPE; it is identified by a key the database generates.
 */
public class OfflineVideo {

    /**
     * KEY is kept above $TYPE, which adds this attribute during static initialisation. The key is
     * null until the database assigns one.
     */
    public static final NumericAttribute<OfflineVideo, Long> KEY = new AttributeBuilder<OfflineVideo, Long>("key", Long.class)
            .setProperty(new Property<OfflineVideo, Long>() {
                @Override
                public Long get(OfflineVideo entity) {
                    return entity.key;
                }

                @Override
                public void set(OfflineVideo entity, Long value) {
                    entity.key = value;
                }
            })
            .setPropertyName("key")
            .setPropertyState(new Property<OfflineVideo, PropertyState>() {
                @Override
                public PropertyState get(OfflineVideo entity) {
                    // requery reads and writes the key's PropertyState here to track loading and
                    // changes.
                    return entity.$key_state;
                }

                @Override
                public void set(OfflineVideo entity, PropertyState value) {
                    entity.$key_state = value;
                }
            })
            .setKey(true)
            .setGenerated(true)
            .setReadOnly(true)
            .setNullable(true)
            .buildNumeric();

    /**
     * The proxy provider returns each video's own proxy, so requery and this class share one view
     * of its state.
     */
    public static final Type<OfflineVideo> $TYPE = new TypeBuilder<OfflineVideo>(OfflineVideo.class, "OfflineVideo")
            .setBaseType(OfflineVideo.class)
            .setCacheable(true)
            .setImmutable(false)
            .setReadOnly(false)
            .setStateless(false)
            .setView(false)
            .setFactory(OfflineVideo::new)
            .setProxyProvider(entity -> entity.$proxy)
            .addAttribute(KEY)
            .build();

    private PropertyState $key_state;
    private Long key;
    private final transient EntityProxy<OfflineVideo> $proxy = new EntityProxy<>(this, $TYPE);

    public Long getKey() {
        return $proxy.get(KEY);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof OfflineVideo && (((OfflineVideo) obj).$proxy.equals(this.$proxy));
    }

    @Override
    public int hashCode() {
        // The hash is taken from the same proxy that equals compares.
        return $proxy.hashCode();
    }

    @Override
    public String toString() {
        return $proxy.toString();
    }
}
