/*
 * Gives the requery store what it needs to handle DownloadRequestSet as an entity keyed by a
 * generated number. The KEY attribute holds field accessors for the key and its state. $TYPE joins
 * it with a factory and a proxy provider. Every instance reaches its data through the proxy
 * created from $TYPE.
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
 * The set of download requests that fetch one offline video. An entity of the requery store,
 * registered in Models through $TYPE; it is identified by a key the database generates.
 */
public class DownloadRequestSet {

    /**
     * Static fields initialise top to bottom and $TYPE adds KEY, so KEY must stay first. The key
     * is nullable because the database assigns it on insert.
     */
    public static final NumericAttribute<DownloadRequestSet, Long> KEY = new AttributeBuilder<DownloadRequestSet, Long>("key", Long.class)
            .setProperty(new Property<DownloadRequestSet, Long>() {
                @Override
                public Long get(DownloadRequestSet entity) {
                    return entity.key;
                }

                @Override
                public void set(DownloadRequestSet entity, Long value) {
                    // requery calls this when it sets the generated key; the class itself offers
                    // no setter.
                    entity.key = value;
                }
            })
            .setPropertyName("key")
            .setPropertyState(new Property<DownloadRequestSet, PropertyState>() {
                @Override
                public PropertyState get(DownloadRequestSet entity) {
                    return entity.$key_state;
                }

                @Override
                public void set(DownloadRequestSet entity, PropertyState value) {
                    entity.$key_state = value;
                }
            })
            .setKey(true)
            .setGenerated(true)
            .setReadOnly(true)
            .setNullable(true)
            .buildNumeric();

    /**
     * The type is cacheable, mutable and not a view, and requery uses its factory to build
     * instances when it reads rows.
     */
    public static final Type<DownloadRequestSet> $TYPE = new TypeBuilder<DownloadRequestSet>(DownloadRequestSet.class, "DownloadRequestSet")
            .setBaseType(DownloadRequestSet.class)
            .setCacheable(true)
            .setImmutable(false)
            .setReadOnly(false)
            .setStateless(false)
            .setView(false)
            .setFactory(DownloadRequestSet::new)
            .setProxyProvider(entity -> entity.$proxy)
            .addAttribute(KEY)
            .build();

    private PropertyState $key_state;
    private Long key;
    private final transient EntityProxy<DownloadRequestSet> $proxy = new EntityProxy<>(this, $TYPE);

    public Long getKey() {
        // The getter goes through the proxy, which reads the field by way of KEY's property.
        return $proxy.get(KEY);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof DownloadRequestSet && (((DownloadRequestSet) obj).$proxy.equals(this.$proxy));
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
