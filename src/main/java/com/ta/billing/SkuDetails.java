/*
 * Parses a JSON product listing and exposes five of its string values through getters; both
 * constructors end in the two-argument one, which also keeps the raw JSON for toString.
 */
package com.ta.billing;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents an in-app product's listing details.
 */
public class SkuDetails {

	String itemType;

	String productId;

	String type;

	String price;

	String title;

	String description;

	String json;

	public SkuDetails(String jsonSkuDetails) throws JSONException {
		// A listing built from JSON alone gets the item type "inapp".
		this("inapp", jsonSkuDetails);
	}

	public SkuDetails(String itemType, String jsonSkuDetails)
			throws JSONException {
		this.itemType = itemType;

		this.json = jsonSkuDetails;

		JSONObject o = new JSONObject(json);

		// optString returns an empty string for a missing key, so {"productId":"p1"} gives
		// productId "p1" and "" for type, price, title and description.
		this.productId = o.optString("productId");
		this.type = o.optString("type");
		this.price = o.optString("price");
		this.title = o.optString("title");
		this.description = o.optString("description");

	}

	public String getProductId() {
		return productId;
	}

	public String getType() {
		return type;
	}

	public String getPrice() {
		return price;
	}

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}

	@Override
	public String toString() {
		return "SkuDetails:" + json;
	}
}
