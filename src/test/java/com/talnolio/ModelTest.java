/*
 * Checks, on the plain JVM without Robolectric, how the model classes behave. This covers
 * TimezonesDto equality, hashing and ordering, the JSON names Gson maps, and the toString formats.
 * It also checks that APIInterface.getRadios sends GET getPuneRadios.php relative to the base URL
 * and reads the reply into BaseResponse. The API test runs against a JDK HttpServer on a local
 * free port, so no outside network is used.
 */
package com.talnolio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;
import com.talnolio.model.BaseResponse;
import com.talnolio.model.Content;
import com.talnolio.model.dto.CitiesDto;
import com.talnolio.model.dto.TimezonesDto;
import com.talnolio.network.APIInterface;

import org.junit.Test;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The models' rules and their JSON, and the Retrofit API.
 */
public class ModelTest {

    private static TimezonesDto timezone(String timezone, String value) {
        TimezonesDto dto = new TimezonesDto();
        dto.setTimezone(timezone);
        dto.setTimezoneValue(value);
        return dto;
    }

    @Test
    public void timezonesCompareByNameAndSortByValueAsText() {
        // Equality looks only at the timezone name, ignoring case, so the differing values do not
        // matter.
        assertTrue(timezone("Asia/Kolkata", "+5:30").equals(timezone("asia/kolkata", "+1:00")));
        assertFalse(timezone("Asia/Kolkata", "+5:30").equals(timezone("Asia/Dubai", "+5:30")));
        // Ordering compares the values as text. "+10:00" comes before "+5:30" because '1' sorts
        // before '5', although Sydney's offset is larger.
        assertTrue(timezone("Australia/Sydney", "+10:00").compareTo(timezone("Asia/Kolkata", "+5:30")) < 0);
        // The four items give a set of size 2. The two Kolkata spellings collapse into one, so
        // hashCode agrees with the case-insensitive equality, and the two null names also count as
        // equal.
        assertEquals(2, new HashSet<>(Arrays.asList(timezone("Asia/Kolkata", "+5:30"), timezone("asia/kolkata", "+1:00"),
                timezone(null, "+5:30"), timezone(null, "+1:00"))).size());
        TimezonesDto dto = new Gson().fromJson(
                "{\"country\":\"India\",\"timezone\":\"IST\",\"timezone_value\":\"+5:30\",\"timezone_desc\":\"India time\"}",
                TimezonesDto.class);
        // The output joins timezone, value, country, an unset field and the description with
        // colons. The field the JSON leaves unset prints as nothing rather than "null".
        assertEquals("IST:+5:30:India::India time", dto.toString());
    }

    @Test
    public void contentAndCitiesReadFromJson() {
        Content content = new Gson().fromJson("{\"title\":\"T\",\"landingURL\":\"L\","
                + "\"icon\":{\"width\":\"2\",\"height\":\"1\",\"url\":\"U\",\"aspectRatio\":\"2\"}}", Content.class);
        // The icon prints height before width, and its numbers stay strings.
        assertEquals("icon = [height = 1, width = 2, aspectRatio = 2, url = U], title = T, landingURL = L", content.toString());
        // Two empty objects still make two radio entries.
        CitiesDto city = new Gson().fromJson("{\"city\":\"Pune\",\"radios\":[{},{}]}", CitiesDto.class);
        assertEquals("Pune", city.getCity());
        assertEquals(2, city.getRadioData().size());
    }

    @Test
    public void getRadiosReadsGetPuneRadiosIntoBaseResponse() throws Exception {
        String json = "{\"radiosResponseList\":[{\"city\":\"Pune\",\"radios\":[{\"radio_name\":\"Pune 0\",\"freq\":\"91.1\"}]}],"
                + "\"response_message\":\"ok\",\"response_status\":true}";
        // The handler appends the request before it sends its reply, so the text is complete once
        // execute() returns.
        StringBuilder path = new StringBuilder();
        // Port 0 lets the system pick a free port, which is read back when building the base URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            path.append(exchange.getRequestMethod()).append(' ').append(exchange.getRequestURI().getPath());
            byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        try {
            // Retrofit needs the base URL to end in '/'. The endpoint's relative path then
            // resolves under /app/.
            APIInterface api = new Retrofit.Builder()
                    .baseUrl("http://localhost:" + server.getAddress().getPort() + "/app/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build().create(APIInterface.class);
            BaseResponse response = api.getRadios().execute().body();
            assertEquals("GET /app/getPuneRadios.php", path.toString());
            // Writing the response back gives the same JSON. So every model field name matches the
            // server's, and the fields are written in the same order.
            assertEquals(json, new Gson().toJson(response));
            assertEquals("Pune 0", response.getRadiosResponseList().get(0).getRadios().get(0).getRadio_name());
            assertEquals("ok", response.getResponse_message());
            assertTrue(response.isResponse_status());
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            server.stop(0);
        }
    }
}
