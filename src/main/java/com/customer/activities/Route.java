package com.customer.activities;

/**
 * The route of an order on the map. For now only the type of the unused droute fields
 * (OrderAndMapActivity, MapViewFragment).
 */
public class Route {
}
