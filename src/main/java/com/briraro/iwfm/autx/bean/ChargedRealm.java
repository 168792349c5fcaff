/*
 * Realm-persisted record that holds a date string, a count and an id.
 */
package com.briraro.iwfm.autx.bean;

import io.realm.RealmObject;

public class ChargedRealm extends RealmObject {
    public String chargedDate;
    public int count;
    public long id;

}
