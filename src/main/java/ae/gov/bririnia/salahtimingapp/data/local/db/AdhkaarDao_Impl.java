/*
 * Implements AdhkaarDao with Room over the adhkaar table, whose rows hold a date, a JSON content
 * string, a text last_updated_at and a numeric updated_at. Every method hands its SQL to
 * DBUtil.performSuspending, which runs the lambda on a database connection and completes the
 * coroutine with its result. Writes run inside a transaction, while reads use a read-only
 * connection without one. Reads map at most one row into an AdhkaarLocalEntity or return null, and
 * each prepared statement is closed in a finally block.
 */
package ae.gov.bririnia.salahtimingapp.data.local.db;

import ae.gov.bririnia.salahtimingapp.data.local.entity.AdhkaarLocalEntity;

import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class AdhkaarDao_Impl implements AdhkaarDao {
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by upsert, so the insert SQL and its binding logic
   * are defined in a single place.
   */
  private final EntityInsertAdapter<AdhkaarLocalEntity> __insertAdapterOfAdhkaarLocalEntity;

  public AdhkaarDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfAdhkaarLocalEntity = new EntityInsertAdapter<AdhkaarLocalEntity>() {
      @Override
      protected String createQuery() {
        // OR REPLACE makes a row that conflicts on a unique or primary key replace the existing
        // row instead of failing, which lets upsert both insert and overwrite.
        return "INSERT OR REPLACE INTO `adhkaar` (`date`,`content_json`,`last_updated_at`,`updated_at`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(final SQLiteStatement statement,
          final AdhkaarLocalEntity entity) {
        // Placeholders are 1-based and follow the column list above: 1 date, 2 content_json, 3
        // last_updated_at, 4 updated_at; null strings become SQL NULL.
        if (entity.getDate() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getDate());
        }
        if (entity.getContentJson() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getContentJson());
        }
        if (entity.getLastUpdatedAt() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getLastUpdatedAt());
        }
        // updatedAt is a primitive long, so it is always bound as a number and never as NULL.
        statement.bindLong(4, entity.getUpdatedAt());
      }
    };
  }

  @Override
  public Object upsert(final AdhkaarLocalEntity item,
      final Continuation<? super Unit> $completion) {
    // The false/true flags ask for a writable connection inside a transaction, so the insert is
    // applied atomically.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertAdapterOfAdhkaarLocalEntity.insert(_connection, item);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object getByDate(final String date,
      final Continuation<? super AdhkaarLocalEntity> $completion) {
    // LIMIT 1 keeps at most one row, even if several rows share the date.
    final String _sql = "SELECT * FROM adhkaar WHERE date = ? LIMIT 1";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null date binds NULL, and date = NULL is never true in SQL, so a null argument yields
        // a null result rather than rows whose date is null.
        if (date == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, date);
        }
        // Column positions are looked up by name on each call, and a missing column throws instead
        // of reading the wrong field.
        final int _columnIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date");
        final int _columnIndexOfContentJson = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content_json");
        final int _columnIndexOfLastUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "last_updated_at");
        final int _columnIndexOfUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updated_at");
        final AdhkaarLocalEntity _result;
        // step() returns false when the query produced no row, and that case maps to a null
        // entity, so callers must handle null for an unknown date.
        if (_stmt.step()) {
          final String _tmpDate;
          if (_stmt.isNull(_columnIndexOfDate)) {
            _tmpDate = null;
          } else {
            _tmpDate = _stmt.getText(_columnIndexOfDate);
          }
          final String _tmpContentJson;
          if (_stmt.isNull(_columnIndexOfContentJson)) {
            _tmpContentJson = null;
          } else {
            _tmpContentJson = _stmt.getText(_columnIndexOfContentJson);
          }
          final String _tmpLastUpdatedAt;
          if (_stmt.isNull(_columnIndexOfLastUpdatedAt)) {
            _tmpLastUpdatedAt = null;
          } else {
            _tmpLastUpdatedAt = _stmt.getText(_columnIndexOfLastUpdatedAt);
          }
          final long _tmpUpdatedAt;
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt);
          _result = new AdhkaarLocalEntity(_tmpDate,_tmpContentJson,_tmpLastUpdatedAt,_tmpUpdatedAt);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object getLatest(final Continuation<? super AdhkaarLocalEntity> $completion) {
    // Picks the row with the largest updated_at: rows with 100 and 250 yield the 250 row, and an
    // empty table yields null. Rows tied on updated_at come back in no defined order.
    final String _sql = "SELECT * FROM adhkaar ORDER BY updated_at DESC LIMIT 1";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date");
        final int _columnIndexOfContentJson = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content_json");
        final int _columnIndexOfLastUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "last_updated_at");
        final int _columnIndexOfUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updated_at");
        final AdhkaarLocalEntity _result;
        if (_stmt.step()) {
          final String _tmpDate;
          if (_stmt.isNull(_columnIndexOfDate)) {
            _tmpDate = null;
          } else {
            _tmpDate = _stmt.getText(_columnIndexOfDate);
          }
          final String _tmpContentJson;
          if (_stmt.isNull(_columnIndexOfContentJson)) {
            _tmpContentJson = null;
          } else {
            _tmpContentJson = _stmt.getText(_columnIndexOfContentJson);
          }
          final String _tmpLastUpdatedAt;
          if (_stmt.isNull(_columnIndexOfLastUpdatedAt)) {
            _tmpLastUpdatedAt = null;
          } else {
            _tmpLastUpdatedAt = _stmt.getText(_columnIndexOfLastUpdatedAt);
          }
          final long _tmpUpdatedAt;
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt);
          _result = new AdhkaarLocalEntity(_tmpDate,_tmpContentJson,_tmpLastUpdatedAt,_tmpUpdatedAt);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object deleteByDate(final String date, final Continuation<? super Unit> $completion) {
    final String _sql = "DELETE FROM adhkaar WHERE date = ?";
    // Runs as a write in a transaction; step() executes the delete once, and deleting a date that
    // has no row is not an error.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // As in getByDate, a null date matches nothing, so no rows are removed.
        if (date == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, date);
        }
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    final String _sql = "DELETE FROM adhkaar";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  /**
   * Empty because every column maps directly to a String or a long, so no type converters are
   * needed to build this DAO.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
