/*
 * Turns a response object into RefugeInformation. "pages" and "data" are parsed into
 * RefugeInformationPages and RefugeInformationData by a fresh Gson when they are JSON objects, and
 * success, code and message are copied as strings. Unlike the fun-facts adapter, none of the five
 * keys is checked with has(), so each must be present.
 */
package com.sydelin.gson.typeadapters;

import com.sydelin.gson.refugesdata.RefugeInformation;
import com.sydelin.gson.refugesdata.RefugeInformationData;
import com.sydelin.gson.refugesdata.RefugeInformationPages;
import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class RefugeInformationTypeAdapter implements JsonDeserializer<RefugeInformation> {
	@Override
    public RefugeInformation deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context) 
            throws JsonParseException {
		final JsonObject jsonObject = json.getAsJsonObject();
		Gson gson = new Gson();
		
    	// A null or non-object value leaves pages null, and the same rule applies to data on the
    	// next line. The two are decided independently, so one can be null while the other is
    	// filled.
    	RefugeInformationPages pages = (jsonObject.get("pages").isJsonObject()) ? gson.fromJson( jsonObject.get("pages"), RefugeInformationPages.class) : null;
    	RefugeInformationData data = (jsonObject.get("data").isJsonObject()) ? gson.fromJson( jsonObject.get("data"), RefugeInformationData.class) : null;
		// A number such as 404 comes back as "404", while a JSON null here throws rather than
		// giving null.
		String success = jsonObject.get("success").getAsString();
    	String code = jsonObject.get("code").getAsString();
    	String message = jsonObject.get("message").getAsString();
    	final RefugeInformation refugeInformation = new RefugeInformation();
    	refugeInformation.setSuccess(success);
    	refugeInformation.setCode(code);
    	refugeInformation.setMessage(message);
    	refugeInformation.setData(data);
    	refugeInformation.setPages(pages);
    	return refugeInformation; 
	}
}
