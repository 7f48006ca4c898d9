/*
 * Holds a place result with its name, formatted address, vicinity and a geometry whose Point holds
 * latitude and longitude as strings. The results list and status let one instance wrap a whole
 * response of such places. The nested Geometry and Point types are also reused by
 * SearchNearbyEntity.
 */
package location.android.entity;

import java.util.ArrayList;

public class LocationEntity {

	private ArrayList<LocationEntity> results;
	private String status;
	private String name;
	private String formatted_address;
	private String vicinity;
	private Geometry geometry;

	public ArrayList<LocationEntity> getResults() {
		return results;
	}
	public void setResults(ArrayList<LocationEntity> results) {
		this.results = results;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getFormatted_address() {
		return formatted_address;
	}
	public void setFormatted_address(String formatted_address) {
		this.formatted_address = formatted_address;
	}
	public String getVicinity() {
		return vicinity;
	}
	public void setVicinity(String vicinity) {
		this.vicinity = vicinity;
	}
	public Geometry getGeometry() {
		return geometry;
	}
	public void setGeometry(Geometry geometry) {
		this.geometry = geometry;
	}

	/**
	 * Adds one level of nesting around the point, so the coordinates are read as
	 * getGeometry().getLocation().
	 */
	public static class Geometry {

		private Point location;

		public Point getLocation() {
			return location;
		}
		public void setLocation(Point location) {
			this.location = location;
		}
	}

	public static class Point {

		/**
		 * Coordinates are text; GUIHelper.GetAddress takes strings like these and parses them with
		 * Double.parseDouble.
		 */
		private String lat;
		private String lng;

		public String getLat() {
			return lat;
		}
		public void setLat(String lat) {
			this.lat = lat;
		}
		public String getLng() {
			return lng;
		}
		public void setLng(String lng) {
			this.lng = lng;
		}
	}
}
