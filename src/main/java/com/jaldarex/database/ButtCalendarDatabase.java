/*
 * Serves a prebuilt SQLite file bundled in the app's assets. createDatabaseIfNeeded copies that
 * file into the app's databases folder when no copy exists yet. openDatabase then opens the copy
 * read-write into the static database field, which every query and update below uses. The readers
 * turn rows of the days, exercise detail, tips and exercises tables into lists of Profile,
 * WorkoutData, String and TipItem, and updateDayStatus writes one day's status flag back. The two
 * setup calls must run in that order before any reader, since database stays null until
 * openDatabase sets it.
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
import com.jaldarex.model.TipItem;
import com.jaldarex.model.WorkoutData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class ButtCalendarDatabase extends SQLiteOpenHelper {

	/**
	 * The app's databases folder, taken from the context of each instance.
	 */
	private final String databasePath;
	/**
	 * The same string names both the asset to copy and the file written on disk, so the bundled
	 * asset must carry exactly this name.
	 */
	private static final String databaseName = "db_butt_calender";

	/**
	 * Static, so every instance of this class shares one handle; openDatabase replaces it and
	 * close() closes it for all of them.
	 */
	public static SQLiteDatabase database;
	private final Context context;

    private final String daysTable = "tbl_days";
    private final String dayIdColumn = "day_id";
    private final String dayFlagColumn = "day_flag";
    private final String dayNameColumn = "day_name";
    private final String dayStatusFlagColumn = "day_status_flag";
    private final String dayCommentColumn = "day_comment";


    private final String tipsTable = "tbl_tips";
    private final String tipIdColumn = "tip_id";
    private final String tipContentColumn = "tip_content";


    private final String exerciseDetailTable = "tbl_exercisedetail";
    private final String exerciseDayIdColumn = "exercise_day_id";
    private final String exerciseDetailIdColumn = "exercise_id";
    private final String exerciseCountColumn = "exercise_count";
    private final String exerciseTimeColumn = "exercise_time";
    private final String exerciseDetailNameColumn = "exercise_name";
    private final String exerciseTypeFlagColumn = "exercise_typeflag";

    private final String exercisesTable = "tbl_exercises";
    private final String exercisesIdColumn = "exercise_id";
    private final String exercisesNameColumn = "exercise_name";
    private final String exerciseImageNameColumn = "exercise_image_name";



	public ButtCalendarDatabase(Context context) {
		// With version 1 and empty onCreate and onUpgrade, the helper never creates or alters
		// tables itself; schema and rows come only from the copied asset.
		super(context, databaseName, null, 1);
		this.context = context;
		// getDatabasePath gives the full file path, and its parent folder plus a trailing slash
		// lets later code append databaseName to rebuild it, e.g. ".../databases/" +
		// "db_butt_calender".
		databasePath = context.getDatabasePath(databaseName).getParent() + "/";
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

	}

	private boolean databaseExists() {
		// Only existence is checked, not contents, so any file already at this path, even a partly
		// copied one, stops a fresh copy.
		File dbFile = new File(databasePath + databaseName);
		return dbFile.exists();
	}

	private void copyDatabaseFromAssets() throws IOException {
		InputStream mInput = context.getAssets().open(databaseName);
		String outFileName = databasePath + databaseName;
		OutputStream mOutput = new FileOutputStream(outFileName);
		byte[] mBuffer = new byte[1024];
		int mLength;
		// read returns -1 at end of stream, which ends the loop, and each pass writes only the
		// bytes read, e.g. 1024, 1024, then 300 for a 2348-byte asset; FileOutputStream replaces
		// any existing file at the path.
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
			// Opening and closing the helper's own database first makes SQLiteOpenHelper create
			// the databases folder and a file at this path, so the FileOutputStream has a folder
			// to write into; the copy then overwrites that file.
			this.getReadableDatabase().close();
			try {
				copyDatabaseFromAssets();
			} catch (IOException e) {
				// A failed copy is rethrown as an Error, so it escapes callers' catch blocks for
				// IOException.
				throw new Error("Error copying database");
			}
		}
	}

	public void openDatabase() {
		String myPath = databasePath + databaseName;
		// Without the create flag this open fails if the file is absent, which is why
		// createDatabaseIfNeeded has to run first.
		database = SQLiteDatabase.openDatabase(myPath, null,
				SQLiteDatabase.OPEN_READWRITE);
	}

    public List<WorkoutData> getExerciseDetails(int dayId) {
        List<WorkoutData> exercises = new ArrayList<WorkoutData>();
        try {
            // The int dayId goes straight into the selection, e.g. dayId 3 gives "exercise_day_id
            // = 3"; with no orderBy, rows come in whatever order SQLite returns them.
            Cursor cursor = database.query(
                    exerciseDetailTable, new String[]{exerciseDayIdColumn, exerciseDetailIdColumn, exerciseCountColumn, exerciseTimeColumn, exerciseDetailNameColumn, exerciseTypeFlagColumn}, exerciseDayIdColumn+" = "+dayId, null,
                    null, null, null, null);
            cursor.moveToFirst();
            // On an empty result moveToFirst leaves the cursor after the last row, so this check
            // skips the loop and an empty list is returned.
            if (!cursor.isAfterLast()) {
                do {
                    WorkoutData exercise = new WorkoutData();
                    exercise.setDayId(cursor.getInt(0));
                    exercise.setExerciseId(cursor.getInt(1));
                    exercise.setCount(cursor.getInt(2));
                    exercise.setTimeSeconds(cursor.getInt(3));
                    exercise.setTitle(cursor.getString(4));
                    // Any value above zero counts as timed, so 1 gives true while 0 or a negative
                    // gives false.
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
                    // Both flags count as true when above zero, e.g. day_flag 1 marks a rest day
                    // and day_status_flag 0 leaves it not completed.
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



    public ArrayList<String> getTips() {
        ArrayList<String> tips = new ArrayList<String>();
        try {
            Cursor cursor = database.query(tipsTable,
                    new String[]{tipIdColumn, tipContentColumn}, null, null, null, null, null, null);
            cursor.moveToFirst();
            if (!cursor.isAfterLast()) {
                do {
                    // Column 0, the tip id, is fetched but not used; only the content text at
                    // index 1 goes into the list.
                    String tip = cursor.getString(1);
                    tips.add(tip);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (SQLException sqlEx) {
            Log.e("DB ERROR", sqlEx.toString());
            sqlEx.printStackTrace();
        }
        return tips;
    }


    public List<TipItem> getExercises() {
        List<TipItem> exercises = new ArrayList<TipItem>();
        try {
            Cursor cursor = database.query(exercisesTable, new String[]{exercisesIdColumn, exercisesNameColumn, exerciseImageNameColumn}, null, null, null, null, null);
            cursor.moveToFirst();
            if (!cursor.isAfterLast()) {
                do {
                    TipItem exercise = new TipItem();
                    // Rows of the exercises table are carried in TipItem, with the exercise id
                    // stored as its tip id.
                    exercise.setTipId(cursor.getInt(0));
                    exercise.setTitle(cursor.getString(1));
                    exercise.setImageName(cursor.getString(2));
                    exercises.add(exercise);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (SQLException sqlEx) {
            Log.e("DB Error", sqlEx.toString());
            sqlEx.printStackTrace();
        }
        return exercises;
    }


    public boolean updateDayStatus(int status, int day) {
        ContentValues values = new ContentValues();
        values.put(dayStatusFlagColumn, status);
        String where = dayIdColumn + "=?";
        String[] whereArgs = {String.valueOf(day)};
        // The day number is bound as a ? argument; the result is true when at least one row with
        // that day_id changed and false when none matched.
        return database.update(daysTable, values, where, whereArgs) > 0;
    }

    public String getExerciseImageName(int exerciseId) {
        // The caller gets "a" whenever no name is read: with no matching row, getString on the
        // unpositioned cursor throws, the catch swallows it, and this default stays.
        String imageName = "a";
        try {
            Cursor cursor = database.query(
                    exercisesTable, new String[]{exerciseImageNameColumn}, exercisesIdColumn+" = "+exerciseId, null,
                    null, null, null, null);
            try {
                cursor.moveToFirst();
                imageName = cursor.getString(0);
            } finally {
                // finally closes the cursor whether or not getString threw.
                cursor.close();
            }

        } catch (Exception ignored) {

        }
        return imageName;
    }




	@Override
	public void close() {
		// Closes the shared static handle rather than a connection owned by this instance, so
		// every other instance loses it too.
		database.close();
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}



}
