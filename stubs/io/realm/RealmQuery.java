package io.realm;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

/** Stand-in for Realm's query: filters and sorts a copy of the rows by their public fields. */
public class RealmQuery<E extends RealmObject> {
    private final List<E> rows;

    RealmQuery(List<E> all) {
        rows = new ArrayList<>(all);
    }

    public RealmQuery<E> equalTo(String field, String value) {
        rows.removeIf(row -> !Objects.equals(value, get(row, field)));
        return this;
    }

    public RealmQuery<E> sort(String field, Sort order) {
        Comparator<E> byField = (a, b) -> ((Comparable<Object>) get(a, field)).compareTo(get(b, field));
        rows.sort(order == Sort.ASCENDING ? byField : byField.reversed());
        return this;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(rows);
    }

    /**
     * getField sees only public fields, so queries here fail on non-public fields that Realm
     * accepts.
     */
    private static Object get(Object row, String field) {
        try {
            return row.getClass().getField(field).get(row);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(field, e);
        }
    }
}
