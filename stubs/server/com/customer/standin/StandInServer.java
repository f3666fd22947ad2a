// Stands in, on 127.0.0.1, for the servers the app can't reach: the delivery SOAP service, Google Places and the OSRM route API.
package com.customer.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class StandInServer {
	static final double ROUTE_KMH = 30;
	private static final Object STATE = new Object();
	private static HttpServer server;
	private static int port;
	private static Store store;

	/** Binds a free port on the first call (the same port after stop()) and points the app's settings at it. */
	public static synchronized void start() {
		if (server != null)
			return;
		try {
			synchronized (STATE) {
				if (store == null)
					store = new Store();
			}
			server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		port = server.getAddress().getPort();
		server.createContext("/", StandInServer::handle);
		server.setExecutor(Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "stand-in-server");
			t.setDaemon(true);
			return t;
		}));
		server.start();
		String base = "http://127.0.0.1:" + port;
		System.setProperty("pickpack.soap.url", base + "/service.asmx?WSDL");
		System.setProperty("pickpack.places.url", base + "/maps/api/place");
		System.setProperty("pickpack.route.url", base + "/route/v1/");
	}

	public static synchronized void stop() {
		if (server != null)
			server.stop(0);
		server = null;
	}

	/** Back to the seed file's state (and an empty code outbox). */
	public static void reset() {
		synchronized (STATE) {
			try {
				store = new Store();
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}

	/** The last verification code "sent by SMS" to that phone, or null. */
	public static String lastCodeSentTo(String phone) {
		synchronized (STATE) {
			return state().codes.get(Store.phone(phone));
		}
	}

	/** A field of an order as sent on the wire, e.g. ("5001", "ORDER_STATUS") or "COURIER_RATE"; null if unknown. */
	public static String orderField(String orderId, String field) {
		synchronized (STATE) {
			Map<String, String> o = state().orders.get(orderId);
			return o == null ? null : o.get(field);
		}
	}

	/** Changes an order as the dispatch side would, e.g. its ORDER_STATUS before a status push. */
	public static void setOrderField(String orderId, String field, String value) {
		synchronized (STATE) {
			state().orders.get(orderId).put(field, value);
		}
	}

	/** A stored customer field (N_PHONE, NAME, EMAIL, IMAGE, STREET, FLOOR, N_ORGANIZATION, INVOICE_NAME); null if unknown. */
	public static String customerField(String phone, String field) {
		synchronized (STATE) {
			Map<String, String> c = state().customers.get(Store.phone(phone));
			return c == null ? null : c.get(field);
		}
	}

	/** Moves a courier, as UpdateCurrierPosition does. */
	public static void setCourierPosition(String courierId, double lat, double lng) {
		synchronized (STATE) {
			Map<String, String> c = state().couriers.get(courierId);
			c.put("Lat", String.valueOf(lat));
			c.put("Long", String.valueOf(lng));
		}
	}

	private static Store state() {
		if (store == null)
			reset();
		return store;
	}

	private static void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		try {
			synchronized (STATE) {
				if (path.startsWith("/service.asmx"))
					soap(ex);
				else if (path.equals("/maps/api/place/autocomplete/json"))
					autocomplete(ex, query(ex));
				else if (path.equals("/maps/api/place/details/json"))
					details(ex, query(ex));
				else if (path.startsWith("/route/v1/"))
					route(ex, path.substring("/route/v1/".length()));
				else
					send(ex, 404, "text/plain", "not found");
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			send(ex, 500, "text/plain", String.valueOf(e));
		} finally {
			ex.close();
		}
	}

	private static void soap(HttpExchange ex) throws IOException {
		byte[] body = ex.getRequestBody().readAllBytes();
		String method;
		Map<String, String> params = new HashMap<>();
		try {
			DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
			f.setNamespaceAware(true);
			Element env = f.newDocumentBuilder().parse(new ByteArrayInputStream(body)).getDocumentElement();
			Element call = firstChild((Element) env.getElementsByTagNameNS("*", "Body").item(0));
			method = call.getLocalName();
			for (Node n = call.getFirstChild(); n != null; n = n.getNextSibling())
				if (n instanceof Element)
					params.put(n.getLocalName(), n.getTextContent());
		} catch (Exception e) {
			fault(ex, "Bad request: " + e);
			return;
		}
		String result;
		try {
			result = SoapService.call(state(), method, params);
		} catch (RuntimeException e) {
			fault(ex, String.valueOf(e.getMessage()));
			return;
		}
		String inner = result.isEmpty() ? "<" + method + "Result/>"
				: "<" + method + "Result>" + result + "</" + method + "Result>";
		send(ex, 200, "text/xml; charset=utf-8", envelope("<" + method + "Response xmlns=\"http://taxi-service.example/\">"
				+ inner + "</" + method + "Response>"));
	}

	private static Element firstChild(Element e) {
		for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
			if (n instanceof Element)
				return (Element) n;
		throw new IllegalArgumentException("empty Body");
	}

	private static void fault(HttpExchange ex, String message) throws IOException {
		send(ex, 500, "text/xml; charset=utf-8", envelope("<soap:Fault><faultcode>soap:Server</faultcode><faultstring>"
				+ Store.xml(message) + "</faultstring></soap:Fault>"));
	}

	private static String envelope(String body) {
		return "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">"
				+ "<soap:Body>" + body + "</soap:Body></soap:Envelope>";
	}

	/** Places autocomplete: the seeded addresses whose description contains the typed text. */
	private static void autocomplete(HttpExchange ex, Map<String, String> q) throws IOException {
		String input = q.getOrDefault("input", "").trim().toLowerCase(Locale.ROOT);
		String country = q.getOrDefault("components", "").replace("country:", "");
		StringBuilder b = new StringBuilder();
		for (Map<String, String> a : state().addresses) {
			String d = Store.description(a);
			if (!input.isEmpty() && d.toLowerCase(Locale.ROOT).contains(input)
					&& (country.isEmpty() || country.equalsIgnoreCase(a.get("cc"))))
				b.append(b.length() == 0 ? "" : ",").append("{\"description\":").append(Store.json(d))
						.append(",\"place_id\":").append(Store.json(a.get("id"))).append("}");
		}
		send(ex, 200, "application/json; charset=utf-8", "{\"status\":\"" + (b.length() == 0 ? "ZERO_RESULTS" : "OK")
				+ "\",\"predictions\":[" + b + "]}");
	}

	/** Places details: street number, route, locality, country and location of one seeded address. */
	private static void details(HttpExchange ex, Map<String, String> q) throws IOException {
		for (Map<String, String> a : state().addresses) {
			if (!a.get("id").equals(q.get("placeid")))
				continue;
			String parts = component(a.get("number"), a.get("number"), "\"street_number\"")
					+ "," + component(a.get("street"), a.get("street"), "\"route\"")
					+ "," + component(a.get("city"), a.get("city"), "\"locality\",\"political\"")
					+ "," + component(a.get("country"), a.get("cc"), "\"country\",\"political\"");
			send(ex, 200, "application/json; charset=utf-8", "{\"status\":\"OK\",\"result\":{\"address_components\":["
					+ parts + "],\"geometry\":{\"location\":{\"lat\":" + a.get("lat") + ",\"lng\":" + a.get("lng") + "}}}}");
			return;
		}
		send(ex, 200, "application/json; charset=utf-8", "{\"status\":\"NOT_FOUND\"}");
	}

	private static String component(String longName, String shortName, String types) {
		return "{\"long_name\":" + Store.json(longName) + ",\"short_name\":" + Store.json(shortName) + ",\"types\":[" + types + "]}";
	}

	/** OSRM route: <profile>/<lng>,<lat>;<lng>,<lat>; straight-line distance at ROUTE_KMH. */
	private static void route(HttpExchange ex, String rest) throws IOException {
		double km;
		try {
			String[] pts = rest.substring(rest.indexOf('/') + 1).split(";");
			String[] a = pts[0].split(","), b = pts[1].split(",");
			km = Store.km(Double.parseDouble(a[1]), Double.parseDouble(a[0]), Double.parseDouble(b[1]), Double.parseDouble(b[0]));
		} catch (RuntimeException e) {
			send(ex, 400, "application/json; charset=utf-8", "{\"code\":\"InvalidUrl\",\"message\":" + Store.json(rest) + "}");
			return;
		}
		send(ex, 200, "application/json; charset=utf-8", String.format(Locale.ROOT,
				"{\"code\":\"Ok\",\"routes\":[{\"distance\":%.1f,\"duration\":%.1f}]}", km * 1000, km / ROUTE_KMH * 3600));
	}

	private static Map<String, String> query(HttpExchange ex) {
		Map<String, String> q = new LinkedHashMap<>();
		String raw = ex.getRequestURI().getRawQuery();
		if (raw != null)
			for (String kv : raw.split("&")) {
				int eq = kv.indexOf('=');
				if (eq > 0)
					q.put(kv.substring(0, eq), URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8));
			}
		return q;
	}

	private static void send(HttpExchange ex, int code, String type, String text) throws IOException {
		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}
}
