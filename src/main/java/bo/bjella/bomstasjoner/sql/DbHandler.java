/*
 * Stores Bomstasjon records in one fifteen-column SQLite table through a single shared
 * SQLiteOpenHelper instance. getInstance creates the helper once. onCreate builds the table on
 * first open, and onUpgrade rebuilds it when DATABASE_VERSION rises. addBomstasjon writes one
 * station per row by column name, getAllBomstasjoner reads every row back by column position, and
 * deleteTable empties the table. The column order fixed in onCreate is therefore shared state that
 * the read path depends on.
 */
package bo.bjella.bomstasjoner.sql;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import android.widget.Toast;

import bo.bjella.bomstasjoner.Bomstasjon;

import java.util.ArrayList;
import java.util.List;

/**
 * Singleton database handler class. Bør kun instansieres med getInstance(.)
 * metoden.
 */

public class DbHandler extends SQLiteOpenHelper {

	// All Static variables
	private static final int DATABASE_VERSION = 2;

	// Database Name
	private static final String DATABASE_NAME = "Bomstasjoner";

	// Bomstasjoner table name
	private static final String TABLE_BOMSTASJONER = "bomstasjoner";

	// Bomstasjoner Table Columns names
	private static final String KEY_ID = "id";
	private static final String KEY_NAME = "name";
	private static final String KEY_TAKST_LITEN = "takst_liten_bil";
	private static final String KEY_TAKST_STOR = "takst_stor_bil";
	private static final String KEY_FYLKE = "fylke";
	private static final String KEY_KOMMUNENR = "kommunenr";
	private static final String KEY_LAT_POS = "latPos";
	private static final String KEY_LONG_POS = "longPos";
	private static final String KEY_AUTOPASS = "autopass";
	private static final String KEY_AUTOPASS_DESCR = "autopass_beskrivelse";
	private static final String KEY_VEDTATT_TIL = "vedtatt_til";
	private static final String KEY_EIER = "eier";
	private static final String KEY_VEDLIKEHOLD = "vedlikehold";
	private static final String KEY_START_DATO = "start_dato";
	private static final String KEY_SLUTT_DATO = "slutt_dato";

	/* Main database handler. */
	private static DbHandler mInstance = null;

	/* Context tilgjengeligjort for debug */
	Context context;

	// Getter den eneste instansen av DbHandler.
	public static DbHandler getInstance(Context context) {
		// The application context is stored so the single instance holds no activity; calls after
		// the first ignore their context argument.
		if (mInstance == null) {
			mInstance = new DbHandler(context.getApplicationContext());
		}
		return mInstance;
	}

	private DbHandler(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		this.context = context;

	}

	public void addBomstasjon(Bomstasjon b) {

		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues v = new ContentValues();

		// Columns are set by name, so their order here does not matter; an id already in the table
		// makes insert fail and return -1 rather than throw.
		v.put(KEY_ID, b.getId());
		v.put(KEY_NAME, b.getNavn());
		v.put(KEY_TAKST_LITEN, b.getTakst_liten_bil());
		v.put(KEY_TAKST_STOR, b.getTakst_stor_bil());
		v.put(KEY_FYLKE, b.getFylke());
		v.put(KEY_KOMMUNENR, b.getKommunenr());
		v.put(KEY_LAT_POS, b.getLatPos());
		v.put(KEY_LONG_POS, b.getLongPos());
		v.put(KEY_AUTOPASS, b.getAutopass());
		v.put(KEY_AUTOPASS_DESCR, b.getAutopass_beskrivelse());
		v.put(KEY_VEDTATT_TIL, b.getVedtatt_til());
		v.put(KEY_EIER, b.getEier());
		v.put(KEY_VEDLIKEHOLD, b.getVedlikeholdsansvarlig());
		v.put(KEY_START_DATO, b.getStartDato());
		v.put(KEY_SLUTT_DATO, b.getSluttDato());

		// Inserting Row
		db.insert(TABLE_BOMSTASJONER, null, v);

	}

	// Getting single Bomstasjon
	// Finner en bomstasjon ifra sin ID.
	public Bomstasjon getBomstasjon(int id) {
		SQLiteDatabase db = this.getReadableDatabase();

		// Looks up the row whose id matches and toasts the name from column 1 when one is found.
		Cursor c = db.query(TABLE_BOMSTASJONER, null, KEY_ID + "=?",
				new String[] { String.valueOf(id) }, null, null, null);

		if (c != null) {
			if (c.moveToFirst()) {

				String name = c.getString(1);

				toast("Found " + name + " in DB!!!");
			}

			c.close();

		}

		return null;
	}

	// Getting All Bomstasjoner
	public List<Bomstasjon> getAllBomstasjoner() {
		List<Bomstasjon> l = new ArrayList<Bomstasjon>();

		String selectQuery = "SELECT  * FROM " + TABLE_BOMSTASJONER;

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {

			do {
				Bomstasjon b = new Bomstasjon();
				// Columns are read by position, so indices 0 to 14 must follow the column order in
				// onCreate, where kommunenr (4) comes before fylke (5), unlike the setter order in
				// addBomstasjon.
				b.setId(cursor.getInt(0));
				b.setNavn(cursor.getString(1));
				b.setTakst_liten_bil(cursor.getDouble(2));
				b.setTakst_stor_bil(cursor.getDouble(3));
				b.setKommunenr(cursor.getString(4));
				b.setFylke(cursor.getString(5));
				b.setLatPos(cursor.getDouble(6));
				b.setLongPos(cursor.getDouble(7));
				b.setAutopass(cursor.getString(8));
				b.setAutopass_beskrivelse(cursor.getString(9));
				b.setVedtatt_til(cursor.getString(10));
				b.setEier(cursor.getString(11));
				b.setVedlikeholdsansvarlig(cursor.getString(12));
				b.setStartDato(cursor.getString(13));
				b.setSluttDato(cursor.getString(14));
				

				l.add(b);
			} while (cursor.moveToNext());
		}
		cursor.close();
		// return bomstasjon list
		return l;
	}

	// Getting Bomstasjoner Count
	public int getBomstasjonCount() {
		return -1;
	}

	// Updating single Bomstasjon
	public int updateBomstasjon(Bomstasjon contact) {
		return -1;
	}

	// Deleting single Bomstasjon
	public void deleteBomstasjon(Bomstasjon contact) {
	}

	public void deleteTable() {
		SQLiteDatabase db = this.getWritableDatabase();
		// Removes every row but keeps the table and its schema.
		db.delete(TABLE_BOMSTASJONER, null, null);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

		// SQLiteOpenHelper calls this the first time the database is opened and no table file
		// exists yet.
		StringBuilder sb = new StringBuilder();
		sb.append("CREATE TABLE " + TABLE_BOMSTASJONER);
		// INTEGER PRIMARY KEY makes id an alias for SQLite's rowid, so each id must be unique.
		sb.append("(" + KEY_ID + " INTEGER PRIMARY KEY, ");
		sb.append(KEY_NAME + " TEXT ,");
		sb.append(KEY_TAKST_LITEN + " REAL ,");
		sb.append(KEY_TAKST_STOR + " REAL ,");
		sb.append(KEY_KOMMUNENR + " TEXT ,");
		sb.append(KEY_FYLKE + " TEXT ,");
		sb.append(KEY_LAT_POS + " REAL ,");
		sb.append(KEY_LONG_POS + " REAL ,");
		sb.append(KEY_AUTOPASS + " TEXT ,");
		sb.append(KEY_AUTOPASS_DESCR + " TEXT ,");
		sb.append(KEY_VEDTATT_TIL + " TEXT ,");
		sb.append(KEY_EIER + " TEXT ,");
		sb.append(KEY_VEDLIKEHOLD + " TEXT ,");
		sb.append(KEY_START_DATO + " TEXT ,");
		sb.append(KEY_SLUTT_DATO + " TEXT )");

		Log.d("DbHandler", "\nLOGLOGLOG\n" + sb.toString());
		db.execSQL(sb.toString());
		toast("DB Created successfully.");
	}

	/**
	 * Uses the application context saved in the constructor, so toasts work whichever activity
	 * triggered the call.
	 */
	private void toast(String s) {
		Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Drop older table if existed
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_BOMSTASJONER); // Rydder opp
		// Runs when the stored version is below DATABASE_VERSION (2); dropping and recreating the
		// table discards every stored station, so stations must be inserted again.
		onCreate(db);
	}
}
