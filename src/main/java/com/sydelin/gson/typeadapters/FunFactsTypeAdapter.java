/*
 * Turns a response object into Funfacts while tolerating missing keys. Each of pages, data,
 * success, code and message is read only when has() finds it, and an absent key leaves that
 * property null. Pages and data go through a fresh Gson, and the remaining values go through
 * getAsString.
 */
package com.sydelin.gson.typeadapters;

import com.sydelin.gson.appandrefuge.Funfacts;
import com.sydelin.gson.appandrefuge.FunfactsData;
import com.sydelin.gson.appandrefuge.FunfactsPage;
import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class FunFactsTypeAdapter implements JsonDeserializer<Funfacts> {
	@Override
    public Funfacts deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context) 
            throws JsonParseException {
		final JsonObject jsonObject = json.getAsJsonObject();
		Gson gson = new Gson();
		
    	// The anonymous TypeToken subclass keeps the List<FunfactsPage> element type that erasure
    	// would otherwise drop, so each array item becomes a FunfactsPage. A "pages" value that is
    	// not an array gives null.
    	List<FunfactsPage> pages = (jsonObject.has("pages") && jsonObject.get("pages").isJsonArray()) ? gson.fromJson( jsonObject.get("pages"), new TypeToken<List<FunfactsPage>>() {}.getType()) : null;
    	FunfactsData data = (jsonObject.has("data") && jsonObject.get("data").isJsonObject()) ? gson.fromJson( jsonObject.get("data"), FunfactsData.class) : null;
		// has() is also true for a key set to JSON null, and getAsString on that null throws, so
		// only absent keys map to null here. For example, "success": true becomes "true".
		String success = (jsonObject.has("success")) ? jsonObject.get("success").getAsString() : null;
    	String code = (jsonObject.has("code"))? jsonObject.get("code").getAsString() : null;
    	String message = (jsonObject.has("message")) ? jsonObject.get("message").getAsString()  : null ;
    	final Funfacts funfacts = new Funfacts();
    	funfacts.setSuccess(success);
    	funfacts.setCode(code);
    	funfacts.setMessage(message);
    	funfacts.setFunFactsData(data);
    	funfacts.setFunFactsPages(pages);
    	return funfacts; 
	}
}
