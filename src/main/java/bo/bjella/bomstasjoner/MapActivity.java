/*
 * Shows every Bomstasjon from DbHandler as a marker on a Google map, and opens
 * BomsatsjonViewActivity when a marker's info window is tapped. onCreate takes an optional station
 * from the intent. onResume sets up the map once, loading the list, adding markers and focusing
 * the marker equal to the passed station. The loaded list stays in a field so that info-window
 * clicks can map a marker back to its station, which is passed on under the same "obj" key.
 */
package bo.bjella.bomstasjoner;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import bo.bjella.bomstasjoner.sql.DbHandler;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.Serializable;
import java.util.List;

public class MapActivity extends FragmentActivity implements
		GoogleMap.OnInfoWindowClickListener {

	private GoogleMap mMap;
	private List<Bomstasjon> list;
	private Bomstasjon selectedBomstasjon;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_map);

		setTitle("Kart");

		// The caller may pass a station under "obj"; when it is absent, no info window is opened
		// and the camera is left where the map starts.
		Serializable seriObj = getIntent().getSerializableExtra("obj");

		if (seriObj != null) {

			selectedBomstasjon = (Bomstasjon) seriObj;

		}

	}

	@Override
	protected void onStart() {
		super.onStart();

	}

	private void setUpMarkers() {

		DbHandler db = DbHandler.getInstance(this);

		list = db.getAllBomstasjoner();

		db.close();

		for (Bomstasjon b : list) {

			makeMarker(b);

		}

		// This is registered only after list is filled, so onInfoWindowClick always has a list to
		// search.
		mMap.setOnInfoWindowClickListener(this);

	}

	private void makeMarker(Bomstasjon b) {

		String s = "Pris liten: " + b.getTakst_liten_bil() + ", stor: "
				+ b.getTakst_stor_bil();

		LatLng latLng = new LatLng(b.getLatPos(), b.getLongPos());

		MarkerOptions markerOptions = new MarkerOptions().position(latLng)
				.title(b.getNavn()).snippet(s);

		if (mMap != null) {

			Marker marker = mMap.addMarker(markerOptions);

			if (selectedBomstasjon != null) {

				// Only the marker equal to the passed station opens its info window and centres
				// the camera; the move is instant and the zoom to level 15 is animated.
				if (b.equals(selectedBomstasjon)) {

					marker.showInfoWindow();

					CameraUpdate center = CameraUpdateFactory.newLatLng(new LatLng(b.getLatPos(), b.getLongPos()));
					CameraUpdate zoom = CameraUpdateFactory.zoomTo(15);

					mMap.moveCamera(center);
					mMap.animateCamera(zoom);

				}

			}

		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		setUpMapIfNeeded();
	}

	private void setUpMapIfNeeded() {

		if (mMap == null) {

			Fragment fragment = getSupportFragmentManager().findFragmentById(
					R.id.map);

			SupportMapFragment mapFragment = (SupportMapFragment) fragment;

			mMap = mapFragment.getMap();
			// getMap can return null while the map is unavailable; mMap then stays null and the
			// whole setup is retried on the next onResume.
			if (mMap != null) {
				setUpMarkers();
				mMap.setMyLocationEnabled(true);

			}
		}
	}

	@Override
	public void onInfoWindowClick(Marker m) {

		Bomstasjon found = null;

		for (Bomstasjon b : list) {

			// Markers are matched by title, which holds the station name, so when names repeat the
			// first station in list wins.
			if (m.getTitle().equals(b.getNavn())) {

				found = b;
				break;

			}
		}

		if (found == null) {
			Toast.makeText(this, "Error. Finner ikke bomstasjonen..",
					Toast.LENGTH_SHORT).show();
		} else {
			Intent i = new Intent(this, BomsatsjonViewActivity.class);
			i.putExtra("obj", found);
			startActivity(i);

		}

	}
}
