/*
 * Stand-in for Google Maps' SupportMapFragment (the real map needs Google Play services on a
 * device): a support Fragment with a plain view in the map's place, handing out its GoogleMap.
 */
package com.google.android.gms.maps;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class SupportMapFragment extends Fragment {

	private final GoogleMap map = new GoogleMap();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = new View(inflater.getContext());
		view.setBackgroundColor(Color.rgb(170, 211, 223));
		return view;
	}

	public GoogleMap getMap() {
		return map;
	}
}
