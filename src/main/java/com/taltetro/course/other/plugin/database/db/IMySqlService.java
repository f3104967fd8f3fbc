/*
 * Contract for the database service: list-based insert, delete and update that return success
 * flags, a per-class row count, an ordered delete keyed by a sequence id, and find forms ranging
 * from a single bean to a full SQL-style query or an ordered offset-and-limit page.
 */
package com.taltetro.course.other.plugin.database.db;

import android.os.CancellationSignal;

import com.taltetro.course.other.plugin.database.db.model.OrderBy;

import java.util.List;

public interface IMySqlService {

    //增--》 查 --》 删 --》 改
    <T> boolean insert(List<T> list);

    <T> boolean delete(List<T> list);

    <T> boolean update(List<T> list);

    long queryDataCount(Class<?> T);

    boolean deleteOrderDatas(Class<?> T, long lastSequenceId, OrderBy orderBy);

    <T> boolean find(T bean);

    <T> List<T> find(Class<T> clazz, boolean distinct, String[] columns,
                     String selection, String[] selectionArgs, String groupBy,
                     String having, String orderBy, String limit,
                     CancellationSignal signal);

    <T> List<T> find(final Class<T> clazz, final OrderBy orderBy,
                     final int offset, final int limit);
}
