package com.obmelio.data2;

import com.obmelio.domain.CardData;
import java.util.List;

/**
 * Even the writes (save, remove, add, update) return io.b.c_2<Boolean> values rather than void.
 */
public interface GroupRepository {

    io.b.c_2<List<CardData>> getGroups();

    io.b.c_2<Boolean> isEnabled();

    io.b.c_2<Integer> getSize();

    io.b.c_2<Boolean> saveGroup( CardData group );

    io.b.c_2<Boolean> removeGroup( String path );

    io.b.c_2<List<CardData>> getArchived();

    io.b.c_2<Integer> getPending();

    io.b.c_2<List<CardData>> getFavorites();

    io.b.c_2<List<CardData>> getRecent();

    io.b.c_2<Boolean> addGroup( CardData group );

    io.b.c_2<Integer> getCount();

    /**
     * Takes the group as an Integer, unlike saveGroup and addGroup, which take CardData.
     */
    io.b.c_2<Boolean> updateGroup( Integer group, String uuid );

    io.b.c_2<Integer> getTotal();
}
