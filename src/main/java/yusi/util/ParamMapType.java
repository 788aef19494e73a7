/*
 * Captures Map<String, String> as a Gson target type for raw jump parameters.
 */
package yusi.util;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

final class ParamMapType extends TypeToken<Map<String, String>> {
}
