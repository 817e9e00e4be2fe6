/*
 * Turns a response object into an AppInformation by parsing the "pages" object into
 * AppInformationPages with a fresh Gson and copying success, code and message as strings. The keys
 * pages, success, code and message must all be present, since each get result is dereferenced
 * without a has() check.
 */
package com.sydelin.gson.typeadapters;

import com.sydelin.gson.appdata.AppInformation;
import com.sydelin.gson.appdata.AppInformationPages;
import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class AppInformationTypeAdapter implements JsonDeserializer<AppInformation> {
	@Override
    public AppInformation deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context) 
            throws JsonParseException {
		final JsonObject jsonObject = json.getAsJsonObject();
		Gson gson = new Gson();
		
    	// A "pages" that is JSON null, an array or a string yields null pages instead of an
    	// exception. The fresh Gson ignores any adapters registered on the caller's Gson, and the
    	// context argument is not used.
    	AppInformationPages pages = (jsonObject.get("pages").isJsonObject()) ? gson.fromJson( jsonObject.get("pages"), AppInformationPages.class) : null;
		// getAsString turns numbers and booleans into text, so "code": 200 becomes "200".
		String success = jsonObject.get("success").getAsString();
    	String code = jsonObject.get("code").getAsString();
    	String message = jsonObject.get("message").getAsString();
    	final AppInformation appInformation = new AppInformation();
    	appInformation.setMessage(message);
    	appInformation.setCode(code);
    	appInformation.setSuccess(success);
    	appInformation.setPages(pages);
    	return appInformation; 
	}
}
