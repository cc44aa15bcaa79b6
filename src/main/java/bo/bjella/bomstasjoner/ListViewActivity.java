/*
 * Loads every station from DbHandler once in onCreate and keeps them in list, which also backs the
 * one-line adapter. A tap uses its position to pick the station from that same list and passes it
 * to BomsatsjonViewActivity under the extra "obj".
 */
package bo.bjella.bomstasjoner;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import bo.bjella.bomstasjoner.sql.DbHandler;

import java.util.List;

/**
 * Lists every stored station by name, and opens the detail screen for the one tapped.
 */
public class ListViewActivity extends ListActivity {

	/**
	 * The adapter shows this same list, so a tapped position in onListItemClick always refers to
	 * the station shown on that row.
	 */
	private List<Bomstasjon> list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		DbHandler db = DbHandler.getInstance(this);
		list = db.getAllBomstasjoner();
		// The rows are already copied into list, so the adapter still has its data after the
		// handler is closed.
		db.close();

		setListAdapter(new ArrayAdapter<Bomstasjon>(this,
				android.R.layout.simple_list_item_1, list));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		Intent i = new Intent(this, BomsatsjonViewActivity.class);
		// "obj" is the key the detail screen reads. The tests build the same intent by hand.
		i.putExtra("obj", list.get(position));
		startActivity(i);
	}
}
