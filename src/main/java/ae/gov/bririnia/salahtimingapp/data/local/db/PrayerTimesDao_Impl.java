/*
 * Reads and writes rows of the prayer_times table for PrayerTimesDao, mapping each row to and from
 * PrayerTimeLocalEntity. It can upsert a batch of rows, fetch one row by country, city and
 * gregorian date, fetch a whole month in date order, or delete a whole month. Every method hands a
 * lambda to DBUtil.performSuspending, which runs it on a database connection and delivers the
 * result through the Kotlin Continuation, so the Object returned fits Kotlin suspend functions.
 * The only shared state is the database and one insert adapter built in the constructor. The
 * adapter binds 19 columns in a fixed order, and both readers rebuild entities in that same order.
 */
package ae.gov.bririnia.salahtimingapp.data.local.db;

import ae.gov.bririnia.salahtimingapp.data.local.entity.PrayerTimeLocalEntity;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PrayerTimesDao_Impl implements PrayerTimesDao {
  // Database that every query and insert in this class runs against; it is set once in the
  // constructor and never replaced.
  private final RoomDatabase __db;

  // Built once and reused by every upsertAll call; its SQL text and its bind positions together
  // fix the column-to-field mapping for writes.
  private final EntityInsertAdapter<PrayerTimeLocalEntity> __insertAdapterOfPrayerTimeLocalEntity;

  // Stores the database and creates the insert adapter; no query runs here, so building the object
  // touches no data.
  public PrayerTimesDao_Impl(@NonNull final RoomDatabase db) {
    this.__db = db;
    this.__insertAdapterOfPrayerTimeLocalEntity = new EntityInsertAdapter<PrayerTimeLocalEntity>() {
      @Override
      protected String createQuery() {
        // INSERT OR REPLACE makes a row that clashes with an existing row on a unique key replace
        // it instead of failing, which is what lets upsertAll act as an upsert. The 19
        // placeholders match the 19 listed columns one to one, so adding a column means changing
        // this list and bind together.
        return "INSERT OR REPLACE INTO `prayer_times` (`pk`,`countryId`,`cityId`,`year`,`month`,`gregorian_date`,`cityArabic`,`cityEnglish`,`fajr`,`shorooq`,`duhr`,`asr`,`maghrib`,`isha`,`hDay`,`hDate`,`hMonth`,`hMonthE`,`hYear`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills the placeholders for one entity; positions are 1-based and follow the column list
      // above, so pk is 1 and hYear is 19.
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final PrayerTimeLocalEntity entity) {
        // A null key is stored as SQL NULL rather than skipped, so the positions of all later
        // columns stay unchanged.
        if (entity.getKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getKey());
        }
        // The four integer fields are bound with bindLong and no null check, widening each int to
        // a long; the readers narrow them back with a cast.
        statement.bindLong(2, entity.getCountryId());
        statement.bindLong(3, entity.getCityId());
        statement.bindLong(4, entity.getYear());
        statement.bindLong(5, entity.getMonth());
        // The entity's date field is stored in the gregorian_date column, and that column name,
        // not the field name, is what the queries filter and sort on.
        if (entity.getDate() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getDate());
        }
        if (entity.getCityArabic() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getCityArabic());
        }
        if (entity.getCityEnglish() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getCityEnglish());
        }
        // Each time-of-day text is stored as given, and null becomes SQL NULL, so a read returns
        // null for it rather than an empty string.
        if (entity.getFajr() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getFajr());
        }
        if (entity.getShorooq() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getShorooq());
        }
        if (entity.getDuhr() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.getDuhr());
        }
        if (entity.getAsr() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.getAsr());
        }
        if (entity.getMaghrib() == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, entity.getMaghrib());
        }
        if (entity.getIsha() == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, entity.getIsha());
        }
        // The five h-prefixed fields at positions 15 to 19 are all nullable text and follow the
        // same null-or-text pattern as the fields above.
        if (entity.getHDay() == null) {
          statement.bindNull(15);
        } else {
          statement.bindText(15, entity.getHDay());
        }
        if (entity.getHDate() == null) {
          statement.bindNull(16);
        } else {
          statement.bindText(16, entity.getHDate());
        }
        if (entity.getHMonth() == null) {
          statement.bindNull(17);
        } else {
          statement.bindText(17, entity.getHMonth());
        }
        if (entity.getHMonthE() == null) {
          statement.bindNull(18);
        } else {
          statement.bindText(18, entity.getHMonthE());
        }
        if (entity.getHYear() == null) {
          statement.bindNull(19);
        } else {
          statement.bindText(19, entity.getHYear());
        }
      }
    };
  }

  // The first flag false marks a write and the second flag true runs it inside a transaction, so
  // the whole list is stored together and an exception part way through rolls back the rows
  // already inserted. An empty list inserts nothing and still completes normally.
  @Override
  public Object upsertAll(final List<PrayerTimeLocalEntity> items,
      final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      // The adapter binds and executes its statement once for each entity in list order; if two
      // entities clash on a unique key, the later one wins because of OR REPLACE.
      __insertAdapterOfPrayerTimeLocalEntity.insert(_connection, items);
      // Unit is returned because the Kotlin side of this method declares no result.
      return Unit.INSTANCE;
    }, $completion);
  }

  // Runs as a read-only call without a transaction and completes with the matching entity, or null
  // when no row matches.
  @Override
  public Object getByDate(final int countryId, final int cityId, final String date,
      final Continuation<? super PrayerTimeLocalEntity> $completion) {
    // LIMIT 1 means that if several rows share the same country, city and date, only one of them
    // is returned and SQL does not define which.
    final String _sql = "SELECT * FROM prayer_times WHERE countryId = ? AND cityId = ? AND gregorian_date = ? LIMIT 1";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, countryId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, cityId);
        _argIndex = 3;
        // A null date is bound as NULL, but the comparison gregorian_date = NULL is never true in
        // SQL, so a null date always yields a null result.
        if (date == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, date);
        }
        // Column positions are looked up by name before stepping, so the column order of SELECT *
        // does not matter, and a missing column throws instead of reading the wrong field.
        final int _columnIndexOfPk = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pk");
        final int _columnIndexOfCountryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "countryId");
        final int _columnIndexOfCityId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cityId");
        final int _columnIndexOfYear = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "year");
        final int _columnIndexOfMonth = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "month");
        final int _columnIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gregorian_date");
        final int _columnIndexOfCityArabic = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cityArabic");
        final int _columnIndexOfCityEnglish = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cityEnglish");
        final int _columnIndexOfFajr = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fajr");
        final int _columnIndexOfShorooq = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shorooq");
        final int _columnIndexOfDuhr = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "duhr");
        final int _columnIndexOfAsr = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "asr");
        final int _columnIndexOfMaghrib = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "maghrib");
        final int _columnIndexOfIsha = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isha");
        final int _columnIndexOfHDay = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hDay");
        final int _columnIndexOfHDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hDate");
        final int _columnIndexOfHMonth = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hMonth");
        final int _columnIndexOfHMonthE = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hMonthE");
        final int _columnIndexOfHYear = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hYear");
        final PrayerTimeLocalEntity _result;
        // step() returns true only when a row is available; it is called once, so any further rows
        // are ignored.
        if (_stmt.step()) {
          final String _tmpPk;
          // Each text column is checked for NULL first so that a stored NULL comes back as null
          // rather than as text.
          if (_stmt.isNull(_columnIndexOfPk)) {
            _tmpPk = null;
          } else {
            _tmpPk = _stmt.getText(_columnIndexOfPk);
          }
          final int _tmpCountryId;
          // Integer columns are read as long and narrowed with an int cast, which mirrors the
          // widening done when they were bound.
          _tmpCountryId = (int) (_stmt.getLong(_columnIndexOfCountryId));
          final int _tmpCityId;
          _tmpCityId = (int) (_stmt.getLong(_columnIndexOfCityId));
          final int _tmpYear;
          _tmpYear = (int) (_stmt.getLong(_columnIndexOfYear));
          final int _tmpMonth;
          _tmpMonth = (int) (_stmt.getLong(_columnIndexOfMonth));
          final String _tmpDate;
          if (_stmt.isNull(_columnIndexOfDate)) {
            _tmpDate = null;
          } else {
            _tmpDate = _stmt.getText(_columnIndexOfDate);
          }
          final String _tmpCityArabic;
          if (_stmt.isNull(_columnIndexOfCityArabic)) {
            _tmpCityArabic = null;
          } else {
            _tmpCityArabic = _stmt.getText(_columnIndexOfCityArabic);
          }
          final String _tmpCityEnglish;
          if (_stmt.isNull(_columnIndexOfCityEnglish)) {
            _tmpCityEnglish = null;
          } else {
            _tmpCityEnglish = _stmt.getText(_columnIndexOfCityEnglish);
          }
          final String _tmpFajr;
          if (_stmt.isNull(_columnIndexOfFajr)) {
            _tmpFajr = null;
          } else {
            _tmpFajr = _stmt.getText(_columnIndexOfFajr);
          }
          final String _tmpShorooq;
          if (_stmt.isNull(_columnIndexOfShorooq)) {
            _tmpShorooq = null;
          } else {
            _tmpShorooq = _stmt.getText(_columnIndexOfShorooq);
          }
          final String _tmpDuhr;
          if (_stmt.isNull(_columnIndexOfDuhr)) {
            _tmpDuhr = null;
          } else {
            _tmpDuhr = _stmt.getText(_columnIndexOfDuhr);
          }
          final String _tmpAsr;
          if (_stmt.isNull(_columnIndexOfAsr)) {
            _tmpAsr = null;
          } else {
            _tmpAsr = _stmt.getText(_columnIndexOfAsr);
          }
          final String _tmpMaghrib;
          if (_stmt.isNull(_columnIndexOfMaghrib)) {
            _tmpMaghrib = null;
          } else {
            _tmpMaghrib = _stmt.getText(_columnIndexOfMaghrib);
          }
          final String _tmpIsha;
          if (_stmt.isNull(_columnIndexOfIsha)) {
            _tmpIsha = null;
          } else {
            _tmpIsha = _stmt.getText(_columnIndexOfIsha);
          }
          final String _tmpHDay;
          if (_stmt.isNull(_columnIndexOfHDay)) {
            _tmpHDay = null;
          } else {
            _tmpHDay = _stmt.getText(_columnIndexOfHDay);
          }
          final String _tmpHDate;
          if (_stmt.isNull(_columnIndexOfHDate)) {
            _tmpHDate = null;
          } else {
            _tmpHDate = _stmt.getText(_columnIndexOfHDate);
          }
          final String _tmpHMonth;
          if (_stmt.isNull(_columnIndexOfHMonth)) {
            _tmpHMonth = null;
          } else {
            _tmpHMonth = _stmt.getText(_columnIndexOfHMonth);
          }
          final String _tmpHMonthE;
          if (_stmt.isNull(_columnIndexOfHMonthE)) {
            _tmpHMonthE = null;
          } else {
            _tmpHMonthE = _stmt.getText(_columnIndexOfHMonthE);
          }
          final String _tmpHYear;
          if (_stmt.isNull(_columnIndexOfHYear)) {
            _tmpHYear = null;
          } else {
            _tmpHYear = _stmt.getText(_columnIndexOfHYear);
          }
          // The constructor arguments follow the insert's column order, from pk first to hYear
          // last.
          _result = new PrayerTimeLocalEntity(_tmpPk,_tmpCountryId,_tmpCityId,_tmpYear,_tmpMonth,_tmpDate,_tmpCityArabic,_tmpCityEnglish,_tmpFajr,_tmpShorooq,_tmpDuhr,_tmpAsr,_tmpMaghrib,_tmpIsha,_tmpHDay,_tmpHDate,_tmpHMonth,_tmpHMonthE,_tmpHYear);
        } else {
          // No matching row leaves the result null, which the caller receives as the suspend
          // result.
          _result = null;
        }
        return _result;
      } finally {
        // The statement is closed in finally so it is released whether the mapping returns or
        // throws.
        _stmt.close();
      }
    }, $completion);
  }

  // Read-only and without a transaction; completes with every row for the given country, city,
  // year and month, sorted by gregorian_date.
  @Override
  public Object getMonth(final int countryId, final int cityId, final int year, final int month,
      final Continuation<? super List<PrayerTimeLocalEntity>> $completion) {
    // The ORDER BY compares the stored date text, so the order is chronological only when the
    // stored strings sort that way, for example zero-padded year-first text.
    final String _sql = "SELECT * FROM prayer_times WHERE countryId = ? AND cityId = ? AND year = ? AND month = ? ORDER BY gregorian_date";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, countryId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, cityId);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, year);
        _argIndex = 4;
        _stmt.bindLong(_argIndex, month);
        final int _columnIndexOfPk = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pk");
        final int _columnIndexOfCountryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "countryId");
        final int _columnIndexOfCityId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cityId");
        final int _columnIndexOfYear = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "year");
        final int _columnIndexOfMonth = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "month");
        final int _columnIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gregorian_date");
        final int _columnIndexOfCityArabic = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cityArabic");
        final int _columnIndexOfCityEnglish = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cityEnglish");
        final int _columnIndexOfFajr = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fajr");
        final int _columnIndexOfShorooq = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shorooq");
        final int _columnIndexOfDuhr = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "duhr");
        final int _columnIndexOfAsr = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "asr");
        final int _columnIndexOfMaghrib = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "maghrib");
        final int _columnIndexOfIsha = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isha");
        final int _columnIndexOfHDay = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hDay");
        final int _columnIndexOfHDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hDate");
        final int _columnIndexOfHMonth = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hMonth");
        final int _columnIndexOfHMonthE = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hMonthE");
        final int _columnIndexOfHYear = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hYear");
        // The list is created before stepping, so a month with no rows yields an empty list and
        // never null.
        final List<PrayerTimeLocalEntity> _result = new ArrayList<PrayerTimeLocalEntity>();
        // Each step() moves to the next matching row and returns false after the last one, which
        // ends the loop.
        while (_stmt.step()) {
          final PrayerTimeLocalEntity _item;
          final String _tmpPk;
          if (_stmt.isNull(_columnIndexOfPk)) {
            _tmpPk = null;
          } else {
            _tmpPk = _stmt.getText(_columnIndexOfPk);
          }
          final int _tmpCountryId;
          _tmpCountryId = (int) (_stmt.getLong(_columnIndexOfCountryId));
          final int _tmpCityId;
          _tmpCityId = (int) (_stmt.getLong(_columnIndexOfCityId));
          final int _tmpYear;
          _tmpYear = (int) (_stmt.getLong(_columnIndexOfYear));
          final int _tmpMonth;
          _tmpMonth = (int) (_stmt.getLong(_columnIndexOfMonth));
          final String _tmpDate;
          if (_stmt.isNull(_columnIndexOfDate)) {
            _tmpDate = null;
          } else {
            _tmpDate = _stmt.getText(_columnIndexOfDate);
          }
          final String _tmpCityArabic;
          if (_stmt.isNull(_columnIndexOfCityArabic)) {
            _tmpCityArabic = null;
          } else {
            _tmpCityArabic = _stmt.getText(_columnIndexOfCityArabic);
          }
          final String _tmpCityEnglish;
          if (_stmt.isNull(_columnIndexOfCityEnglish)) {
            _tmpCityEnglish = null;
          } else {
            _tmpCityEnglish = _stmt.getText(_columnIndexOfCityEnglish);
          }
          final String _tmpFajr;
          if (_stmt.isNull(_columnIndexOfFajr)) {
            _tmpFajr = null;
          } else {
            _tmpFajr = _stmt.getText(_columnIndexOfFajr);
          }
          final String _tmpShorooq;
          if (_stmt.isNull(_columnIndexOfShorooq)) {
            _tmpShorooq = null;
          } else {
            _tmpShorooq = _stmt.getText(_columnIndexOfShorooq);
          }
          final String _tmpDuhr;
          if (_stmt.isNull(_columnIndexOfDuhr)) {
            _tmpDuhr = null;
          } else {
            _tmpDuhr = _stmt.getText(_columnIndexOfDuhr);
          }
          final String _tmpAsr;
          if (_stmt.isNull(_columnIndexOfAsr)) {
            _tmpAsr = null;
          } else {
            _tmpAsr = _stmt.getText(_columnIndexOfAsr);
          }
          final String _tmpMaghrib;
          if (_stmt.isNull(_columnIndexOfMaghrib)) {
            _tmpMaghrib = null;
          } else {
            _tmpMaghrib = _stmt.getText(_columnIndexOfMaghrib);
          }
          final String _tmpIsha;
          if (_stmt.isNull(_columnIndexOfIsha)) {
            _tmpIsha = null;
          } else {
            _tmpIsha = _stmt.getText(_columnIndexOfIsha);
          }
          final String _tmpHDay;
          if (_stmt.isNull(_columnIndexOfHDay)) {
            _tmpHDay = null;
          } else {
            _tmpHDay = _stmt.getText(_columnIndexOfHDay);
          }
          final String _tmpHDate;
          if (_stmt.isNull(_columnIndexOfHDate)) {
            _tmpHDate = null;
          } else {
            _tmpHDate = _stmt.getText(_columnIndexOfHDate);
          }
          final String _tmpHMonth;
          if (_stmt.isNull(_columnIndexOfHMonth)) {
            _tmpHMonth = null;
          } else {
            _tmpHMonth = _stmt.getText(_columnIndexOfHMonth);
          }
          final String _tmpHMonthE;
          if (_stmt.isNull(_columnIndexOfHMonthE)) {
            _tmpHMonthE = null;
          } else {
            _tmpHMonthE = _stmt.getText(_columnIndexOfHMonthE);
          }
          final String _tmpHYear;
          if (_stmt.isNull(_columnIndexOfHYear)) {
            _tmpHYear = null;
          } else {
            _tmpHYear = _stmt.getText(_columnIndexOfHYear);
          }
          // Each row becomes a new entity built with the same argument order as in getByDate.
          _item = new PrayerTimeLocalEntity(_tmpPk,_tmpCountryId,_tmpCityId,_tmpYear,_tmpMonth,_tmpDate,_tmpCityArabic,_tmpCityEnglish,_tmpFajr,_tmpShorooq,_tmpDuhr,_tmpAsr,_tmpMaghrib,_tmpIsha,_tmpHDay,_tmpHDate,_tmpHMonth,_tmpHMonthE,_tmpHYear);
          // Items are added in cursor order, so the list keeps the gregorian_date ordering from
          // the query.
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Runs as a write inside a transaction and removes every row that matches all four keys; when no
  // row matches, nothing changes and it still completes normally.
  @Override
  public Object deleteMonth(final int countryId, final int cityId, final int year, final int month,
      final Continuation<? super Unit> $completion) {
    // All four conditions must hold, so other months, cities or countries are untouched; for
    // example, a call with month 3 leaves the rows stored for month 4 in place.
    final String _sql = "DELETE FROM prayer_times WHERE countryId = ? AND cityId = ? AND year = ? AND month = ?";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, countryId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, cityId);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, year);
        _argIndex = 4;
        _stmt.bindLong(_argIndex, month);
        // A single step() runs the DELETE; its boolean result is not checked because a DELETE
        // returns no rows, and the number of deleted rows is not reported.
        _stmt.step();
        // Unit is returned because the Kotlin side of this method declares no result.
        return Unit.INSTANCE;
      } finally {
        // The statement is closed in finally so it is released even when the delete throws.
        _stmt.close();
      }
    }, $completion);
  }

  // Reports that this DAO needs no type converters; every column is bound and read directly as a
  // long or as text.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
