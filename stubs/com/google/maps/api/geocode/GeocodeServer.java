// Stand-in for Google's reverse-geocoding web service (maps/api/geocode/json), which can't be had
// here: a plain HTTP server (the JDK's com.sun.net.httpserver) on 127.0.0.1 that answers
// GET /maps/api/geocode/json?latlng=<lat>,<lng>&sensor=true with status OK and one result whose
// address components (a district, locality and country) are made from the coordinates given;
// a latlng that is not two numbers gets status INVALID_REQUEST and no results.
package com.google.maps.api.geocode;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

public class GeocodeServer {

	private final HttpServer server;

	/** Starts listening on an ephemeral port of 127.0.0.1. */
	public GeocodeServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/maps/api/geocode/json", this::answer);
		server.start();
	}

	/** The service's URL, without the query: http://127.0.0.1:PORT/maps/api/geocode/json */
	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/maps/api/geocode/json";
	}

	public void stop() {
		server.stop(0);
	}

	private static String coordinates(double lat, double lng) {
		return String.format(Locale.US, "%.4f %.4f", lat, lng);
	}

	private void answer(HttpExchange exchange) throws IOException {
		String json;
		try {
			// Only latlng is read; a missing query (null) or a latlng without two numbers throws
			// and ends in INVALID_REQUEST.
			String latlng = param(exchange.getRequestURI().getQuery(), "latlng");
			String[] parts = latlng.split(",");
			String at = coordinates(Double.parseDouble(parts[0]), Double.parseDouble(parts[1]));
			// Every valid point gets OK and one result, e.g. 48.1,11.5 gives Town 48.1000 11.5000;
			// the real service can also answer ZERO_RESULTS.
			json = "{\"status\":\"OK\",\"results\":[{\"address_components\":["
					+ component("District " + at, "D", "administrative_area_level_2")
					+ "," + component("Town " + at, "TWN", "locality")
					+ "," + component("Testland", "TL", "country")
					+ "]}]}";
		} catch (RuntimeException e) {
			json = "{\"status\":\"INVALID_REQUEST\",\"results\":[]}";
		}
		byte[] body = json.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private static String component(String longName, String shortName, String type) {
		return "{\"long_name\":\"" + longName + "\",\"short_name\":\"" + shortName + "\",\"types\":[\"" + type
				+ "\",\"political\"]}";
	}

	private static String param(String query, String name) {
		for (String pair : query.split("&"))
			if (pair.startsWith(name + "="))
				return pair.substring(name.length() + 1);
		throw new IllegalArgumentException(name);
	}
}
