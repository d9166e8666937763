/*
 * Stand-in for Realm's @PrimaryKey: part of the in-memory Realm replacement (see README).
 * insertOrUpdate replaces the stored row whose field with this annotation has the same value.
 */
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
