/*
 * Serves a second prebuilt SQLite file the same way. createDatabaseIfNeeded copies the bundled
 * asset into the databases folder when no file exists, and openDatabase opens it read-write into
 * this class's own static database field, which all readers and updaters share. The file holds
 * three parallel pairs of tables, a days table and an exercise detail table for each level. Each
 * level gets the same three calls: list its days as Profile objects, list one day's exercises as
 * WorkoutData, and set a day's status flag. Setup must run in that order before any other call,
 * because database stays null until then.
 */
package com.jaldarex.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.jaldarex.model.Profile;
import com.jaldarex.model.WorkoutData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class ButtCalendarLevelsDatabase extends SQLiteOpenHelper {

	/**
	 * The app's databases folder, taken from the context of each instance.
	 */
	private final String databasePath;
	/**
	 * Names both the asset and the on-disk file; it differs from ButtCalendarDatabase's name, so
	 * the two classes keep separate files.
	 */
	private static final String databaseName = "db_butt_calender_levels";

	/**
	 * Declared apart from ButtCalendarDatabase.database, so the two classes hold distinct handles,
	 * while all instances of this class share this one.
	 */
	public static SQLiteDatabase database;
	private final Context context;

    private final String daysTable = "tbl_days";
    private final String dayIdColumn = "day_id";
    private final String dayFlagColumn = "day_flag";
    private final String dayNameColumn = "day_name";
    private final String dayStatusFlagColumn = "day_status_flag";
    private final String dayCommentColumn = "day_comment";


    private final String exerciseDetailTable = "tbl_exercisedetail";
    private final String exerciseDayIdColumn = "exercise_day_id";
    private final String exerciseDetailIdColumn = "exercise_id";
    private final String exerciseCountColumn = "exercise_count";
    private final String exerciseTimeColumn = "exercise_time";
    private final String exerciseDetailNameColumn = "exercise_name";
    private final String exerciseTypeFlagColumn = "exercise_typeflag";

    /**
     * Level 2 days use the same column names as tbl_days; only the table name differs, so rows map
     * to Profile exactly as in getDays.
     */
    private final String days2Table = "tbl_days2";
    private final String days2IdColumn = "day_id";
    private final String days2FlagColumn = "day_flag";
    private final String days2NameColumn = "day_name";
    private final String days2StatusFlagColumn = "day_status_flag";
    private final String days2CommentColumn = "day_comment";


    /**
     * Level 2 exercise rows, keyed by exercise_day_id like tbl_exercisedetail.
     */
    private final String exerciseDetail2Table = "tbl_exercisedetail2";
    private final String detail2DayIdColumn = "exercise_day_id";
    private final String detail2ExerciseIdColumn = "exercise_id";
    private final String detail2CountColumn = "exercise_count";
    private final String detail2TimeColumn = "exercise_time";
    private final String detail2NameColumn = "exercise_name";
    private final String detail2TypeFlagColumn = "exercise_typeflag";

    /**
     * Level 3 days, with the same layout again.
     */
    private final String days3Table = "tbl_days3";
    private final String days3IdColumn = "day_id";
    private final String days3FlagColumn = "day_flag";
    private final String days3NameColumn = "day_name";
    private final String days3StatusFlagColumn = "day_status_flag";
    private final String days3CommentColumn = "day_comment";


    /**
     * Level 3 exercise rows, with the same layout again.
     */
    private final String exerciseDetail3Table = "tbl_exercisedetail3";
    private final String detail3DayIdColumn = "exercise_day_id";
    private final String detail3ExerciseIdColumn = "exercise_id";
    private final String detail3CountColumn = "exercise_count";
    private final String detail3TimeColumn = "exercise_time";
    private final String detail3NameColumn = "exercise_name";
    private final String detail3TypeFlagColumn = "exercise_typeflag";

	public ButtCalendarLevelsDatabase(Context context) {
		// Version 1 plus the empty onCreate and onUpgrade leave all schema and data to the copied
		// asset; the helper builds nothing.
		super(context, databaseName, null, 1);
		this.context = context;
		// The folder path ends with a slash, so databasePath + databaseName gives the full file
		// path.
		databasePath = context.getDatabasePath(databaseName).getParent() + "/";
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

	}

	private boolean databaseExists() {
		// A file of any content at this path counts as present and skips the copy.
		File dbFile = new File(databasePath + databaseName);
		return dbFile.exists();
	}

	private void copyDatabaseFromAssets() throws IOException {
		InputStream mInput = context.getAssets().open(databaseName);
		String outFileName = databasePath + databaseName;
		OutputStream mOutput = new FileOutputStream(outFileName);
		byte[] mBuffer = new byte[1024];
		int mLength;
		// Copies in 1024-byte chunks until read reports -1 at end of stream, writing only the
		// bytes each read returned.
		while ((mLength = mInput.read(mBuffer)) > 0) {
			mOutput.write(mBuffer, 0, mLength);
		}
		mOutput.close();

		mOutput.flush();
		mInput.close();
	}

	public void createDatabaseIfNeeded() throws IOException {
		boolean dbExist = databaseExists();
		if (!dbExist) {
			// Opening and closing the helper's database first creates the databases folder and a
			// file at the target path, which the copy then overwrites.
			this.getReadableDatabase().close();
			try {
				copyDatabaseFromAssets();
			} catch (IOException e) {
				// Turns a failed copy into an Error, which callers catching IOException will not
				// catch.
				throw new Error("Error copying database");
			}
		}
	}

	public void openDatabase() {
		String myPath = databasePath + databaseName;
		// No create flag is passed, so the open fails when the asset was never copied.
		database = SQLiteDatabase.openDatabase(myPath, null,
				SQLiteDatabase.OPEN_READWRITE);
	}

    public List<WorkoutData> getExerciseDetails(int dayId) {
        List<WorkoutData> exercises = new ArrayList<WorkoutData>();
        try {
            // dayId goes straight into the selection as digits, e.g. 5 gives "exercise_day_id =
            // 5"; only level 1 detail rows are read here.
            Cursor cursor = database.query(
                    exerciseDetailTable, new String[]{exerciseDayIdColumn, exerciseDetailIdColumn, exerciseCountColumn, exerciseTimeColumn, exerciseDetailNameColumn, exerciseTypeFlagColumn}, exerciseDayIdColumn+" = "+dayId, null,
                    null, null, null, null);
            cursor.moveToFirst();
            // An empty result leaves the cursor after the last row, so the loop is skipped and the
            // list comes back empty.
            if (!cursor.isAfterLast()) {
                do {
                    WorkoutData exercise = new WorkoutData();
                    exercise.setDayId(cursor.getInt(0));
                    exercise.setExerciseId(cursor.getInt(1));
                    exercise.setCount(cursor.getInt(2));
                    exercise.setTimeSeconds(cursor.getInt(3));
                    exercise.setTitle(cursor.getString(4));
                    // exercise_typeflag 1 makes the exercise timed, while 0 leaves it untimed.
                    exercise.setTimed(cursor.getInt(5) > 0);
                    exercises.add(exercise);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (SQLException sqlEx) {
            Log.e("DB ERROR", sqlEx.toString());
            sqlEx.printStackTrace();
        }
        return exercises;
    }


    public List<Profile> getDays() {
        List<Profile> days = new ArrayList<Profile>();
        try {
            Cursor cursor = database.query(
                    daysTable, new String[]{dayIdColumn, dayFlagColumn, dayNameColumn, dayStatusFlagColumn, dayCommentColumn}, null, null,
                    null, null, null);
            cursor.moveToFirst();
            if (!cursor.isAfterLast()) {
                do {
                    Profile day = new Profile();
                    day.setDayNumber(cursor.getInt(0));
                    // day_flag above zero marks a rest day and day_status_flag above zero marks it
                    // completed, e.g. 1 and 0 give a rest day not yet done.
                    day.setRestDay(cursor.getInt(1) > 0);
                    day.setName(cursor.getString(2));
                    day.setCompleted(cursor.getInt(3) > 0);
                    day.setComment(cursor.getString(4));
                    days.add(day);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (SQLException sqlEx) {
            Log.e("DB Error", sqlEx.toString());
            sqlEx.printStackTrace();
        }
        return days;
    }


    public boolean updateDayStatus(int status, int day) {
        ContentValues values = new ContentValues();
        values.put(dayStatusFlagColumn, status);
        String where = dayIdColumn + "=?";
        String[] whereArgs = {String.valueOf(day)};
        // The day is a bound argument, and the result is true only when some tbl_days row with
        // that day_id changed, false when none matched; only level 1 is written here.
        return database.update(daysTable, values, where, whereArgs) > 0;
    }



    //Level2 Database

    public List<WorkoutData> getExerciseDetailsLevel2(int dayId) {
        // Uses the same mapping as getExerciseDetails but reads tbl_exercisedetail2, so dayId here
        // refers to a level 2 day.
        List<WorkoutData> exercises = new ArrayList<WorkoutData>();
        try {
            Cursor cursor = database.query(
                    exerciseDetail2Table, new String[]{detail2DayIdColumn, detail2ExerciseIdColumn, detail2CountColumn, detail2TimeColumn, detail2NameColumn, detail2TypeFlagColumn}, detail2DayIdColumn+" = "+dayId, null,
                    null, null, null, null);
            cursor.moveToFirst();
            if (!cursor.isAfterLast()) {
                do {
                    WorkoutData exercise = new WorkoutData();
                    exercise.setDayId(cursor.getInt(0));
                    exercise.setExerciseId(cursor.getInt(1));
                    exercise.setCount(cursor.getInt(2));
                    exercise.setTimeSeconds(cursor.getInt(3));
                    exercise.setTitle(cursor.getString(4));
                    exercise.setTimed(cursor.getInt(5) > 0);
                    exercises.add(exercise);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (SQLException sqlEx) {
            Log.e("DB ERROR", sqlEx.toString());
            sqlEx.printStackTrace();
        }
        return exercises;
    }


    public List<Profile> getDays2() {
        List<Profile> days = new ArrayList<Profile>();
        try {
            // Reads every row of tbl_days2 in the order SQLite returns them, since no orderBy is
            // passed.
            Cursor cursor = database.query(
                    days2Table, new String[]{days2IdColumn, days2FlagColumn, days2NameColumn, days2StatusFlagColumn, days2CommentColumn}, null, null,
                    null, null, null);
            cursor.moveToFirst();
            if (!cursor.isAfterLast()) {
                do {
                    Profile day = new Profile();
                    day.setDayNumber(cursor.getInt(0));
                    day.setRestDay(cursor.getInt(1) > 0);
                    day.setName(cursor.getString(2));
                    day.setCompleted(cursor.getInt(3) > 0);
                    day.setComment(cursor.getString(4));
                    days.add(day);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (SQLException sqlEx) {
            Log.e("DB Error", sqlEx.toString());
            sqlEx.printStackTrace();
        }
        return days;
    }


    public boolean updateDays2Status(int status, int day) {
        ContentValues values = new ContentValues();
        values.put(days2StatusFlagColumn, status);
        String where = days2IdColumn + "=?";
        String[] whereArgs = {String.valueOf(day)};
        // Writes the status into tbl_days2 only, so a day number found only in another level's
        // table matches nothing and gives false.
        return database.update(days2Table, values, where, whereArgs) > 0;
    }



    //Level3 Database
    public List<WorkoutData> getExerciseDetailsLevel3(int dayId) {
        // The level 3 counterpart reads tbl_exercisedetail3, and an unknown dayId yields an empty
        // list.
        List<WorkoutData> exercises = new ArrayList<WorkoutData>();
        try {
            Cursor cursor = database.query(
                    exerciseDetail3Table, new String[]{detail3DayIdColumn, detail3ExerciseIdColumn, detail3CountColumn, detail3TimeColumn, detail3NameColumn, detail3TypeFlagColumn}, detail3DayIdColumn+" = "+dayId, null,
                    null, null, null, null);
            cursor.moveToFirst();
            if (!cursor.isAfterLast()) {
                do {
                    WorkoutData exercise = new WorkoutData();
                    exercise.setDayId(cursor.getInt(0));
                    exercise.setExerciseId(cursor.getInt(1));
                    exercise.setCount(cursor.getInt(2));
                    exercise.setTimeSeconds(cursor.getInt(3));
                    exercise.setTitle(cursor.getString(4));
                    exercise.setTimed(cursor.getInt(5) > 0);
                    exercises.add(exercise);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (SQLException sqlEx) {
            Log.e("DB ERROR", sqlEx.toString());
            sqlEx.printStackTrace();
        }
        return exercises;
    }


    public List<Profile> getDays3() {
        List<Profile> days = new ArrayList<Profile>();
        try {
            // Reads all rows of tbl_days3, mapped to Profile as in the other two levels.
            Cursor cursor = database.query(
                    days3Table, new String[]{days3IdColumn, days3FlagColumn, days3NameColumn, days3StatusFlagColumn, days3CommentColumn}, null, null,
                    null, null, null);
            cursor.moveToFirst();
            if (!cursor.isAfterLast()) {
                do {
                    Profile day = new Profile();
                    day.setDayNumber(cursor.getInt(0));
                    day.setRestDay(cursor.getInt(1) > 0);
                    day.setName(cursor.getString(2));
                    day.setCompleted(cursor.getInt(3) > 0);
                    day.setComment(cursor.getString(4));
                    days.add(day);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (SQLException sqlEx) {
            Log.e("DB Error", sqlEx.toString());
            sqlEx.printStackTrace();
        }
        return days;
    }


    public boolean updateDays3Status(int status, int day) {
        ContentValues values = new ContentValues();
        values.put(days3StatusFlagColumn, status);
        String where = days3IdColumn + "=?";
        String[] whereArgs = {String.valueOf(day)};
        // Updates tbl_days3 only and reports whether any row changed.
        return database.update(days3Table, values, where, whereArgs) > 0;
    }


	@Override
	public void close() {
		// Closes this class's shared static handle, leaving every instance without an open
		// database until openDatabase runs again.
		database.close();
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

}
