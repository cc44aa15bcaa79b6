/*
 * Shows the details of one toll station passed in as a serialized Bomstasjon under the intent
 * extra "obj". onCreate unpacks it into the field b and fills the layout's text views through
 * fyllData. The two click handlers then reuse b: one opens an external map app on a geo URI, the
 * other hands the same object on to MapActivity under the same "obj" key.
 */
package bo.bjella.bomstasjoner;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.io.Serializable;
import java.util.Locale;

public class BomsatsjonViewActivity extends Activity {
	
	/**
	 * Set only when the "obj" extra was present; both click handlers read it.
	 */
	private Bomstasjon b;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test);
		
		Serializable seriObj = getIntent().getSerializableExtra("obj");
		if (seriObj != null) {
			b = (Bomstasjon) seriObj;
			fyllData(b);
		} else {
			// Without the extra the layout stays unfilled and b stays null.
			Toast.makeText(this, "Error. No data", Toast.LENGTH_SHORT).show();
		}
			}
	
	public void showInGoogleMapOnClick(View v){
		// Locale.ENGLISH keeps a decimal point in the %f output, because a decimal comma would
		// blur into the comma that separates latitude and longitude. For example, lat 59.9 and lon
		// 10.75 give "geo:59.900000,10.750000?z=17&q=59.900000,10.750000".
		String uri = String.format(Locale.ENGLISH,
				"geo:%f,%f?z=17&q=%f,%f", b.getLatPos(), b.getLongPos(),
				b.getLatPos(), b.getLongPos());
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
		startActivity(intent);
	}
	
	public void showInMapOnClick(View v){
		Intent i = new Intent(this, MapActivity.class);
		i.putExtra("obj", b);
		startActivity(i);
	}
	
	private void fyllData(Bomstasjon b) {
		setTitle(b.getNavn());
		
		TextView tvTaksLiten = (TextView) findViewById(R.id.detail_taskt_liten);
		// Concatenating the double prints its raw value, so a price of 25 shows as "25.0 kr".
		tvTaksLiten.setText(b.getTakst_liten_bil() + " kr");
		
		TextView tvTaksStor = (TextView) findViewById(R.id.detail_taskt_stor);
		tvTaksStor.setText(b.getTakst_stor_bil() + " kr");
		
		TextView tvAutopass = (TextView) findViewById(R.id.detail_autopass);
		tvAutopass.setText(b.getAutopass());
		
		TextView tvAutopassBeskrivelse = (TextView) findViewById(R.id.detail_autopass_beskrivelse);
		tvAutopassBeskrivelse.setText(b.getAutopass_beskrivelse());
		
		TextView tvLatLng = (TextView) findViewById(R.id.detail_lat_lng);
		tvLatLng.setText(b.getLatPos() + " , " + b.getLongPos());
		
		TextView tvKommune = (TextView) findViewById(R.id.detail_kommune);
		// transBomAdvToSimple stores the municipality name in this field, so a name rather than a
		// number is shown here.
		tvKommune.setText(b.getKommunenr());
		
		TextView tvFylke = (TextView) findViewById(R.id.detail_fylke);
		tvFylke.setText(b.getFylke());
		
		TextView tvEier = (TextView) findViewById(R.id.detail_eier);
		tvEier.setText(b.getEier());
		
		TextView tvVedlikehold = (TextView) findViewById(R.id.detail_vedlikehold);
		tvVedlikehold.setText(b.getVedlikeholdsansvarlig());
		
		TextView tvVedtattTil = (TextView) findViewById(R.id.detail_vedtatt_til);
		tvVedtattTil.setText(b.getVedtatt_til());
		
		TextView tvDebug = (TextView) findViewById(R.id.detail_debug);
		
		
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// No items are added; returning true still lets the menu be displayed.
		return true;
	}



}
