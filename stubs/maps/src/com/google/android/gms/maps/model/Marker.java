/*
 * Stand-in for Google Maps' Marker (the real map needs Google Play services on a device): keeps
 * its position, title and snippet, and whether its info window is shown.
 */
package com.google.android.gms.maps.model;

import java.util.List;

public final class Marker {

	private final MarkerOptions options;
	private final List<Marker> markersOnMap;
	private boolean infoWindowShown;

	/** Made by GoogleMap.addMarker, with the list of the map's markers. */
	public Marker(MarkerOptions options, List<Marker> markersOnMap) {
		this.options = options;
		this.markersOnMap = markersOnMap;
	}

	public LatLng getPosition() {
		return options.position;
	}

	public String getTitle() {
		return options.title;
	}

	public String getSnippet() {
		return options.snippet;
	}

	/** As on a map, only one info window is shown at a time. */
	public void showInfoWindow() {
		for (Marker m : markersOnMap) {
			m.infoWindowShown = false;
		}
		infoWindowShown = true;
	}

	public boolean isInfoWindowShown() {
		return infoWindowShown;
	}
}
