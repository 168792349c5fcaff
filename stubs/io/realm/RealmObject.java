package io.realm;

/** Stand-in for Realm's row base class. */
public abstract class RealmObject {
}
