/*
 * Gson type token capturing ArrayList<Integer> for decoding the saved notification id list.
 */
package yusi.util;

import java.util.ArrayList;

class IntegerListTypeToken extends
		com.google.gson.reflect.TypeToken<ArrayList<Integer>> {
    final AppPreferences preferences;
	IntegerListTypeToken(AppPreferences appPreferences) {
		super();
        preferences = appPreferences;
	}
}
