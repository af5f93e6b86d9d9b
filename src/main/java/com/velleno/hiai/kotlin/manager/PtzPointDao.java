/*
 * Data access contract for preset points. Writes run synchronously and return a row id or an
 * affected-row count, while reads return RxJava Singles filtered by device id, channel and
 * account.
 */
package com.velleno.hiai.kotlin.manager;

import com.velleno.hiai.kotlin.manager.bean.PtzDbPoint;

import io.reactivex.Single;

import java.util.List;

public interface PtzPointDao {


    long insertPtzPresetPoint(PtzDbPoint bean);

    int deletePtzPresetPoint(PtzDbPoint bean);

    int updatePtzPresetPoint(PtzDbPoint bean);

    Single<PtzDbPoint> getPresetPoint(String did, int channel, String acc, int position);

    Single<List<PtzDbPoint>> getPresetPointList(String did, int channel, String acc);
}
