package com.obmelio.data2;

import com.obmelio.domain.CardData;
import java.util.List;

/**
 * Even the writes (save, remove, add, update) return io.reactivex.Observable<Boolean> values rather than void.
 */
public interface GroupRepository {

    io.reactivex.Observable<List<CardData>> getGroups();

    io.reactivex.Observable<Boolean> isEnabled();

    io.reactivex.Observable<Integer> getSize();

    io.reactivex.Observable<Boolean> saveCard( CardData group );

    io.reactivex.Observable<Boolean> removeGroup( String path );

    io.reactivex.Observable<List<CardData>> getArchived();

    io.reactivex.Observable<Integer> getPending();

    io.reactivex.Observable<List<CardData>> getFavorites();

    io.reactivex.Observable<List<CardData>> getRecent();

    io.reactivex.Observable<Boolean> insertCard( CardData group );

    io.reactivex.Observable<Integer> getCount();

    /**
     * Takes the group as an Integer, unlike saveCard and insertCard, which take CardData.
     */
    io.reactivex.Observable<Boolean> updateGroup( Integer group, String uuid );

    io.reactivex.Observable<Integer> getTotal();
}
