/*
 * Describes AnalyticsEvent to the requery store as an entity whose one attribute is its key. KEY
 * tells requery how to read and write the key field and its load state. $TYPE ties that attribute
 * to a factory and to each instance's proxy. The instance methods all work through the proxy.
 */
package com.brightcove.player.analytics;

import io.requery.meta.AttributeBuilder;
import io.requery.meta.NumericAttribute;
import io.requery.meta.Type;
import io.requery.meta.TypeBuilder;
import io.requery.proxy.EntityProxy;
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;

/**
 * An analytics event waiting to be sent. An entity of the requery store, registered in Models
 * through $TYPE; it is identified by a key the database generates.
 */
public class AnalyticsEvent {

    /**
     * KEY is declared before $TYPE because static fields start in order and $TYPE adds this
     * attribute. The key is generated by the database and read-only, so it stays null until the
     * row is stored.
     */
    public static final NumericAttribute<AnalyticsEvent, Long> KEY = new AttributeBuilder<AnalyticsEvent, Long>("key", Long.class)
            .setProperty(new Property<AnalyticsEvent, Long>() {
                @Override
                public Long get(AnalyticsEvent entity) {
                    return entity.key;
                }

                @Override
                public void set(AnalyticsEvent entity, Long value) {
                    entity.key = value;
                }
            })
            .setPropertyName("key")
            .setPropertyState(new Property<AnalyticsEvent, PropertyState>() {
                @Override
                public PropertyState get(AnalyticsEvent entity) {
                    // This state field lets requery track whether the key has been loaded or
                    // changed.
                    return entity.$key_state;
                }

                @Override
                public void set(AnalyticsEvent entity, PropertyState value) {
                    entity.$key_state = value;
                }
            })
            .setKey(true)
            .setGenerated(true)
            .setReadOnly(true)
            .setNullable(true)
            .buildNumeric();

    /**
     * The factory lets requery create instances, and the proxy provider hands it the proxy of a
     * given instance.
     */
    public static final Type<AnalyticsEvent> $TYPE = new TypeBuilder<AnalyticsEvent>(AnalyticsEvent.class, "AnalyticsEvent")
            .setBaseType(AnalyticsEvent.class)
            .setCacheable(true)
            .setImmutable(false)
            .setReadOnly(false)
            .setStateless(false)
            .setView(false)
            .setFactory(AnalyticsEvent::new)
            .setProxyProvider(entity -> entity.$proxy)
            .addAttribute(KEY)
            .build();

    private PropertyState $key_state;
    private Long key;
    private final transient EntityProxy<AnalyticsEvent> $proxy = new EntityProxy<>(this, $TYPE);

    public Long getKey() {
        return $proxy.get(KEY);
    }

    @Override
    public boolean equals(Object obj) {
        // Equality and the hash both defer to the proxy, so the two stay in step.
        return obj instanceof AnalyticsEvent && (((AnalyticsEvent) obj).$proxy.equals(this.$proxy));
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
