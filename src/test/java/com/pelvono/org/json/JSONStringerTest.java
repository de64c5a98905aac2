/*
 * Checks that the stringer builds nested objects and arrays, escapes quotes in strings and inlines
 * the text of a JSONString. It also checks that it throws JSONException on calls made out of
 * order.
 */
package com.pelvono.org.json;

import static org.junit.Assert.*;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JSONStringerTest {
	@Test
	public void buildsTextAndRejectsMisuse() throws Exception {
		JSONString js = () -> "{\"c\":null}";
		assertEquals("{\"a\":[1,\"x\\\"y\",true],\"b\":{\"c\":null}}", new JSONStringer().object().key("a").array()
				.value(1).value("x\"y").value(true).endArray().key("b").value(js).endObject().toString());
		JSONStringer s = new JSONStringer();
		s.object().key("a");
		// An object that is still open gives null text.
		assertNull(s.toString());
		assertThrows(JSONException.class, () -> s.key("b"));
		assertThrows(JSONException.class, () -> new JSONStringer().array().key("k"));
		assertThrows(JSONException.class, () -> new JSONStringer().array().endObject());
		// Once the top-level array is closed, no second value may start.
		assertThrows(JSONException.class, () -> new JSONStringer().array().endArray().array());
	}
}
