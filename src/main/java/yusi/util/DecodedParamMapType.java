/*
 * Captures Map<String, String> as a Gson target type for decoded JSON.
 */
package yusi.util;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

final class DecodedParamMapType extends TypeToken<Map<String, String>> {

}
