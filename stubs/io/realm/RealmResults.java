package io.realm;

import java.util.AbstractList;
import java.util.List;

/** Stand-in for Realm's query results: a snapshot list. */
public class RealmResults<E extends RealmObject> extends AbstractList<E> {
    /**
     * Unlike Realm's live results, this never reflects later writes.
     */
    private final List<E> rows;

    RealmResults(List<E> rows) {
        this.rows = rows;
    }

    @Override
    public E get(int index) {
        return rows.get(index);
    }

    @Override
    public int size() {
        return rows.size();
    }
}
