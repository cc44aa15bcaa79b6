/*
 * Front screen of the toll station app. On start it reads all stations from the local database,
 * and if there are none it fills the database from the bundled bom.json asset on a background
 * task. That task and the download-button task both parse road-object JSON with Gson, convert each
 * object to a Bomstasjon, rewrite the database table and replace the shared list field;
 * onPostExecute then rebuilds the UI from that list. setUpUI wires an autocomplete search box that
 * opens the detail screen and shows the station count and average prices, while menu items and
 * buttons start the map and list screens.
 */
package bo.bjella.bomstasjoner;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;
import android.widget.Toast;

import bo.bjella.bomstasjoner.sql.DbHandler;

import com.google.gson.Gson;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/* 
 * This is the front activity of the application showing 
 * some basic data set. You can also start other activities
 * from this activity.
 */

public class MainActivity extends Activity {

	public static String TAG = "MainAccSelfTag";
	/**
	 * Shared with both background tasks, which rewrite the table through it from their worker
	 * thread.
	 */
	DbHandler db;
	
	Context context;
	/**
	 * Replaced by the background tasks in doInBackground and read by setUpUI on the UI thread once
	 * onPostExecute runs.
	 */
	private List<Bomstasjon> list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.activity_main);
		
		db = DbHandler.getInstance(context);
		list = db.getAllBomstasjoner();
		db.close();
		
		// An empty table means first run, so the asset is loaded, and the UI is built only in
		// onPostExecute once the list is filled.
		if(list.isEmpty()){
			LoadJsonFromAsset loadJson = new LoadJsonFromAsset();
			loadJson.execute("");
		} else{
			setUpUI();
		}
		
	}
	
	public void downloadJsonClick(View view){
		DownLoadJson downloadJson = new DownLoadJson();
		downloadJson.execute();
		
	}
	
	public void showToast(String msg){
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}
	
	private void setLayoutData() {
		TextView tvAntall = (TextView) findViewById(R.id.front_antall_bomstasjoner);
		tvAntall.setText(""+list.size());
					
		double totPrisLiten = 0;
		double totPrisStor = 0;
		for (Bomstasjon b : list) {
			totPrisLiten += b.getTakst_liten_bil();
			totPrisStor += b.getTakst_stor_bil();
		}
		// Plain mean over all stations; prices of 20 and 30 give "25.00 kr". String.format uses
		// the default locale, so the decimal separator may be a comma.
		double gjennomsnittPrisLiten = totPrisLiten / list.size();
		double gjennomsnittPrisStor = totPrisStor / list.size();
			
		TextView tvGjennomsnittLiten = (TextView) findViewById(R.id.front_gjennomsnitt_pris_liten);
		tvGjennomsnittLiten.setText(String.format("%.2f kr", gjennomsnittPrisLiten));
			
		TextView tvGjennomsnittStor = (TextView) findViewById(R.id.front_gjennomsnitt_pris_stor);
		tvGjennomsnittStor.setText(String.format("%.2f kr", gjennomsnittPrisStor));
	}
	
	public void setUpUI() {
		ArrayAdapter<Bomstasjon> adapter = new ArrayAdapter<Bomstasjon>( this,
				android.R.layout.simple_dropdown_item_1line,
				list );
		
		AutoCompleteTextView autotextView = (AutoCompleteTextView) findViewById(R.id.autoCompleteTextView1);
		autotextView.setAdapter(adapter);
		
		autotextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The item comes from the adapter rather than from list because position refers to
				// the filtered autocomplete results, not to the full list.
				Bomstasjon b = (Bomstasjon) parent.getAdapter().getItem(
						position);
				startBomstasjonView(b);
			}
		});

		
		setLayoutData();
	}
	
	private void startBomstasjonView(Bomstasjon b) {
		Intent i = new Intent(this, BomsatsjonViewActivity.class);
		i.putExtra("obj", b);
		startActivity(i);
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
	}
	
	public void startListView(View view){
		Intent i = new Intent(this, ListViewActivity.class);
		startActivity(i);
	}
	
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    // Handle item selection
	    switch (item.getItemId()) {
	        case R.id.menu_settings:
	        	Toast.makeText(this, "menu..", Toast.LENGTH_SHORT).show();
	            return true;
	        case R.id.menu_map:
	        	// The start methods ignore their View argument, so null is passed from the menu.
	        	startMapView(null);
	            return true;
	        case R.id.menu_list:
	        	startListView(null);
	            return true;
	        default:
	            return super.onOptionsItemSelected(item);
	    }
	}
	
	public void startMapView(View view){
		Intent i = new Intent(this, MapActivity.class);
		startActivity(i);
	}
	
	/**
	 * Keeps the order of the parsed objects; any exception from transBomAdvToSimple propagates to
	 * the calling task.
	 */
	public List<Bomstasjon> gsonBomToSimple(List<GsonVegObj> vegObjs){
		List<Bomstasjon> l = new ArrayList<Bomstasjon>();
		for (GsonVegObj vegObj : vegObjs) {
			l.add(Bomstasjon.transBomAdvToSimple(vegObj));
		}
		return l;
	}
	
	/**
	 * Replaces the stored stations with freshly downloaded ones; started by the download button.
	 */
	private class DownLoadJson extends AsyncTask<String, Integer, String>{
		
		ProgressDialog progressDialog;
		// The system property bomstasjoner.url points the download elsewhere, e.g. at a stand-in.
		String urlStr = System.getProperty("bomstasjoner.url", "https://www.vegvesen.no/nvdb/api/vegobjekter/45/?rows=500");
		
		@Override
		protected void onPreExecute() {
			progressDialog = ProgressDialog.show(MainActivity.this, "Laster ned data", "Henter data fra internet.", true);
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... sUrl) {
			
			HttpURLConnection urlConnection = null;
			try {
				// The address comes from urlStr, not from the execute arguments.
				URL url = new URL(urlStr);
				urlConnection = (HttpURLConnection) url.openConnection();
				InputStream in = new BufferedInputStream(urlConnection.getInputStream());
				
				BufferedReader bf = new BufferedReader(new InputStreamReader(in));
				
				StringBuilder sb = new StringBuilder();
				
				String line;
				// Lines are joined without separators, which keeps the JSON intact because its
				// line breaks are only whitespace between tokens.
				while((line = bf.readLine()) != null){
					sb.append(line);
				}
				
				String rawJson = sb.toString();
				
				Gson gson = new Gson();
				GsonVegobjekterList vegobjs = gson.fromJson(rawJson,GsonVegobjekterList.class);
				
				list = gsonBomToSimple(vegobjs.vegObjekter);
//				update dbhandler
				db.deleteTable();
				for (Bomstasjon bom : list) {
					db.addBomstasjon(bom);
				}
				db.close();
				
				// The returned message becomes the toast text in onPostExecute.
				return "Databasen ble oppdatert !";
			} catch (Exception e) {
				e.printStackTrace();
			}finally{
				urlConnection.disconnect();
			}
			return "En feil oppsto";
		}
		
		@Override
		protected void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);
		}
		
		@Override
		protected void onPostExecute(String result) {
			progressDialog.dismiss();
			showToast(result);
			// Also runs after a failure, rebuilding the UI from whatever list was last assigned.
			setUpUI();
		}
	}
	
	/**
	 * First-run loader that fills the database from the bom.json asset shipped with the app.
	 */
	private class LoadJsonFromAsset extends AsyncTask<String, Integer, String>{
		
		ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() {
			progressDialog = ProgressDialog.show(MainActivity.this, "Setter opp databasen", "Henter data lokalt. Dette skjer bare fr\u00f8ste gang applikasjonen kj\u00f8res", true);
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... sUrl) {
			
			StringBuilder json = new StringBuilder();
			
			try {
				InputStream is;
				is = getAssets().open("bom.json");
			// The asset is decoded explicitly as UTF-8, so Norwegian letters read the same
			// whatever the platform default is.
			BufferedReader br = new BufferedReader(new InputStreamReader(
				        is, "UTF-8"));
				    String line;
				    while ((line = br.readLine()) != null) {
				        json.append(line);
				    }
				    br.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			Gson gson = new Gson();
			GsonVegobjekterList vegobjs = gson.fromJson(json.toString(),GsonVegobjekterList.class);
			
			// Unlike the download path, this one clears the table before conversion.
			db.deleteTable();
			list = gsonBomToSimple(vegobjs.vegObjekter);
			
			for (Bomstasjon bom : list) {
				db.addBomstasjon(bom);
			}
			db.close();
			return "";
		}
		
		@Override
		protected void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);
		}
		
		@Override
		protected void onPostExecute(String result) {
			progressDialog.dismiss();
			// Builds the UI from the list assigned in doInBackground.
			setUpUI();
		}
	}
	
}
