/*
 * Checks the three registered deserializers by parsing JSON text into the two response types and
 * reading the nested results back through getters. One Gson instance holds the adapters for
 * AppInformation, RefugeInformation and Funfacts, and every test shares it. The tests cover a full
 * app-data answer, a full refuge-data answer, and the shapes that an unsuccessful or incomplete
 * answer takes, including the ones that throw.
 */
package com.sydelin.gson.typeadapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sydelin.gson.appandrefuge.Funfacts;
import com.sydelin.gson.appandrefuge.FunfactsPatterns;
import com.sydelin.gson.appandrefuge.PageCategory;
import com.sydelin.gson.appdata.AppInformation;
import com.sydelin.gson.appdata.AppInformationPages;
import com.sydelin.gson.refugesdata.InformationRefugeData;
import com.sydelin.gson.refugesdata.RefugeInformation;
import com.sydelin.retrofit.response.AppDataResponse;
import com.sydelin.retrofit.response.RefugeDataResponse;

import org.junit.Test;

/**
 * The three deserializers, through a Gson built as MyApplication.buildRetrofitClient builds it.
 */
public class TypeAdaptersTest {
    /**
     * Only these three types get custom adapters; every other class the responses hold is left to
     * Gson's default reflective handling.
     */
    private final Gson gson = new GsonBuilder()
            .registerTypeAdapter(AppInformation.class, new AppInformationTypeAdapter())
            .registerTypeAdapter(RefugeInformation.class, new RefugeInformationTypeAdapter())
            .registerTypeAdapter(Funfacts.class, new FunFactsTypeAdapter())
            .create();

    @Test
    public void appDataFillsPageCategoriesAndFunfacts() {
        // The pages object uses keys containing spaces, an ampersand and a slash. The assertions
        // below show each of these keys reaching its own getter.
        AppDataResponse response = gson.fromJson("""
                {"current_time": "2020-05-01 10:00:00",
                 "information": {"success": "true", "code": "200", "message": "ok", "pages": {
                   "army corp": [{"pageid": "7", "html": "0", "heading": "Corps", "updated_at": "u1",
                     "images": ["a.jpg", "b.jpg"], "patterns": [{"id": "3", "image": "p.jpg", "order": "1"}]}],
                   "wildlife & habitat": [{"pageid": "8", "html": "1", "heading": "<p>Wild</p>"}],
                   "hours/contact": [{"pageid": "9", "html": "1", "heading": "<p>Open</p>"}]}},
                 "funfacts": {"success": "true", "pages": [{"pageid": "4", "gridimages": "g1.jpg,g2.jpg",
                   "patterns": [{"id": "5", "number": "12", "number_style": "big", "order": "2"}]}]},
                 "aboutthis": {"success": "true", "data": {"data": "<p>About</p>", "images": ["x.jpg", "No images"]}}}
                """, AppDataResponse.class);

        AppInformationPages pages = response.getInformation().getPages();
        PageCategory corps = pages.getArmyCorp().get(0);
        assertEquals("true", response.getInformation().getSuccess());
        // Joining four values into one string checks the page id, the html flag, the second image
        // and the nested pattern image in a single assertion, and a mismatch shows all four at
        // once.
        assertEquals("7 0 b.jpg p.jpg", corps.getPageid() + " " + corps.getHtml() + " " + corps.getImages().get(1)
                + " " + corps.getPatterns().get(0).getImage());
        assertEquals("8", pages.getWildlifeHabitat().get(0).getPageid());
        assertEquals("9", pages.getHoursContact().get(0).getPageid());
        // A category the server leaves out is an empty list.
        assertTrue(pages.getAbout().isEmpty());

        // Fun facts pages come from the pages array of funfacts, and number_style arrives through
        // getNumberStyle.
        FunfactsPatterns pattern = response.getFunfacts().getFunFactsPages().get(0).getPatterns().get(0);
        assertEquals("true", response.getFunfacts().getSuccess());
        assertEquals("12 big", pattern.getNumber() + " " + pattern.getNumberStyle());
        // The about-this images list keeps the literal text No images as an ordinary second
        // element instead of dropping it.
        assertEquals("No images", response.getAboutthis().getData().getImages().get(1));
    }

    @Test
    public void refugeDataFillsDataPagesAndResources() {
        // Refuge data nests data twice: the outer data holds success and an inner data object,
        // which is read back through getInformationRefugeData.
        RefugeDataResponse response = gson.fromJson("""
                {"refugeid": "12", "information": {"success": "true", "code": "200", "message": "ok",
                   "data": {"success": "true", "data": {"id": "12", "intermediate_thumb": "m.jpg",
                     "birds": [{"type": "Ducks", "names": "Mallard,Teal"}]}},
                   "pages": {"safety": [{"pageid": "2", "html": "1", "heading": "<p>Safe</p>"}]}},
                 "resources": {"success": "true", "data": {"data": [{"id": "1", "order_index": "3"}],
                   "images": [["r1.jpg", "r2.jpg"]]}}}
                """, RefugeDataResponse.class);

        InformationRefugeData refuge = response.getInformation().getData().getInformationRefugeData();
        // The bird names stay one comma-joined string and are not split into a list.
        assertEquals("12 m.jpg Mallard,Teal", refuge.getId() + " " + refuge.getIntermediateThumb() + " "
                + refuge.getBirds().get(0).getNames());
        assertEquals("2", response.getInformation().getPages().getSafety().get(0).getPageid());
        assertEquals("3", response.getResources().getData().getData().get(0).getOrderIndex());
        // Resource images are a list of lists, so get(0).get(1) is the second file of the first
        // group.
        assertEquals("r2.jpg", response.getResources().getData().getImages().get(0).get(1));
    }

    @Test
    public void missingKeysAndUnsuccessfulAnswers() {
        // An unsuccessful answer keeps its status; pages that are not an object, and absent fun
        // facts keys, give null.
        AppDataResponse failed = gson.fromJson("""
                {"information": {"success": "false", "code": "401", "message": "Invalid token", "pages": []},
                 "funfacts": {"success": "false"}}
                """, AppDataResponse.class);
        assertEquals("false", failed.getInformation().getSuccess());
        assertNull(failed.getInformation().getPages());
        // A funfacts object with only success gives null pages, not an empty list, unlike the
        // absent page category in the first test.
        assertNull(failed.getFunfacts().getFunFactsPages());

        RefugeDataResponse noData = gson.fromJson("""
                {"information": {"success": "true", "code": "200", "message": "ok", "data": [], "pages": {}}}
                """, RefugeDataResponse.class);
        // Here data is sent as an empty array rather than an object and comes back null, while the
        // empty pages object is still accepted.
        assertNull(noData.getInformation().getData());

        // The information keys are required: leaving one out fails the whole answer.
        assertThrows(NullPointerException.class, () -> gson.fromJson(
                "{\"information\": {\"success\": \"false\", \"code\": \"401\", \"message\": \"Invalid token\"}}",
                AppDataResponse.class));
        // This case leaves out message; the one above leaves out pages.
        assertThrows(NullPointerException.class, () -> gson.fromJson(
                "{\"information\": {\"success\": \"true\", \"code\": \"200\", \"pages\": {}}}", AppDataResponse.class));
        // For refuge data a missing data key throws, although data sent as an empty array is
        // accepted above.
        assertThrows(NullPointerException.class, () -> gson.fromJson(
                "{\"information\": {\"success\": \"true\", \"code\": \"200\", \"message\": \"ok\", \"pages\": {}}}",
                RefugeDataResponse.class));
        // A fun facts key sent as JSON null is not the same as a missing one.
        assertThrows(UnsupportedOperationException.class, () -> gson.fromJson(
                "{\"funfacts\": {\"success\": null}}", AppDataResponse.class));
    }
}
