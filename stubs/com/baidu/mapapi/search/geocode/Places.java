// Part of the Baidu search/location SDK stand-in (no SDK class of this name): the places the stand-in
// geocoder and location client know, read from places.txt beside this class (real Shanghai places,
// BD-09 coordinates).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * The stand-in's gazetteer: address to point and point to nearest address.
 */
public final class Places {
	private static List<Place> sPlaces;

	private Places() {
	}

	/** One line of places.txt. */
	public static final class Place {
		public final String name, province, city, district, street, streetNumber;
		public final LatLng location;

		Place(String[] f) {
			name = f[0];
			province = f[1];
			city = f[2];
			district = f[3];
			street = f[4];
			streetNumber = f[5];
			location = new LatLng(Double.parseDouble(f[6]), Double.parseDouble(f[7]));
		}

		/** The postal address, the province left out where it is the city itself (上海市). */
		public String getAddress() {
			return (province.equals(city) ? "" : province) + city + district + street + streetNumber;
		}
	}

	private static synchronized List<Place> all() {
		if (sPlaces == null) {
			sPlaces = new ArrayList<>();
			InputStream in = Places.class.getResourceAsStream("places.txt");
			if (in != null) {
				try {
					BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
					String line;
					while ((line = reader.readLine()) != null) {
						if (!line.trim().isEmpty() && !line.startsWith("#")) {
							sPlaces.add(new Place(line.trim().split("\\|")));
						}
					}
					reader.close();
				} catch (IOException e) {
					// a partly read file leaves the places read so far
				}
			}
		}
		return sPlaces;
	}

	/**
	 * The first place whose name or address contains the query, or whose name or street address the
	 * query contains; an empty city matches every place. Null when none does.
	 */
	public static Place find(String city, String query) {
		if (query == null || query.trim().isEmpty()) {
			return null;
		}
		query = query.trim();
		for (Place p : all()) {
			if (city != null && !city.isEmpty() && !p.city.contains(city) && !p.province.contains(city)) {
				continue;
			}
			if (p.name.contains(query) || p.getAddress().contains(query) || query.contains(p.name)
					|| query.contains(p.street + p.streetNumber)) {
				return p;
			}
		}
		return null;
	}

	/** The place nearest to the point (great-circle), or null when the file lists none. */
	public static Place nearest(LatLng point) {
		Place best = null;
		double bestDistance = Double.MAX_VALUE;
		for (Place p : all()) {
			double d = DistanceUtil.getDistance(point, p.location);
			if (d < bestDistance) {
				best = p;
				bestDistance = d;
			}
		}
		return best;
	}
}
