/*
 * Stand-in for the servers the app talks to: its back end (service.example, HTTP, /eXploreAPI/api), the pictures
 * it hands out (also /ID/picture as on graph.facebook.com and /eXploreAPI/shopping/ID as on shop-images.example)
 * and the Google Places web service (maps.googleapis.com, HTTPS: nearbysearch and textsearch). The host names
 * reach it through the JVM hosts file. Data is kept in memory, seeded from stubs/server/data.json; every reply is
 * computed from that seed and from what earlier requests stored.
 * System properties: stub.data (data file), stub.keystore (PKCS12, password "changeit"), stub.http.port (80),
 * stub.https.port (443); stub.gen is set by reset().
 */
package stubserver;

import com.google.gson.*;
import com.sun.net.httpserver.*;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.*;
import javax.imageio.ImageIO;
import javax.net.ssl.*;

public class StubServer {

	static final String BASE = "http://service.example";
	static final String[] CATS = { "others", "electronics", "shopping", "travel", "food", "recharge", "others" };
	static final double RADIUS_KM = 10;
	static final Set<String> NEED = Set.of("getUserContacts", "getReccomendationContacts", "getSavedPlaces",
			"saveTaggedPlaces", "PersonnelTaggedPlaces", "savePlaces", "makecheckin", "getRecommendations",
			"getAskedQuestions", "sendToCustomers", "userSendMessage", "replyToUser", "GetNotification", "upload");
	static boolean started;
	static int gen = -1, seq;
	static JsonObject db;
	static Map<String, byte[]> pics = new HashMap<>();
	static byte[] placeholder;

	public static void main(String[] args) throws Exception {
		start();
		Thread.currentThread().join();
	}

	public static synchronized void start() {
		if (started)
			return;
		started = true;
		try {
			InetAddress a = InetAddress.getByName("service.example");
			HttpServer h = HttpServer.create(new InetSocketAddress(a, Integer.getInteger("stub.http.port", 80)), 0);
			HttpsServer s = HttpsServer.create(new InetSocketAddress(a, Integer.getInteger("stub.https.port", 443)), 0);
			char[] pw = "changeit".toCharArray();
			KeyStore ks = KeyStore.getInstance("PKCS12");
			try (InputStream in = new FileInputStream(System.getProperty("stub.keystore"))) {
				ks.load(in, pw);
			}
			KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			kmf.init(ks, pw);
			SSLContext ssl = SSLContext.getInstance("TLS", org.conscrypt.Conscrypt.newProvider());
			ssl.init(kmf.getKeyManagers(), null, null);
			s.setHttpsConfigurator(new HttpsConfigurator(ssl));
			h.createContext("/", StubServer::handle);
			s.createContext("/", StubServer::handle);
			h.start();
			s.start();
		} catch (BindException e) {
			// already served in this JVM (the same class in another class loader)
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** Re-seed the data; works across class loaders: the serving copy re-seeds on its next request. */
	public static synchronized void reset() {
		System.setProperty("stub.gen", String.valueOf(Integer.getInteger("stub.gen", 0) + 1));
	}

	static void handle(HttpExchange x) throws IOException {
		byte[] out;
		String type = "application/json; charset=utf-8";
		int code = 200;
		try {
			synchronized (StubServer.class) {
				int g = Integer.getInteger("stub.gen", 0);
				if (g != gen) {
					seed();
					gen = g;
				}
				String path = x.getRequestURI().getPath();
				String ct = x.getRequestHeaders().getFirst("Content-Type");
				byte[] body = x.getRequestBody().readAllBytes();
				Map<String, String> p = params(x.getRequestURI().getRawQuery());
				if (ct != null && ct.startsWith("application/x-www-form-urlencoded"))
					p.putAll(params(new String(body, StandardCharsets.UTF_8)));
				if (path.startsWith("/eXploreAPI/api"))
					out = api(p, x.getRequestHeaders().getFirst("token"), ct, body).getBytes(StandardCharsets.UTF_8);
				else if (path.startsWith("/maps/api/place/"))
					out = places(path, p).getBytes(StandardCharsets.UTF_8);
				else {
					out = picture(path);
					type = "image/png";
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
			code = 500;
		}
		x.getResponseHeaders().set("Content-Type", type);
		x.sendResponseHeaders(code, out.length);
		x.getResponseBody().write(out);
		x.close();
	}

	static void seed() throws IOException {
		db = JsonParser.parseString(Files.readString(Paths.get(System.getProperty("stub.data", "stubs/server/data.json"))))
				.getAsJsonObject();
		seq = 100;
		pics.clear();
		for (String k : new String[] { "people", "checkins", "comments", "messages", "saved", "questions", "recos",
				"places", "notes", "flags", "shopping" })
			if (!db.has(k))
				db.add(k, new JsonArray());
		for (String k : new String[] { "comments", "messages", "questions" })
			for (JsonObject o : all(k))
				o.addProperty("id", String.valueOf(++seq));
		for (JsonObject sh : all("people"))
			if (sh.has("shopping"))
				for (JsonElement e : sh.getAsJsonArray("shopping")) {
					JsonObject it = add("shopping", e.getAsJsonObject().deepCopy());
					it.addProperty("custid", s(sh, "id"));
					it.addProperty("imageid", "item" + s(it, "id") + ".png");
				}
	}

	static String api(Map<String, String> p, String token, String ct, byte[] body) {
		String r = p.getOrDefault("requestName", "");
		JsonObject me = find("people", "token", token);
		if (me == null)
			me = find("people", "token", p.get("token"));
		String myid = s(me, "id"), custid = p.getOrDefault("custid", myid);
		JsonObject sh = shop(custid);
		JsonArray a = new JsonArray();
		if (r.equals("GetTaggedPlaces")) {
			for (JsonObject o : where("saved", "userid", myid))
				a.add(place(o));
			return a.toString();
		}
		if (me == null && NEED.contains(r))
			return reply(false, "Please log in again", null);
		switch (r) {
		case "login": {
			JsonObject u = find("people", "mobileno", p.get("mobileno"));
			if (u == null || !s(u, "password").equals(p.get("password")))
				return reply(false, "Wrong mobile number or password", null);
			return reply(true, "Welcome " + (s(u, "shop_name").isEmpty() ? s(u, "fname") : s(u, "shop_name")), login(u));
		}
		case "Register": {
			if (p.getOrDefault("mobileno", "").isEmpty() || find("people", "mobileno", p.get("mobileno")) != null)
				return reply(false, "This mobile number is already registered", null);
			JsonObject u = add("people", obj("token", UUID.randomUUID().toString(), "user_type", p.getOrDefault("user_type", "0"),
					"points", 0, "transer_point", "0", "latitude", num(p.get("latitude")), "longitude", num(p.get("longitude"))));
			for (String k : new String[] { "fname", "lname", "email", "mobileno", "password", "shop_name", "categoryid", "address" })
				u.addProperty(k, p.getOrDefault(k, ""));
			return reply(true, "Welcome " + (s(u, "shop_name").isEmpty() ? s(u, "fname") : s(u, "shop_name")), login(u));
		}
		case "forgotpassword": {
			JsonObject u = find("people", "mobileno", p.get("mobileno"));
			if (u == null)
				return reply(false, "This mobile number is not registered", null);
			u.addProperty("password", p.get("password"));
			return reply(true, "Your password has been changed", null);
		}
		case "getUserContacts":
		case "getReccomendationContacts":
			if (me.has("contacts"))
				for (JsonElement e : me.getAsJsonArray("contacts")) {
					JsonObject c = e.getAsJsonObject(), u = find("people", "mobileno", s(c, "mobileno"));
					if (u != null || r.equals("getUserContacts"))
						a.add(obj("id", s(u, "id"), "name", s(c, "name"), "fname", u == null ? s(c, "name") : s(u, "fname"),
								"lname", s(u, "lname"), "email", s(c, "email"), "mobileno", s(c, "mobileno"), "status",
								u == null ? "0" : "1", "profilepic", u == null ? null : pic(s(u, "id")), "points", s(u, "points")));
				}
			return list(a, null);
		case "getSavedPlaces":
			for (JsonObject o : where("saved", "userid", myid))
				a.add(place(o));
			return list(a, null);
		case "saveTaggedPlaces":
		case "PersonnelTaggedPlaces":
		case "savePlaces": {
			JsonObject target = null;
			if (r.equals("savePlaces"))
				for (JsonObject o : all("people"))
					if (s(o, "user_type").equals("1") && s(o, "shop_name").equalsIgnoreCase(p.get("name")))
						target = o;
			add("saved", obj("userid", myid, "custid", target == null ? "0" : s(target, "id"), "name", p.get("name"), "type",
					p.getOrDefault("type", "Shop"), "address", target == null ? p.get("address") : s(target, "address"), "latitude",
					num(p.get("latitude")), "longitude", num(p.get("longitude")), "rating", p.get("rating")));
			if (target != null && !p.getOrDefault("comment", "").isEmpty())
				add("comments", obj("custid", s(target, "id"), "userid", myid, "comment", p.get("comment")));
			return reply(true, p.get("name") + " is saved in your places", null);
		}
		case "makecheckin": {
			String id = p.getOrDefault("shop_id", "-1");
			JsonObject target = shop(id);
			add("checkins", obj("userid", myid, "custid", target == null ? "-1" : id, "place_name", p.get("place_name"), "latitude",
					p.get("latitude"), "longitude", p.get("longitude"), "rating", p.get("rating"), "comment", p.get("comment")));
			if (target == null)
				return reply(true, "Checked in at " + p.get("place_name"), null);
			int t = Math.max(0, Math.min((int) d(target, "transer_point"), (int) d(target, "points")));
			target.addProperty("points", (int) d(target, "points") - t);
			me.addProperty("points", (int) d(me, "points") + t);
			if (!p.getOrDefault("comment", "").isEmpty())
				add("comments", obj("custid", id, "userid", myid, "comment", p.get("comment")));
			return reply(true, "Checked in at " + s(target, "shop_name") + ", you earned " + t + " points", null);
		}
		case "getRecommendations":
			for (JsonObject o : where("recos", "userto", myid))
				a.add(obj("name", name(find("people", "id", s(o, "userfrom"))), "message", s(o, "message"), "shop_name",
						s(o, "shop_name"), "subcategoryimageurl", image(shop(s(o, "custid"))), "lat", s(o, "lat"), "lng", s(o, "lng")));
			return list(a, "No recommendations yet");
		case "addRecommendations": {
			String from = p.getOrDefault("userfrom", myid);
			add("recos", obj("userto", p.get("userto"), "userfrom", from, "custid", p.get("custid"), "message", p.get("message"),
					"lat", p.get("lat"), "lng", p.get("lng"), "shop_name", p.get("shopname")));
			note(p.get("userto"), name(find("people", "id", from)) + " recommends " + p.get("shopname") + ": " + p.get("message"));
			return reply(true, "Recommendation sent", null);
		}
		case "getBroadcastMessage":
			return list(messages("0", null), "No messages yet");
		case "getOffers":
			return list(messages("1", null), null);
		case "getAdvertisedMessage":
			return list(messages("0", custid), null);
		case "getOffersGenerated":
			return list(messages("1", custid), null);
		case "addBroadcastMessage": {
			String t = p.getOrDefault("type", "0");
			add("messages", obj("custid", custid, "type", t, "coupon_code", p.get("coupon"), "message", p.get("message")));
			if (t.equals("1"))
				for (String u : followers(custid))
					note(u, s(sh, "shop_name") + " offer: " + p.get("message"));
			return reply(true, t.equals("1") ? "Offer published" : "Message published", null);
		}
		case "getAskedQuestions": {
			for (JsonObject q : where("questions", "userid", myid)) {
				JsonArray rs = new JsonArray();
				for (JsonElement e : q.getAsJsonArray("replies")) {
					JsonObject o = e.getAsJsonObject();
					rs.add(obj("id", s(q, "id"), "reply", s(o, "reply"), "shop_name", s(shop(s(o, "custid")), "shop_name"),
							"customerid", s(o, "custid")));
				}
				a.add(obj("id", s(q, "id"), "message", s(q, "message"), "shop_name", s(shop(s(q, "custid")), "shop_name"),
						"replies", rs));
			}
			JsonObject o = JsonParser.parseString(list(a, "You have not asked anything yet")).getAsJsonObject();
			o.add("IsSucess", o.remove("IsSuccess"));
			return o.toString();
		}
		case "sendToCustomers":
		case "userSendMessage": {
			boolean all = r.equals("sendToCustomers");
			add("questions", obj("userid", myid, all ? "category" : "custid", all ? p.get("category") : custid, "message",
					p.get("message"), "replies", new JsonArray()));
			return reply(true, all ? "Sent to " + where("people", "categoryid", p.get("category")).stream()
					.filter(o -> shop(s(o, "id")) != null).count() + " shops"
					: "Message sent to " + s(sh, "shop_name"), null);
		}
		case "replyToUser": {
			JsonObject q = find("questions", "id", p.get("id"));
			if (q == null)
				return reply(false, "Message not found", null);
			JsonArray rs = q.getAsJsonArray("replies");
			for (int i = rs.size() - 1; i >= 0; i--)
				if (s(rs.get(i).getAsJsonObject(), "custid").equals(myid))
					rs.remove(i);
			rs.add(obj("custid", myid, "reply", p.get("message")));
			note(s(q, "userid"), s(me, "shop_name") + " replied: " + p.get("message"));
			return reply(true, "Reply sent", null);
		}
		case "customerGetMessageBox":
			for (JsonObject q : all("questions"))
				if (s(q, "custid").equals(custid) || !s(q, "category").isEmpty() && s(q, "category").equals(s(sh, "categoryid"))) {
					JsonObject u = find("people", "id", s(q, "userid"));
					String rep = null;
					for (JsonElement e : q.getAsJsonArray("replies"))
						if (s(e.getAsJsonObject(), "custid").equals(custid))
							rep = s(e.getAsJsonObject(), "reply");
					a.add(obj("id", s(q, "id"), "fname", s(u, "fname"), "lname", s(u, "lname"), "message", s(q, "message"), "reply", rep));
				}
			return list(a, null);
		case "searchCustomers":
		case "search":
		case "subcategory_search": {
			double lat = num(p.get("latitude")), lng = num(p.get("longitude"));
			List<JsonObject> l = new ArrayList<>();
			for (JsonObject o : all("people"))
				if (s(o, "user_type").equals("1") && km(lat, lng, d(o, "latitude"), d(o, "longitude")) <= RADIUS_KM
						&& (r.equals("subcategory_search") ? s(o.getAsJsonObject("subcategory"), "id").equals(p.get("subcat"))
								: s(o, "categoryid").equals(p.get("category"))))
					l.add(o);
			l.sort((x, y) -> Double.compare(km(lat, lng, d(x, "latitude"), d(x, "longitude")), km(lat, lng, d(y, "latitude"), d(y, "longitude"))));
			for (JsonObject o : l) {
				String id = s(o, "id");
				a.add(obj("id", Integer.parseInt(id), "shopname", s(o, "shop_name"), "latitude", d(o, "latitude"), "longitude",
						d(o, "longitude"), "address", s(o, "address"), "visits", "" + where("checkins", "custid", id).size(),
						"user_points", s(o, "transer_point"), "likes", "" + followers(id).size(), "rating", rating(id, o),
						"subcategoryimage", image(o), "description", s(o, "description"), "images", String.join(",", photoList(o))));
			}
			return list(a, "No shops found near you");
		}
		case "searchkeywords": {
			String kw = p.getOrDefault("keyword", "").trim().toLowerCase();
			Set<String> seen = new LinkedHashSet<>();
			for (JsonObject o : all("people")) {
				JsonObject sub = o.getAsJsonObject("subcategory");
				if (sub != null && !kw.isEmpty())
					for (String k : (s(sub, "keyword") + "," + s(sub, "name")).split(","))
						if (k.toLowerCase().contains(kw) && seen.add(s(sub, "id") + k))
							a.add(obj("keyword", k, "subcategory_name", s(sub, "name"), "subcategory_id", s(sub, "id")));
			}
			return list(a, null);
		}
		case "reportIssue":
			add("flags", obj("custid", custid, "userid", p.get("userid"), "comments", p.get("comments")));
			return reply(true, "Thank you, the issue is reported", null);
		case "GetNotification":
			for (JsonObject n : where("notes", "to", myid)) {
				a.add(obj("tracked_id", s(n, "id"), "message", s(n, "message"), "updateddate", s(n, "updateddate"), "view_status",
						s(n, "view_status")));
				n.addProperty("view_status", "0");
			}
			return list(a, null);
		case "upload": {
			byte[] f = part(body, ct, "images");
			if (f == null)
				return reply(false, "No image received", null);
			pics.put(myid, f);
			return reply(true, "Picture uploaded", null);
		}
		case "getUserComments":
			for (JsonObject o : where("comments", "custid", custid))
				a.add(obj("id", s(o, "userid"), "fname", s(find("people", "id", s(o, "userid")), "fname"), "comment",
						s(o, "comment"), "profilepic", pic(s(o, "userid"))));
			return list(a, null);
		case "getGalleryImages":
			for (String u : photoList(sh))
				a.add(u);
			return list(a, null);
		case "updateCustomerProfile":
			if (sh != null) {
				sh.addProperty("transer_point", p.get("points"));
				sh.addProperty("message", p.get("message"));
			} // answers with the saved profile
		case "getCustomerProfile":
			if (sh == null)
				return reply(false, "Unknown shop", null);
			return reply(true, null, obj("followers", "" + followers(custid).size(), "checkincount",
					"" + where("checkins", "custid", custid).size(), "remainingpoints", s(sh, "points"), "transer_point",
					s(sh, "transer_point"), "rating", Float.parseFloat(rating(custid, sh)), "url",
					BASE + "/eXploreAPI/images/" + custid + "/", "message", s(sh, "message")));
		case "getTopUsers": {
			Map<String, Integer> n = new HashMap<>();
			for (JsonObject o : where("checkins", "custid", custid))
				n.merge(s(o, "userid"), 1, Integer::sum);
			List<String> ids = new ArrayList<>(n.keySet());
			ids.sort((x, y) -> n.get(y) - n.get(x));
			for (String u : ids) {
				JsonObject o = find("people", "id", u);
				a.add(obj("id", u, "fname", s(o, "fname"), "lname", s(o, "lname"), "profilepic", pic(u), "points", s(o, "points"),
						"visits", "" + n.get(u)));
			}
			return list(a, null);
		}
		case "getusershoppinggallery":
			for (JsonObject o : where("shopping", "custid", custid))
				a.add(obj("id", s(o, "id"), "name", s(o, "name"), "price", s(o, "price"), "imageid", s(o, "imageid")));
			return list(a, null);
		case "deletefromshopping": {
			JsonObject o = find("shopping", "id", p.get("id"));
			return reply(o != null && db.getAsJsonArray("shopping").remove(o), o == null ? "Item not found" : "Item deleted", null);
		}
		default:
			return reply(false, "Unknown request " + r, null);
		}
	}

	/**
	 * Unlike the Google Places web service, this stub checks no API key, returns every match at
	 * once with no next_page_token, in data order rather than by prominence, and reports only OK
	 * or ZERO_RESULTS.
	 */
	static String places(String path, Map<String, String> p) {
		// A missing location becomes 0,0 and a missing radius 5000 m here, where the real nearby
		// search answers INVALID_REQUEST without a location.
		String[] loc = p.getOrDefault("location", "0,0").split(",");
		List<String> types = Arrays.asList(p.getOrDefault("types", "").split("\\|"));
		// An empty query splits into one empty word that matches every place here, where the real
		// text search requires a query.
		String[] words = p.getOrDefault("query", "").toLowerCase().split("[\\s,]+");
		JsonArray a = new JsonArray();
		int i = 0;
		for (JsonObject g : all("places")) {
			i++;
			boolean ok = !path.endsWith("/nearbysearch/json");
			if (!ok) {
				for (JsonElement t : g.getAsJsonArray("types"))
					ok |= types.contains("") || types.contains(t.getAsString());
				// Any radius is accepted here; the real service caps it at 50 000 m.
				ok &= km(num(loc[0]), num(loc[1]), d(g, "lat"), d(g, "lng")) * 1000 <= num(p.getOrDefault("radius", "5000"));
			} else {
				String text = (s(g, "name") + " " + s(g, "vicinity") + " " + s(g, "formatted_address") + g.get("types")).toLowerCase();
				for (String w : words)
					ok &= w.isEmpty() || text.contains(w);
			}
			// The reference is built from the place's position in the data, not an opaque token as
			// the real service gives.
			if (ok)
				a.add(obj("name", s(g, "name"), "vicinity", s(g, "vicinity"), "formatted_address", s(g, "formatted_address"),
						"reference", "place" + i, "types", g.get("types"), "geometry",
						obj("location", obj("lat", d(g, "lat"), "lng", d(g, "lng")))));
		}
		return obj("status", a.size() > 0 ? "OK" : "ZERO_RESULTS", "results", a).toString();
	}

	static byte[] picture(String path) throws IOException {
		String[] seg = path.split("/");
		// A picture path gets the PNG bytes directly with status 200, where the Graph API's
		// picture edge answers with a redirect to the image.
		if (seg.length == 3 && seg[2].equals("picture")) {
			JsonObject u = find("people", "id", seg[1]);
			if (u == null)
				u = find("people", "fb_id", seg[1]);
			if (u != null && pics.containsKey(s(u, "id")))
				return pics.get(s(u, "id"));
		}
		if (placeholder == null) {
			BufferedImage im = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
			for (int x = 0; x < 32; x++)
				for (int y = 0; y < 32; y++)
					im.setRGB(x, y, 0x9e9e9e);
			ByteArrayOutputStream o = new ByteArrayOutputStream();
			ImageIO.write(im, "png", o);
			placeholder = o.toByteArray();
		}
		return placeholder;
	}

	static byte[] part(byte[] body, String ct, String name) {
		if (ct == null || !ct.contains("boundary="))
			return null;
		String s = new String(body, StandardCharsets.ISO_8859_1);
		String b = "\r\n--" + ct.substring(ct.indexOf("boundary=") + 9).split(";")[0].replace("\"", "");
		int i = s.indexOf("name=\"" + name + "\"");
		if (i < 0)
			return null;
		int st = s.indexOf("\r\n\r\n", i) + 4;
		return Arrays.copyOfRange(body, st, s.indexOf(b, st));
	}

	static JsonObject login(JsonObject u) {
		JsonObject o = obj("userid", s(u, "id"));
		for (String k : new String[] { "fname", "lname", "token", "user_type", "email", "mobileno", "fb_id", "shop_name", "categoryid" })
			o.addProperty(k, s(u, k));
		return o;
	}

	static JsonObject place(JsonObject o) {
		return obj("latitude", d(o, "latitude"), "longitude", d(o, "longitude"), "custid", s(o, "custid"), "name", s(o, "name"),
				"address", s(o, "address"), "subcategoryimageurl", image(shop(s(o, "custid"))));
	}

	static JsonArray messages(String type, String custid) {
		JsonArray a = new JsonArray();
		for (JsonObject m : where("messages", "type", type))
			if (custid == null || custid.equals(s(m, "custid"))) {
				JsonObject sh = shop(s(m, "custid"));
				int c = (int) d(sh, "categoryid");
				a.add(obj("id", s(m, "id"), "shopname", s(sh, "shop_name"), "message", s(m, "message"), "coupon_code",
						s(m, "coupon_code"), "imageurl", image(sh), "category", CATS[c >= 1 && c <= 6 ? c : 0]));
			}
		return a;
	}

	static Set<String> followers(String custid) {
		Set<String> f = new LinkedHashSet<>();
		for (String k : new String[] { "checkins", "saved" })
			for (JsonObject o : where(k, "custid", custid))
				f.add(s(o, "userid"));
		return f;
	}

	static String rating(String custid, JsonObject sh) {
		List<JsonObject> l = where("checkins", "custid", custid);
		l.addAll(where("saved", "custid", custid));
		l.add(sh);
		double sum = 0, n = 0;
		for (JsonObject o : l)
			if (d(o, "rating") > 0) {
				sum += d(o, "rating");
				n++;
			}
		return String.format(Locale.ROOT, "%.1f", n == 0 ? 0 : sum / n);
	}

	static List<String> photoList(JsonObject sh) {
		List<String> l = new ArrayList<>();
		if (sh != null && sh.has("photos"))
			for (JsonElement e : sh.getAsJsonArray("photos"))
				l.add(BASE + "/eXploreAPI/images/" + e.getAsString());
		return l;
	}

	static String image(JsonObject sh) {
		JsonObject sub = sh == null ? null : sh.getAsJsonObject("subcategory");
		return BASE + "/eXploreAPI/images/" + (sh == null ? "place" : sub == null ? "cat" + s(sh, "categoryid") : "sub" + s(sub, "id")) + ".png";
	}

	static String pic(String id) {
		return BASE + "/" + id + "/picture";
	}

	static String name(JsonObject u) {
		return (s(u, "fname") + " " + s(u, "lname")).trim();
	}

	static void note(String to, String message) {
		add("notes", obj("to", to, "message", message, "updateddate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()),
				"view_status", "1"));
	}

	static JsonObject shop(String id) {
		JsonObject o = find("people", "id", id);
		return s(o, "user_type").equals("1") ? o : null;
	}

	static List<JsonObject> all(String k) {
		List<JsonObject> l = new ArrayList<>();
		for (JsonElement e : db.getAsJsonArray(k))
			l.add(e.getAsJsonObject());
		return l;
	}

	static List<JsonObject> where(String k, String f, String v) {
		List<JsonObject> l = all(k);
		l.removeIf(o -> v == null || !v.equals(s(o, f)));
		return l;
	}

	static JsonObject find(String k, String f, String v) {
		List<JsonObject> l = where(k, f, v);
		return l.isEmpty() ? null : l.get(0);
	}

	static JsonObject add(String k, JsonObject o) {
		o.addProperty("id", String.valueOf(++seq));
		db.getAsJsonArray(k).add(o);
		return o;
	}

	static String s(JsonObject o, String f) {
		JsonElement e = o == null ? null : o.get(f);
		return e == null || e.isJsonNull() ? "" : e.getAsString();
	}

	static double d(JsonObject o, String f) {
		return num(s(o, f));
	}

	static double num(String v) {
		try {
			return Double.parseDouble(v);
		} catch (Exception e) {
			return 0;
		}
	}

	static double km(double lat1, double lng1, double lat2, double lng2) {
		double dl = Math.toRadians(lat2 - lat1), dn = Math.toRadians(lng2 - lng1);
		double h = Math.pow(Math.sin(dl / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dn / 2), 2);
		return 12742 * Math.asin(Math.sqrt(h));
	}

	static JsonObject obj(Object... kv) {
		JsonObject o = new JsonObject();
		for (int i = 0; i < kv.length; i += 2) {
			String k = (String) kv[i];
			Object v = kv[i + 1];
			if (v instanceof JsonElement)
				o.add(k, (JsonElement) v);
			else if (v instanceof Number)
				o.addProperty(k, (Number) v);
			else if (v instanceof Boolean)
				o.addProperty(k, (Boolean) v);
			else if (v != null)
				o.addProperty(k, v.toString());
		}
		return o;
	}

	static String reply(boolean ok, String message, JsonElement item) {
		return obj("IsSuccess", ok, "message", message, "item", item).toString();
	}

	/** A list reply; with `none` given, an empty list becomes IsSuccess false without `item`. */
	static String list(JsonArray a, String none) {
		return a.size() == 0 && none != null ? reply(false, none, null) : reply(true, null, a);
	}

	static Map<String, String> params(String q) {
		Map<String, String> m = new HashMap<>();
		if (q != null)
			for (String kv : q.split("&")) {
				int i = kv.indexOf('=');
				if (i > 0)
					m.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
			}
		return m;
	}
}
