// Stands in for the delivery SOAP web service (service.asmx): the web methods the customer app calls, answered from Store.
package com.customer.standin;

import java.security.SecureRandom;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class SoapService {
	static final List<String> ORDER_FIELDS = Arrays.asList("ORDER_STATUS", "N_ORDER", "PICKUP_CUSTOMER_NAME",
			"PASS_CUSTOMER_NAME", "PACKAGETYPE", "DELIVERY_PRICE", "CUSTOMER_MESSAGE", "PICKUP_ADDRESS", "DESTINATION",
			"D_ORDER", "B_PERMANENT_ORDER", "URGENCY", "SIGNATURE_IMG", "PICKUP_FLOUR", "DESTINATION_FLOUR", "N_TAXI",
			"LAT", "LONG", "DESTINATION_LAT", "DESTINATION_LONG", "COURIER_RATE");
	static final List<String> CUSTOMER_FIELDS = Arrays.asList("N_PHONE", "NAME", "EMAIL", "IMAGE", "STREET", "FLOOR",
			"N_ORGANIZATION", "INVOICE_NAME");
	static final List<String> CANCELLABLE = Arrays.asList("0", "6", "1", "8", "2");
	static final double COURIERS_AROUND_KM = 10;
	private static final SecureRandom RANDOM = new SecureRandom();
	private static String signature;

	/** Inner XML of <method>Result; an exception becomes a SOAP fault. */
	static String call(Store s, String method, Map<String, String> p) {
		switch (method) {
		case "IsNeedAuthentication2Customer": {
			String tel = Store.phone(p.get("sTel"));
			if (tel.isEmpty())
				return "2";
			String code = String.format("%04d", RANDOM.nextInt(10000));
			s.codes.put(tel, code);
			System.out.println("[stand-in server] verification code for " + tel + ": " + code);
			return "1";
		}
		case "IsValidCode": {
			String tel = Store.phone(p.get("sTel"));
			String code = s.codes.get(tel);
			if (code == null || !code.equals(p.get("sCode")))
				return "false";
			Map<String, String> c = s.customers.get(tel);
			if (c == null) {
				c = new LinkedHashMap<>();
				for (String f : CUSTOMER_FIELDS)
					c.put(f, "");
				s.customers.put(tel, c);
			}
			c.put("N_PHONE", p.get("sTel"));
			c.put("NAME", p.getOrDefault("sName", ""));
			c.put("EMAIL", p.getOrDefault("sEmail", ""));
			return "true";
		}
		case "LoginPassenger":
			return fields(customer(s, p.get("sTel")), CUSTOMER_FIELDS);
		case "GetPassengerParam": {
			customer(s, p.get("sPassengerSeq"));
			StringBuilder b = new StringBuilder();
			for (Map.Entry<String, String> e : s.params.entrySet())
				b.append(el(e.getKey(), e.getValue()));
			return Store.xml(b.toString());
		}
		case "GetPassangerOrders": {
			StringBuilder b = new StringBuilder();
			for (Map<String, String> o : s.orders.values())
				if (o.get("customer").equals(Store.phone(p.get("iPassanger"))))
					b.append("<ORDERS>").append(order(o)).append("</ORDERS>");
			return b.toString();
		}
		case "GetOrderDetailsFromDB":
			return order(order(s, p.get("iOrderID")));
		case "GetOrderDetails": {
			Map<String, String> o = order(s, p.get("Orderid"));
			String[][] names = {{"PickupAddress", "PICKUP_ADDRESS"}, {"DestinationAddress", "DESTINATION"},
					{"PackageType", "PACKAGETYPE"}, {"OrderUrgency", "URGENCY"}, {"OrderDateTime", "D_ORDER"},
					{"DeliveryAmount", "DELIVERY_PRICE"}, {"PickUpLat", "LAT"}, {"PickUpLong", "LONG"},
					{"DestinationLat", "DESTINATION_LAT"}, {"DestinationLong", "DESTINATION_LONG"}};
			StringBuilder b = new StringBuilder();
			for (String[] n : names)
				b.append(el(n[0], o.get(n[1])));
			return b.toString();
		}
		case "GetCurrierDetailsFromDB": {
			Map<String, String> c = courier(s, p.get("iTaxiSeq"));
			return el("Name", c.get("Name")) + el("Phone", c.get("Phone")) + el("Image", Store.solidPng(c.get("color")));
		}
		case "GetCurrierPosition": {
			Map<String, String> c = courier(s, p.get("iCurrierSeq"));
			return el("Lat", c.get("Lat")) + el("Long", c.get("Long"));
		}
		case "UpdateCurrierPosition": {
			Map<String, String> c = s.couriers.get(p.get("iCurrierSeq"));
			if (c == null)
				return "false";
			c.put("Lat", p.get("dLat"));
			c.put("Long", p.get("dLong"));
			return "true";
		}
		case "FindCouriersAroundCustomer": {
			Map<String, String> at = Store.jsonObject(p.get("sData"));
			double lat = Double.parseDouble(at.get("Lat")), lng = Double.parseDouble(at.get("Long"));
			StringBuilder b = new StringBuilder();
			for (Map<String, String> c : s.couriers.values())
				if (Store.km(lat, lng, Double.parseDouble(c.get("Lat")), Double.parseDouble(c.get("Long"))) <= COURIERS_AROUND_KM)
					b.append("<GpsValue>").append(el("Lat", c.get("Lat"))).append(el("Long", c.get("Long"))).append("</GpsValue>");
			return b.toString();
		}
		case "CancelOrderByCustomer": {
			Map<String, String> o = s.orders.get(p.get("sOrderID"));
			if (o == null || !o.get("customer").equals(Store.phone(p.get("iCustomerID")))
					|| !CANCELLABLE.contains(o.get("ORDER_STATUS")))
				return "false";
			o.put("ORDER_STATUS", "7");
			return "true";
		}
		case "RatingCourier": {
			Map<String, String> o = s.orders.get(p.get("iOrderID"));
			if (o == null || !o.get("customer").equals(Store.phone(p.get("iPassengerSeq"))))
				return "false";
			o.put("COURIER_RATE", p.get("iRating"));
			return "true";
		}
		case "GetSignatureImg": {
			Map<String, String> o = s.orders.get(p.get("sOrderId"));
			return o != null && o.get("ORDER_STATUS").equals("5") ? signature() : "";
		}
		case "CheckDeliveryType":
			return s.city(p.get("sPickUpAddress")).equalsIgnoreCase(s.city(p.get("sDestinationAddress"))) ? "1" : "2";
		case "UpdateCustomerDetails2": {
			Map<String, String> d = Store.jsonObject(p.get("sData"));
			Map<String, String> c = s.customers.get(Store.phone(d.get("iPassengerSeq")));
			if (c == null)
				return "false";
			String[][] names = {{"NAME", "sCustomerName"}, {"EMAIL", "sEmail"}, {"IMAGE", "sCustomerImage"},
					{"STREET", "sDefaultAddress"}, {"FLOOR", "sDefaultFlour"}, {"INVOICE_NAME", "sInvoiceName"}};
			for (String[] n : names)
				if (d.containsKey(n[1]))
					c.put(n[0], d.get(n[1]));
			return "true";
		}
		default:
			throw new IllegalArgumentException("Unknown web method: " + method);
		}
	}

	private static synchronized String signature() {
		if (signature == null)
			signature = Store.signaturePng();
		return signature;
	}

	/** The order's 21 fields; SIGNATURE_IMG carries the image once delivered, N_TAXI is "0" without a courier. */
	private static String order(Map<String, String> o) {
		Map<String, String> m = new LinkedHashMap<>(o);
		m.put("SIGNATURE_IMG", "5".equals(o.get("ORDER_STATUS")) ? signature() : "");
		return fields(m, ORDER_FIELDS);
	}

	private static String fields(Map<String, String> m, List<String> names) {
		StringBuilder b = new StringBuilder();
		for (String n : names)
			b.append(el(n, m.get(n)));
		return b.toString();
	}

	static String el(String name, String value) {
		return value == null || value.isEmpty() ? "<" + name + "/>" : "<" + name + ">" + Store.xml(value) + "</" + name + ">";
	}

	private static Map<String, String> customer(Store s, String tel) {
		Map<String, String> c = s.customers.get(Store.phone(tel));
		if (c == null)
			throw new IllegalArgumentException("Unknown customer: " + tel);
		return c;
	}

	private static Map<String, String> order(Store s, String id) {
		Map<String, String> o = s.orders.get(id);
		if (o == null)
			throw new IllegalArgumentException("Unknown order: " + id);
		return o;
	}

	private static Map<String, String> courier(Store s, String id) {
		Map<String, String> c = s.couriers.get(id);
		if (c == null)
			throw new IllegalArgumentException("Unknown courier: " + id);
		return c;
	}
}
