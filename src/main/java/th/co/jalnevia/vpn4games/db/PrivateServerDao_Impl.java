/*
 * Stores and reads PrivateServer rows in a SQLite table through the Room library. Writes go
 * through three entity adapters built once in the constructor (insert-or-replace, delete by id,
 * full-row update by id) and two reusable shared statements. Each write runs in its own
 * transaction, which commits only if the statement finishes. Reads build a query, copy each cursor
 * row column by column into a new PrivateServer, and close the cursor and release the query in
 * finally. Every read keeps only rows whose time window contains the current time and whose
 * is_openvpn is 1, and date columns pass through one DateConverter shared by all paths.
 */
package th.co.jalnevia.vpn4games.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class PrivateServerDao_Impl implements PrivateServerDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PrivateServer> __insertionAdapterOfPrivateServer;

  private final EntityDeletionOrUpdateAdapter<PrivateServer> __deletionAdapterOfPrivateServer;

  private final EntityDeletionOrUpdateAdapter<PrivateServer> __updateAdapterOfPrivateServer;

  /**
   * One converter instance serves both directions. It turns Date values into Long timestamps when
   * binding, and turns stored Longs back into Dates when reading, so both paths agree on the
   * stored form.
   */
  private final DateConverter __dateConverter = new DateConverter();

  /**
   * Both shared statements are compiled lazily and reused across calls. Each must be released
   * after use so the next caller can acquire it.
   */
  private final SharedSQLiteStatement __preparedStmtOfToggleEnable;

  private final SharedSQLiteStatement __preparedStmtOfClearUnavailable;

  public PrivateServerDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPrivateServer = new EntityInsertionAdapter<PrivateServer>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the meaning of placeholders 1 to 11 in bind below. OR
        // REPLACE makes a row with an existing id overwrite the old row. nullif turns an id of 0
        // into NULL, which lets SQLite pick a new key for an integer primary key column.
        return "INSERT OR REPLACE INTO `PrivateServer` (`id`,`name`,`ip`,`country`,`start`,`end`,`is_openvpn`,`openvpn_port`,`is_http_proxy`,`http_proxy_port`,`is_enable`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PrivateServer value) {
        // Each nullable field is checked first and bound as SQL NULL when null, because a null is
        // never handed to bindString.
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getIp() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIp());
        }
        if (value.getCountry() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCountry());
        }
        final Long _tmp;
        // toTimestamp may return null, for example when start is unset, and column 5 then gets
        // NULL. A NULL start or end makes the BETWEEN filter in every read fail, so such a row is
        // stored but never returned.
        _tmp = __dateConverter.toTimestamp(value.getStart());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
        final Long _tmp_1;
        _tmp_1 = __dateConverter.toTimestamp(value.getEnd());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_1);
        }
        // Flags are bound as plain integers. The reads only match is_openvpn equal to 1, so any
        // other value hides the row from them.
        stmt.bindLong(7, value.getOpenvpn());
        if (value.getOpenvpnPort() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getOpenvpnPort());
        }
        stmt.bindLong(9, value.getHttpProxy());
        if (value.getHttpProxyPort() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getHttpProxyPort());
        }
        stmt.bindLong(11, value.getEnable());
      }
    };
    this.__deletionAdapterOfPrivateServer = new EntityDeletionOrUpdateAdapter<PrivateServer>(__db) {
      @Override
      public String createQuery() {
        // Only the id identifies the row to delete. The other fields of the passed object are
        // ignored, and an id with no row deletes nothing.
        return "DELETE FROM `PrivateServer` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PrivateServer value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfPrivateServer = new EntityDeletionOrUpdateAdapter<PrivateServer>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT stops this statement on a constraint conflict and throws, and the surrounding
        // transaction in update is then rolled back.
        return "UPDATE OR ABORT `PrivateServer` SET `id` = ?,`name` = ?,`ip` = ?,`country` = ?,`start` = ?,`end` = ?,`is_openvpn` = ?,`openvpn_port` = ?,`is_http_proxy` = ?,`http_proxy_port` = ?,`is_enable` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PrivateServer value) {
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getIp() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIp());
        }
        if (value.getCountry() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCountry());
        }
        final Long _tmp;
        _tmp = __dateConverter.toTimestamp(value.getStart());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
        final Long _tmp_1;
        _tmp_1 = __dateConverter.toTimestamp(value.getEnd());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_1);
        }
        stmt.bindLong(7, value.getOpenvpn());
        if (value.getOpenvpnPort() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getOpenvpnPort());
        }
        stmt.bindLong(9, value.getHttpProxy());
        if (value.getHttpProxyPort() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getHttpProxyPort());
        }
        stmt.bindLong(11, value.getEnable());
        // Placeholder 12 feeds the WHERE clause while placeholder 1 sets the id column. Both
        // receive the same id, so the key never changes through this path.
        stmt.bindLong(12, value.getId());
      }
    };
    this.__preparedStmtOfToggleEnable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so this sets the flag on every row at once. With
        // toggleEnable(0), a following clearUnavailable would delete the whole table.
        final String _query = "UPDATE privateserver SET is_enable=?";
        return _query;
      }
    };
    this.__preparedStmtOfClearUnavailable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This removes only rows whose is_enable is exactly 0. A row with any other value, such as
        // 1 or 2, stays.
        final String _query = "DELETE FROM privateserver WHERE is_enable=0";
        return _query;
      }
    };
  }

  @Override
  public void insert(PrivateServer... servers) {
    // This throws if called from inside a suspending transaction, where blocking on the database
    // connection is not allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All given servers are written in one transaction. If any insert throws,
      // setTransactionSuccessful is skipped and endTransaction rolls back every row in the call.
      __insertionAdapterOfPrivateServer.insert(servers);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(PrivateServer... servers) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete once per server inside the same transaction. Ids that match
      // no row are skipped without error.
      __deletionAdapterOfPrivateServer.handleMultiple(servers);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(PrivateServer... servers) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each server updates the row with its own id. A server whose id is absent changes nothing
      // rather than inserting.
      __updateAdapterOfPrivateServer.handleMultiple(servers);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void toggleEnable(int en) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired and bound before the transaction begins. It is released in
    // finally whether or not the update succeeded, so a failure does not leave it held.
    final SupportSQLiteStatement _stmt = __preparedStmtOfToggleEnable.acquire();
    int _argIndex = 1;
    // en is written as is to is_enable. The reads never look at this column, but clearUnavailable
    // deletes rows where it is 0.
    _stmt.bindLong(_argIndex, en);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfToggleEnable.release(_stmt);
    }
  }

  @Override
  public void clearUnavailable() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearUnavailable.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of removed rows, but that count is discarded here.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearUnavailable.release(_stmt);
    }
  }

  @Override
  public PrivateServer randomSync() {
    // strftime gives the current Unix time in whole seconds, and multiplying by 1000 puts it in
    // milliseconds to compare with start and end. For example, 1000 seconds becomes 1000000.
    // BETWEEN includes both ends. ORDER BY RANDOM with LIMIT 0,1 picks one matching row at random
    // on each call.
    final String _sql = "SELECT * FROM privateserver WHERE strftime('%s','now') * 1000 BETWEEN start and `end` AND is_openvpn=1  ORDER BY RANDOM() LIMIT 0,1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The cursor is opened directly, with no copy and no cancellation signal, so it must be closed
    // in the finally below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before any row is read. A missing column throws
      // here instead of yielding wrong data later.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfIp = CursorUtil.getColumnIndexOrThrow(_cursor, "ip");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "start");
      final int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "end");
      final int _cursorIndexOfOpenvpn = CursorUtil.getColumnIndexOrThrow(_cursor, "is_openvpn");
      final int _cursorIndexOfOpenvpnPort = CursorUtil.getColumnIndexOrThrow(_cursor, "openvpn_port");
      final int _cursorIndexOfHttpProxy = CursorUtil.getColumnIndexOrThrow(_cursor, "is_http_proxy");
      final int _cursorIndexOfHttpProxyPort = CursorUtil.getColumnIndexOrThrow(_cursor, "http_proxy_port");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "is_enable");
      final PrivateServer _result;
      // moveToFirst is false when no server is inside its time window, and the method then returns
      // null rather than throwing.
      if (_cursor.moveToFirst()) {
        _result = new PrivateServer();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        if (_cursor.isNull(_cursorIndexOfName)) {
          _result.setName(null);
        } else {
          _result.setName(_cursor.getString(_cursorIndexOfName));
        }
        if (_cursor.isNull(_cursorIndexOfIp)) {
          _result.setIp(null);
        } else {
          _result.setIp(_cursor.getString(_cursorIndexOfIp));
        }
        if (_cursor.isNull(_cursorIndexOfCountry)) {
          _result.setCountry(null);
        } else {
          _result.setCountry(_cursor.getString(_cursorIndexOfCountry));
        }
        final Long _tmp;
        // NULL is checked before getLong, so a NULL column reaches toDate as a null Long rather
        // than as a number.
        if (_cursor.isNull(_cursorIndexOfStart)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfStart);
        }
        _result.setStart(__dateConverter.toDate(_tmp));
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfEnd)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfEnd);
        }
        _result.setEnd(__dateConverter.toDate(_tmp_1));
        _result.setOpenvpn(_cursor.getInt(_cursorIndexOfOpenvpn));
        if (_cursor.isNull(_cursorIndexOfOpenvpnPort)) {
          _result.setOpenvpnPort(null);
        } else {
          _result.setOpenvpnPort(_cursor.getString(_cursorIndexOfOpenvpnPort));
        }
        _result.setHttpProxy(_cursor.getInt(_cursorIndexOfHttpProxy));
        if (_cursor.isNull(_cursorIndexOfHttpProxyPort)) {
          _result.setHttpProxyPort(null);
        } else {
          _result.setHttpProxyPort(_cursor.getString(_cursorIndexOfHttpProxyPort));
        }
        _result.setEnable(_cursor.getInt(_cursorIndexOfEnable));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released. release hands the RoomSQLiteQuery back
      // for reuse, so it must not be touched afterwards.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PrivateServer> randomSyncLimit(int n) {
    // LIMIT 0, ? means offset 0 and at most n rows. With n = 3 and five matching rows, the result
    // is three random rows; with two matching rows it is two; with n = 0 it is an empty list. In
    // SQLite a negative limit means no upper bound.
    final String _sql = "SELECT * FROM privateserver WHERE strftime('%s','now') * 1000 BETWEEN start and `end` AND is_openvpn=1  ORDER BY RANDOM() LIMIT 0, ?";
    // The 1 is the count of bind arguments the pooled query must hold. It must match the single
    // placeholder in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, n);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfIp = CursorUtil.getColumnIndexOrThrow(_cursor, "ip");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "start");
      final int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "end");
      final int _cursorIndexOfOpenvpn = CursorUtil.getColumnIndexOrThrow(_cursor, "is_openvpn");
      final int _cursorIndexOfOpenvpnPort = CursorUtil.getColumnIndexOrThrow(_cursor, "openvpn_port");
      final int _cursorIndexOfHttpProxy = CursorUtil.getColumnIndexOrThrow(_cursor, "is_http_proxy");
      final int _cursorIndexOfHttpProxyPort = CursorUtil.getColumnIndexOrThrow(_cursor, "http_proxy_port");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "is_enable");
      // The list is sized from the cursor's row count, so it holds every row without growing.
      final List<PrivateServer> _result = new ArrayList<PrivateServer>(_cursor.getCount());
      // A fresh cursor starts before the first row, so moveToNext visits each row exactly once and
      // stops with false after the last.
      while(_cursor.moveToNext()) {
        final PrivateServer _item;
        _item = new PrivateServer();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.setName(null);
        } else {
          _item.setName(_cursor.getString(_cursorIndexOfName));
        }
        if (_cursor.isNull(_cursorIndexOfIp)) {
          _item.setIp(null);
        } else {
          _item.setIp(_cursor.getString(_cursorIndexOfIp));
        }
        if (_cursor.isNull(_cursorIndexOfCountry)) {
          _item.setCountry(null);
        } else {
          _item.setCountry(_cursor.getString(_cursorIndexOfCountry));
        }
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfStart)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfStart);
        }
        _item.setStart(__dateConverter.toDate(_tmp));
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfEnd)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfEnd);
        }
        _item.setEnd(__dateConverter.toDate(_tmp_1));
        _item.setOpenvpn(_cursor.getInt(_cursorIndexOfOpenvpn));
        if (_cursor.isNull(_cursorIndexOfOpenvpnPort)) {
          _item.setOpenvpnPort(null);
        } else {
          _item.setOpenvpnPort(_cursor.getString(_cursorIndexOfOpenvpnPort));
        }
        _item.setHttpProxy(_cursor.getInt(_cursorIndexOfHttpProxy));
        if (_cursor.isNull(_cursorIndexOfHttpProxyPort)) {
          _item.setHttpProxyPort(null);
        } else {
          _item.setHttpProxyPort(_cursor.getString(_cursorIndexOfHttpProxyPort));
        }
        // Each row gets its own new PrivateServer, so the list never shares one object between
        // rows.
        _item.setEnable(_cursor.getInt(_cursorIndexOfEnable));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public PrivateServer getByIPSync(String ip) {
    // This applies the same time-window and OpenVPN filter as the random reads, plus an exact
    // match on ip. A server outside its window is not found even when the ip matches.
    final String _sql = "SELECT * FROM privateserver WHERE strftime('%s','now') * 1000 BETWEEN start and `end` AND is_openvpn=1  AND ip=? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null ip is bound as NULL. In SQL, ip = NULL is never true, so the method then returns
    // null.
    if (ip == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ip);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfIp = CursorUtil.getColumnIndexOrThrow(_cursor, "ip");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "start");
      final int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "end");
      final int _cursorIndexOfOpenvpn = CursorUtil.getColumnIndexOrThrow(_cursor, "is_openvpn");
      final int _cursorIndexOfOpenvpnPort = CursorUtil.getColumnIndexOrThrow(_cursor, "openvpn_port");
      final int _cursorIndexOfHttpProxy = CursorUtil.getColumnIndexOrThrow(_cursor, "is_http_proxy");
      final int _cursorIndexOfHttpProxyPort = CursorUtil.getColumnIndexOrThrow(_cursor, "http_proxy_port");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "is_enable");
      final PrivateServer _result;
      // If several valid rows share the ip, only the first one the cursor yields is returned.
      // Without an ORDER BY, which row comes first is not fixed.
      if (_cursor.moveToFirst()) {
        _result = new PrivateServer();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        if (_cursor.isNull(_cursorIndexOfName)) {
          _result.setName(null);
        } else {
          _result.setName(_cursor.getString(_cursorIndexOfName));
        }
        if (_cursor.isNull(_cursorIndexOfIp)) {
          _result.setIp(null);
        } else {
          _result.setIp(_cursor.getString(_cursorIndexOfIp));
        }
        if (_cursor.isNull(_cursorIndexOfCountry)) {
          _result.setCountry(null);
        } else {
          _result.setCountry(_cursor.getString(_cursorIndexOfCountry));
        }
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfStart)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfStart);
        }
        _result.setStart(__dateConverter.toDate(_tmp));
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfEnd)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfEnd);
        }
        _result.setEnd(__dateConverter.toDate(_tmp_1));
        _result.setOpenvpn(_cursor.getInt(_cursorIndexOfOpenvpn));
        if (_cursor.isNull(_cursorIndexOfOpenvpnPort)) {
          _result.setOpenvpnPort(null);
        } else {
          _result.setOpenvpnPort(_cursor.getString(_cursorIndexOfOpenvpnPort));
        }
        _result.setHttpProxy(_cursor.getInt(_cursorIndexOfHttpProxy));
        if (_cursor.isNull(_cursorIndexOfHttpProxyPort)) {
          _result.setHttpProxyPort(null);
        } else {
          _result.setHttpProxyPort(_cursor.getString(_cursorIndexOfHttpProxyPort));
        }
        _result.setEnable(_cursor.getInt(_cursorIndexOfEnable));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PrivateServer> getAll() {
    // Results are sorted by name ascending, and SQLite places rows with a NULL name first. Despite
    // the method name, rows outside their time window and rows without is_openvpn 1 are left out.
    final String _sql = "SELECT * FROM privateserver WHERE strftime('%s','now') * 1000 BETWEEN start and `end` AND is_openvpn=1  ORDER BY name";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfIp = CursorUtil.getColumnIndexOrThrow(_cursor, "ip");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "start");
      final int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "end");
      final int _cursorIndexOfOpenvpn = CursorUtil.getColumnIndexOrThrow(_cursor, "is_openvpn");
      final int _cursorIndexOfOpenvpnPort = CursorUtil.getColumnIndexOrThrow(_cursor, "openvpn_port");
      final int _cursorIndexOfHttpProxy = CursorUtil.getColumnIndexOrThrow(_cursor, "is_http_proxy");
      final int _cursorIndexOfHttpProxyPort = CursorUtil.getColumnIndexOrThrow(_cursor, "http_proxy_port");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "is_enable");
      // An empty match gives an empty list, never null.
      final List<PrivateServer> _result = new ArrayList<PrivateServer>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PrivateServer _item;
        _item = new PrivateServer();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.setName(null);
        } else {
          _item.setName(_cursor.getString(_cursorIndexOfName));
        }
        if (_cursor.isNull(_cursorIndexOfIp)) {
          _item.setIp(null);
        } else {
          _item.setIp(_cursor.getString(_cursorIndexOfIp));
        }
        if (_cursor.isNull(_cursorIndexOfCountry)) {
          _item.setCountry(null);
        } else {
          _item.setCountry(_cursor.getString(_cursorIndexOfCountry));
        }
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfStart)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfStart);
        }
        _item.setStart(__dateConverter.toDate(_tmp));
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfEnd)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfEnd);
        }
        _item.setEnd(__dateConverter.toDate(_tmp_1));
        _item.setOpenvpn(_cursor.getInt(_cursorIndexOfOpenvpn));
        if (_cursor.isNull(_cursorIndexOfOpenvpnPort)) {
          _item.setOpenvpnPort(null);
        } else {
          _item.setOpenvpnPort(_cursor.getString(_cursorIndexOfOpenvpnPort));
        }
        _item.setHttpProxy(_cursor.getInt(_cursorIndexOfHttpProxy));
        if (_cursor.isNull(_cursorIndexOfHttpProxyPort)) {
          _item.setHttpProxyPort(null);
        } else {
          _item.setHttpProxyPort(_cursor.getString(_cursorIndexOfHttpProxyPort));
        }
        _item.setEnable(_cursor.getInt(_cursorIndexOfEnable));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * This reports no outside type converters for this DAO, because dates go through the
   * DateConverter field it owns.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
