/*
 * Maps a string id to a value and also keeps each id's integer index in both directions. Entries
 * can be looked up by id or by index, and listed in ascending index order. Three HashMaps hold the
 * state, and put and remove keep them in step. Two ids may share an index; the index then points
 * to the id stored last.
 */
package liveroom;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class EntryMap<V> {
    public HashMap<String, V> byId = new HashMap<>();
    public HashMap<String, Integer> indexById = new HashMap<>();
    public HashMap<Integer, String> idByIndex = new HashMap<>();

    public V getByIndex(int index) {
        if (!containsIndex(index)) return null;
        String id = idByIndex.get(index);
        return byId.get(id);
    }

    public static int compareIndices(Integer o1, Integer o2) {
        return o1 - o2;
    }

    public boolean containsIndex(int index) {
        return idByIndex.containsKey(index);
    }

    public boolean containsId(String id) {
        return byId.containsKey(id);
    }

    public String getIdByIndex(int index) {
        return idByIndex.get(index);
    }

    public V get(String id) {
        if (!containsId(id)) return null;
        return byId.get(id);
    }

    /**
     * Unboxing throws NullPointerException for an id that is not present.
     */
    public int getIndex(String id) {
        return indexById.get(id);
    }

    public List<Integer> sortedIndices() {
        List<Integer> ret = new ArrayList<Integer>(idByIndex.keySet());
        Collections.sort(ret, (o1,o2)-> compareIndices(o1,o2));
        return ret;
    }

    public List<String> getIds() {
        return new ArrayList<String>(byId.keySet());
    }

    public V put(String id ,Integer index, V v) {
        byId.put(id, v);
        Integer oldIndex = indexById.put(id, index);
        // The old index is dropped only if it still points to this id, so another id that took
        // that index keeps it. Example: after put(a,1), put(b,1), put(a,2), index 1 still maps to
        // b and index 2 maps to a.
        if (oldIndex != null && id.equals(idByIndex.get(oldIndex))) idByIndex.remove(oldIndex);
        idByIndex.put(index,id);
        return v;
    }

    public V remove(String id) {
        if (!containsId(id)) return null;
        int index = indexById.remove(id);
        // The same ownership check applies, so removing an id never removes another id's index.
        if (id.equals(idByIndex.get(index))) idByIndex.remove(index);
        return byId.remove(id);
    }

    public V add(String id, int index, V v) {
        return put(id, index, v);
    }

    public V getStream(String id) {
        return get(id);
    }

    public V addStream(String id, int index, V v) {
        return put(id, index, v);
    }

    public V removeStream(String id) {
        return remove(id);
    }
}
