/*
 * Implements PtzPointDao over preset_point_tab. The constructor builds three statement adapters
 * (insert, delete, update) on the shared RoomDatabase. Each write method runs its adapter inside a
 * transaction that is marked successful only after the statement returns, so an exception rolls it
 * back. The read methods bind their parameters immediately into a pooled RoomSQLiteQuery and defer
 * the cursor work to a Callable that RxRoom.createSingle runs on subscription. That Callable maps
 * each row back into a PtzDbPoint by column name.
 */
package com.velleno.hiai.kotlin.manager;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.velleno.hiai.kotlin.manager.bean.PtzDbPoint;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PtzPointDao_Impl implements PtzPointDao {
  // The database passed in by HiAiDatabase_Impl.getPresetPointDao; every adapter and query in this
  // class runs against it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PtzDbPoint> __insertionAdapterOfPtzDbPoint;

  private final EntityDeletionOrUpdateAdapter<PtzDbPoint> __deletionAdapterOfPtzDbPoint;

  private final EntityDeletionOrUpdateAdapter<PtzDbPoint> __updateAdapterOfPtzDbPoint;

  public PtzPointDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPtzDbPoint = new EntityInsertionAdapter<PtzDbPoint>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an _id of 0 into NULL, so AUTOINCREMENT assigns the id. For example,
        // after rows 1 to 4, a new point with _id 0 is stored as 5. A non-zero _id is inserted as
        // given, and if it already exists, OR ABORT fails the statement with a constraint error.
        return "INSERT OR ABORT INTO `preset_point_tab` (`_id`,`_did`,`_position`,`_channel`,`_account`,`_imgUrl`,`_select`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PtzDbPoint value) {
        // Bind indexes follow the column list in createQuery, from 1 to 7. Null strings are bound
        // explicitly as NULL because bindString does not take null.
        stmt.bindLong(1, value._id);
        if (value._did == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value._did);
        }
        stmt.bindLong(3, value._position);
        stmt.bindLong(4, value._channel);
        if (value._account == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value._account);
        }
        if (value._imgUrl == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value._imgUrl);
        }
        // SQLite has no boolean type, so _select is stored as 1 or 0; the readers below treat any
        // non-zero value as true.
        final int _tmp = value._select ? 1 : 0;
        stmt.bindLong(7, _tmp);
      }
    };
    this.__deletionAdapterOfPtzDbPoint = new EntityDeletionOrUpdateAdapter<PtzDbPoint>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched only by _id, so a bean whose _id is still 0 deletes nothing and the
        // method returns 0.
        return "DELETE FROM `preset_point_tab` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PtzDbPoint value) {
        stmt.bindLong(1, value._id);
      }
    };
    this.__updateAdapterOfPtzDbPoint = new EntityDeletionOrUpdateAdapter<PtzDbPoint>(__db) {
      @Override
      public String createQuery() {
        // Every column is rewritten, _id included, and the row to change is found through the
        // eighth placeholder.
        return "UPDATE OR ABORT `preset_point_tab` SET `_id` = ?,`_did` = ?,`_position` = ?,`_channel` = ?,`_account` = ?,`_imgUrl` = ?,`_select` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PtzDbPoint value) {
        stmt.bindLong(1, value._id);
        if (value._did == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value._did);
        }
        stmt.bindLong(3, value._position);
        stmt.bindLong(4, value._channel);
        if (value._account == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value._account);
        }
        if (value._imgUrl == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value._imgUrl);
        }
        final int _tmp = value._select ? 1 : 0;
        stmt.bindLong(7, _tmp);
        // The WHERE key is bound to the same _id as the SET clause, so the id never changes. If no
        // row has this id, the update affects 0 rows.
        stmt.bindLong(8, value._id);
      }
    };
  }

  @Override
  public long insertPtzPresetPoint(final PtzDbPoint bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new row id. If the insert throws, setTransactionSuccessful is skipped and
      // endTransaction rolls the transaction back.
      final long _result = __insertionAdapterOfPtzDbPoint.insertAndReturnId(bean);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deletePtzPresetPoint(final PtzDbPoint bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Count of deleted rows, which is at most 1 because _id is the primary key.
      final int _total = __deletionAdapterOfPtzDbPoint.handle(bean);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updatePtzPresetPoint(final PtzDbPoint bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Count of updated rows: 0 when no row has the bean's _id, otherwise 1.
      final int _total = __updateAdapterOfPtzDbPoint.handle(bean);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<PtzDbPoint> getPresetPoint(final String did, final int channel, final String acc,
      final int position) {
    // In SQL, = never matches NULL, so a null did or acc finds no row and the Single fails with
    // EmptyResultSetException.
    final String _sql = "select * from preset_point_tab where _did=? and _channel=? and _account =? and _position=? limit 1";
    // Parameters are bound once here, and each subscription re-runs the query with these same
    // values.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (did == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, did);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, channel);
    _argIndex = 3;
    if (acc == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, acc);
    }
    _argIndex = 4;
    _statement.bindLong(_argIndex, position);
    return RxRoom.createSingle(new Callable<PtzDbPoint>() {
      @Override
      public PtzDbPoint call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name, so the select * column order does not matter; a
          // missing column throws.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfDid = CursorUtil.getColumnIndexOrThrow(_cursor, "_did");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "_position");
          final int _cursorIndexOfChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "_channel");
          final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "_account");
          final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "_imgUrl");
          final int _cursorIndexOfSelect = CursorUtil.getColumnIndexOrThrow(_cursor, "_select");
          final PtzDbPoint _result;
          if(_cursor.moveToFirst()) {
            final String _tmpDid;
            if (_cursor.isNull(_cursorIndexOfDid)) {
              _tmpDid = null;
            } else {
              _tmpDid = _cursor.getString(_cursorIndexOfDid);
            }
            final int _tmpPosition;
            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            final int _tmpChannel;
            _tmpChannel = _cursor.getInt(_cursorIndexOfChannel);
            final String _tmpAccount;
            if (_cursor.isNull(_cursorIndexOfAccount)) {
              _tmpAccount = null;
            } else {
              _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
            }
            final String _tmpImgUrl;
            if (_cursor.isNull(_cursorIndexOfImgUrl)) {
              _tmpImgUrl = null;
            } else {
              _tmpImgUrl = _cursor.getString(_cursorIndexOfImgUrl);
            }
            // The constructor takes position, did, channel, account and imgUrl in that order. _id
            // and _select are not constructor arguments and are assigned afterwards.
            _result = new PtzDbPoint(_tmpPosition,_tmpDid,_tmpChannel,_tmpAccount,_tmpImgUrl);
            _result._id = _cursor.getInt(_cursorIndexOfId);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSelect);
            _result._select = _tmp != 0;
          } else {
            _result = null;
          }
          // An empty result is reported as EmptyResultSetException, which reaches the subscriber
          // as onError because a Single cannot emit null.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          // Closed in finally so the cursor is released even when mapping a row throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled statement goes back to the pool only when the Callable is finalized, so it
        // stays usable for every subscription before then.
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<PtzDbPoint>> getPresetPointList(final String did, final int channel,
      final String acc) {
    // No LIMIT here, so every position stored for this device, channel and account is returned.
    final String _sql = "select * from preset_point_tab where _did=? and _channel=? and _account =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (did == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, did);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, channel);
    _argIndex = 3;
    if (acc == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, acc);
    }
    return RxRoom.createSingle(new Callable<List<PtzDbPoint>>() {
      @Override
      public List<PtzDbPoint> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfDid = CursorUtil.getColumnIndexOrThrow(_cursor, "_did");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "_position");
          final int _cursorIndexOfChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "_channel");
          final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "_account");
          final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "_imgUrl");
          final int _cursorIndexOfSelect = CursorUtil.getColumnIndexOrThrow(_cursor, "_select");
          // Sized to the row count; when nothing matches, the Single succeeds with an empty list
          // rather than an error.
          final List<PtzDbPoint> _result = new ArrayList<PtzDbPoint>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PtzDbPoint _item;
            final String _tmpDid;
            if (_cursor.isNull(_cursorIndexOfDid)) {
              _tmpDid = null;
            } else {
              _tmpDid = _cursor.getString(_cursorIndexOfDid);
            }
            final int _tmpPosition;
            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            final int _tmpChannel;
            _tmpChannel = _cursor.getInt(_cursorIndexOfChannel);
            final String _tmpAccount;
            if (_cursor.isNull(_cursorIndexOfAccount)) {
              _tmpAccount = null;
            } else {
              _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
            }
            final String _tmpImgUrl;
            if (_cursor.isNull(_cursorIndexOfImgUrl)) {
              _tmpImgUrl = null;
            } else {
              _tmpImgUrl = _cursor.getString(_cursorIndexOfImgUrl);
            }
            _item = new PtzDbPoint(_tmpPosition,_tmpDid,_tmpChannel,_tmpAccount,_tmpImgUrl);
            _item._id = _cursor.getInt(_cursorIndexOfId);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSelect);
            _item._select = _tmp != 0;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    // This DAO needs no type converters; HiAiDatabase_Impl.getRequiredTypeConverters registers
    // this empty list.
    return Collections.emptyList();
  }
}
